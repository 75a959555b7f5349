package com.belronor.android.framework.app.settings.analytics;

import com.belronor.android.framework.app.settings.WSIAppSettings;
import com.belronor.android.framework.map.settings.ConfigParameters;

public interface WSIAppAnalyticsSettings extends WSIAppSettings {

    /**
     * @return the analytics service the application reports to ("Omniture", "AdobeNBCU" or
     *         "Flurry"), or null when none is configured
     */
    public String getAnalyticsProvider();

    /**
     * @return the parameters of the analytics service (never null)
     */
    public ConfigParameters getAnalyticsParameters();
}
