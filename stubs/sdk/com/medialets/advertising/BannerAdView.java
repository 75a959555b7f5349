/*
 * Stand-in for the Medialets advertising SDK's BannerAdView (see AdManager): shows no ad.
 */
package com.medialets.advertising;

import android.content.Context;

public class BannerAdView extends AdView {

    public BannerAdView(Context context) {
        super(context);
    }

    public void setSlotName(String slotName) {
    }

    public void setHeight(int height) {
    }

    public void setWidth(int width) {
    }

    public void prepare() {
    }
}
