/*
 * Converts a map region given in latitude and longitude into a screen rectangle through the map
 * projection, then lets a subclass test the item against that rectangle. Scratch RectF and PointF
 * objects come from shared pools and go back in finally blocks, so an exception from the
 * projection or the subclass does not leave them taken. isCentredBoxInRegion serves subclasses
 * whose item is one point with a known on-screen size.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.map.overlay.WSIMapProjection;

/**
 * Base of the matchers that compare the item as drawn with the region's rectangle on screen.
 */
abstract class AbstractGeoOverlayItemRegionMatcher implements GeoOverlayItemRegionMatcher {

    protected abstract boolean isInRegion(GeoOverlayItem overlayItem, RectF regionRect,
                                          WSIMapProjection mapProjection, Resources resources);

    @Override
    public boolean isInRegion(GeoOverlayItem overlayItem, LatLngBounds region, WSIMapProjection mapProjection,
                              int zoom, Resources resources) {
        final RectF regionRect = GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.takeInstance();
        final PointF southWest = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        final PointF northEast = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        try {
            mapProjection.toOnScreenCoordinates(region.southwest, southWest);
            mapProjection.toOnScreenCoordinates(region.northeast, northEast);
            // Screen y grows downward, so the north-east corner gives the top and the south-west
            // corner gives the bottom. For example, south-west (10, 400) and north-east (300, 50)
            // give left 10, top 50, right 300 and bottom 400.
            regionRect.set(southWest.x, northEast.y, northEast.x, southWest.y);
            // The result is computed before the finally block returns the pooled objects, so the
            // subclass may use regionRect only during this call.
            return isInRegion(overlayItem, regionRect, mapProjection, resources);
        } finally {
            GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.notifyInstanceNotInUse(regionRect);
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(southWest);
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(northEast);
        }
    }

    /**
     * Whether a box of the size, centred at the single-point item's position on screen, meets the region.
     */
    static boolean isCentredBoxInRegion(GeoOverlayItem overlayItem, float width, float height, RectF regionRect,
                                        WSIMapProjection mapProjection) {
        final PointF position = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        try {
            // The item's geo object must be a SinglePointGeoObject, or this cast throws; the
            // pooled point is still returned.
            mapProjection.toOnScreenCoordinates(
                    ((SinglePointGeoObject) overlayItem.getGeoObject()).getPosition(), position);
            // Width and height are full sizes, split evenly around the point: a 20 by 10 box at
            // (100, 50) spans x 90 to 110 and y 45 to 55. RectF.intersects uses strict
            // comparisons, so a box that only touches the region's edge does not match.
            return regionRect.intersects(position.x - width / 2, position.y - height / 2,
                    position.x + width / 2, position.y + height / 2);
        } finally {
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(position);
        }
    }

}
