/*
 * Hit test for polygon items by even-odd ray casting in screen coordinates: each outline edge is
 * projected, every edge crossed by a rightward ray from the region's centre toggles the result,
 * and an odd count means inside. Only the centre of regionRect is used, not its extent.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.WSIMapProjection;

import java.util.List;

/**
 * Matches a polygon item whose area, on screen, holds the centre of the region.
 */
class PolygonGeoOverlayItemRegionMatcherImpl extends AbstractGeoOverlayItemRegionMatcher {

    static final GeoOverlayItemRegionMatcher INSTANCE = new PolygonGeoOverlayItemRegionMatcherImpl();

    @Override
    protected boolean isInRegion(GeoOverlayItem overlayItem, RectF regionRect, WSIMapProjection mapProjection,
                                 Resources resources) {
        final List<LatLng> geoPoints = overlayItem.getGeoObject().asPolylineGeoObject().getPoints();
        final PointF previous = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        final PointF current = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        final float x = regionRect.centerX();
        final float y = regionRect.centerY();
        boolean inside = false;
        try {
            // even-odd rule: count the outline edges crossed by a ray from the centre to the right
            mapProjection.toOnScreenCoordinates(geoPoints.get(geoPoints.size() - 1), previous);
            for (LatLng geoPoint : geoPoints) {
                mapProjection.toOnScreenCoordinates(geoPoint, current);
                // The two sides differ only when the edge straddles y, so current.y differs from
                // previous.y and the divisor is never zero. Square (0,0),(10,0),(10,10),(0,10)
                // with centre (5,5): only the edge at x=10 crosses right of 5, one toggle, inside.
                if ((current.y > y) != (previous.y > y)
                        && x < previous.x + (current.x - previous.x) * (y - previous.y) / (current.y - previous.y)) {
                    inside = !inside;
                }
                previous.set(current);
            }
            return inside;
        } finally {
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(previous);
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(current);
        }
    }

}
