/*
 * Shows AdMarvel banner ads in the controller's ad holder and refreshes them on a repeating cycle.
 * validateAdConfig splits the configured ad ID into partner and site IDs and builds the targeting
 * map with the app version. doActivate builds the view, adds it to the holder and queues an
 * immediate MSG_AD_UPDATE. Handling that message starts a background task that requests an ad.
 * When the task finishes while the provider is still active, it queues the next update 60 seconds
 * later. doDeactivate removes any queued message and cancels the running task, which ends the
 * cycle.
 */
package com.belronor.android.framework.app.advertising;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.admarvel.android.ads.AdMarvelView;
import com.belronor.android.framework.app.IApplicationInfo;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.advertising.Advertising;
import com.belronor.android.framework.utils.UnitsConvertor;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AdMarvelAdProvider extends AdViewController.AdProvider implements
        AdMarvelView.AdMarvelViewListener,
        Handler.Callback{

    private static final String PARAM_APP_VERSION = "APP_VERSION";

    private static final int ADMARVEL_AD_BANNER_BACKGROUND = android.R.color.background_dark;
    /**
     * Computed once, when the class loads, from 36 dip.
     */
    private static final int ADMARVEL_AD_BANNER_MIN_HEIGHT = UnitsConvertor.convertDipToPx(36);

    /**
     * 60 * 1000 = 60000 ms between the end of one request and the start of the next.
     */
    private static final int ADMARVEL_AD_REFRESH_INTERVAL = 60*1000; //60 sec

    /**
     * The ad ID is read as "partner/site". For example, "123/456" gives partner "123" and site
     * "456".
     */
    private static final String AD_ID_DELIMITER = "/";

    private static final int MILLIS_NOW = 0;

    protected static final int MSG_AD_UPDATE = 204;

    protected AdMarvelView mAdMarvelView;

    private UpdateAdAsyncTaskImpl mUpdateAdTask;

    /**
     * Built with no explicit Looper, so it is bound to the Looper of the thread that constructs
     * the provider. Its messages go to handleMessage below.
     */
    private Handler mUiThreadHandler = new Handler(this);

    private String mPartnerId;
    private String mSiteId;
    private Map<String, String> mTargetParams;

    public AdMarvelAdProvider(Advertising ad, AdViewController controller) throws AdViewController.IllegalAdConfigException {
        super(ad, controller);
    }

    @Override
    protected void doActivate() {
        super.doActivate();

        // Any exception in these steps is only logged, in debug builds. If it is thrown before
        // scheduleAdUpdate, no refresh cycle starts.
        try {
            mAdMarvelView = new AdMarvelView(mController.getHostingActivity());
            mAdMarvelView.setEnableClickRedirect(true);
            mAdMarvelView.setDisableAnimation(false);
            mAdMarvelView.setListener(this);

            mController.getAdHolder().setBackgroundColor(
                    mController.getHostingActivity().getResources().getColor(ADMARVEL_AD_BANNER_BACKGROUND));
            mController.getAdHolder().setMinimumHeight(ADMARVEL_AD_BANNER_MIN_HEIGHT);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            mController.getAdHolder().addView(mAdMarvelView, layoutParams);

            // A delay of 0 runs the first request on the handler's next pass rather than inside
            // doActivate.
            scheduleAdUpdate(MILLIS_NOW);
        }
        catch (Exception e) {
            if(AppConfigInfo.DEBUG) Log.e(mTag, "activate :: failed to activate the AdMarvel ADs provider", e);
        }
    }

    @Override
    protected void doDeactivate() {
        super.doDeactivate();
        stopAdUpdates();
    }

    @Override
    protected void validateAdConfig() throws AdViewController.IllegalAdConfigException {

        super.validateAdConfig();

        // StringTokenizer skips empty tokens. So "/456" yields partner "456" and site null, and an
        // ID with no delimiter leaves the site null.
        StringTokenizer st = new StringTokenizer(mAd.getId(), AD_ID_DELIMITER);

        mPartnerId = st.hasMoreTokens() ? st.nextToken() : null;
        mSiteId = st.hasMoreTokens() ? st.nextToken() : null;

        mTargetParams = new HashMap<String, String>();

        // The hosting activity's Application must implement IApplicationInfo, or this throws
        // ClassCastException.
        mTargetParams.put(PARAM_APP_VERSION, ((IApplicationInfo) mController.getHostingActivity()
                .getApplication()).getAppVersion());
    }


    @Override
    public boolean handleMessage(Message msg) {

        boolean handled = true;

        switch(msg.what) {

            case MSG_AD_UPDATE:
                if(AppConfigInfo.DEBUG) Log.d(mTag, "handleMessage :: update AD");
                // An AsyncTask can execute only once, so each update builds a new task. The task
                // copies the current IDs and targeting map.
                mUpdateAdTask = new UpdateAdAsyncTaskImpl(mPartnerId, mSiteId, mTargetParams);
                mUpdateAdTask.execute();
                break;

            default:
                // Returning false tells the Handler that the message was not consumed.
                handled = false;
                if(AppConfigInfo.DEBUG) Log.w(mTag, "handleMessage :: unknown message [" + msg.what + "]");
                break;
        }
        return handled;
    }

    //-------------------------- AdMarvelViewListener interface implementation

    @Override
    public void onRequestAd(AdMarvelView view) {
        if(AppConfigInfo.DEBUG) Log.d(mTag, "onRequestAd :: requesting AdMarvel ad");
    }

    @Override
    public void onReceiveAd(AdMarvelView view) {
        if(AppConfigInfo.DEBUG) Log.d(mTag, "onReceiveAd :: AdMarvel ad received");
    }

    @Override
    public void onClickAd(AdMarvelView view, String url) {
        if(AppConfigInfo.DEBUG) Log.d(mTag, "onClickAd :: view = " + view + ", URL [" + url + "]");
    }

    @Override
    public void onFailedToReceiveAd(AdMarvelView view, int errorCode, AdMarvelView.ErrorReason errorReason) {
        if(AppConfigInfo.DEBUG) Log.e(mTag, "onFailedToReceiveAd :: failed to receive the AdMarvel ad, errorCode:" + errorCode + ", errorReason: " + errorReason.toString());
    }

    //----------------------------------- Private API
    private void scheduleAdUpdate(int millis) {
        // Removing the pending update first keeps at most one MSG_AD_UPDATE queued. A repeated
        // call restarts the delay instead of adding a second update.
        mUiThreadHandler.removeMessages(MSG_AD_UPDATE);
        mUiThreadHandler.sendEmptyMessageDelayed(MSG_AD_UPDATE, millis);
    }

    private void stopAdUpdates() {
        mUiThreadHandler.removeMessages(MSG_AD_UPDATE);

        // cancel(false) does not interrupt a request already in progress. A cancelled AsyncTask
        // gets onCancelled instead of onPostExecute, though, so it will not reschedule.
        if (mUpdateAdTask != null) {
            mUpdateAdTask.cancel(false);
            mUpdateAdTask = null;
        }
    }

    //----------------------------------- inner classes
    private class UpdateAdAsyncTaskImpl extends AsyncTask<Void, Void, Void> {

        /**
         * These final copies shadow the outer fields, so the task uses the values captured when it
         * was created.
         */
        private final String mPartnerId;
        private final String mSiteId;
        private final Map<String, String> mTargetParams;

        public UpdateAdAsyncTaskImpl(String partnerId, String siteId, Map<String, String> targetParams) {
            mPartnerId = partnerId;
            mSiteId = siteId;
            mTargetParams = targetParams;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the outer view at run time, and the request is skipped if no view exists. The
            // call runs on the AsyncTask's background thread.
            if (mAdMarvelView != null) {
                //request new Ad
                mAdMarvelView.requestNewAd(mTargetParams, mPartnerId, mSiteId);
            }
            return null;
        }

        /**
         * Runs on the main thread after the request returns. The mActive check lets deactivation
         * stop the cycle even if the task was not cancelled.
         */
        @Override
        protected void onPostExecute(Void result) {
            //request new update
            if (mActive) scheduleAdUpdate(ADMARVEL_AD_REFRESH_INTERVAL);
        }
    }

}
