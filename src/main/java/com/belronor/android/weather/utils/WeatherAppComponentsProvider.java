/*
 * Extends WSIAppComponentsProvider with accessors for framework services: settings, navigation,
 * analytics, RSS and media RSS data, the progress indicator and surveys. Fragments in this
 * application reach the navigator and the settings manager through their mComponentsProvider of
 * this type.
 */
package com.belronor.android.weather.utils;

import com.belronor.android.framework.app.analytics.IAnalyticsProvider;
import com.belronor.android.framework.app.mrss.MRSSDataProvider;
import com.belronor.android.framework.app.rss.RSSDataProvider;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.survey.SurveysManager;
import com.belronor.android.framework.app.ui.ProgressIndicatorController;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;

/**
 * What the weather application's activities hand to their fragments.
 */
public interface WeatherAppComponentsProvider extends WSIAppComponentsProvider {

    WSIAppSettingsManager getSettingsManager();

    Navigator getNavigator();

    IAnalyticsProvider getAnalyticsProvider();

    RSSDataProvider getRSSDataProvider();

    MRSSDataProvider getMediaRSSDataProvider();

    ProgressIndicatorController getProgressIndicatorController();

    SurveysManager getSurveysManager();
}
