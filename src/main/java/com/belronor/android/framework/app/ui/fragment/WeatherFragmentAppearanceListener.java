package com.belronor.android.framework.app.ui.fragment;

import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapterHolder;

/**
 * The activity that hands the weather of the current location to the weather screen shown.
 */
public interface WeatherFragmentAppearanceListener {

    void onWeatherFragmentAppeared(WeatherViewAdapterHolder fragment);

    void onWeatherFragmentDisappeared(WeatherViewAdapterHolder fragment);
}
