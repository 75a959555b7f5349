/*
 * Feed item that adds MRSS keywords, one media content entry and one thumbnail to the base RSS
 * item; the parsers fill these fields while reading a feed.
 */
package com.belronor.android.framework.app.mrss;

import android.util.Log;

import com.belronor.android.framework.app.rss.RSSItem;
import com.belronor.android.framework.app.settings.AppConfigInfo;

public class MRSSItem extends RSSItem {

    private static final String TAG = MRSSItem.class.getSimpleName();

    private String keywords;
    /**
     * Holds only the last accepted media content element, since the parser replaces it each time.
     */
    private MRSSContent content;
    /**
     * Holds the first thumbnail with a non-empty URL; the data provider later sets its image.
     */
    private MRSSThumbnail thumbnail;

    public MRSSItem() {
        super();
    }

    /**
     * @return the keywords
     */
    public String getKeywords() {
        return keywords;
    }

    /**
     * @param keywords
     *            the keywords to set
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * @return the content
     */
    public MRSSContent getContent() {
        return content;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(MRSSContent content) {
        this.content = content;
    }

    /**
     * @param thumbnail
     *            the thumbnail to set
     */
    public void setThumbnail(MRSSThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * @return the thumbnail
     */
    public MRSSThumbnail getThumbnail() {
        return thumbnail;
    }


    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Returns the title if it has non-blank text, else the description, else null. For
        // example, title "  " with description "Clip" gives "Clip".
        final String out;
        if (getTitle() != null && getTitle().trim().length() != 0) {
            out = getTitle();
        } else if (getDescription() != null
                && getDescription().trim().length() != 0) {
            out = getDescription();
        } else {
            out = null;

            if (AppConfigInfo.DEBUG)
                Log.w(TAG, "MRSSItem title and description are empty.");
        }

        return out;
    }

}
