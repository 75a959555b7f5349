/*
 * Defines the app's screens, each with a fixed numeric ID and a flag that marks it as a main tab
 * screen. The IDs are never changed after construction. A raw name can be set at run time, but
 * empty values are ignored. Because enum constants are single shared instances, a raw name set on
 * a constant is seen by every caller in the process. getInstanceByScreenID maps a stored ID back
 * to its constant.
 */
package com.belronor.android.app.ui;

import android.text.TextUtils;

import com.belronor.android.framework.app.ui.IApplicationScreenDetails;

public enum ApplicationScreenDetails implements IApplicationScreenDetails {

    //main tab screens
    MAP(1, true), TEN_DAYS_FORECAST(2, true), HOURLY_FORECAST(3, true), ALERTS(4, true), MRSS(5, true), HELP(6, true),
    WEB_PAGE(9, true), RSS(10, true), UGC(11, true), SURVEYS(16, true), CURRENT_SCREEN(14, true), REPORTS(15, true),

    //inner screens
    SETTINGS(7, false), TEN_DAYS_DETAIL(50, false), LOCATIONS(51, false), SPLASH(52, false), ALERT_DETAILS(53, false),
    RSS_DETAILS(54, false), MAP_GEO_CALLOUT(55, false), LOCATION_SEARCH(56, false), SURVEY_DETAILS(57, false),
    REQUEST_LOCATION_FOR_SURVEY(58, false), LOCATION_NICKNAME(59, false),

    //synthetic screens
    RSS_OPENED(70, false), VIDEO_OPENED(71, false),

    //help screens
    HELP_DETAIL(80, false), HELP_ABOUT(81, false),

    //UGC related screens
    UGC_FORM(82, false),

    //legend screen
    LEGEND(83, false);

    /**
     * Only this field is mutable. It stays null until setScreenRawName gets a non-empty value.
     */
    private String screenRawName;
    private int screenID;
    private boolean isTabScreen;

    private ApplicationScreenDetails(int screenID, boolean isTabScreen)
    {
        this.screenID = screenID;
        this.isTabScreen = isTabScreen;
    }

    @Override
    public void setScreenRawName(String screenRawName) {
        // A null or empty argument leaves any earlier name in place, so a name cannot be cleared
        // once set.
        if(!TextUtils.isEmpty(screenRawName)) this.screenRawName = screenRawName;
    }

    @Override
    public String getScreenRawName() {
        return screenRawName;
    }

    @Override
    public boolean isScreenRawNameSet() {
        // Returns false while the name is null or "", so callers can check it before reading
        // getScreenRawName.
        return !TextUtils.isEmpty(screenRawName);
    }

    @Override
    public int getScreenID() {
        return screenID;
    }

    @Override
    public boolean isTabScreen() {
        return isTabScreen;
    }

    /**
     * Scans values() in declaration order and stops at the first match. The IDs listed above are
     * all distinct, so for example 14 gives CURRENT_SCREEN. An unused ID such as 8 falls through
     * the loop and returns null, so callers must handle null.
     */
    public static ApplicationScreenDetails getInstanceByScreenID(int screenID)
    {
        ApplicationScreenDetails screenDetails = null;
        for(ApplicationScreenDetails screen : values())
        {
            if(screen.screenID == screenID)
            {
                screenDetails = screen;
                break;
            }
        }
        return screenDetails;
    }
}
