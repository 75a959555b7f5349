/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps; see LatLng). Unlike the real one it needs
 * no Google Play services runtime.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
