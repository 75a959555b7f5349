/*
 * Re-exports GMT and the no-data icon id from WSIAppUtilConstants, and adds "--" as NO_DATA.
 */
package com.belronor.android.weather.utils;

import com.belronor.android.framework.utils.WSIAppUtilConstants;

import java.util.TimeZone;

public final class WeatherAppUtilConstants {

    public static final TimeZone GMT = WSIAppUtilConstants.GMT;

    public static final String NO_DATA = "--";

    public static final int NO_DATA_ICON_ID = WSIAppUtilConstants.NO_DATA_ICON_ID;

    private WeatherAppUtilConstants() {
    }
}
