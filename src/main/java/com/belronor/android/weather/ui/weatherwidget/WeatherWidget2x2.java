package com.belronor.android.weather.ui.weatherwidget;

import com.welrario.android.weather.R;

/**
 * The 2x2 home-screen widget: the current weather and three hourly or daily forecast cells.
 */
public class WeatherWidget2x2 extends WeatherWidget2x1 {

    @Override
    protected int getWidgetLayoutResId() {
        return R.layout.weather_widget_2x2_layout;
    }
}
