/*
 * Holds one item's title, description, link and publication date; the getters are public but the
 * setters are package-private, so only code in this package fills an item.
 */
package com.belronor.android.framework.app.rss;

import java.util.Date;

/**
 * An item of an RSS feed.
 */
public class RSSItem {

    private String title;
    private String description;
    private String url;
    private Date pubDate;

    public RSSItem() {
    }

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the link of the item
     */
    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public Date getPubDate() {
        return pubDate;
    }

    /**
     * Keeps the Date object it is given rather than a copy.
     */
    void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    @Override
    public String toString() {
        // Returns the title alone, so an item that has no title yet prints as null.
        return title;
    }
}
