package com.belronor.android.framework.app.rss;

import java.util.ArrayList;
import java.util.List;

/**
 * An RSS feed: the channel's title and its items in order.
 */
public class RSSFeed {

    private String title;
    private final List<RSSItem> items = new ArrayList<RSSItem>();

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public List<RSSItem> getItems() {
        return items;
    }

    void addItem(RSSItem item) {
        items.add(item);
    }
}
