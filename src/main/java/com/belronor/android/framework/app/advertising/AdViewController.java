package com.belronor.android.framework.app.advertising;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.advertising.Advertising;

import java.util.List;

/**
 * Shows the configured ads in the activity's {@code R.id.advertising_holder}: the provider of the
 * first ad whose configuration is valid takes the holder; when it can't deliver an ad, the provider
 * of the next ad takes over. The holder is hidden once no provider is left to deliver an ad.
 */
public class AdViewController {

    private static final String TAG = AdViewController.class.getSimpleName();

    private final Activity mHostingActivity;

    private final ViewGroup mAdHolder;

    private final List<Advertising> mAds;

    private int mAdIndex = -1;

    private AdProvider mAdProvider;

    public AdViewController(Activity hostingActivity, List<Advertising> ads) {
        mHostingActivity = hostingActivity;
        mAdHolder = (ViewGroup) hostingActivity.findViewById(R.id.advertising_holder);
        mAds = ads;
        activateNextAd();
    }

    public Activity getHostingActivity() {
        return mHostingActivity;
    }

    public ViewGroup getAdHolder() {
        return mAdHolder;
    }

    /**
     * Called by the provider that could not deliver an ad.
     *
     * @return true when the provider of the next ad took the holder over
     */
    public boolean onAdDeliveryFailed() {
        return activateNextAd();
    }

    /**
     * Called by the provider that delivered an ad: the holder shows it.
     */
    public void onAdDelivered() {
        mAdHolder.setVisibility(View.VISIBLE);
    }

    public void onPause() {
        if (mAdProvider != null) {
            mAdProvider.onPause();
        }
    }

    public void onResume() {
        if (mAdProvider != null) {
            mAdProvider.onResume();
        }
    }

    public void onDestroy() {
        if (mAdProvider != null) {
            mAdProvider.doDeactivate();
            mAdProvider.onDestroy();
            mAdProvider = null;
        }
    }

    private boolean activateNextAd() {
        while (mAdIndex + 1 < mAds.size()) {
            final Advertising ad = mAds.get(++mAdIndex);
            try {
                final AdProvider adProvider = createAdProvider(ad);
                adProvider.validateAdConfig();
                if (mAdProvider != null) {
                    mAdProvider.doDeactivate();
                }
                mAdHolder.removeAllViews();
                mAdProvider = adProvider;
                mAdProvider.doActivate();
                return true;
            } catch (IllegalAdConfigException e) {
                Log.w(TAG, "activateNextAd :: skipped the ad " + ad.getProvider() + " " + ad.getId(), e);
            }
        }
        if (AppConfigInfo.DEBUG) Log.d(TAG, "activateNextAd :: no more ads");
        mAdHolder.setVisibility(View.GONE);
        return false;
    }

    private AdProvider createAdProvider(Advertising ad) throws IllegalAdConfigException {
        switch (String.valueOf(ad.getProvider())) {
            case "AdMob":
                return new AdMobAdProvider(ad, this);
            case "AdMarvel":
                return new AdMarvelAdProvider(ad, this);
            case "MADS":
                return new MADSAdProvider(ad, this);
            case "Medialets":
                return new MedialetsAdProvider(ad, this);
            case "Millennial":
                return new MillennialAdProvider(ad, this);
            default:
                throw new IllegalAdConfigException("Unknown ad provider " + ad.getProvider());
        }
    }

    /**
     * Shows the ads of one ad network in the controller's holder while it is active.
     */
    public abstract static class AdProvider {

        protected final String mTag = getClass().getSimpleName();

        protected final Advertising mAd;

        protected final AdViewController mController;

        protected boolean mActive;

        public AdProvider(Advertising ad, AdViewController controller) {
            mAd = ad;
            mController = controller;
        }

        /**
         * Checks the ad's configuration and prepares what the provider shows; called before
         * {@link #doActivate()}.
         */
        protected void validateAdConfig() throws IllegalAdConfigException {
            if (TextUtils.isEmpty(mAd.getId())) {
                throw new IllegalAdConfigException("No id for the ad of " + mAd.getProvider());
            }
        }

        protected void doActivate() {
            mActive = true;
        }

        protected void doDeactivate() {
            mActive = false;
        }

        public void onPause() {
        }

        public void onResume() {
        }

        public void onDestroy() {
        }
    }

    public static class IllegalAdConfigException extends Exception {

        private static final long serialVersionUID = -3306364390221917542L;

        public IllegalAdConfigException(String message) {
            super(message);
        }
    }
}
