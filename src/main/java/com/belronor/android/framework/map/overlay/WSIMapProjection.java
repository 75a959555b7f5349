package com.belronor.android.framework.map.overlay;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

/**
 * The map projection an overlay is rendered with: geographic points to screen pixels (x east, y south).
 * Released once the map has moved, so that rendering with it stops.
 */
public class WSIMapProjection {

    private final Projection mProjection;

    private volatile boolean mReleased;

    public WSIMapProjection(Projection projection) {
        mProjection = projection;
    }

    public void toOnScreenCoordinates(LatLng geoPoint, PointF out) {
        final Point point = mProjection.toScreenLocation(geoPoint);
        out.set(point.x, point.y);
    }

    public boolean isReleased() {
        return mReleased;
    }

    public void release() {
        mReleased = true;
    }

}
