package com.belronor.android.framework.app.notification;

import android.content.Intent;

/**
 * Receives the push notifications {@link PushNotificationReceiver} gets.
 */
public interface OnPushNotificationReceivedListener {

    void onPushNotificationReceived(Intent intent);
}
