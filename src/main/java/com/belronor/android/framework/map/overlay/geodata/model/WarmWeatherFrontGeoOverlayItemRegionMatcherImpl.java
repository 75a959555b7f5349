/*
 * Matches warm weather fronts against a region by supplying the token processor used by
 * AbstractTokenizedWeatherFrontGeoOverlayItemRegionMatcher. The base class gets a processor
 * through getPolylineTokenProcessorInstance and returns it through releasePolylineTokenProcessor.
 * The processor checks each token's extra geometry bounds against the region. Processors come from
 * one static pool of 24 shared by every use of the single INSTANCE, and unparcelling yields that
 * same INSTANCE.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.List;

/**
 * Warm weather front {@link GeoOverlayItemRegionMatcher} implementation.
 * 
 */
class WarmWeatherFrontGeoOverlayItemRegionMatcherImpl extends AbstractTokenizedWeatherFrontGeoOverlayItemRegionMatcher {

    /**
     * Capacity passed to InstancesPoolFactory for the matching processor pool declared below.
     */
    private static final int TOKEN_PROCESSOR_INSTANCES_POOL_SIZE = 24;

    /**
     * Shared matcher instance; CREATOR also returns it.
     */
    static final GeoOverlayItemRegionMatcher INSTANCE = new WarmWeatherFrontGeoOverlayItemRegionMatcherImpl();

    @Override
    protected AbstractTokenProcessor getPolylineTokenProcessorInstance() {
        // Every processor given to the base class comes from this pool, which the cast in
        // releasePolylineTokenProcessor depends on.
        return TOKEN_PROCESSOR_INSTANCES_POOL.takeInstance();
    }

    @Override
    protected void releasePolylineTokenProcessor(AbstractTokenizedPolylineGeoOverlayItemRegionMatcher.RegionMatchingPolylineGeoOverlayItemTokenProcessor polylineTokenProcessor) {
        // The cast only succeeds for processors obtained from getPolylineTokenProcessorInstance;
        // any other type throws ClassCastException.
        TOKEN_PROCESSOR_INSTANCES_POOL
                .notifyInstanceNotInUse((WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl) polylineTokenProcessor);
    }

    public static final Parcelable.Creator<GeoOverlayItemRegionMatcher> CREATOR = new Parcelable.Creator<GeoOverlayItemRegionMatcher>() {

        @Override
        public GeoOverlayItemRegionMatcher createFromParcel(Parcel source) {
            // Nothing is read from the parcel, so unparcelling always yields the shared INSTANCE.
            return INSTANCE;
        }

        @Override
        public GeoOverlayItemRegionMatcher[] newArray(int size) {
            return new GeoOverlayItemRegionMatcher[size];
        }
    };

    /**
     * Static, so all warm-front region matching shares this one pool; the delegate below supplies
     * creation, reset and the pool name.
     */
    private static final InstancesPool<WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl> TOKEN_PROCESSOR_INSTANCES_POOL = InstancesPoolFactory
            .createInstancesPool(TOKEN_PROCESSOR_INSTANCES_POOL_SIZE,
                    new WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPoolDelegateImpl());

    private static class WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl extends AbstractTokenProcessor {

        @Override
        protected void processTokenAdditionalGeometry(int tokenIndex, List<PointF> additionalGeometrySegmentPoints,
                PointF additionalGeometrySegmentMiddlePoint, PointF additionalGeometryBoundsBottomPoint,
                PointF additionalGeometryBoundsTopPoint, float additionalGeometryHeight) {

            // Checks the token's extra geometry against the region using only the segment points
            // and the top bound, the same points the drawer uses for the arc. tokenIndex, the
            // middle point, the bottom bound and the height are not passed on.
            checkTokeAdditionalGeometryBoundsInRegion(additionalGeometrySegmentPoints, additionalGeometryBoundsTopPoint);
        }
    }

    private static class WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPoolDelegateImpl implements
            InstancesPoolDelegate<WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl> {

        private static final String POOL_NAME = "WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPool";

        @Override
        public void restoreInstanceInitialState(WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl instance) {
            // Pool hook that returns a processor to its initial state through restoreInitialState.
            instance.restoreInitialState();
        }

        @Override
        public WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl createInstance() {
            return new WarmWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl();
        }

        @Override
        public String getInstancesPoolName() {
            // Name string identifying this pool.
            return POOL_NAME;
        }
    }
}
