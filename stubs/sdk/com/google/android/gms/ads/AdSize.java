/*
 * Stand-in for the Google Mobile Ads (AdMob) AdSize (see AdView).
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Carries no size here, unlike the real banner of 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
