/*
 * Hit test for polyline items: consecutive points are projected to screen coordinates and each
 * segment is sampled against regionRect, so the rectangle must be in those same coordinates. A
 * one-point line matches when that point lies in the rectangle, and an empty one never matches.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.WSIMapProjection;

import java.util.List;

/**
 * Matches a polyline item one of whose segments, on screen, passes through the region.
 */
class PolylineGeoOverlayItemRegionMatcherImpl extends AbstractGeoOverlayItemRegionMatcher {

    static final GeoOverlayItemRegionMatcher INSTANCE = new PolylineGeoOverlayItemRegionMatcherImpl();

    @Override
    protected boolean isInRegion(GeoOverlayItem overlayItem, RectF regionRect, WSIMapProjection mapProjection,
                                 Resources resources) {
        final List<LatLng> geoPoints = overlayItem.getGeoObject().asPolylineGeoObject().getPoints();
        final PointF start = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        final PointF end = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        try {
            for (int i = 0; i < geoPoints.size(); i++) {
                // Copies the previous end before end is overwritten; on i = 0 start holds the
                // pooled object's leftover value, which the i > 0 test ignores.
                start.set(end);
                mapProjection.toOnScreenCoordinates(geoPoints.get(i), end);
                if (i > 0 && isSegmentInRegion(start, end, regionRect)) {
                    return true;
                }
            }
            return geoPoints.size() == 1 && regionRect.contains(end.x, end.y);
        } finally {
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(start);
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(end);
        }
    }

    /**
     * Whether a point of the segment, stepped pixel by pixel, is in the region.
     */
    private static boolean isSegmentInRegion(PointF start, PointF end, RectF regionRect) {
        // Quick reject: a segment whose bounding box misses the rectangle cannot have a point
        // inside it.
        if (!regionRect.intersects(Math.min(start.x, end.x), Math.min(start.y, end.y),
                Math.max(start.x, end.x), Math.max(start.y, end.y))) {
            return false;
        }
        // About one sample per pixel along the longer axis, both endpoints included: (0,0) to
        // (10,3) gives 10 steps, sampling x = 0..10 with y rising 0.3 per step.
        final int steps = Math.max(1, (int) Math.max(Math.abs(end.x - start.x), Math.abs(end.y - start.y)));
        for (int i = 0; i <= steps; i++) {
            if (regionRect.contains(start.x + (end.x - start.x) * i / steps, start.y + (end.y - start.y) * i / steps)) {
                return true;
            }
        }
        return false;
    }

}
