package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

/**
 * Matches a marker item whose icon, centred at its position, meets the region.
 */
class MarkerGeoOverlayItemRegionMatcherImpl extends AbstractGeoOverlayItemRegionMatcher {

    static final GeoOverlayItemRegionMatcher INSTANCE = new MarkerGeoOverlayItemRegionMatcherImpl();

    @Override
    protected boolean isInRegion(GeoOverlayItem overlayItem, RectF regionRect, WSIMapProjection mapProjection,
                                 Resources resources) {
        final Drawable icon = overlayItem.asMarkerGeoOverlayItem().getDrawable(resources);
        final PointF position = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        try {
            mapProjection.toOnScreenCoordinates(
                    ((SinglePointGeoObject) overlayItem.getGeoObject()).getPosition(), position);
            final float halfWidth = icon.getIntrinsicWidth() / 2f;
            final float halfHeight = icon.getIntrinsicHeight() / 2f;
            return regionRect.intersects(position.x - halfWidth, position.y - halfHeight,
                    position.x + halfWidth, position.y + halfHeight);
        } finally {
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(position);
        }
    }

}
