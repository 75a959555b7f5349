/*
 * Binds one day panel of the map weather bar. The constructor finds the day-of-week text, the icon
 * and the high and low temperature cells inside the given panel and skins them once.
 * updateWithData fills these cells from a DailyForecast, and reset clears them. getView exposes
 * the panel itself, so the owning bar can put its tap listener on the whole panel. The unit
 * settings are read on each update, so a unit change shows on the next one.
 */
package com.belronor.android.weather.ui.adapter.weatherbar;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.SimpleTextView;
import com.belronor.android.framework.app.settings.skin.SkinHelper;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;
import com.belronor.android.framework.app.ui.widget.StrokableTextView;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.StringsHelper;
import com.belronor.android.weather.app.settings.skin.TenDayPanel;
import com.belronor.android.weather.utils.WeatherAppUtilConstants;

/**
 * Shows one day of the weather bar: day of the week, icon, high and low temperature.
 */
public class MapWeatherBarDayAdapter {

	private View dayPanel;
	private StrokableTextView day;
	private ImageView weatherIcon;
	private TextView tempMax;
	private TextView tempMin;

	/**
	 * The panel background comes from the bar skin. The high and low cells take their fonts from
	 * two separate skins, so they can be styled apart.
	 */
	public MapWeatherBarDayAdapter(final View dayPanel,
			final TenDayPanel weatherBarSkin,
			final WeatherTextPanel tempMinSkin,
			final WeatherTextPanel tempMaxSkin,
			final SimpleTextView dayOfWeekSkin) {
		this.dayPanel = dayPanel;
		dayPanel.setBackgroundColor(weatherBarSkin.getBackgroundColor());
		day = (StrokableTextView) dayPanel.findViewById(R.id.weather_bar_day_day_text);
		SkinHelper.skinTextView(dayOfWeekSkin, day);
		weatherIcon = (ImageView) dayPanel.findViewById(R.id.weather_bar_day_weather_icon);
		tempMax = (TextView) dayPanel.findViewById(R.id.weather_bar_day_temp_max);
		SkinHelper.applyFontConfig(tempMaxSkin.getCurrentTextFont(), tempMax);
		tempMin = (TextView) dayPanel.findViewById(R.id.weather_bar_day_temp_min);
		SkinHelper.applyFontConfig(tempMinSkin.getCurrentTextFont(), tempMin);
	}

	public View getView() {
		return dayPanel;
	}

	public void updateWithData(final DailyForecast forecast,
			WSIAppSettingsManager settingsManager) {
		final WSIMapMeasurementUnitsSettings unitsSettings = settingsManager
				.getSettings(WSIMapMeasurementUnitsSettings.class);
		final Resources res = day.getResources();
		// The day name is taken from the forecast's local valid date under the current unit
		// settings.
		day.setText(StringsHelper.getDayOfWeek(forecast.getValidDateLocal(), false, res, unitsSettings));
		// This uses the same icon lookup as the hourly rows: "wx_" plus the icon code, with
		// NO_DATA_ICON_ID given as the default id.
		weatherIcon.setImageResource(ResourceUtils.getDrawableResourceId("wx_" + forecast.getIconCode(),
				day.getContext(), WeatherAppUtilConstants.NO_DATA_ICON_ID));
		// The high and low are each given in both Fahrenheit and Celsius. The settings choose
		// which one is shown.
		tempMax.setText(StringsHelper.getTemperatureString(res, forecast.getHiTempF(), forecast.getHiTempC(),
				false, null, unitsSettings));
		tempMin.setText(StringsHelper.getTemperatureString(res, forecast.getLoTempF(), forecast.getLoTempC(),
				false, null, unitsSettings));
	}

	/**
	 * Texts are cleared to empty rather than to NO_DATA, so a day without data shows only the
	 * no-data icon.
	 */
	public void reset() {
		day.setText("");
		weatherIcon.setImageResource(WeatherAppUtilConstants.NO_DATA_ICON_ID);
		tempMax.setText("");
		tempMin.setText("");
	}
}
