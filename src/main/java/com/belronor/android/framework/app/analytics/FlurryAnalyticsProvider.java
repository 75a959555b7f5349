/*
 * Writes each analytics report to the Android log under one tag instead of sending it anywhere.
 * The constructor reads the application version once and installs a crash handler for the whole
 * process. Session, page, event, video, feed, layer and error callbacks each produce one log line.
 * The resume and pause callbacks do nothing.
 */
package com.belronor.android.framework.app.analytics;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.navigation.Navigator;

/**
 * The Flurry analytics provider: reports the application's crashes (it installs the
 * {@link UncaughtExceptionFlurryReporter}), its pages and events. The Flurry SDK isn't part of the
 * application, so each report is written to the log.
 */
public class FlurryAnalyticsProvider implements IAnalyticsProvider {

    private static final String TAG = "FlurryAnalytics";

    private final String mAppVersion;

    /**
     * WSIApp builds this provider only once, caching it inside its synchronized
     * getAnalyticsProvider, so the crash handler is normally installed a single time. Constructing
     * another provider replaces the default handler for every thread of the process.
     */
    public FlurryAnalyticsProvider(WSIApp app) {
        // The version is cached here, so reportAppAndOSVersion reports the version that was
        // running when the provider was created.
        mAppVersion = app.getAppVersion();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionFlurryReporter(this));
    }

    @Override
    public void onStartSession(Context context) {
        Log.i(TAG, "onStartSession");
    }

    @Override
    public void onEndSession(Context context) {
        Log.i(TAG, "onEndSession");
    }

    /**
     * This provider does no per-activity tracking, so resume and pause are deliberately empty.
     */
    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onPageView() {
        Log.i(TAG, "onPageView");
    }

    @Override
    public void onEvent(String event) {
        Log.i(TAG, "onEvent :: " + event);
    }

    @Override
    public void onPageOpen(IApplicationScreenDetails pageAppScreenDetails) {
        // Delegates with NavigationAction.NONE, so a page opened without navigation is logged in
        // the same format as one opened with an action.
        onPageOpen(pageAppScreenDetails, Navigator.NavigationAction.NONE);
    }

    @Override
    public void onPageOpen(IApplicationScreenDetails pageAppScreenDetails, Navigator.NavigationAction action) {
        Log.i(TAG, "onPageOpen :: " + pageAppScreenDetails + ", " + action);
    }

    @Override
    public void onVideoPlayed(String videoUrl, String videoTitle) {
        Log.i(TAG, "onVideoPlayed :: " + videoTitle + " " + videoUrl);
    }

    @Override
    public void onRSSItemOpened(String rssItemUrl, String rssItemTitle) {
        Log.i(TAG, "onRSSItemOpened :: " + rssItemTitle + " " + rssItemUrl);
    }

    @Override
    public void onLayerSelection(String layerName) {
        Log.i(TAG, "onLayerSelection :: " + layerName);
    }

    @Override
    public void onError(String id, String message, String errorClass) {
        Log.i(TAG, "onError :: " + id + " " + errorClass + message);
    }

    @Override
    public void reportAppAndOSVersion(String id) {
        // The OS part comes from Build.VERSION.RELEASE, which is the user-visible release string
        // of the device's Android version.
        Log.i(TAG, "reportAppAndOSVersion :: " + id + " " + mAppVersion + ", Android " + Build.VERSION.RELEASE);
    }
}
