package com.belronor.android.framework.utils;

import android.graphics.Point;
import android.location.Location;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

public final class WSIMapMercatorProjectionUtils {

    private WSIMapMercatorProjectionUtils() {
    }

    /**
     * @return the length on the ground, in meters, of a horizontal line of the pixels at the location
     */
    public static int getMetersFromPixels(int pixels, Projection projection, LatLng location) {
        final Point point = projection.toScreenLocation(location);
        final LatLng end = projection.fromScreenLocation(new Point(point.x + pixels, point.y));
        final float[] meters = new float[1];
        Location.distanceBetween(location.latitude, location.longitude, end.latitude, end.longitude, meters);
        return Math.round(meters[0]);
    }
}
