package com.belronor.android.framework.app.settings.notification;

/**
 * Which weather alerts raise a status bar notification.
 */
public enum WeatherAlertNotificationMode {
    ALL,
    CRITICAL
}
