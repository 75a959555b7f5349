/*
 * Draws weather-front polylines one token at a time on a canvas. getPolylineTokenProcessor obtains
 * a processor from the subclass factory and loads it with the render context. For each token, the
 * processor strokes the token's points as a path. For each token's extra shape it builds a path
 * from the segment points, lets the subclass close it (usually through the triangle or arc
 * helpers) and then draws it, filled by default. Every point is multiplied by the bitmap-to-screen
 * scale factor. Pooled Paint, Path and PointF objects are handed back in finally blocks, and the
 * callback's cancel flag is polled throughout so drawing can stop early.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;

import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.ServiceUtils;

import java.util.List;

abstract class AbstractTokenizedWeatherFrontGeoOverlayItemDrawer extends
        AbstractTokenizedPolylineGeoOverlayItemDrawer {

    private static final int ADDITIONAL_GEOMETRY_ARC_SEGMENTS_COUNT = 100;
    private static final int ADDITIONAL_GEOMETRY_ARC_ANGLE_DIRECTION_CLOCKWISE = 1;
    private static final int ADDITIONAL_GEOMETRY_ARC_ANGLE_DIRECTION_COUNTER_CLOCKWISE = -1;

    @Override
    protected PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor getPolylineTokenProcessor(
            PolylineGeoOverlayItem polylineGeoOverlayItem, int zoom, WSIMapProjection mapProjection,
            RenderOverlayTaskCallback renderOverlayTaskCallback, Canvas canvas,
            double bitmapToScreenPixelsScaleFactor,
            WSIMapSettingsManager settingsManager, Resources resources) {
        // All eight context fields must be set before the processor runs: stopProcessing()
        // dereferences the callback, and the drawing methods use the canvas, item, resources and
        // scale factor.
        final AbstractTokenProcessor tokenProcessor = getPolylineTokenProcessorInstance();

        tokenProcessor.setPolylineGeoOverlayItem(polylineGeoOverlayItem);
        tokenProcessor.setZoom(zoom);
        tokenProcessor.setMapProjection(mapProjection);
        tokenProcessor.setRenderOverlayTaskCallback(renderOverlayTaskCallback);
        tokenProcessor.setCanvas(canvas);
        tokenProcessor.setBitmapToScreenPixelsScaleFactor(bitmapToScreenPixelsScaleFactor);
        tokenProcessor.setSettingsManager(settingsManager);
        tokenProcessor.setResources(resources);

        return tokenProcessor;
    }

    @Override
    protected double getTokenEtalonLength(PolylineGeoOverlayItem polylineGeoOverlayitem) {
        // The reference token length comes from the front's type, so every front of one type is
        // split into tokens of the same nominal size.
        return polylineGeoOverlayitem.getGeoObject()
                .asWeatherFront()
                .getType()
                .getLineTokenEtalonLength();
    }

    /**
     * Subclasses supply the concrete processor, which decides the extra geometry attached to each
     * token.
     */
    protected abstract AbstractTokenProcessor getPolylineTokenProcessorInstance();

    /**
     * Holds the render context for a single drawing pass. Its package-private setters fill the
     * context, and restoreInitialState() empties it again.
     */
    protected static abstract class AbstractTokenProcessor extends
            AbstractTokenizedWeatherFrontGeoOverlayItemTokenProcessor {
        protected PolylineGeoOverlayItem mPolylineGeoOverlayItem;
        protected int mZoom;
        protected WSIMapProjection mMapProjection;
        protected RenderOverlayTaskCallback mRenderOverlayTaskCallback;
        protected Canvas mCanvas;
        protected double mBitmapToScreenPixelsScaleFactor;
        protected WSIMapSettingsManager mSettingsManager;
        protected Resources mResources;

        @Override
        protected void doProcessToken(List<PointF> tokenPoints, int tokenIndex) {
            // A cancelled render skips the work before any pooled object is taken.
            if(!stopProcessing( )) {
                final Paint tokenPaint = GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.takeInstance();

                tokenPaint.setAntiAlias(true);
                tokenPaint.setDither(true);
                tokenPaint.setStrokeCap(Paint.Cap.ROUND);
                tokenPaint.setStyle(Paint.Style.STROKE);
                // The width is given in bitmap pixels, so it is scaled the same way as the
                // coordinates, keeping line thickness in step with the geometry.
                tokenPaint.setStrokeWidth((float)(getTokenLineWidth(mResources, tokenIndex) * mBitmapToScreenPixelsScaleFactor));
                tokenPaint.setColor(getTokenLineColor(mResources, tokenIndex));
                tokenPaint.setPathEffect(getTokenLineEffect(tokenIndex));

                final Path tokenPath = GeoDataModelUtilityStuff.PATH_INSTANCES_POOL.takeInstance();

                // The finally block returns the Paint and the Path to their pools even if drawing
                // throws or is cancelled.
                try {
                    boolean first = true;

                    for (PointF tokenPoint : tokenPoints) {
                        if(stopProcessing( )) {
                            break;
                        } else {
                            // The first point starts the subpath and each later point adds a
                            // straight segment, so a token with one point draws no visible line.
                            if(first) {
                                first = false;
                                tokenPath.moveTo(
                                        (float)(tokenPoint.x * mBitmapToScreenPixelsScaleFactor),
                                        (float)(tokenPoint.y * mBitmapToScreenPixelsScaleFactor));
                            } else {
                                tokenPath.lineTo(
                                        (float)(tokenPoint.x * mBitmapToScreenPixelsScaleFactor),
                                        (float)(tokenPoint.y * mBitmapToScreenPixelsScaleFactor));
                            }
                        }
                    }

                    // A path left partly built by a cancel inside the loop is thrown away rather
                    // than drawn.
                    if(!stopProcessing( )) {
                        mCanvas.drawPath(tokenPath, tokenPaint);
                    }
                } finally {
                    GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.notifyInstanceNotInUse(tokenPaint);
                    GeoDataModelUtilityStuff.PATH_INSTANCES_POOL.notifyInstanceNotInUse(tokenPath);
                }
            }
        }

        @Override
        protected void processTokenAdditionalGeometry(int currentTokenIndex,
                List<PointF> additionalGeometrySegmentPoints,
                PointF additionalGeometrySegmentMiddlePoint,
                PointF additionalGeometryBoundsBottomPoint,
                PointF additionalGeometryBoundsTopPoint,
                float additionalGeometryHeight) {
            if(!stopProcessing( )) {
                final Paint additionalGeometryPaint = GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.takeInstance();

                additionalGeometryPaint.setAntiAlias(true);
                additionalGeometryPaint.setDither(true);
                additionalGeometryPaint.setStrokeCap(Paint.Cap.ROUND);
                // Unlike the token line, the style comes from an overridable hook and no path
                // effect is applied, so the extra shapes are drawn solid.
                additionalGeometryPaint.setStyle(getTokenAdditionalGeometryPaintStyle(currentTokenIndex));
                additionalGeometryPaint.setStrokeWidth((float)(getTokenLineWidth(mResources, currentTokenIndex) * mBitmapToScreenPixelsScaleFactor));
                additionalGeometryPaint.setColor(getTokenLineColor(mResources, currentTokenIndex));

                final Path additionalGeometryPath = GeoDataModelUtilityStuff.PATH_INSTANCES_POOL.takeInstance();

                try {
                    boolean first = true;

                    for (PointF tokenPoint : additionalGeometrySegmentPoints) {
                        if(stopProcessing( )) {
                            break;
                        } else {
                            if(first) {
                                first = false;
                                additionalGeometryPath.moveTo(
                                        (float)(tokenPoint.x * mBitmapToScreenPixelsScaleFactor),
                                        (float)(tokenPoint.y * mBitmapToScreenPixelsScaleFactor));
                            } else {
                                additionalGeometryPath.lineTo(
                                        (float)(tokenPoint.x * mBitmapToScreenPixelsScaleFactor),
                                        (float)(tokenPoint.y * mBitmapToScreenPixelsScaleFactor));
                            }
                        }
                    }

                    // The path now ends at the last segment point, and addAdditionalGeometry must
                    // extend it from there into a closed outline before it is drawn.
                    if(!stopProcessing( )) {
                        addAdditionalGeometry(currentTokenIndex,
                                additionalGeometrySegmentPoints,
                                additionalGeometrySegmentMiddlePoint,
                                additionalGeometryBoundsBottomPoint,
                                additionalGeometryBoundsTopPoint,
                                additionalGeometryHeight,
                                additionalGeometryPath);

                        mCanvas.drawPath(additionalGeometryPath, additionalGeometryPaint);
                    }
                } finally {
                    GeoDataModelUtilityStuff.PAINT_INSTANCES_POOL.notifyInstanceNotInUse(additionalGeometryPaint);
                    GeoDataModelUtilityStuff.PATH_INSTANCES_POOL.notifyInstanceNotInUse(additionalGeometryPath);
                }
            }
        }

        /**
         * Receives the open path built from the segment points, plus the segment's middle point,
         * its bounds points and its height, so an implementation can place a triangle tip or an
         * arc.
         */
        protected abstract void addAdditionalGeometry(int currentTokenIndex,
                List<PointF> additionalGeometrySegmentPoints,
                PointF additionalGeometrySegmentMiddlePoint,
                PointF additionalGeometryBoundsBottomPoint,
                PointF additionalGeometryBoundsTopPoint,
                float additionalGeometryHeight,
                Path additionalGeometryPath);

        @Override
        public boolean stopProcessing() {
            // Cancellation is read from the render task callback on every check, so a render
            // cancelled on another task is seen between points.
            return mRenderOverlayTaskCallback.isCanceled();
        }

        @Override
        protected double getTokenAdditionalGeometrySegmentLength() {
            return mPolylineGeoOverlayItem.getGeoObject()
                    .asWeatherFront()
                    .getType()
                    .getLineTokenAdditionalGeometrySegmentLength();
        }

        /**
         * Default FILL makes triangles and arcs solid, and subclasses can return STROKE per token
         * for hollow shapes.
         */
        protected Paint.Style getTokenAdditionalGeometryPaintStyle(int tokenIndex) {
            return Paint.Style.FILL;
        }

        /**
         * The per-token hooks default to the item's own width, colour and effect, and subclasses
         * can override them to vary the style by token index.
         */
        protected float getTokenLineWidth(Resources resources, int tokenIndex) {
            return mPolylineGeoOverlayItem.getLineWidth(resources);
        }

        protected int getTokenLineColor(Resources resources, int tokenIndex) {
            return mPolylineGeoOverlayItem.getLineColor(resources);
        }

        protected PathEffect getTokenLineEffect(int tokenIndex) {
            return mPolylineGeoOverlayItem.getLineEffect();
        }

        /**
         * Draws from the path's current end (the last segment point) to the tip, then back to the
         * first segment point, so the segment forms the base of a triangle.
         */
        protected void addTriangleAdditionalGeometry(Path additionalGeometryPath,
                List<PointF> additionalGeometrySegmentPoints, PointF triangleDirectionPoint) {
            additionalGeometryPath.lineTo(
                    (float)(triangleDirectionPoint.x * mBitmapToScreenPixelsScaleFactor),
                    (float)(triangleDirectionPoint.y * mBitmapToScreenPixelsScaleFactor));

            final PointF triangleContourLockPoint = additionalGeometrySegmentPoints.get(0);

            additionalGeometryPath.lineTo(
                    (float)(triangleContourLockPoint.x * mBitmapToScreenPixelsScaleFactor),
                    (float)(triangleContourLockPoint.y * mBitmapToScreenPixelsScaleFactor));
        }

        /**
         * Bends the path from the last segment point back to the first one through an arc around
         * arcCenterPoint, choosing the side of the circle that contains arcDirectionPoint.
         */
        protected void addArcAdditionalGeometry(Path additionalGeometryPath,
                List<PointF> additionalGeometrySegmentPoints, PointF arcCenterPoint,
                PointF arcDirectionPoint, float arcRadius) {
            final PointF circlePoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();

            try {
                // The arc starts where the path currently ends (the last point) and finishes at
                // the first point, which closes the outline.
                final PointF arcStartPoint = additionalGeometrySegmentPoints.get(
                        additionalGeometrySegmentPoints.size() - 1);
                final PointF arcEndPoint = additionalGeometrySegmentPoints.get(0);

                double arcStartAngleRadians = ServiceUtils.calculateASin(arcCenterPoint, arcStartPoint);
                double arcEndAngleRadians = ServiceUtils.calculateASin(arcCenterPoint, arcEndPoint);
                double arcDirectionAngleRadians = ServiceUtils.calculateASin(
                        arcCenterPoint, arcDirectionPoint);

                // The three angles are normalised by the same helper so they can be compared on
                // one scale.
                arcStartAngleRadians = ServiceUtils.convertToPositiveAngleIfNecessary(arcStartAngleRadians);
                arcEndAngleRadians = ServiceUtils.convertToPositiveAngleIfNecessary(arcEndAngleRadians);
                arcDirectionAngleRadians = ServiceUtils.convertToPositiveAngleIfNecessary(arcDirectionAngleRadians);
                double arcEndAngleRadiansStartAngleRelative;

                // The arc goes the way that passes through the direction point
                int arcDirection = ADDITIONAL_GEOMETRY_ARC_ANGLE_DIRECTION_CLOCKWISE;

                // When end > start, the increasing sweep covers the angles between them. For
                // example, start 1.0 and end 2.0 with a direction of 3.0 falls outside that range,
                // so the sweep flips to decreasing. When end <= start, the increasing sweep wraps
                // through zero. For example, start 5.0 and end 1.0 with a direction of 3.0 lies
                // between them, so the sweep flips to decreasing.
                if(arcEndAngleRadians > arcStartAngleRadians) {
                    if(arcDirectionAngleRadians > arcEndAngleRadians ||
                            arcDirectionAngleRadians < arcStartAngleRadians) {
                        arcDirection = ADDITIONAL_GEOMETRY_ARC_ANGLE_DIRECTION_COUNTER_CLOCKWISE;
                    }
                } else {
                    if(arcDirectionAngleRadians > arcEndAngleRadians &&
                            arcDirectionAngleRadians < arcStartAngleRadians) {
                        arcDirection = ADDITIONAL_GEOMETRY_ARC_ANGLE_DIRECTION_COUNTER_CLOCKWISE;
                    }
                }

                // The increasing-direction sweep is taken modulo one turn: start 5.0 and end 1.0
                // give -4.0, which becomes 2π - 4.0 ≈ 2.283.
                arcEndAngleRadiansStartAngleRelative = arcEndAngleRadians - arcStartAngleRadians;

                if(0d > arcEndAngleRadiansStartAngleRelative) {
                    arcEndAngleRadiansStartAngleRelative = 2d * Math.PI - Math.abs(arcEndAngleRadiansStartAngleRelative);
                }

                final double arcAngle;

                // A decreasing sweep covers the remaining part of the circle. In the same example
                // that is 2π - 2.283 = 4.0, taking the angle from 5.0 down to 1.0. Equal start and
                // end angles give 0 for an increasing sweep and a full turn for a decreasing one.
                if(ADDITIONAL_GEOMETRY_ARC_ANGLE_DIRECTION_CLOCKWISE <= arcDirection) {
                    arcAngle = arcEndAngleRadiansStartAngleRelative;
                } else {
                    arcAngle = 2d * Math.PI - arcEndAngleRadiansStartAngleRelative;
                }

                // The arc is approximated by 100 straight segments, each spanning arcAngle / 100.
                final double arcAngleStep = arcAngle / ADDITIONAL_GEOMETRY_ARC_SEGMENTS_COUNT;

                for (int segmentIndex = 0; segmentIndex < ADDITIONAL_GEOMETRY_ARC_SEGMENTS_COUNT; segmentIndex++) {
                    // Steps begin at one step past the start angle, because the path already sits
                    // on the start point. The 100th step reaches the end angle.
                    final double arcPointAngleRelativeToStartAngle = (segmentIndex + 1) * arcAngleStep;

                    // The sweep sign is applied to the offset before adding the start angle. The
                    // result is written into the pooled circlePoint, which is reused for every
                    // step.
                    ServiceUtils.calculatePointOnCircle(arcCenterPoint,
                            arcPointAngleRelativeToStartAngle * arcDirection + arcStartAngleRadians,
                            arcRadius, circlePoint);

                    additionalGeometryPath.lineTo(
                            (float)(circlePoint.x * mBitmapToScreenPixelsScaleFactor),
                            (float)(circlePoint.y * mBitmapToScreenPixelsScaleFactor));
                }

                // The exact first segment point is appended so that floating-point error in the
                // computed circle points cannot leave the outline slightly open.
                additionalGeometryPath.lineTo((float)(arcEndPoint.x * mBitmapToScreenPixelsScaleFactor),
                        (float)(arcEndPoint.y * mBitmapToScreenPixelsScaleFactor));
            } finally {
                // The pooled point is returned even if a computation throws.
                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(circlePoint);
            }
        }

        void setPolylineGeoOverlayItem(PolylineGeoOverlayItem polylineGeoOverlayItem) {
            mPolylineGeoOverlayItem = polylineGeoOverlayItem;
        }

        void setZoom(int zoom) {
            mZoom = zoom;
        }

        void setMapProjection(WSIMapProjection mapProjection) {
            mMapProjection = mapProjection;
        }

        void setRenderOverlayTaskCallback(RenderOverlayTaskCallback renderOverlayTaskCallback) {
            mRenderOverlayTaskCallback = renderOverlayTaskCallback;
        }

        void setCanvas(Canvas canvas) {
            mCanvas = canvas;
        }

        void setBitmapToScreenPixelsScaleFactor(double bitmapToScreenPixelsScaleFactor) {
            mBitmapToScreenPixelsScaleFactor = bitmapToScreenPixelsScaleFactor;
        }

        void setSettingsManager(WSIMapSettingsManager settingsManager) {
            mSettingsManager = settingsManager;
        }

        void setResources(Resources resources) {
            mResources = resources;
        }

        /**
         * Clears every context field so a reused processor holds no references to an earlier pass.
         * The processor must be loaded again through the setters before it draws.
         */
        void restoreInitialState() {
            mPolylineGeoOverlayItem = null;
            mZoom = 0;
            mMapProjection = null;
            mRenderOverlayTaskCallback = null;
            mCanvas = null;
            mBitmapToScreenPixelsScaleFactor = 0d;
            mSettingsManager = null;
            mResources = null;
        }
    }
}
