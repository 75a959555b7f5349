/*
 * Exposes the weather alert notification mode plus four on/off switches (status bar notification,
 * sound, LED lights and vibration), each with a getter and a setter so it can be changed while the
 * application runs.
 */
package com.belronor.android.framework.app.settings.notification;

import com.belronor.android.framework.app.settings.WSIAppSettings;

/**
 * The status bar notification of the current weather and alerts.
 */
public interface WSIAppNotificationSettings extends WSIAppSettings {

    WeatherAlertNotificationMode getWeatherAlertNotificationMode();

    boolean useStatusBarNotification();

    void setUseStatusBarNotification(boolean use);

    boolean useNotificationSounds();

    void setUseNotificationSound(boolean use);

    boolean useNotificationLedLights();

    void setUseNotificationLedLights(boolean use);

    boolean useNotificationVibro();

    void setUseNotificationVibro(boolean use);
}
