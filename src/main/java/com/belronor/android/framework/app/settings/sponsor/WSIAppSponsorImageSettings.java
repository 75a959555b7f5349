/*
 * Settings for a sponsor image: its URL, its display time, its polling interval, and whether these
 * settings are initialized.
 */
package com.belronor.android.framework.app.settings.sponsor;

import com.belronor.android.framework.app.settings.WSIAppSettings;

public interface WSIAppSponsorImageSettings extends WSIAppSettings {
    boolean sponsorImageSettingsInitialized();
    public int getSponsorImageDisplayTime();
    public String getSponsorImageUrl();
    public int getSponsorImagePollingInterval();
}
