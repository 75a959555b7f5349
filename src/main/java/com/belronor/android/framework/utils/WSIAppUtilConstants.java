package com.belronor.android.framework.utils;

import com.belronor.android.framework.R;

import java.util.TimeZone;

public final class WSIAppUtilConstants {

    public static final TimeZone GMT = Constants.GMT;

    /** Icon shown where weather data (and so its icon) is missing. */
    public static final int NO_DATA_ICON_ID = R.drawable.transparent;

    private WSIAppUtilConstants() {
    }
}
