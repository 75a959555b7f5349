/*
 * Settings for the forecast-video feature: the video type, a token, the URL and polling used to
 * fetch videos, an initialization check, and the holder that matches videos to locations.
 */
package com.belronor.android.framework.app.settings.mrss;

import com.belronor.android.framework.app.settings.WSIAppSettings;
import com.belronor.android.framework.map.settings.Polling;

public interface WSIAppMrssSettings extends WSIAppSettings {
    public boolean isForecastVideoFeatureEnabled();
    public String getMrssVideoType();
    public String getMrssBrightcoveToken();
    public String getObtainMrssVideosUrl();
    public Polling getMrssVideosPolling();
    public boolean mrssSettingsInititalized();
    public VideoForecastHolder getVideoForecastHolder();
}
