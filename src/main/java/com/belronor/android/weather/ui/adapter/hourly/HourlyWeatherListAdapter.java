/*
 * Fills a fixed-size hourly forecast table that is split into a today section and an optional
 * tomorrow section. The constructor finds the date labels and headers, applies skin fonts and
 * colours, and hides the table. It then builds one HourlyWeatherHourAdapter for each row view
 * whose id is named "weather_bar_hour" plus the index. updateView works out "now" in the
 * forecast's time zone, skips past hours, and fills rows in order until the table is full or
 * forecasts go past the day after tomorrow. It then sets the date labels and reinserts the
 * tomorrow label and header just after the last today row. reset hides the table again.
 */
package com.belronor.android.weather.ui.adapter.hourly;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.SkinHelper;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.framework.app.weather.HourlyForecast;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.WSIAppConstants;
import com.belronor.android.weather.app.settings.skin.HourlyContentPanel;
import com.belronor.android.weather.app.settings.skin.HourlyHeaderPanel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HourlyWeatherListAdapter extends WeatherViewAdapter {
	/**
	 * Milliseconds per hour, used to scale the forecast's time zone offset, which is given in
	 * hours.
	 */
	private static final int HOUR_MILLIS 							= 3600000;
	/**
	 * Added to a row index to get a child position in hourlyTable; with 3 as the last today row,
	 * the tomorrow label goes at child 6 and its header at 7.
	 */
	private static final int TOMORROW_TABLE_HEADER_VIEW_INDEX_OFFSET 	= 2;
	private static final int INVALID_HOUR_INDEX 						= -1;
	
	private ViewGroup hourlyTable;
	private TextView todayDate;
	private TextView tomorrowDate;
	private ViewGroup todayHeader;
	private ViewGroup tomorrowHeader;
	private int numberOfHours;
	private HourlyWeatherHourAdapter[] hourAdapters;
	
	public HourlyWeatherListAdapter(ViewGroup hourlyTable,
			HourlyHeaderPanel tableHeaderSkin,
			HourlyContentPanel tableContentSkin,
			WeatherTextPanel tempCellSkin,
			int numberOfHours) {
		this.hourlyTable = hourlyTable;
		this.numberOfHours = numberOfHours;
		// The array length is fixed here; init fills every slot and updateView never indexes past
		// numberOfHours - 1.
		hourAdapters = new HourlyWeatherHourAdapter[numberOfHours];
		init(tableHeaderSkin, tableContentSkin, tempCellSkin);
	}
	

	private void init(HourlyHeaderPanel tableHeaderSkin,
			HourlyContentPanel tableContentSkin,
			WeatherTextPanel tempCellSkin) {
		todayHeader = (ViewGroup)hourlyTable.findViewById(R.id.weather_bar_header_today);
		tomorrowHeader = (ViewGroup)hourlyTable.findViewById(R.id.weather_bar_header_tomorrow);
		skinTableDateHeadrs(tableHeaderSkin);
		skinTableHeader(todayHeader, tableHeaderSkin);
		skinTableHeader(tomorrowHeader, tableHeaderSkin);
		// The table stays hidden until updateView has forecasts to show.
		hourlyTable.setVisibility(View.INVISIBLE);
		
		for (int i = 0; i < numberOfHours; i++){
			// Row views are resolved by name at runtime, so the layout must define
			// weather_bar_hour0 through weather_bar_hour(numberOfHours - 1).
			HourlyWeatherHourAdapter hourAdapter = new HourlyWeatherHourAdapter(hourlyTable.findViewById(
					ResourceUtils.getViewId("weather_bar_hour" + i, hourlyTable.getContext(), -1)), tableContentSkin, tempCellSkin);
			hourAdapters[i] = hourAdapter;
		}
	}
	
	private void skinTableDateHeadrs(HourlyHeaderPanel tableHeaderSkin) {
		todayDate = (TextView)hourlyTable.findViewById(R.id.weather_bar_date_today);
		SkinHelper.applyFontConfig(tableHeaderSkin.getDateTextFont(), todayDate);
		tomorrowDate = (TextView)hourlyTable.findViewById(R.id.weather_bar_date_tomorrow);
		SkinHelper.applyFontConfig(tableHeaderSkin.getDateTextFont(), tomorrowDate);
	}


	@Override
	protected void updateView(WeatherInfo weatherInfo,
			WSIAppSettingsManager settingsManager) {
		// weatherInfo must not be null here.
		final List<HourlyForecast> hourlyForecasts = weatherInfo.getHourlyForecasts();
		if (hourlyForecasts == null || hourlyForecasts.isEmpty()){
			reset();
			return;
		}
		hourlyTable.setVisibility(View.VISIBLE);
		long timeMills = System.currentTimeMillis();
		// Adding the offset to UTC millis and then reading the result in GMT gives the forecast
		// location's wall-clock time. For example, an offset of -5 subtracts 18,000,000 ms.
		// Forecast dates are compared on this same shifted scale.
		final Date nowLocalToForecast = new Date(timeMills + weatherInfo.getTimeZoneOffset()*HOUR_MILLIS);
		//Date today
		final Calendar c = Calendar.getInstance(WSIAppConstants.GMT);
		c.setTime(nowLocalToForecast);
		// Truncation to midnight: 14:37 local becomes 00:00 of the same day, and the two add()
		// calls below produce the next two midnights.
		c.clear(Calendar.MINUTE);
        c.clear(Calendar.SECOND);
        c.clear(Calendar.MILLISECOND);
        c.set(Calendar.HOUR_OF_DAY, 0);
		final Date today = c.getTime();
		//Date tomorrow
        c.add(Calendar.DATE, 1);
		final Date tomorrow = c.getTime();
		//Date afterTomorrow
		c.add(Calendar.DATE, 1);
		final Date dayAfterTomorrow = c.getTime();
		int lastTodayHourIndex = INVALID_HOUR_INDEX;
		int hour = 0;
		for (HourlyForecast forecast : hourlyForecasts){
			final Date d = forecast.getValidDateLocal();
			if (d != null){
				//hours prior to now are skipped
				if (nowLocalToForecast.after(d)){
					continue;
				}
				// An hour exactly at the dayAfterTomorrow midnight is still shown; the first later
				// hour ends the loop.
				if (d.after(dayAfterTomorrow)){
					break;
				}
				// Because rows fill in order, this ends as the index of the last row holding a
				// today hour.
				if (d.before(tomorrow)){
					lastTodayHourIndex = hour;
				}
				// Rows are filled from 0 upward; rows past the last one filled are not touched
				// here.
				hourAdapters[hour].updateWithData(forecast, settingsManager);
				// Stops once every row has data.
				if(++hour >= numberOfHours){
					break;
				}
			} 
		}
		//remove tomorrow header, it is re-added below when needed
		hideTommorowTableHeader();
		
		
		// The formatter uses GMT to match the shifted scale on which today and tomorrow were
		// computed.
		SimpleDateFormat formatter = new SimpleDateFormat(hourlyTable.getResources().getString(R.string.hourly_forecast_date_pattern));
		formatter.setTimeZone(WSIAppConstants.GMT);
		
		// No shown hour falls today, so the top label shows tomorrow's date under the today
		// pattern and no tomorrow header is inserted.
		if (lastTodayHourIndex == INVALID_HOUR_INDEX){
			todayDate.setText(formatPanelDate(tomorrow, R.string.today_date_pattern_text, formatter));
			return;
		}
		todayDate.setText(formatPanelDate(today, R.string.today_date_pattern_text, formatter));

		//show TOMORROW table header
		if (lastTodayHourIndex < numberOfHours - 1){
			tomorrowDate.setText(formatPanelDate(tomorrow, R.string.tomorrow_date_pattern_text, formatter));
			// The label is inserted first so the header lands directly after it, at the next child
			// index.
			hourlyTable.addView(tomorrowDate, lastTodayHourIndex + 1 + TOMORROW_TABLE_HEADER_VIEW_INDEX_OFFSET);
			hourlyTable.addView(tomorrowHeader, lastTodayHourIndex + 2 + TOMORROW_TABLE_HEADER_VIEW_INDEX_OFFSET);
			
		}
	}
	
	private void hideTommorowTableHeader() {
		// Removing both views first lets addView reinsert them on later updates; addView rejects a
		// view that already has a parent.
		hourlyTable.removeView(tomorrowDate);
		hourlyTable.removeView(tomorrowHeader);
	}
	
	private void skinTableHeader(ViewGroup tableHeader, HourlyHeaderPanel tableHeaderSkin){
		// The container takes the stroke colour, while each child takes the background colour.
		tableHeader.setBackgroundColor(tableHeaderSkin.getStrokeColor().getRgbColor());
		for (int i = 0; i < tableHeader.getChildCount(); i++){
			// Every header child must be a TextView or this cast fails.
			TextView t = (TextView)tableHeader.getChildAt(i);
			t.setBackgroundColor(tableHeaderSkin.getBackgroundColor());
			SkinHelper.applyFontConfig(tableHeaderSkin.getCurrentTextFont(), t);
		}
	}
	
	private String formatPanelDate(Date date, int formatId, SimpleDateFormat formatter){
		String s = formatter.format(date);
		Resources res = hourlyTable.getResources();
		// The formatted date is substituted into the resource pattern through String.format.
		return String.format(res.getString(formatId), s);
	}
	
	@Override
	public void reset() {
		// The base reset runs first, and then the table is hidden until forecasts arrive.
		super.reset();
		hourlyTable.setVisibility(View.INVISIBLE);
	}

}
