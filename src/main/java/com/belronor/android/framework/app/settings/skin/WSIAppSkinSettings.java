package com.belronor.android.framework.app.settings.skin;

import com.belronor.android.framework.app.settings.WSIAppSettings;

/**
 * The skin part of the application settings, as the settings manager hands it out.
 */
public interface WSIAppSkinSettings extends WSIAppSettings {

    /**
     * @return the zip codes of the locations a fresh install starts with; empty if none
     */
    String[] getDefaultLocationsZipCodes();

    boolean isDisplayCopyright();
}
