package com.belronor.android.framework.app.settings;

import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * Hands out the application and map settings, read from the configuration files at start.
 */
public interface WSIAppSettingsManager extends WSIMapSettingsManager {

    /**
     * Releases what the settings hold while the application runs.
     */
    void stop();
}
