/*
 * Gives the framework widget base class the 2x1 layout, the failure layout and the activity to
 * launch, which comes from the WSIApp application object. WeatherWidget2x2 extends this class and
 * changes only the layout.
 */
package com.belronor.android.weather.ui.weatherwidget;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.weatherwidget.WSIAbstractWeatherWidget;

/**
 * The 2x1 home-screen widget: the home location's current temperature and conditions.
 */
public class WeatherWidget2x1 extends WSIAbstractWeatherWidget {

    @Override
    protected int getWidgetLayoutResId() {
        return R.layout.weather_widget_2x1_layout;
    }

    @Override
    protected int getFailureLayoutResId() {
        return R.layout.weather_widget_failure_layout;
    }

    @Override
    protected Class<?> getAppLauncherActivityClass() {
        return ((WSIApp) mContext.getApplicationContext()).getLauncherActivityClass();
    }
}
