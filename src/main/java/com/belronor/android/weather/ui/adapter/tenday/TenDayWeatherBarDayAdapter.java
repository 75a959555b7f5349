package com.belronor.android.weather.ui.adapter.tenday;

import android.view.View;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.SimpleTextView;
import com.belronor.android.framework.app.settings.skin.SkinHelper;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.weather.app.settings.skin.TenDayPanel;
import com.belronor.android.weather.ui.adapter.weatherbar.MapWeatherBarDayAdapter;
import com.belronor.android.weather.utils.WeatherAppUtilConstants;

import java.text.SimpleDateFormat;

/**
 * A weather bar day that also shows the date and the precipitation chance.
 */
public class TenDayWeatherBarDayAdapter extends MapWeatherBarDayAdapter {

	/**
	 * The TextView of the date.
	 */
	private TextView date;

	/**
	 * The TextView of the precipitation percent.
	 */
	private TextView precipPercent;

	/**
	 * The class Constructor.
	 * 
	 * @param dayPanel
	 *            The panel of the Weather Bar day.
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
	public TenDayWeatherBarDayAdapter(final View dayPanel,
			final TenDayPanel weatherBarSkin,
			final WeatherTextPanel tempMinSkin,
			final WeatherTextPanel tempMaxSkin,
			final WeatherTextPanel precipPercentSkin,
			final SimpleTextView dayOfWeekSkin) {
		super(dayPanel, weatherBarSkin, tempMinSkin, tempMaxSkin, dayOfWeekSkin);
		// Runs after the base constructor, which Java requires to run first, and finds the extra
		// views in the same dayPanel.
		init(dayPanel, weatherBarSkin, precipPercentSkin);
	}

	/**
	 * Initiate the view elements.
	 * 
	 * @param dayPanel
	 *            The panel of the Weather Bar day.
	 * @param weatherBarSkin
	 *            The skin for the weather bar day.
	 * @param precipPercentSkin
	 *            The skin for the precipitation percent label. May be null.
	 */
	private void init(final View dayPanel, final TenDayPanel weatherBarSkin,
			final WeatherTextPanel precipPercentSkin) {

		date = (TextView) dayPanel
				.findViewById(R.id.weather_bar_day_date_text);
		SkinHelper.applyFontConfig(weatherBarSkin.getDayTextFont(), date);

		precipPercent = (TextView) dayPanel
				.findViewById(R.id.weather_bar_day_precip);
		// precipPercentSkin may be null; the label then falls back to the day text font of
		// weatherBarSkin.
		if (precipPercentSkin != null) {
			SkinHelper.applyFontConfig(precipPercentSkin.getCurrentTextFont(),
					precipPercent);
		} else {
			SkinHelper.applyFontConfig(weatherBarSkin.getDayTextFont(),
					precipPercent);
		}
	}

	@Override
	public void updateWithData(final DailyForecast forecast,
			WSIAppSettingsManager settingsManager) {
		super.updateWithData(forecast, settingsManager);

		// The pattern comes from a string resource, so each locale can supply its own. A new
		// formatter per call means no instance is shared.
		SimpleDateFormat formatter = new SimpleDateFormat(
				date.getResources().getString(R.string.ten_day_month_day_pattern));
		// Formatting in this fixed zone rather than the device zone gives the same date text on
		// every device.
		formatter.setTimeZone(WeatherAppUtilConstants.GMT);
		date.setText(formatter.format(forecast.getValidDateLocal()));

		// A chance of 40 shows as "40%".
		precipPercent.setText(forecast.getPrecipChance() + "%");

	}

	@Override
	public void reset() {
		super.reset();
		date.setText("");
		// After a reset the label still shows a percentage, "0%", while the date is left blank.
		precipPercent.setText("0%");
	}
}
