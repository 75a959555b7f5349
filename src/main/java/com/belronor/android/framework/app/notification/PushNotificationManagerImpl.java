/*
 * Keeps the registered listeners in a list, and when onPushNotificationReceived runs it passes the
 * same Intent to each one in registration order.
 */
package com.belronor.android.framework.app.notification;

import android.content.Intent;
import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationManagerImpl implements PushNotificationManager {

    private static final String TAG = PushNotificationManagerImpl.class.getSimpleName();

    private final List<OnPushNotificationReceivedListener> mListeners =
            new ArrayList<OnPushNotificationReceivedListener>();

    @Override
    public void registerOnPushNotificationReceivedListener(OnPushNotificationReceivedListener listener) {
        // Listeners are never removed and duplicates are not checked, so a listener registered
        // twice hears each notification twice.
        mListeners.add(listener);
    }

    void onPushNotificationReceived(Intent intent) {
        if (AppConfigInfo.DEBUG) Log.d(TAG, "onPushNotificationReceived :: " + mListeners.size() + " listeners");
        for (OnPushNotificationReceivedListener listener : mListeners) {
            listener.onPushNotificationReceived(intent);
        }
    }
}
