/*
 * Stand-in for the AdMarvel SDK's AdMarvelView, which no registry serves: shows no ad; each request reports
 * "no ad found" to the listener on the main thread.
 */
package com.admarvel.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class AdMarvelView extends View {

    private static final int ERROR_NO_AD_FOUND = 204;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AdMarvelViewListener mListener;

    public AdMarvelView(Context context) {
        super(context);
    }

    public void setEnableClickRedirect(boolean enableClickRedirect) {
    }

    public void setDisableAnimation(boolean disableAnimation) {
    }

    public void setListener(AdMarvelViewListener listener) {
        mListener = listener;
    }

    public void requestNewAd(Map<String, String> targetParams, String partnerId, String siteId) {
        mMainHandler.post(() -> {
            mListener.onRequestAd(this);
            mListener.onFailedToReceiveAd(this, ERROR_NO_AD_FOUND, ErrorReason.NO_AD_FOUND);
        });
    }

    public enum ErrorReason {
        NO_AD_FOUND
    }

    public interface AdMarvelViewListener {

        void onRequestAd(AdMarvelView adMarvelView);

        void onReceiveAd(AdMarvelView adMarvelView);

        void onClickAd(AdMarvelView adMarvelView, String url);

        void onFailedToReceiveAd(AdMarvelView adMarvelView, int errorCode, ErrorReason errorReason);
    }
}
