/*
 * Shows an AdMob banner in the controller's ad holder. validateAdConfig builds a default
 * AdRequest, which doActivate later loads into a new banner-sized AdView. That view uses the
 * configured ad ID as its unit ID and is added with full width and a 50 dip height. Load failures
 * are reported to the controller through onAdDeliveryFailed. Pause and resume are forwarded to the
 * view, and deactivate or destroy drops the reference to it.
 */
package com.belronor.android.framework.app.advertising;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belronor.android.framework.app.settings.advertising.Advertising;
import com.belronor.android.framework.utils.UnitsConvertor;

public class AdMobAdProvider extends AdViewController.AdProvider {

    /**
     * 50 dip converted to pixels once, when the class loads, to match the fixed banner height.
     */
    private static final int AD_MOB_BANNER_HEIGHT = UnitsConvertor.convertDipToPx(50);

    private AdView mAdMobAdView;
    private AdRequest mAdRequest;

    protected final String mTag = getClass().getSimpleName();

    public AdMobAdProvider(Advertising ad, AdViewController controller) throws AdViewController.IllegalAdConfigException {
        super(ad, controller);
    }

    @Override
    protected void doActivate() {
        super.doActivate();

        mAdMobAdView = new AdView(mController.getHostingActivity());
        mAdMobAdView.setAdSize(AdSize.BANNER);
        mAdMobAdView.setAdUnitId(mAd.getId());

        mController.getAdHolder().addView(mAdMobAdView, ViewGroup.LayoutParams.MATCH_PARENT,
                AD_MOB_BANNER_HEIGHT);

        mAdMobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error is logged only when onAdDeliveryFailed returns false.
                if(!mController.onAdDeliveryFailed()) {
                    Log.e(mTag, "doActivate :: failed to load ad and fallback " + mAd.getId());
                }
            }
        });

        // Relies on validateAdConfig having already built mAdRequest.
        mAdMobAdView.loadAd(mAdRequest);
    }

    @Override
    protected void doDeactivate() {
        super.doDeactivate();
        // Only the reference is released. The view itself stays in the ad holder, since it is not
        // removed here.
        mAdMobAdView = null;
    }

    @Override
    public void onPause() {
        // The view is paused before the superclass is, and on resume it is resumed after the
        // superclass, in reverse order.
        mAdMobAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdMobAdView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdMobAdView = null;
    }

    @Override
    protected void validateAdConfig() throws AdViewController.IllegalAdConfigException {
        super.validateAdConfig();

        //Create an ad request.
        mAdRequest = new AdRequest.Builder().build();
    }
}
