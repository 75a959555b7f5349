package com.belronor.android.framework.app.settings.advertising;

import com.belronor.android.framework.app.settings.WSIAppSettings;

import java.util.List;

public interface WSIAppAdvertisingSettings extends WSIAppSettings {

    /**
     * @return the ads to show, in order: each one is the fallback of the one before it
     */
    public List<Advertising> getAdvertising();
}
