/*
 * Hit-tests stationary weather fronts. The tokenized base matcher splits the polyline into tokens,
 * and each token's decoration is checked against the region. The bound point chosen follows the
 * drawer's alternation: the top bound for even tokens, where a triangle is drawn, and the bottom
 * bound for odd tokens, where an arc is drawn. This class and the drawer must therefore change
 * together. Processors come from a separate static pool of 24 with its own name, and the matcher
 * is a stateless singleton also returned on unparcelling.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.List;

class StationaryWeatherFrontGeoOverlayItemRegionMatcherImpl
        extends AbstractTokenizedWeatherFrontGeoOverlayItemRegionMatcher {

    private static final int TOKEN_PROCESSOR_INSTANCES_POOL_SIZE = 24;

    static final GeoOverlayItemRegionMatcher INSTANCE =
            new StationaryWeatherFrontGeoOverlayItemRegionMatcherImpl();

    private static final InstancesPool<StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl>
            TOKEN_PROCESSOR_INSTANCES_POOL = InstancesPoolFactory.createInstancesPool(
            TOKEN_PROCESSOR_INSTANCES_POOL_SIZE,
            new StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPoolDelegateImpl());

    @Override
    protected AbstractTokenProcessor getPolylineTokenProcessorInstance() {
        // Each processor taken here must come back through releasePolylineTokenProcessor so the
        // pool can reuse it.
        return TOKEN_PROCESSOR_INSTANCES_POOL.takeInstance();
    }

    @Override
    protected void releasePolylineTokenProcessor(
            AbstractTokenizedPolylineGeoOverlayItemRegionMatcher.RegionMatchingPolylineGeoOverlayItemTokenProcessor polylineTokenProcessor) {
        // Only processors of this class's pooled type are accepted. Any other type throws
        // ClassCastException at the cast.
        TOKEN_PROCESSOR_INSTANCES_POOL.notifyInstanceNotInUse((StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl) polylineTokenProcessor);
    }

    private static class StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPoolDelegateImpl
            implements InstancesPoolDelegate<StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl> {

        /**
         * This name differs from the drawer's pool name, keeping the two pools apart.
         */
        private static final String POOL_NAME = "StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPool";

        @Override
        public StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl createInstance() {
            return new StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl();
        }

        @Override
        public void restoreInstanceInitialState(
                StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl tokenProcessor) {
            tokenProcessor.restoreInitialState();
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }
    }

    private static class StationaryWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl extends AbstractTokenProcessor {

        @Override
        protected void processTokenAdditionalGeometry(int tokenIndex, List<PointF> additionalGeometrySegmentPoints,
                                                      PointF additionalGeometrySegmentMiddlePoint,
                                                      PointF additionalGeometryBoundsBottomPoint,
                                                      PointF additionalGeometryBoundsTopPoint,
                                                      float additionalGeometryHeight) {
            PointF additionalGeometryBoundsPointToCheck;
            // For example, token 0 checks its top bound, token 1 its bottom bound, and token 2 its
            // top bound again.
            if (tokenIndex % 2 == 0) {
                additionalGeometryBoundsPointToCheck = additionalGeometryBoundsTopPoint;
            } else {
                additionalGeometryBoundsPointToCheck = additionalGeometryBoundsBottomPoint;
            }
            // Only the segment points and the one chosen bound point are passed on. The middle
            // point and height play no part in matching.
            checkTokeAdditionalGeometryBoundsInRegion(additionalGeometrySegmentPoints, additionalGeometryBoundsPointToCheck);
        }
    }

    public static final Parcelable.Creator<GeoOverlayItemRegionMatcher> CREATOR =
            new Parcelable.Creator<GeoOverlayItemRegionMatcher>() {
        @Override
        public GeoOverlayItemRegionMatcher createFromParcel(Parcel source) {
            // Reads nothing from the parcel, so a single shared matcher instance is kept.
            return INSTANCE;
        }

        @Override
        public GeoOverlayItemRegionMatcher[] newArray(int size) {
            return new GeoOverlayItemRegionMatcher[size];
        }
    };
}
