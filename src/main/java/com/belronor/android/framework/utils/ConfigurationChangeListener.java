package com.belronor.android.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.weatherwidget.AppWidgetUpdateScheduler;

/**
 * When the widget or unit preferences change, has the status bar and the widgets updated now (the
 * update scheduler starts the weather data service at once and goes on with its schedule).
 */
public class ConfigurationChangeListener extends BroadcastReceiver {

    private static final String TAG = ConfigurationChangeListener.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppConfigInfo.DEBUG) Log.d(TAG, "onReceive :: " + intent.getAction());
        context.sendBroadcast(new Intent(context, AppWidgetUpdateScheduler.class).setAction(intent.getAction()));
    }
}
