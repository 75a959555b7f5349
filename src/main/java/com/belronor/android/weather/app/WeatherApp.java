/*
 * Sets up the weather application on top of WSIApp: it registers the weather skin settings under
 * the SKIN key and lists the two home-screen widget classes the app provides.
 */
package com.belronor.android.weather.app;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.app.settings.skin.WSIAppSkinSettings;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettingsImpl;
import com.belronor.android.weather.ui.weatherwidget.WeatherWidget2x1;
import com.belronor.android.weather.ui.weatherwidget.WeatherWidget2x2;

/**
 * The weather application.
 */
public class WeatherApp extends WSIApp {

    @Override
    protected void registerAppSettings(WSIAppSettingsManagerImpl settingsManager) {
        // One WeatherAppSkinSettingsImpl instance is registered together with both interfaces it
        // implements, the app-specific skin interface and the framework skin interface.
        settingsManager.registerSettings(WSIAppSettingsManagerImpl.SKIN,
                new WeatherAppSkinSettingsImpl(this, settingsManager),
                WeatherAppSkinSettings.class, WSIAppSkinSettings.class);
    }

    @Override
    public Class<?>[] getKnownWidgets() {
        // A new array is built on each call.
        return new Class<?>[] {WeatherWidget2x1.class, WeatherWidget2x2.class};
    }
}
