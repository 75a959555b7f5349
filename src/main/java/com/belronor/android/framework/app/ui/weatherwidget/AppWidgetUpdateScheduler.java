/*
 * Schedules, reschedules and cancels the alarms that start the weather data service to refresh
 * widgets, on a fixed period of 1800000 ms (30 minutes). A cancel action either drops every alarm
 * or, for reason 11, switches to a one-off no-station update. Other actions may first acknowledge
 * an alert or renew the GPS location, then reschedule from now or from the last successful update.
 * When home is the GPS location, each run sets one update plus a RENEW_GPS alarm that returns
 * here, forming a chain; otherwise a repeating alarm is used.
 */
package com.belronor.android.framework.app.ui.weatherwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.weather.WeatherAlert;

import java.util.Date;

public class AppWidgetUpdateScheduler extends BroadcastReceiver {

	private static final String TAG = AppWidgetUpdateScheduler.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "onReceive :: action = " + action);
		}

		WSIApp wsiApp = (WSIApp) context.getApplicationContext();

		if ("wsi.intent.action.framework.app.CANCEL_WIDGET_UPDATES".equals(action)) {
			// A missing extra yields 12, which, like every value except 11, cancels all alarms.
			int cancelationReason = intent.getIntExtra("wsi.intent.action.framework.app.extra.REASON",
					12);
			if (AppConfigInfo.DEBUG) {
				Log.d(TAG, "onReceive :: cancel reason = " + cancelationReason);
			}
			if (cancelationReason == 11) {
				scheduleNoStationWidgetUpdate(context);
			} else {
				// Cancels the RENEW_GPS broadcast and both update request codes, 0 and 1, since
				// either may be pending.
				cancelUpdates(context, getRenewGPSLocationOperation(context),
						getUpdateWidgetOperation(context, 0), getUpdateWidgetOperation(context, 1));
			}
		} else {
			boolean continueLastSchedule = false;
			LocationManager locationManager = wsiApp.getDataLayerAccessor().getLocationManager();
			boolean locationManagerInitialized = locationManager.isInitialized();
			if ("wsi.intent.action.framework.app.ACKNOWLEDGE_ALERT".equals(action)) {
				WeatherAlert alert = wsiApp.getLastActiveAlert();
				wsiApp.setAlertAcknowledged(alert);
			} else if ("wsi.intent.action.framework.app.RENEW_GPS".equals(action)) {
				// If the location manager is ready and checkUpdateMobileLocation(false) returns
				// false, nothing is rescheduled. This ends the GPS chain until another action
				// arrives.
				if (locationManagerInitialized && !locationManager.checkUpdateMobileLocation(false)) {
					return;
				}
			} else if ("wsi.intent.action.framework.app.CONTINUE_SCHEDULE".equals(action)) {
				continueLastSchedule = true;
			}
			// Without an initialized location manager no alarm is set for any of these actions,
			// although an alert acknowledgement above still happens.
			if (locationManagerInitialized) {
				scheduleWidgetUpdate(locationManager.isMobileLocationSetAsHome(), context, 0, continueLastSchedule);
			}
		}
	}

	private void scheduleWidgetUpdate(boolean homeLocationIsGPS, Context context, long delay,
			boolean continueLastSchedule) {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "scheduleWidgetUpdate :: homeLocationIsGPS = " + homeLocationIsGPS
					+ "; context = " + context + "; delay = " + delay
					+ "; continueLastSchedule = " + continueLastSchedule);
		}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		long elapsedActualTime = SystemClock.elapsedRealtime() + delay;
		long actualTime = System.currentTimeMillis() + delay;
		// This is the offset between wall-clock time and elapsed-realtime time, used to convert a
		// wall-clock instant to an elapsed time and back for logging. Example: a wall time of
		// 5,000,000 and an elapsed time of 1,000,000 give 4,000,000.
		long normalizationer = actualTime - elapsedActualTime;
		if (continueLastSchedule) {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			// With no stored time, the default of 0 gives a next time of 1800000, long past, so
			// scheduling starts now.
			long lastSuccessfulUpdateTime = sharedPref.getLong("last_successful_update_time", 0);
			// Sheduling new update as lastSuccessfulUpdateTime + update rate
			long nextUpdateTime = lastSuccessfulUpdateTime
					+ 1800000L;
			if (actualTime < nextUpdateTime) {
				if (AppConfigInfo.DEBUG) {
					Log.d(TAG, "scheduleWidgetUpdate :: continuing last schedule; "
							+ "new start = " + new Date(actualTime)
							+ "; actual = " + new Date(nextUpdateTime));
				}
				// Continuing the example, a last update at wall time 4,000,000 gives a next time
				// of 5,800,000, which is later than now. The start becomes 5,800,000 - 4,000,000 =
				// 1,800,000 elapsed, 800,000 ms from now. A next time that has already passed
				// leaves the start at now plus delay.
				elapsedActualTime = nextUpdateTime - normalizationer;
			}
		}
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "scheduleWidgetUpdate :: start time = "
					+ new Date(normalizationer + elapsedActualTime));
		}
		if (homeLocationIsGPS) {
			if (AppConfigInfo.DEBUG) {
				Log.d(TAG, "scheduleWidgetUpdate :: home is GPS, single start of update service now");
				Log.d(TAG, "scheduleWidgetUpdate :: home is GPS, next GPS renew: "
						+ new Date(normalizationer + elapsedActualTime + 1800000L));
			}
			// ELAPSED_REALTIME alarms use the elapsedRealtime clock and do not wake a sleeping
			// device. This is a one-shot update at the start time under request code 0.
			am.set(AlarmManager.ELAPSED_REALTIME,
					elapsedActualTime,
					getUpdateWidgetOperation(context, 0));
			// RENEW_GPS fires one period after the update and comes back to this receiver, which
			// then sets the next pair of alarms.
			am.set(AlarmManager.ELAPSED_REALTIME,
					elapsedActualTime + 1800000L,
					getRenewGPSLocationOperation(context));
		} else {
			if (AppConfigInfo.DEBUG) {
				Log.d(TAG, "scheduleWidgetUpdate :: schedule update service");
			}
			// Home is not GPS, so any RENEW_GPS alarm left from an earlier GPS home is dropped.
			am.cancel(getRenewGPSLocationOperation(context));
			// From KitKat on, setRepeating is inexact, so the first run is set exactly under
			// request code 1 and the repeating alarm starts one period later. Before KitKat, the
			// repeating alarm itself starts at the start time.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				am.setExact(AlarmManager.ELAPSED_REALTIME,
						elapsedActualTime,
						getUpdateWidgetOperation(context, 1));
				elapsedActualTime += 1800000L;
			}
			// Setting an alarm again with a matching PendingIntent replaces any earlier alarm for
			// it.
			am.setRepeating(AlarmManager.ELAPSED_REALTIME,
					elapsedActualTime,
					1800000L,
					getUpdateWidgetOperation(context, 0));
		}
	}

	private void scheduleNoStationWidgetUpdate(Context context) {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "scheduleNoStationWidgetUpdate :: context = " + context);
		}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "scheduleNoStationWidgetUpdate :: schedule update service "
					+ new Date(System.currentTimeMillis()));
		}
		// All three alarms are cancelled, so the not-configured update is the only one triggered.
		// It is started immediately rather than through an alarm.
		am.cancel(getRenewGPSLocationOperation(context));
		am.cancel(getUpdateWidgetOperation(context, 0));
		am.cancel(getUpdateWidgetOperation(context, 1));
		Intent intent = new Intent(context,
				((WSIApp) context.getApplicationContext()).getWSIWeatherDataServiceClass());
		intent.setAction("wsi.intent.action.framework.app.UPDATE_WEATHER_WIDGET_STATION_NOT_CONFIGURED");
		context.startService(intent);
	}

	/**
	 * @param requestCode 0 for the repeating update (home being GPS: the single one), 1 for the exact first run the
	 *            repeating one follows, so that neither replaces the other
	 */
	private PendingIntent getUpdateWidgetOperation(Context context, int requestCode) {
		Intent intent = new Intent(context,
				((WSIApp) context.getApplicationContext()).getWSIWeatherDataServiceClass());
		intent.setAction("wsi.intent.action.framework.app.UPDATE_WEATHER_WIDGET");
		// With the same action, component and request code, a later call yields a PendingIntent
		// matching an earlier one. This is what lets am.cancel remove alarms set in a previous
		// run.
		return PendingIntent.getService(context, requestCode, intent, 0);
	}

	private PendingIntent getRenewGPSLocationOperation(Context context) {
		Intent intent = new Intent(context, AppWidgetUpdateScheduler.class);
		intent.setAction("wsi.intent.action.framework.app.RENEW_GPS");
		// Request code 0 here does not clash with the update operation, because this one targets a
		// broadcast to this receiver rather than the service.
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	private void cancelUpdates(Context context, PendingIntent ... actions) {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "cancelUpdates: canceling everything");
		}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// An empty argument list cancels nothing.
		int actionsNumber = actions.length;
		for (int i = 0; i < actionsNumber; i++) {
			am.cancel(actions[i]);
		}
	}
}
