/*
 * Draws a polyline item as one stroked path and provides tracePath, which the polygon drawer also
 * uses, so a change to tracing affects both. The item is cast to PolylineGeoOverlayItem for its
 * color, width and effect, and its object must answer asPolylineGeoObject. Pooled Paint, Path and
 * PointF are taken up front and returned in finally on every exit.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * Strokes a polyline item's line with its color, width and effect.
 */
class PolylineGeoOverlayItemDrawerImpl implements GeoOverlayItemDrawer {

    static final GeoOverlayItemDrawer INSTANCE = new PolylineGeoOverlayItemDrawerImpl();

    @Override
    public void draw(GeoOverlayItem overlayItem, int zoom, WSIMapProjection mapProjection,
                     RenderOverlayTaskCallback renderOverlayTaskCallback, Canvas canvas,
                     double bitmapToScreenPixelsScaleFactor, WSIMapSettingsManager settingsManager, Resources resources) {
        final PolylineGeoOverlayItem polylineItem = (PolylineGeoOverlayItem) overlayItem;
        final Paint paint = GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.takeInstance();
        final Path path = GeoDataModelUtilityStuff.PATH_INSTANCES_POOL.takeInstance();
        final PointF point = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        try {
            if (!tracePath(overlayItem, mapProjection, renderOverlayTaskCallback, bitmapToScreenPixelsScaleFactor,
                    path, point)) {
                return;
            }
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(polylineItem.getLineColor(resources));
            // getLineWidth is in screen pixels, so it is scaled into bitmap pixels like the
            // points: width 4 at factor 0.5 strokes 2 px.
            paint.setStrokeWidth((float) (polylineItem.getLineWidth(resources) * bitmapToScreenPixelsScaleFactor));
            // A null effect gives a solid line; setting it on every draw also replaces any effect
            // the pooled Paint still held.
            paint.setPathEffect(polylineItem.getLineEffect());
            canvas.drawPath(path, paint);
        } finally {
            GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.notifyInstanceNotInUse(paint);
            GeoDataModelUtilityStuff.PATH_INSTANCES_POOL.notifyInstanceNotInUse(path);
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(point);
        }
    }

    /**
     * Traces the item's line, on the bitmap, into the path; false when the render task was canceled.
     */
    static boolean tracePath(GeoOverlayItem overlayItem, WSIMapProjection mapProjection,
                             RenderOverlayTaskCallback renderOverlayTaskCallback, double scaleFactor, Path path,
                             PointF point) {
        for (LatLng geoPoint : overlayItem.getGeoObject().asPolylineGeoObject().getPoints()) {
            // Checked before each point, so a long line can stop partway; the caller then discards
            // the partial path.
            if (renderOverlayTaskCallback.isCanceled() || mapProjection.isReleased()) {
                return false;
            }
            mapProjection.toOnScreenCoordinates(geoPoint, point);
            // The path must be empty on entry: the first point starts it with moveTo and the rest
            // join with lineTo. An empty point list leaves it empty and still returns true.
            if (path.isEmpty()) {
                // Screen point (100, 40) at factor 0.5 becomes (50, 20) on the bitmap.
                path.moveTo((float) (point.x * scaleFactor), (float) (point.y * scaleFactor));
            } else {
                path.lineTo((float) (point.x * scaleFactor), (float) (point.y * scaleFactor));
            }
        }
        return true;
    }

}
