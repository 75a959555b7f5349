package com.belronor.android.framework.app.weather;

/**
 * Receives the weather of a location from {@link WeatherForecastDataProvider}, on its update thread.
 */
public interface WeatherInfoUpdateListener {

    void onPreWeatherInfoUpdate();

    void onWeatherInfoUpdated(WeatherInfo weatherInfo);

    void onWeatherInfoUpdateFailed();
}
