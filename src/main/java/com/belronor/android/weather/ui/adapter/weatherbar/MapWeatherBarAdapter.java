/*
 * Drives the map's weather bar: the current conditions block and a row of day panels. The
 * constructor skins the current conditions, builds one MapWeatherBarDayAdapter per day panel and
 * wires taps to the navigator. updateView, an override of WeatherViewAdapter, then fills the block
 * and the panels from a WeatherInfo. Each update starts with reset, so a value the new data lacks
 * shows the no-data text or an empty panel, never an older value. Day panels are found by the view
 * names "weather_bar_day0", "weather_bar_day1" and so on, while daily forecasts are keyed from 1,
 * so forecast key k goes to panel k−1.
 */
package com.belronor.android.weather.ui.adapter.weatherbar;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.SimpleTextView;
import com.belronor.android.framework.app.settings.skin.SkinHelper;
import com.belronor.android.framework.app.settings.skin.TextFont;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.widget.StrokableTextView;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.WeatherForecastObservation;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.StringsHelper;
import com.belronor.android.weather.app.settings.skin.CurrentCondition;
import com.belronor.android.weather.app.settings.skin.TenDayPanel;
import com.belronor.android.weather.utils.WeatherAppUtilConstants;

import java.util.Map;

/**
 * The weather bar of the map: the current conditions and the days. Tapping a day opens its details,
 * tapping the current conditions the hourly forecast.
 */
public class MapWeatherBarAdapter extends WeatherViewAdapter {

	private TextView temp;
	private TextView humidity;
	private TextView wind;
	private TextView feelsLike;
	private MapWeatherBarDayAdapter[] days;

	/**
	 * numberOfDays sets how many day panels are built. The layout must hold a view named for each
	 * index from 0 to numberOfDays−1.
	 */
	public MapWeatherBarAdapter(final View weatherBar,
			final CurrentCondition currentConditionSkin,
			final SimpleTextView currentConditionTitleSkin,
			final TenDayPanel weatherPanelSkin,
			final WeatherTextPanel tempMinSkin,
			final WeatherTextPanel tempMaxSkin,
			final SimpleTextView dayOfWeekSkin, final int numberOfDays,
			final Navigator navigator) {
		super();
		initCurrentCondition(weatherBar, currentConditionSkin, currentConditionTitleSkin, navigator);
		days = new MapWeatherBarDayAdapter[numberOfDays];
		for (int panelNumber = 0; panelNumber < numberOfDays; panelNumber++) {
			// The loop index is copied to a final local so each anonymous listener keeps its own
			// panel index.
			final int i = panelNumber;
			days[i] = new MapWeatherBarDayAdapter(weatherBar.findViewById(ResourceUtils.getViewId(
					"weather_bar_day" + i, weatherBar.getContext(), -1)), weatherPanelSkin, tempMinSkin,
					tempMaxSkin, dayOfWeekSkin);
			days[i].getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					Bundle tenDaysBundle = new Bundle(1);
					// The day number sent is the zero-based panel index. Panel 0 shows forecast
					// key 1 and sends day number 0 when tapped.
					tenDaysBundle.putInt("ten_day_details_day_number", i);
					navigator.navigateTo(1000, tenDaysBundle, Navigator.NavigationAction.CLICK_ON_DAY_VIA_MAP);
				}
			});
		}
	}

	/**
	 * The stroke view is the tap target for the current conditions. A tap opens screen 3 with no
	 * arguments.
	 */
	private void initCurrentCondition(View weatherBar, CurrentCondition skin, SimpleTextView titleSkin,
			final Navigator navigator) {
		final View stroke = weatherBar.findViewById(R.id.cur_cond_stroke);
		stroke.setBackgroundColor(skin.getStrokeColor().getRgbColor());
		stroke.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				navigator.navigateTo(3, null, Navigator.NavigationAction.CLICK_ON_CURRENT_VIA_MAP);
			}
		});
		final StrokableTextView title = (StrokableTextView) weatherBar.findViewById(R.id.cur_cond_title);
		SkinHelper.skinTextView(titleSkin, title);
		title.setBackgroundColor(skin.getAlternativeBackgroundColor());
		weatherBar.findViewById(R.id.cur_cond_table).setBackgroundColor(skin.getBackgroundColor());
		temp = skinRow(weatherBar, skin, R.id.cur_cond_temp_lable, R.id.cur_cond_temp, skin.getCurrentTextFont());
		humidity = skinRow(weatherBar, skin, R.id.cur_cond_humidity_lable, R.id.cur_cond_humidity,
				skin.getValuesTextFont());
		wind = skinRow(weatherBar, skin, R.id.cur_cond_wind_lable, R.id.cur_cond_wind, skin.getValuesTextFont());
		feelsLike = skinRow(weatherBar, skin, R.id.cur_cond_feels_like_lable, R.id.cur_cond_feels_like,
				skin.getValuesTextFont());
	}

	/**
	 * The label only gets the skin's shared label font and is not kept. Only the value cell is
	 * returned, for updateView to fill.
	 */
	private TextView skinRow(View weatherBar, CurrentCondition skin, int lableId, int valueId, TextFont valueFont) {
		SkinHelper.applyFontConfig(skin.getLabelsTextFont(), (TextView) weatherBar.findViewById(lableId));
		final TextView value = (TextView) weatherBar.findViewById(valueId);
		SkinHelper.applyFontConfig(valueFont, value);
		return value;
	}

	@Override
	protected void updateView(WeatherInfo weatherInfo,
			WSIAppSettingsManager settingsManager) {
		reset();
		final WSIMapMeasurementUnitsSettings unitsSettings = settingsManager
				.getSettings(WSIMapMeasurementUnitsSettings.class);
		final WeatherForecastObservation obs = weatherInfo.getCurrentForecastObs();
		// With no current observation, the four values keep the NO_DATA text that reset set.
		if (obs != null) {
			final Resources res = temp.getResources();
			temp.setText(StringsHelper.getTemperatureString(res, obs.getTempF(), obs.getTempC(), true, null,
					unitsSettings));
			feelsLike.setText(StringsHelper.getTemperatureString(res, obs.getFeelsLikeF(), obs.getFeelsLikeC(),
					true, null, unitsSettings));
			// The humidity value has "%" appended, so 65 becomes "65%".
			humidity.setText(obs.getHumidity() + "%");
			wind.setText(StringsHelper.getWindString(res, obs.getWindDirCardinal(), obs.getWindSpdMph(),
					obs.getWindSpdKph(), obs.getWindSpdKn(), unitsSettings));
		}
		if (weatherInfo.getDailyForecasts() != null) {
			for (Map.Entry<Integer, DailyForecast> daily : weatherInfo.getDailyForecasts().entrySet()) {
				// Keys outside 1 to days.length are skipped. With 10 forecasts and 5 panels, keys
				// 6 to 10 are ignored, and a key of 0 is ignored too.
				if (daily.getKey() >= 1 && daily.getKey() <= days.length) {
					days[daily.getKey() - 1].updateWithData(daily.getValue(), settingsManager);
				}
			}
		}
	}

	@Override
	public void reset() {
		// Clears the base adapter first, then sets the four current values to NO_DATA and clears
		// every day panel.
		super.reset();
		temp.setText(WeatherAppUtilConstants.NO_DATA);
		humidity.setText(WeatherAppUtilConstants.NO_DATA);
		wind.setText(WeatherAppUtilConstants.NO_DATA);
		feelsLike.setText(WeatherAppUtilConstants.NO_DATA);
		for (MapWeatherBarDayAdapter d : days) {
			d.reset();
		}
	}
}
