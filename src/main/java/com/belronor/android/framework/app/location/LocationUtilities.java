package com.belronor.android.framework.app.location;

import android.content.Context;

/**
 * What the device offers for finding where it is.
 */
public final class LocationUtilities {

    private LocationUtilities() {
    }

    /**
     * @return whether the GPS or the network location provider is on
     */
    public static boolean isAnyLocationProviderEnabled(Context context) {
        final android.location.LocationManager locationManager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }
}
