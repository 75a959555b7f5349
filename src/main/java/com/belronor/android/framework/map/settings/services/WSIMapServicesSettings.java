package com.belronor.android.framework.map.settings.services;

/**
 * Where the weather, location and callout services are.
 */
public interface WSIMapServicesSettings {

    /**
     * @return the services base URL, ending with "/"
     */
    String getServicesUrl();

    String getServiceId();

    boolean isUseShortPhrase();
}
