/*
 * Hit test for marker items: it hands the icon's intrinsic pixel size to the base class's
 * isCentredBoxInRegion, which places the box around the item's position.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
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
        // Intrinsic size, not scaled by any bitmap factor, unlike the drawn bounds; the drawable
        // is loaded on every match.
        final Drawable icon = overlayItem.asMarkerGeoOverlayItem().getDrawable(resources);
        return isCentredBoxInRegion(overlayItem, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), regionRect,
                mapProjection);
    }

}
