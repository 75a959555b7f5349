package com.belronor.android.framework.map.settings;

/**
 * Hands out the map settings, one instance per settings interface.
 */
public interface WSIMapSettingsManager {

    /**
     * @return the settings implementing the interface; the same instance on each call
     */
    <T> T getSettings(Class<T> settingsClass);
}
