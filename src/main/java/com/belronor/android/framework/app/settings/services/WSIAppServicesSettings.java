package com.belronor.android.framework.app.settings.services;

import com.belronor.android.framework.app.settings.WSIAppSettings;

public interface WSIAppServicesSettings extends WSIAppSettings {

    /**
     * @return the URL to which an alert id is appended to load the alert
     */
    String getLoadWeatherAlertUrl();

    boolean isTruPointDataSourceEnabled();
}
