package com.belronor.android.framework.app.ui.adapter;

import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.weather.WeatherInfo;

/**
 * Shows the weather of a location in a screen's views.
 */
public abstract class WeatherViewAdapter {

    /**
     * Shows the weather given; no weather resets the views.
     */
    public void update(WeatherInfo weatherInfo, WSIAppSettingsManager settingsManager) {
        if (weatherInfo == null) {
            reset();
        } else {
            updateView(weatherInfo, settingsManager);
        }
    }

    protected abstract void updateView(WeatherInfo weatherInfo, WSIAppSettingsManager settingsManager);

    /**
     * Shows no weather.
     */
    public void reset() {
    }
}
