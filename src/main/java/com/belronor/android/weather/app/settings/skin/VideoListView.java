/*
 * Holds skin values for the video list header as a standalone bean: a font and a background color,
 * each stored and returned unchanged by its setter and getter.
 */
package com.belronor.android.weather.app.settings.skin;

import com.belronor.android.framework.app.settings.skin.TextFont;

public class VideoListView {
    private TextFont headerTextFont;
    /**
     * Stays 0 until set.
     */
    private int headerBackgroundColor;

    // Getters
    public int getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public TextFont getHeaderTextFont() {
        return headerTextFont;
    }

    // Setters

    public void setHeaderBackgroundColor(int headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public void setHeaderTextFont(TextFont headerTextFont) {
        this.headerTextFont = headerTextFont;
    }
}
