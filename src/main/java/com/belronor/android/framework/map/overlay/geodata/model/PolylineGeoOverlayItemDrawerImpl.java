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
            boolean first = true;
            for (LatLng geoPoint : overlayItem.getGeoObject().asPolylineGeoObject().getPoints()) {
                if (renderOverlayTaskCallback.isCanceled() || mapProjection.isReleased()) {
                    return;
                }
                mapProjection.toOnScreenCoordinates(geoPoint, point);
                final float x = (float) (point.x * bitmapToScreenPixelsScaleFactor);
                final float y = (float) (point.y * bitmapToScreenPixelsScaleFactor);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(polylineItem.getLineColor(resources));
            paint.setStrokeWidth((float) (polylineItem.getLineWidth(resources) * bitmapToScreenPixelsScaleFactor));
            paint.setPathEffect(polylineItem.getLineEffect());
            canvas.drawPath(path, paint);
        } finally {
            GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.notifyInstanceNotInUse(paint);
            GeoDataModelUtilityStuff.PATH_INSTANCES_POOL.notifyInstanceNotInUse(path);
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(point);
        }
    }

}
