package com.belronor.android.weather.app.settings.skin;

import com.belronor.android.framework.app.settings.skin.SimpleTextView;
import com.belronor.android.framework.app.settings.skin.WSIAppSkinSettings;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;
import com.belronor.android.weather.app.settings.WeatherAppSettings;

/**
 * The look of the weather panels, read from the skin file.
 */
public interface WeatherAppSkinSettings extends WeatherAppSettings, WSIAppSkinSettings {

    CurrentCondition getCurrentConditionSkin();

    SimpleTextView getCurrentConditionTitleSkin();

    TenDayPanel getWeatherPanelSkin();

    WeatherTextPanel getTempLimitMinSkin();

    WeatherTextPanel getTempLimitMaxSkin();

    SimpleTextView getDayOfWeekTextSkin();

    TenDayPanel getTenDayPanelSkin();

    WeatherTextPanel getTempLimit10MinSkin();

    WeatherTextPanel getTempLimit10MaxSkin();

    WeatherTextPanel getPrecipPercent10Skin();

    SimpleTextView getDayOfWeekText10DaysSkin();

    TenDayDetailView getTenDayDetailViewSkin();

    SimpleTextView getDayOfWeekText10DayDetailViewSkin();

    HourlyHeaderPanel getHourlyHeaderPanelSkin();

    HourlyContentPanel getHourlyContentPanelSkin();

    WeatherTextPanel getHourlyTempPanelSkin();

    /**
     * @return the look of the video and news list headers, or null for the default one
     */
    VideoListView getVideoListViewSkin();

    /**
     * @return the color of the layers that have a local logo
     */
    int getLocalLayerColor();
}
