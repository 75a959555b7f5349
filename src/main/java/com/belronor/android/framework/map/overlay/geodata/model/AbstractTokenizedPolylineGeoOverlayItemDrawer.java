/*
 * Draws a polyline item by having the tokenization utility cut it, through the map projection,
 * into tokens based on an etalon length the subclass gives. Each token goes to a processor the
 * subclass creates for this draw from all the drawing parameters. The subclass owns that processor
 * and gets it back through releasePolylineTokenProcessor in a finally block, even when tokenizing
 * throws.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * Draws a polyline item token by token: the line cut on screen into pieces of the etalon length.
 */
abstract class AbstractTokenizedPolylineGeoOverlayItemDrawer implements GeoOverlayItemDrawer {

    protected abstract PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor getPolylineTokenProcessor(
            PolylineGeoOverlayItem polylineGeoOverlayItem, int zoom, WSIMapProjection mapProjection,
            RenderOverlayTaskCallback renderOverlayTaskCallback, Canvas canvas,
            double bitmapToScreenPixelsScaleFactor, WSIMapSettingsManager settingsManager, Resources resources);

    protected abstract double getTokenEtalonLength(PolylineGeoOverlayItem polylineGeoOverlayItem);

    protected abstract void releasePolylineTokenProcessor(
            PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor polylineTokenProcessor);

    @Override
    public void draw(GeoOverlayItem overlayItem, int zoom, WSIMapProjection mapProjection,
                     RenderOverlayTaskCallback renderOverlayTaskCallback, Canvas canvas,
                     double bitmapToScreenPixelsScaleFactor, WSIMapSettingsManager settingsManager, Resources resources) {
        // The item must be a PolylineGeoOverlayItem, or the cast throws before any processor is
        // taken.
        final PolylineGeoOverlayItem polylineItem = (PolylineGeoOverlayItem) overlayItem;
        final PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor tokenProcessor =
                getPolylineTokenProcessor(polylineItem, zoom, mapProjection, renderOverlayTaskCallback, canvas,
                        bitmapToScreenPixelsScaleFactor, settingsManager, resources);
        // The processor is obtained before the try, so if getPolylineTokenProcessor throws there
        // is nothing to release.
        try {
            PolylineGeoOverlayItemTokinizationUtils.tokenizePolylineGeoOverlayItem(polylineItem, mapProjection,
                    getTokenEtalonLength(polylineItem), tokenProcessor);
        } finally {
            releasePolylineTokenProcessor(tokenProcessor);
        }
    }

}
