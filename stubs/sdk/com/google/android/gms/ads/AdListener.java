/*
 * Stand-in for the Google Mobile Ads (AdMob) AdListener (see AdView).
 */
package com.google.android.gms.ads;

/**
 * This stub keeps only onAdFailedToLoad(int), while the library's AdListener also has onAdLoaded,
 * onAdOpened and onAdClosed.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
