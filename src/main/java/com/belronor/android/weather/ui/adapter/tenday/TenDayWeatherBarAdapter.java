package com.belronor.android.weather.ui.adapter.tenday;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.SimpleTextView;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.weather.app.settings.skin.TenDayPanel;
import com.belronor.android.weather.ui.adapter.weatherbar.MapWeatherBarDayAdapter;

import java.util.Map;
import java.util.SortedMap;

/**
 * 
 * The TenDayWeatherBarAdapter is the adapter of the collection of weather bar
 * day panels. It populates the day panels according to the DailyForecast
 * objects and opens the day details when a day panel is clicked.
 * 
 */
public class TenDayWeatherBarAdapter extends WeatherViewAdapter {

	private static final String TAG = TenDayWeatherBarAdapter.class
			.getSimpleName();

	private Navigator screenNavigator;

	/**
	 * The array of concrete day adapters which will render the views, indexed
	 * by the day number minus one.
	 */
	private TenDayWeatherBarDayAdapter[] days;

	/**
	 * The number of days to show on the screen.
	 */
	private int numberOfDays;

	/**
	 * The class Constructor.
	 * 
	 * @param daysPanel
	 *            The view of the container of all days.
	 * @param weatherBarSkin
	 *            The skin for the weather bar day.
	 * @param tempMinSkin
	 *            The skin for the minimum temperature label.
	 * @param tempMaxSkin
	 *            The skin for the maximum temperature label.
	 * @param precipPercentSkin
	 *            The skin for the precipitation percent label.
	 * @param dayOfWeekSkin
	 *            The skin for the day of the week.
	 * @param numberOfDays
	 *            The number of days to render.
	 * @param screenNavigator
	 *            The navigator used to open the day details.
	 */
	public TenDayWeatherBarAdapter(final View daysPanel,
			final TenDayPanel weatherBarSkin,
			final WeatherTextPanel tempMinSkin,
			final WeatherTextPanel tempMaxSkin,
			final WeatherTextPanel precipPercentSkin,
			final SimpleTextView dayOfWeekSkin, final int numberOfDays,
			final Navigator screenNavigator) {
		super();
		this.numberOfDays = numberOfDays;

		this.screenNavigator = screenNavigator;

		// One adapter slot per day; a numberOfDays of zero gives an empty array and no panels, and
		// a negative value throws NegativeArraySizeException.
		days = new TenDayWeatherBarDayAdapter[numberOfDays];

		initDaysPanel(daysPanel, weatherBarSkin, tempMinSkin, tempMaxSkin,
				precipPercentSkin, dayOfWeekSkin);

	}

	/**
	 * Initiates the array of days adapters. The order is fixed and is based on
	 * the day no 1 till the last day.
	 * 
	 * @param daysPanel
	 *            The view of the container of all days.
	 * @param weatherBarSkin
	 *            The skin for the weather bar day.
	 * @param tempMinSkin
	 *            The skin for the minimum temperature label.
	 * @param tempMaxSkin
	 *            The skin for the maximum temperature label.
	 * @param precipPercentSkin
	 *            The skin for the precipitation percent label.
	 * @param dayOfWeekSkin
	 *            The skin for the day of the week.
	 */
	private void initDaysPanel(final View daysPanel,
			final TenDayPanel weatherBarSkin,
			final WeatherTextPanel tempMinSkin,
			final WeatherTextPanel tempMaxSkin,
			final WeatherTextPanel precipPercentSkin,
			final SimpleTextView dayOfWeekSkin) {
		View dayPanel;
		for (int panelNumber = 0; panelNumber < numberOfDays; panelNumber++) {
			// Panels are found by resource name and numbered from zero: with 10 days the layout
			// must define weather_bar_day0 through weather_bar_day9.
			dayPanel = daysPanel.findViewById(ResourceUtils.getViewId(
					"weather_bar_day" + panelNumber, daysPanel.getContext(),
					-1));
			// The anonymous listener needs a final copy, since the loop variable changes on each
			// pass.
			final int i = panelNumber;
			final TenDayWeatherBarDayAdapter dayAdapter = new TenDayWeatherBarDayAdapter(
					dayPanel, weatherBarSkin, tempMinSkin, tempMaxSkin,
					precipPercentSkin, dayOfWeekSkin);

			dayAdapter.getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					
					Bundle tenDaysBundle = new Bundle(1);
					// This is the zero-based panel index, not the one-based forecast key: the
					// panel showing key 1 sends 0.
					tenDaysBundle.putInt("ten_day_details_day_number",
							i);
					screenNavigator.navigateTo(1000, tenDaysBundle, Navigator.NavigationAction.CLICK_ON_DAY_VIA_DAILY);
				}
			});

			days[panelNumber] = dayAdapter;
		}
	}

	@Override
	protected void updateView(WeatherInfo weatherInfo,
			WSIAppSettingsManager settingsManager) {
		SortedMap<Integer, DailyForecast> dailyForecasts = weatherInfo
				.getDailyForecasts();

		if (dailyForecasts != null && !dailyForecasts.isEmpty()) {
			for (Map.Entry<Integer, DailyForecast> daily : dailyForecasts
					.entrySet()) {
				int dayNumber = daily.getKey();

				// Keys above numberOfDays are skipped. Keys below 1 are not checked and would
				// index outside the array, so forecast keys must start at 1.
				if (dayNumber > numberOfDays) {
					if (AppConfigInfo.DEBUG) {
						Log.d(TAG,
								"updateWithData: day forecast outside the range: ["
										+ dayNumber + "]");
					}
				} else {
					// Key d fills slot d - 1, e.g. key 10 fills days[9]. Days absent from the map
					// keep whatever they showed before.
					days[dayNumber - 1].updateWithData(daily.getValue(),
							settingsManager);
				}
			}
		} else {
			// Only a null or empty map clears the panels, through the full reset below.
			reset();
		}

	}

	@Override
	public void reset() {
		super.reset();
		// Every slot was filled in the constructor, so no element is null here.
		for (MapWeatherBarDayAdapter d : days) {
			d.reset();
		}
	}

}
