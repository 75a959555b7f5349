/*
 * Implemented by an object that provides a WeatherViewAdapter and receives new WeatherInfo data.
 */
package com.belronor.android.framework.app.ui.adapter;

import com.belronor.android.framework.app.weather.WeatherInfo;

public interface WeatherViewAdapterHolder {
    public WeatherViewAdapter getWeatherViewAdapter();
    public void onWeatherDataUpdated(final WeatherInfo weatherInfo);
}
