package com.belronor.android.weather.app.settings;

import com.belronor.android.framework.app.settings.WSIAppSettings;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;

/**
 * Contract for the weather app's settings. asWeatherAppSkinSettings() may return null, so callers
 * should check isWeatherAppSkinSettings() first.
 */
public interface WeatherAppSettings extends WSIAppSettings {

    /**
     * Get as WeatherAppSkinSettings
     * @return {@link com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings} if setting
     * are inherited from {@link com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings}
     * instance or null
     */
    WeatherAppSkinSettings asWeatherAppSkinSettings();

    /**
     * Check whether settings are inherited from {@link com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings}
     * @return true if instance is inherited from {@link com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings}
     */
    boolean isWeatherAppSkinSettings();

}
