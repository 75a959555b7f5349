/*
 * Draws a stationary weather front. The tokenized base drawer splits the polyline into tokens, and
 * each token is decorated by its index. Even tokens get a triangle toward the top bound, drawn in
 * blue. Odd tokens get an arc built from the middle point, bottom bound and height, drawn in red.
 * Token processors come from a static pool of 24, whose delegate creates new ones and restores
 * their initial state, and they are handed back through releasePolylineTokenProcessor. The drawer
 * itself is a stateless singleton, also returned on unparcelling.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.List;

class StationaryWeatherFrontGeoOverlayItemDrawerImpl
        extends AbstractTokenizedWeatherFrontGeoOverlayItemDrawer {

    private static final int TOKEN_PROCESSOR_INSTANCES_POOL_SIZE = 24;

    static final GeoOverlayItemDrawer INSTANCE = new StationaryWeatherFrontGeoOverlayItemDrawerImpl();

    private static final InstancesPool<StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl>
            TOKEN_PROCESSOR_INSTANCES_POOL = InstancesPoolFactory.createInstancesPool(
            TOKEN_PROCESSOR_INSTANCES_POOL_SIZE,
            new StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPoolDelegateImpl());

    @Override
    protected AbstractTokenProcessor getPolylineTokenProcessorInstance() {
        // Each processor taken here is expected to come back through releasePolylineTokenProcessor
        // so the pool can hand it out again.
        return TOKEN_PROCESSOR_INSTANCES_POOL.takeInstance();
    }

    @Override
    protected void releasePolylineTokenProcessor(
            PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor polylineTokenProcessor) {
        // The cast accepts only this class's pooled processor type. Passing any other processor
        // throws ClassCastException.
        TOKEN_PROCESSOR_INSTANCES_POOL.notifyInstanceNotInUse((StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl) polylineTokenProcessor);
    }

    private static class StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPoolDelegateImpl
            implements InstancesPoolDelegate<StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl> {

        private static final String POOL_NAME = "StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPool";

        @Override
        public StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl createInstance() {
            return new StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl();
        }

        @Override
        public void restoreInstanceInitialState(
                StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl tokenProcessor) {
            tokenProcessor.restoreInitialState();
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }
    }

    private static class StationaryWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl extends AbstractTokenProcessor {

        @Override
        protected void addAdditionalGeometry(int tokenIndex, List<PointF> additionalGeometrySegmentPoints,
                                             PointF additionalGeometrySegmentMiddlePoint,
                                             PointF additionalGeometryBoundsBottomPoint,
                                             PointF additionalGeometryBoundsTopPoint,
                                             float additionalGeometryHeight,
                                             Path additionalGeometryPath) {
            // For example, tokens 0, 1 and 2 get a triangle, an arc and a triangle. A negative
            // index leaves a remainder of -1, so it would take the arc branch.
            if (tokenIndex % 2 == 0) {
                addTriangleAdditionalGeometry(additionalGeometryPath, additionalGeometrySegmentPoints,
                        additionalGeometryBoundsTopPoint);
            } else {
                addArcAdditionalGeometry(additionalGeometryPath, additionalGeometrySegmentPoints,
                        additionalGeometrySegmentMiddlePoint,
                        additionalGeometryBoundsBottomPoint,
                        additionalGeometryHeight);
            }
        }

        @Override
        protected int getTokenLineColor(Resources res, int tokenIndex) {
            // Color uses the same parity as the geometry, so every triangle is blue and every arc
            // is red.
            return tokenIndex % 2 == 0 ? Color.BLUE : Color.RED;
        }
    }

    public static final Parcelable.Creator<GeoOverlayItemDrawer> CREATOR =
            new Parcelable.Creator<GeoOverlayItemDrawer>() {
        @Override
        public GeoOverlayItemDrawer createFromParcel(Parcel source) {
            // The drawer is stateless, so nothing is read and the shared instance is returned.
            return INSTANCE;
        }

        @Override
        public GeoOverlayItemDrawer[] newArray(int size) {
            return new GeoOverlayItemDrawer[size];
        }
    };
}
