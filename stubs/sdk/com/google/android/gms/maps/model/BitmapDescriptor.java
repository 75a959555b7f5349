/*
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps; see LatLng): the image resource an overlay shows.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
