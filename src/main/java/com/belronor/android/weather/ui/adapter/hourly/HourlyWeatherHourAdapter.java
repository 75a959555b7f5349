/*
 * Binds one row of the hourly forecast table. The constructor finds the row's cells once, applies
 * the skin's colours and fonts to them and keeps them in fields. updateWithData then fills those
 * same cells from one HourlyForecast each time the row is shown. The unit settings are read again
 * on every update, so a change of temperature or wind units shows on the next update without
 * rebuilding the row.
 */
package com.belronor.android.weather.ui.adapter.hourly;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.SkinHelper;
import com.belronor.android.framework.app.settings.skin.TextFont;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;
import com.belronor.android.framework.app.weather.HourlyForecast;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.StringsHelper;
import com.belronor.android.weather.app.settings.skin.HourlyContentPanel;
import com.belronor.android.weather.utils.WeatherAppUtilConstants;

import java.text.SimpleDateFormat;

/**
 * Shows one hour of the hourly table: time, icon, sky, chance of precipitation, wind and temperature.
 */
public class HourlyWeatherHourAdapter {
	private TextView hour;
	private ImageView weatherIcon;
	private TextView conditions;
	private TextView precip;
	private TextView wind;
	private TextView temp;

	/**
	 * The whole row takes the content background first. The temperature cell is then painted over
	 * with its own background, so it stands apart from the row colour. The icon is an image and
	 * gets no font.
	 */
	public HourlyWeatherHourAdapter(View hourRow, HourlyContentPanel contentSkin, WeatherTextPanel tempCellSkin) {
		hourRow.setBackgroundColor(contentSkin.getBackgroundColor());
		hour = skinCell(hourRow, R.id.hourly_list_row_hour, contentSkin.getHourText().getCurrentTextFont());
		weatherIcon = (ImageView) hourRow.findViewById(R.id.hourly_list_row_weather_icon);
		conditions = skinCell(hourRow, R.id.hourly_list_row_conditions, contentSkin.getConditionTextFont());
		precip = skinCell(hourRow, R.id.hourly_list_row_precip, contentSkin.getPrecipitationTextFont());
		wind = skinCell(hourRow, R.id.hourly_list_row_wind, contentSkin.getWindTextFont());
		temp = skinCell(hourRow, R.id.hourly_list_row_temp, contentSkin.getTempTextFont());
		temp.setBackgroundColor(tempCellSkin.getBackgroundColor());
	}

	/**
	 * Finds one cell by id, applies the skin font to it and returns it, so the constructor can
	 * look up, skin and store each text cell in one step.
	 */
	private TextView skinCell(View hourRow, int id, TextFont font) {
		final TextView cell = (TextView) hourRow.findViewById(id);
		SkinHelper.applyFontConfig(font, cell);
		return cell;
	}

	/**
	 * Takes its texts from the forecast and the measurement unit settings, and its resources and
	 * context from the hour cell, so it needs nothing but the cells the constructor kept.
	 */
	void updateWithData(HourlyForecast forecast, WSIAppSettingsManager settingsManager) {
		final Resources res = hour.getResources();
		final WSIMapMeasurementUnitsSettings unitsSettings = settingsManager
				.getSettings(WSIMapMeasurementUnitsSettings.class);
		// local time stored as GMT
		final SimpleDateFormat formatter = new SimpleDateFormat(DateTimeHelper.chooseFormat(
				R.string.hourly_forecast_time_pattern, R.string.hourly_forecast_time_pattern_h24, hour.getContext()));
		// The formatter uses GMT, so it prints the stored clock time unchanged; in the device's
		// zone the shown hour would move by the device's offset.
		formatter.setTimeZone(WeatherAppUtilConstants.GMT);
		hour.setText(formatter.format(forecast.getValidDateLocal()));
		// The drawable name is "wx_" plus the icon code, so code 32 looks up "wx_32";
		// NO_DATA_ICON_ID is given as the default id.
		weatherIcon.setImageResource(ResourceUtils.getDrawableResourceId("wx_" + forecast.getIconCode(),
				hour.getContext(), WeatherAppUtilConstants.NO_DATA_ICON_ID));
		conditions.setText(forecast.getSkyTextLong());
		precip.setText(String.format(res.getString(R.string.hourly_precip_chance_pattern_text),
				forecast.getPrecipChance()));
		wind.setText(StringsHelper.getWindString(res, forecast.getWndDirCardinal(), forecast.getWindSpdMph(),
				forecast.getWindSpdKph(), forecast.getWindSpdKnots(), unitsSettings));
		// Only Celsius selects the Celsius pattern and value; every other unit falls to
		// Fahrenheit. The one flag picks both, so the pattern's unit always matches the number
		// shown.
		final boolean celsius = unitsSettings.getCurrentTemperatureUnits() == TemperatureUnit.C;
		temp.setText(String.format(res.getString(celsius ? R.string.hourly_temp_c_pattern_text
				: R.string.hourly_temp_f_pattern_text), celsius ? forecast.getTempC() : forecast.getTempF()));
	}
}
