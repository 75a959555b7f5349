/*
 * Reacts to the status bar notification and the weather widget being switched on or off, keeping
 * widget updates running while at least one of them is on. On a disable it cancels scheduled
 * updates and disables AppWidgetUpdateScheduler and ConnectivityChangeBroadcastReceiver, but only
 * if the other feature is also off. On an enable it may turn both components on, then sends a
 * wake-up broadcast to the scheduler, which reschedules updates once its location manager is
 * initialized.
 */
package com.belronor.android.framework.app.ui.weatherwidget;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.weather.WSIWeatherDataService;
import com.belronor.android.framework.utils.ConnectivityChangeBroadcastReceiver;

public class AppWidgetStatusBroadcastReceiver extends BroadcastReceiver {
	
	private static final String TAG = AppWidgetStatusBroadcastReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "onReceive: action = " + action);
		}

		WSIApp wsiApp = (WSIApp) context.getApplicationContext();
		// Both flags are read up front. Each disable branch checks the other feature's flag, so
		// updates stop only when neither feature needs them.
		boolean statusBarNotificationEnabled = wsiApp.getDataLayerAccessor().getSettingsManager()
				.getSettings(WSIAppNotificationSettings.class)
				.useStatusBarNotification();
		boolean weatherWidgetEnabled = isWeatherWidgetEnabled(wsiApp);
		
		// When the status bar is turned off, its notification is removed right away, but updates
		// continue if the widget is still enabled.
		if ("wsi.intent.action.framework.app.SB_DISABLED".equals(action)) {
			hideStatusBarNotifications(wsiApp);
			if (!weatherWidgetEnabled) {
				disableUpdateBroadcats(wsiApp);
			}
		} else if ("wsi.intent.action.framework.app.WEATHER_WIDGET_DISABLED".equals(action)) {
			if (!statusBarNotificationEnabled) {
				disableUpdateBroadcats(wsiApp);
			}
		} else if ("wsi.intent.action.framework.app.SB_ENABLED".equals(action)
				|| "wsi.intent.action.framework.app.WEATHER_WIDGET_ENABLED".equals(action)) {
			// The components are enabled only if at least one feature is on, yet the wake-up
			// broadcast below is sent in either case.
			if (statusBarNotificationEnabled || weatherWidgetEnabled) {
				setComponentEnabled(AppWidgetUpdateScheduler.class, true, wsiApp);
				setComponentEnabled(ConnectivityChangeBroadcastReceiver.class, true, wsiApp);
			}
			Intent wakeUpWidgetIntent = new Intent(wsiApp, AppWidgetUpdateScheduler.class);
			wakeUpWidgetIntent.setAction("wsi.intent.action.framework.app.WAKE_UP_WIDGET");
			
			context.sendBroadcast(wakeUpWidgetIntent);
		}
	}
	
	private void setComponentEnabled(Class<?> componentClass, boolean enabled, Context c) {
	    ComponentName component = new ComponentName(c, componentClass);
	    PackageManager pm = c.getPackageManager();
	    int newState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
	    // DONT_KILL_APP keeps the app process running while the component state changes.
	    pm.setComponentEnabledSetting(component, newState, PackageManager.DONT_KILL_APP);
	}

	private void hideStatusBarNotifications(Context context) {
		// canceling SB notifications
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The context is cast to WSIApp; the caller here passes the application object.
		nm.cancel(((WSIApp) context)
				.getStatusBarNotificationId());
	}
	
	private void disableUpdateBroadcats(Context c) {
		Intent intent = new Intent(c, AppWidgetUpdateScheduler.class);
		intent.setAction("wsi.intent.action.framework.app.CANCEL_WIDGET_UPDATES");
		// Reason 9 is not 11, so the scheduler takes its cancel-all path and cancels the GPS renew
		// alarm and both update alarms.
		intent.putExtra("wsi.intent.action.framework.app.extra.REASON",
				9);
		c.sendBroadcast(intent);
		// The components are disabled after the cancel broadcast is sent. Neither receives further
		// broadcasts until an enable action turns them back on.
		setComponentEnabled(AppWidgetUpdateScheduler.class, false, c);
		setComponentEnabled(ConnectivityChangeBroadcastReceiver.class, false, c);
	}
	
	private boolean isWeatherWidgetEnabled(WSIApp wsiApp) {
		return WSIWeatherDataService.checkWidgetsEnabled(wsiApp);
	}
}
