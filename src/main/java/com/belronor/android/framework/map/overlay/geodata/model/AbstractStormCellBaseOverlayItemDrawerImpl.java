/*
 * Draws a storm cell marker as a translucent wedge-shaped cone and a heading line, in the color a
 * subclass picks for the cell. Both have the same length, scaled by the bitmap factor. The marker
 * drawer then draws the icon, so the icon sits on top. The Paint and RectF come from shared pools
 * and are returned in finally, before the icon is drawn.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.UnitsConvertor;

/**
 * Draws a storm cell: a cone of the directions it may take, an arrow of its heading, then its icon;
 * the cone and arrow in the cell's color.
 */
abstract class AbstractStormCellBaseOverlayItemDrawerImpl extends MarkerGeoOverlayItemDrawerImpl {

    /**
     * The cone radius and arrow length before scaling by the bitmap factor.
     */
    private static final float MOVEMENT_LENGTH = UnitsConvertor.convertDipToPx(30.0);
    private static final float ARROW_WIDTH = UnitsConvertor.convertDipToPx(2.0);
    private static final int CONE_ANGLE_SWEEP = 60;
    private static final int CONE_ALPHA = 80;

    /**
     * @return the color of the cell's movement, 0 when the cell's kind is unknown
     */
    protected abstract int getStormCellColor(StormCellBase stormCell);

    @Override
    protected void drawMarker(GeoOverlayItem overlayItem, PointF position, Canvas canvas,
                              double bitmapToScreenPixelsScaleFactor, Resources resources) {
        final StormCellBase stormCell = overlayItem.getGeoObject().asStormCellBase();
        final int color = getStormCellColor(stormCell);
        // For example, a 60-pixel movement length at factor 0.5 gives a 30-pixel cone radius and
        // arrow.
        final float length = (float) (MOVEMENT_LENGTH * bitmapToScreenPixelsScaleFactor);
        final Paint paint = GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.takeInstance();
        final RectF cone = GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.takeInstance();
        try {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ResourceUtils.applyAlpha(color, CONE_ALPHA));
            // A square of side twice the length, centred on the position, so the arc becomes a
            // circle sector of that radius.
            cone.set(position.x - length, position.y - length, position.x + length, position.y + length);
            // Canvas arc angles are in degrees, clockwise from the positive x axis. The cone
            // therefore starts at the cell's cone angle and spans 60 degrees, and useCenter set to
            // true closes it into a wedge.
            canvas.drawArc(cone, stormCell.getConeAngle(), CONE_ANGLE_SWEEP, true, paint);

            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((float) (ARROW_WIDTH * bitmapToScreenPixelsScaleFactor));
            final double arrowAngle = Math.toRadians(stormCell.getArrowAngle());
            // With screen y pointing down, cos and sin put angle 0 to the right and 90 straight
            // down, matching the arc's convention. For example, angle 90 with length 30 ends the
            // line at (x, y + 30).
            canvas.drawLine(position.x, position.y, (float) (position.x + length * Math.cos(arrowAngle)),
                    (float) (position.y + length * Math.sin(arrowAngle)), paint);
        } finally {
            GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.notifyInstanceNotInUse(paint);
            GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.notifyInstanceNotInUse(cone);
        }
        // Drawn last so the icon is painted over the cone and arrow.
        super.drawMarker(overlayItem, position, canvas, bitmapToScreenPixelsScaleFactor, resources);
    }

}
