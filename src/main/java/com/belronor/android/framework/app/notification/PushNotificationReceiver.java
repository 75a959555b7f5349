/*
 * Hands each incoming push broadcast to the application's push notification manager. In debug
 * builds it first logs the intent with its "typ" and "msg" extras. It then forwards the whole
 * intent to the manager.
 */
package com.belronor.android.framework.app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.AppConfigInfo;

/**
 * Helper class for receiving messages for push notifications.
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    private static final String  TAG = PushNotificationReceiver.class.getSimpleName();

    /**
     * Intent extra holding the message type.
     */
    private static final String KEY_MSG_TYPE = "typ";

    /**
     * Intent extra holding the message text (payload of the notification).
     */
    private static final String KEY_MSG_TXT = "msg";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onReceive :: intent = " + intent + "; type = "
                    + intent.getStringExtra(KEY_MSG_TYPE) + "; message = ["
                    + intent.getStringExtra(KEY_MSG_TXT) + "]");
        }

        // Requires the application object to be a WSIApp and the manager to be a
        // PushNotificationManagerImpl; otherwise the casts throw ClassCastException.
        WSIApp wsiApp = (WSIApp) context.getApplicationContext();

        PushNotificationManager pushNotificationManager = wsiApp.getDataLayerAccessor()
                .getPushNotificationManager();
        ((PushNotificationManagerImpl) pushNotificationManager)
                .onPushNotificationReceived(intent);
    }
}
