/*
 * Draws one marker item onto a render bitmap: its single position is projected to screen pixels,
 * scaled into bitmap pixels and used as the icon's centre. The pooled PointF is returned in
 * finally, even when drawing throws. The item's object must be a SinglePointGeoObject.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * Draws a marker item's icon centred at its position.
 */
class MarkerGeoOverlayItemDrawerImpl implements GeoOverlayItemDrawer {

    static final GeoOverlayItemDrawer INSTANCE = new MarkerGeoOverlayItemDrawerImpl();

    @Override
    public void draw(GeoOverlayItem overlayItem, int zoom, WSIMapProjection mapProjection,
                     RenderOverlayTaskCallback renderOverlayTaskCallback, Canvas canvas,
                     double bitmapToScreenPixelsScaleFactor, WSIMapSettingsManager settingsManager, Resources resources) {
        // Skips all work once the render task is canceled or the projection released, before any
        // pool object is taken.
        if (renderOverlayTaskCallback.isCanceled() || mapProjection.isReleased()) {
            return;
        }
        final PointF position = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        try {
            mapProjection.toOnScreenCoordinates(
                    ((SinglePointGeoObject) overlayItem.getGeoObject()).getPosition(), position);
            // Screen to bitmap: a point at screen (200, 100) with factor 0.5 lands at (100, 50) on
            // the bitmap.
            position.set((float) (position.x * bitmapToScreenPixelsScaleFactor),
                    (float) (position.y * bitmapToScreenPixelsScaleFactor));
            drawMarker(overlayItem, position, canvas, bitmapToScreenPixelsScaleFactor, resources);
        } finally {
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(position);
        }
    }

    /**
     * @param position the item's position on the bitmap
     */
    protected void drawMarker(GeoOverlayItem overlayItem, PointF position, Canvas canvas,
                              double bitmapToScreenPixelsScaleFactor, Resources resources) {
        final Drawable icon = overlayItem.asMarkerGeoOverlayItem().getDrawable(resources);
        // Icon size is scaled too: a 32 px wide icon at factor 1.5 gives halfWidth 24, so bounds
        // run from x-24 to x+24.
        final int halfWidth = (int) Math.round(icon.getIntrinsicWidth() * bitmapToScreenPixelsScaleFactor / 2);
        final int halfHeight = (int) Math.round(icon.getIntrinsicHeight() * bitmapToScreenPixelsScaleFactor / 2);
        // The max(…, 1) keeps one pixel when a tiny factor rounds the half size to 0: 32 × 0.01 /
        // 2 = 0.16 → 0 gives bounds x to x+1.
        icon.setBounds(Math.round(position.x) - halfWidth, Math.round(position.y) - halfHeight,
                Math.round(position.x) + Math.max(halfWidth, 1), Math.round(position.y) + Math.max(halfHeight, 1));
        icon.draw(canvas);
    }

}
