/*
 * Stand-in for the MADS ad SDK's MadsAdManager, which no registry serves: every request answers "no ad".
 */
package com.mads.sdk;

import android.app.Activity;
import android.graphics.Bitmap;

public class MadsAdManager {

    public AdResponse requestAd(AdRequest adRequest, Activity activity) {
        return new AdResponse();
    }

    public Bitmap requestImage(String url, int timeout) {
        return null;
    }

    public void requestTransparentPixelForTracking(String url, int timeout) {
    }
}
