/*
 * Stand-in for the Medialets advertising SDK's AdManager, which no registry serves: no ad service; starting reports
 * a failed ad sync to the sync listener on the main thread.
 */
package com.medialets.advertising;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdManager {

    private static final int ERROR_NO_ADS = 0;

    private static AdManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private SyncListener mSyncListener;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(String appId, String appVersion) {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    public void setServiceListener(ServiceListener serviceListener) {
    }

    public void setSyncListener(SyncListener syncListener) {
        mSyncListener = syncListener;
    }

    public void useTestServers() {
    }

    public void start(Activity activity) {
        mMainHandler.post(() -> {
            if (mSyncListener != null) {
                mSyncListener.onSyncFailed(ERROR_NO_ADS);
            }
        });
    }

    public void stop(Activity activity) {
    }

    public void resume(Activity activity) {
    }

    public interface ServiceListener {

        void onServiceConnected();
    }

    public interface SyncListener {

        void onSyncComplete();

        void onSyncFailed(int errorCode);

        void onSyncStarted();
    }
}
