/*
 * Tells tablets from phones by the screen-size bits of the current resource configuration.
 */
package com.belronor.android.framework.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceMetaInfoUtils {

    private DeviceMetaInfoUtils() {
    }

    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits, so large and extra-large screens both count as
        // tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
