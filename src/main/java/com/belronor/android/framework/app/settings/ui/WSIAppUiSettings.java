package com.belronor.android.framework.app.settings.ui;

import com.belronor.android.framework.app.settings.WSIAppSettings;

public interface WSIAppUiSettings extends WSIAppSettings {

    /**
     * @return the tabs of the main screen, in order; never null
     */
    TabsHolder getTabs();

    boolean isDisplayAlertData();
}
