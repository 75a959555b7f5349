package com.belronor.android.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.weatherwidget.AppWidgetUpdateScheduler;

/**
 * When the network is back, continues the schedule of the status bar and widget updates. Enabled
 * while the status bar notification or a widget is on.
 */
public class ConnectivityChangeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = ConnectivityChangeBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean networkAvailable = ServerConnectivityUtils.isNetworkAvailable(context);
        if (AppConfigInfo.DEBUG) Log.d(TAG, "onReceive :: network available = " + networkAvailable);
        if (networkAvailable) {
            context.sendBroadcast(new Intent(context, AppWidgetUpdateScheduler.class)
                    .setAction("wsi.intent.action.framework.app.CONTINUE_SCHEDULE"));
        }
    }
}
