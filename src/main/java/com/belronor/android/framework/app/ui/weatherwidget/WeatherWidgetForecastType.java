/*
 * Pairs each widget forecast type with a display-name resource and a stored-value resource.
 * getNames returns the names in declaration order, which the configuration list uses as item
 * positions. getTypeByValue maps a stored string back to a type, with HOURLY as the fallback.
 */
package com.belronor.android.framework.app.ui.weatherwidget;

import android.content.Context;

import com.belronor.android.framework.app.R;

public enum WeatherWidgetForecastType {

    /**
     * Declaration order sets ordinals and list positions: HOURLY is 0 and DAILY is 1. Reordering
     * these would change which type a saved position means.
     */
    HOURLY (R.string.weather_widget_forecast_hourly, R.string.weather_widget_forecast_hourly_key),
    DAILY (R.string.weather_widget_forecast_daily, R.string.weather_widget_forecast_daily_key);

    private int nameResId;
    private int valueResId;

    private WeatherWidgetForecastType(int nameResId, int valueResId) {
        this.nameResId = nameResId;
        this.valueResId = valueResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getValueResId() {
        return valueResId;
    }

    public static String[] getNames(Context context) {
        WeatherWidgetForecastType[] types = WeatherWidgetForecastType.values();
        String[] stringResArray = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            stringResArray[i] = context.getString(types[i].getNameResId());
        }
        return stringResArray;
    }

    public static WeatherWidgetForecastType getTypeByValue(Context context, String value) {

        WeatherWidgetForecastType[] types = WeatherWidgetForecastType.values();

        for (WeatherWidgetForecastType currentType: types) {
            // Comparison starts from the resource string, so a null value never matches and falls
            // through to HOURLY.
            if (context.getString(currentType.valueResId).equals(value)) {
                return currentType;
            }
        }

        // This is the default type
        return HOURLY;
    }

}
