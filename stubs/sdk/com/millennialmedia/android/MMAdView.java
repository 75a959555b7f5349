/*
 * Stand-in for the Millennial Media SDK's MMAdView, which no registry serves: shows no ad (the code sets no listener).
 */
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View {

    public MMAdView(Context context) {
        super(context);
    }

    public void setApid(String apid) {
    }

    public void setIgnoresDensityScaling(boolean ignoresDensityScaling) {
    }

    public void setMMRequest(MMRequest request) {
    }

    public void getAd() {
    }
}
