/*
 * Tests a text item against the region by measuring its text with the subclass's paint and
 * checking a box of that size centred on the item's position. An item without text never matches.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

/**
 * Matches a text item whose text, centred at its position as drawn on screen, meets the region.
 */
abstract class AbstractTextGeoOverlayItemRegionMatcher extends AbstractGeoOverlayItemRegionMatcher {

    /**
     * The region rectangle is in screen pixels, so the paint is set up without bitmap scaling and
     * the measured sizes share its units.
     */
    private static final double SCREEN_SCALE_FACTOR = 1.0;

    protected abstract void initPaint(GeoOverlayItem overlayItem, Paint paint, double bitmapToScreenPixelsScaleFactor,
                                      Resources res);

    @Override
    protected boolean isInRegion(GeoOverlayItem overlayItem, RectF regionRect, WSIMapProjection mapProjection,
                                 Resources resources) {
        final String text = ((AbstractTextGeoOverlayItem) overlayItem).getText();
        if (text == null) {
            return false;
        }
        final Paint paint = GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.takeInstance();
        final Rect textBounds = new Rect();
        try {
            initPaint(overlayItem, paint, SCREEN_SCALE_FACTOR, resources);
            paint.getTextBounds(text, 0, text.length(), textBounds);
        } finally {
            GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.notifyInstanceNotInUse(paint);
        }
        // The pooled paint is returned before the box test, which needs only the measured width
        // and height.
        return isCentredBoxInRegion(overlayItem, textBounds.width(), textBounds.height(), regionRect, mapProjection);
    }

}
