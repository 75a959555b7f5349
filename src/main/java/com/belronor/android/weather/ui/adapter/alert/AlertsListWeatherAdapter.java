/*
 * Shows the current location's weather alerts in a ListView and opens an alert's details when a
 * row is tapped. The constructor attaches a click listener and an inner ArrayAdapter to the list.
 * Each updateView call replaces the adapter's contents with the new alerts. When there are none,
 * it writes a message naming the current location into the empty-state TextView. A tap on the
 * first row sends an acknowledgement through WeatherApp, but only when the current location is the
 * home location and the alert differs from the one already acknowledged; every tap then passes
 * 1001 and a Bundle holding the alert to the Navigator.
 */
package com.belronor.android.weather.ui.adapter.alert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.weather.AlertType;
import com.belronor.android.framework.app.weather.WeatherAlert;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.weather.app.WeatherApp;
import com.belronor.android.weather.utils.WeatherAppUtilConstants;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlertsListWeatherAdapter extends WeatherViewAdapter {
	protected static final String TAG = AlertsListWeatherAdapter.class.getSimpleName();

	private LocationManager locationManager;
	private TextView emptyView;
	private AlertAdapter adapter;
	private WeatherApp weatherApp;

	public AlertsListWeatherAdapter(ListView alertsListView,
			TextView emptyView, Navigator navigator,
			LocationManager locationManager, WeatherApp weatherApp) {
		this.emptyView = emptyView;
		this.locationManager = locationManager;
		this.weatherApp = weatherApp;
		init(alertsListView, navigator);
	}

	private void init(final ListView alertsListView, final Navigator navigator) {
		alertsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View view, int position,
					long id) {
				// The item comes back from the ListView, which reads it from the AlertAdapter set
				// below, so the cast holds while that adapter backs the list.
				WeatherAlert alert = (WeatherAlert) alertsListView
						.getItemAtPosition(position);

				if (position == 0) {
					if (locationManager.isHomeLocation(locationManager
							.getCurrentLocation())) {
						if (!alert
								.equals(AlertsListWeatherAdapter.this.weatherApp
										.getAcknowledgedAlert())) {
							AlertsListWeatherAdapter.this.weatherApp
									.sendAlertAcknowledgementIntent();
						}
					}
				}

				// Capacity 1 matches the single alert stored in the Bundle.
				final Bundle b = new Bundle(1);
				b.putParcelable("alert_details_alert",
						alert);
				navigator
						.navigateTo(
								1001,
								b);
			}
		});

		// The WeatherApp serves as the adapter's Context, so row layouts, strings and drawables
		// are resolved through it.
		adapter = new AlertAdapter(weatherApp);
		alertsListView.setAdapter(adapter);
	}

	@Override
	protected void updateView(WeatherInfo weatherInfo,
			WSIAppSettingsManager settingsManager) {
		final List<WeatherAlert> alerts;
		if (weatherInfo != null) {
			alerts = weatherInfo.getWeatherAlerts();
		} else {
			alerts = null;
		}

		// Clearing first keeps rows from the previous update from lingering; the isEmpty check
		// only skips a needless clear.
		if (!adapter.isEmpty()) {
			adapter.clear();
		}

		if (alerts != null && !alerts.isEmpty()) {
			for (WeatherAlert alert : alerts) {
				adapter.add(alert);
			}
		} else {
			// A null weatherInfo, a null list and an empty list all end here, leaving the adapter
			// empty and refreshing the message.
			emptyView.setText(getNoAlertsString());
		}
	}

	private String getNoAlertsString() {

		Location currentLocation = locationManager.getCurrentLocation();
		// With no current location the name is an empty string, so the message still formats, with
		// a blank as its first MessageFormat argument.
		String currentLocationName = currentLocation != null ? currentLocation
				.getShortDescription() : "";

		return MessageFormat.format(weatherApp
				.getString(R.string.no_active_alerts_positioned_text),
				currentLocationName);
	}

	/**
	 * The base ArrayAdapter inflates alert_list_item and fills alert_description_text with each
	 * alert's toString(); getView then decorates that row.
	 */
	class AlertAdapter extends ArrayAdapter<WeatherAlert> {

		public AlertAdapter(Context context) {
			super(context, R.layout.alert_list_item,
					R.id.alert_description_text,
					new ArrayList<WeatherAlert>());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final WeatherAlert alert = getItem(position);
			// The cast requires alert_list_item's root view to be a LinearLayout.
			LinearLayout itemView = (LinearLayout) super.getView(position, convertView,
					parent);
			
			// The background is set on every call because a recycled convertView may have been
			// built for a different position.
			itemView.setBackgroundDrawable(getItemSelector(position));

			ImageView alertChoiceIcon = (ImageView) itemView.findViewById(R.id.alert_choice_icon);
			setAlertIcon(alert.getType(), alertChoiceIcon);

			TextView validityTextView = (TextView) itemView.findViewById(R.id.alert_validity_text);
			// chooseFormat picks one of the two pattern resources, the second being the h24
			// variant; a new formatter is built for each row.
			final SimpleDateFormat formatter = new SimpleDateFormat(
					DateTimeHelper.chooseFormat(
							R.string.alerts_actual_time_pattern,
							R.string.alerts_actual_time_pattern_h24,
							AlertsListWeatherAdapter.this.weatherApp));
			// The start time is the first argument and the end time the second; a missing date
			// appears as NO_DATA.
			final String validityText = MessageFormat
					.format(getContext().getString(
							R.string.alert_validity_positioned_text),
							formatActualDateTime(alert.getStartTime(),
									formatter), formatActualDateTime(
									alert.getEndTime(), formatter));
			validityTextView.setText(validityText);

			return itemView;
		}

		private void setAlertIcon(AlertType severity, ImageView alertIconView) {
			if (alertIconView != null) {
				// The drawable is looked up by name, so a severity string "x" needs a drawable
				// named alert_choice_x; if none is found, the icon view is left unchanged.
				final String iconDrawableName = "alert_choice_" + severity.getStrSeverity();
				final Drawable alertWindowDrawable = ResourceUtils.getResourceDrawable(iconDrawableName,  getContext());
				if (alertWindowDrawable != null) {
					alertIconView.setImageDrawable(alertWindowDrawable);
				}
			}
		}

		/**
		 * With 0 or 1 items, lastItem is below 1, so the single-item selector is used. With 3
		 * items, position 0 gets first, 2 gets last and 1 gets middle; with 2 items there is no
		 * middle row.
		 */
		private Drawable getItemSelector(int position) {
			int lastItem = getCount() - 1;
			if (lastItem < 1) {
				return getContext().getResources()
						.getDrawable(R.drawable.white_list_panel_single_item_selector);
			} else if (position == 0) {
				return getContext().getResources()
						.getDrawable(R.drawable.white_list_panel_first_item_selector);
			} else if (position == lastItem) {
				return getContext().getResources()
						.getDrawable(R.drawable.white_list_panel_last_item_selector);
			} else {
				return getContext().getResources()
						.getDrawable(R.drawable.white_list_panel_middle_item_selector);
			}
		}
		
		protected String formatActualDateTime(Date dateTime,
				SimpleDateFormat formatter) {
			// A null date yields NO_DATA instead of reaching format().
			return (dateTime == null) ? WeatherAppUtilConstants.NO_DATA : formatter
					.format(dateTime);
		}

	}

}
