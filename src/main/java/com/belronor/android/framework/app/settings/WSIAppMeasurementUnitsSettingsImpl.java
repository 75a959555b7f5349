/*
 * Extends the map's unit settings so that, after the inherited handling of a changed shared
 * preference, a change to any of the five unit keys (temperature, speed, height, pressure,
 * distance) also tells weather data to refresh its configuration. The weather service helper is
 * optional and set after construction, while the weather data provider is looked up through the
 * app's data layer on each change.
 */
package com.belronor.android.framework.app.settings;

import android.content.SharedPreferences;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.weather.WeatherDataServiceHelper;
import com.belronor.android.framework.map.WSIAppMapMeasurementUnitsSettingsImpl;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

class WSIAppMeasurementUnitsSettingsImpl extends WSIAppMapMeasurementUnitsSettingsImpl {

    protected final WSIApp mWsiApp;

    protected WeatherDataServiceHelper mWeatherServiceHelper;


    WSIAppMeasurementUnitsSettingsImpl(WSIApp wsiApp, WSIMapSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
        mWsiApp = wsiApp;
    }

    @Override
    protected void processSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.processSharedPreferenceChanged(sharedPreferences, key);
        if (key.equals(mTemperatureUnitKey)
                || key.equals(mSpeedUnitKey)
                || key.equals(mHeightUnitKey)
                || key.equals(mPressureUnitKey)
                || key.equals(mDistanceUnitKey)) {

            // The helper exists only once setWeatherServiceHelper has been called, so unit changes
            // arriving before that reach only the data provider.
            if (null != mWeatherServiceHelper) {
                mWeatherServiceHelper.onConfigChanged();
            }

            mWsiApp.getDataLayerAccessor().getWeatherDataProvider().onConfigChanged();
        }
    }

    void setWeatherServiceHelper(WeatherDataServiceHelper weatherServiceHelper) {
        mWeatherServiceHelper = weatherServiceHelper;
    }
}
