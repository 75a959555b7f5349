package com.belronor.android.framework.map;

/**
 * Provides the map settings manager for specified map settings and map type.
 */
public interface WSIMapSettingsManagerProvider {
}
