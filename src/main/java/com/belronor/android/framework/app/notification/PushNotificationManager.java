package com.belronor.android.framework.app.notification;

/**
 * Hands the push notifications the application receives on to its listeners.
 */
public interface PushNotificationManager {

    void registerOnPushNotificationReceivedListener(OnPushNotificationReceivedListener listener);
}
