/*
 * Stand-in for Google Maps' Projection (play-services-maps; see MapView): Web Mercator from the stand-in camera
 * (target, zoom) and the map view's size, 256 dp per world width at zoom 0.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {

    private static final double TILE_SIZE_DP = 256;

    private final double mWorldSize;
    private final double mLeft;
    private final double mTop;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height, float density) {
        mWorldSize = TILE_SIZE_DP * density * Math.pow(2, camera.zoom);
        mLeft = toWorldX(camera.target.longitude) - width / 2.0;
        mTop = toWorldY(camera.target.latitude) - height / 2.0;
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(toWorldX(location.longitude) - mLeft),
                (int) Math.round(toWorldY(location.latitude) - mTop));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = (point.x + mLeft) / mWorldSize;
        double y = (point.y + mTop) / mWorldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /**
     * Only bounds are built here, from the bottom-left and top-right screen corners; the real
     * VisibleRegion also carries its four corner points (nearLeft, nearRight, farLeft, farRight),
     * which this stub leaves out.
     */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, mHeight)),
                fromScreenLocation(new Point(mWidth, 0))));
    }

    private double toWorldX(double longitude) {
        return (longitude + 180) / 360 * mWorldSize;
    }

    private double toWorldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mWorldSize;
    }
}
