/*
 * Stand-in for the Medialets advertising SDK's AdView (see AdManager): shows no ad.
 */
package com.medialets.advertising;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public interface AdListener {

        void onAdVisible(AdView adView);

        void onFinishedLoadingView(AdView adView);

        void onInterstitialDismissed(AdView adView);

        void onNoAdsAvailable(AdView adView);
    }
}
