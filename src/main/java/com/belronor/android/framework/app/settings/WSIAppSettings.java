package com.belronor.android.framework.app.settings;

/**
 * Marks the settings the application settings manager hands out.
 */
public interface WSIAppSettings {
}
