/*
 * Draws a text item's label so that its measured bounds are centred on the item's screen position,
 * scaled to the bitmap by the given factor. The subclass sets font and color through initPaint,
 * and the drawer measures the text with that paint before placing it. Nothing is drawn when the
 * item has no text, the render task was cancelled or the projection was released.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * Draws a text item's text centred at its position.
 */
abstract class AbstractTextGeoOverlayItemDrawer implements GeoOverlayItemDrawer {

    /**
     * Sets the paint of the item's text, its sizes already scaled by the factor.
     */
    protected abstract void initPaint(GeoOverlayItem overlayItem, Paint paint, double bitmapToScreenPixelsScaleFactor,
                                      Resources res);

    @Override
    public void draw(GeoOverlayItem overlayItem, int zoom, WSIMapProjection mapProjection,
                     RenderOverlayTaskCallback renderOverlayTaskCallback, Canvas canvas,
                     double bitmapToScreenPixelsScaleFactor, WSIMapSettingsManager settingsManager, Resources resources) {
        // The item must be an AbstractTextGeoOverlayItem and its geo object a
        // SinglePointGeoObject, or the casts throw.
        final String text = ((AbstractTextGeoOverlayItem) overlayItem).getText();
        if (text == null || renderOverlayTaskCallback.isCanceled() || mapProjection.isReleased()) {
            return;
        }
        final Paint paint = GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.takeInstance();
        final PointF position = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        final Rect textBounds = new Rect();
        try {
            initPaint(overlayItem, paint, bitmapToScreenPixelsScaleFactor, resources);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            mapProjection.toOnScreenCoordinates(
                    ((SinglePointGeoObject) overlayItem.getGeoObject()).getPosition(), position);
            // The position is in screen pixels and is scaled to bitmap pixels, then shifted by the
            // bounds' centre. The bounds are relative to the baseline origin, so subtracting a
            // negative exactCenterY moves the text down. For example, position (100, 40) at factor
            // 2 with bounds centred at (25, -8) draws at (175, 88).
            canvas.drawText(text,
                    (float) (position.x * bitmapToScreenPixelsScaleFactor) - textBounds.exactCenterX(),
                    (float) (position.y * bitmapToScreenPixelsScaleFactor) - textBounds.exactCenterY(),
                    paint);
        } finally {
            GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.notifyInstanceNotInUse(paint);
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(position);
        }
    }

}
