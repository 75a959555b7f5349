package com.belronor.android.framework.app.analytics;

import android.content.Context;

import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.navigation.Navigator;

/**
 * Reports what the user does in the application to an analytics service.
 */
public interface IAnalyticsProvider {

    void onStartSession(Context context);

    void onEndSession(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onPageView();

    void onEvent(String event);

    void onPageOpen(IApplicationScreenDetails pageAppScreenDetails);

    void onPageOpen(IApplicationScreenDetails pageAppScreenDetails, Navigator.NavigationAction action);

    void onVideoPlayed(String videoUrl, String videoTitle);

    void onRSSItemOpened(String rssItemUrl, String rssItemTitle);

    void onLayerSelection(String layerName);

    /**
     * Reports an error (a crash report comes in parts).
     */
    void onError(String id, String message, String errorClass);

    void reportAppAndOSVersion(String id);
}
