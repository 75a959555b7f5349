/*
 * Draws a polygon item in two passes over one traced path: a fill at alpha 128 of 255, then an
 * outline in the style's full color on top of it. Tracing is shared with the polyline drawer
 * through its tracePath, so the item's object must answer asPolylineGeoObject and the item
 * asPolygonOverlayItem. Pooled Paint, Path and PointF are returned in finally, also on the early
 * return.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.UnitsConvertor;

/**
 * Fills a polygon item's area and strokes its outline in the item's style.
 */
class PolygonGeoOverlayItemDrawerImpl implements GeoOverlayItemDrawer {

    static final GeoOverlayItemDrawer INSTANCE = new PolygonGeoOverlayItemDrawerImpl();

    /**
     * Converted from 2 dp once, when the class loads; draw multiplies it by the bitmap factor, so
     * if 2 dp is 4 px, factor 0.5 gives a 2 px outline.
     */
    private static final float OUTLINE_WIDTH = UnitsConvertor.convertDipToPx(2.0);
    private static final int AREA_ALPHA = 128;

    @Override
    public void draw(GeoOverlayItem overlayItem, int zoom, WSIMapProjection mapProjection,
                     RenderOverlayTaskCallback renderOverlayTaskCallback, Canvas canvas,
                     double bitmapToScreenPixelsScaleFactor, WSIMapSettingsManager settingsManager, Resources resources) {
        final Paint paint = GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.takeInstance();
        final Path path = GeoDataModelUtilityStuff.PATH_INSTANCES_POOL.takeInstance();
        final PointF point = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        try {
            if (!PolylineGeoOverlayItemDrawerImpl.tracePath(overlayItem, mapProjection, renderOverlayTaskCallback,
                    bitmapToScreenPixelsScaleFactor, path, point)) {
                // Canceled or released mid-trace: nothing is drawn and the partial path is
                // dropped.
                return;
            }
            // Joins the last point back to the first so both the fill and the outline are closed.
            path.close();
            final int color = overlayItem.asPolygonOverlayItem().getStyle(settingsManager).fillColor;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ResourceUtils.applyAlpha(color, AREA_ALPHA));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((float) (OUTLINE_WIDTH * bitmapToScreenPixelsScaleFactor));
            paint.setColor(color);
            canvas.drawPath(path, paint);
        } finally {
            GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.notifyInstanceNotInUse(paint);
            GeoDataModelUtilityStuff.PATH_INSTANCES_POOL.notifyInstanceNotInUse(path);
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(point);
        }
    }

}
