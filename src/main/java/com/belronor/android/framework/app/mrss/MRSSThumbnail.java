/*
 * Pairs a thumbnail's URL and size, fixed at construction, with an image that is attached later
 * through setImage.
 */
package com.belronor.android.framework.app.mrss;

import android.graphics.drawable.BitmapDrawable;

/**
 * The thumbnail of an MRSS item, with its image once loaded.
 */
public class MRSSThumbnail {

    private final String url;
    private final int height;
    private final int width;
    /**
     * Null until setImage is called; it is the only field that can change.
     */
    private BitmapDrawable image;

    public MRSSThumbnail(String url, int height, int width) {
        this.url = url;
        this.height = height;
        this.width = width;
    }

    public String getUrl() {
        return url;
    }

    public BitmapDrawable getImage() {
        return image;
    }

    public void setImage(BitmapDrawable image) {
        this.image = image;
    }
}
