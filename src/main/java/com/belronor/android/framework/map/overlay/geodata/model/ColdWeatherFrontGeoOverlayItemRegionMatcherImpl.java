/*
 * Matches cold weather front polylines against a region by lending pooled token processors to the
 * tokenized weather front region matcher base, each processor checking the bounds of one token's
 * extra geometry. The base obtains a processor from getPolylineTokenProcessorInstance and returns
 * it through releasePolylineTokenProcessor to a static pool shared by every user of this matcher.
 * The matcher declares no instance fields, so one shared INSTANCE serves all callers, and
 * unparceling yields that same INSTANCE.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.List;

class ColdWeatherFrontGeoOverlayItemRegionMatcherImpl
        extends AbstractTokenizedWeatherFrontGeoOverlayItemRegionMatcher {

    /**
     * Passed to the pool factory as the size of the processor pool.
     */
    private static final int TOKEN_PROCESSOR_INSTANCES_POOL_SIZE = 24;

    /**
     * Declared before the pool, so while INSTANCE is being constructed
     * TOKEN_PROCESSOR_INSTANCES_POOL is still null; nothing run during construction may touch the
     * pool.
     */
    static final GeoOverlayItemRegionMatcher INSTANCE =
            new ColdWeatherFrontGeoOverlayItemRegionMatcherImpl();

    private static final InstancesPool<ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl>
            TOKEN_PROCESSOR_INSTANCES_POOL =
            InstancesPoolFactory
                    .createInstancesPool(
                            TOKEN_PROCESSOR_INSTANCES_POOL_SIZE,
                            new ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPoolDelegateImpl()
                    );

    /**
     * Parceling carries no state: createFromParcel ignores the parcel and returns the shared
     * INSTANCE.
     */
    public static final Parcelable.Creator<GeoOverlayItemRegionMatcher> CREATOR =
            new Parcelable.Creator<GeoOverlayItemRegionMatcher>() {
                @Override
                public GeoOverlayItemRegionMatcher createFromParcel(final Parcel source) {
                    return INSTANCE;
                }

                @Override
                public GeoOverlayItemRegionMatcher[] newArray(final int size) {
                    return new GeoOverlayItemRegionMatcher[size];
                }
            };

    @NonNull
    @Override
    protected AbstractTokenProcessor getPolylineTokenProcessorInstance() {
        // Each processor taken here must go back through releasePolylineTokenProcessor for the
        // pool to reuse it.
        return TOKEN_PROCESSOR_INSTANCES_POOL.takeInstance();
    }

    @Override
    protected void releasePolylineTokenProcessor(
            @NonNull final RegionMatchingPolylineGeoOverlayItemTokenProcessor polylineTokenProcessor
    ) {
        // The cast requires a processor taken from this matcher's pool; a processor of any other
        // class throws ClassCastException here.
        TOKEN_PROCESSOR_INSTANCES_POOL.notifyInstanceNotInUse(
                (ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl) polylineTokenProcessor
        );
    }

    private static class ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl
            extends AbstractTokenProcessor {

        @Override
        protected void processTokenAdditionalGeometry(
                final int tokenIndex,
                @NonNull final List<PointF> additionalGeometrySegmentPoints,
                @NonNull final PointF additionalGeometrySegmentMiddlePoint,
                @NonNull final PointF additionalGeometryBoundsBottomPoint,
                @NonNull final PointF additionalGeometryBoundsTopPoint,
                final float additionalGeometryHeight
        ) {
            // The check uses the segment points and the top bounds point, the same two inputs the
            // cold front drawer passes to addTriangleAdditionalGeometry.
            checkTokeAdditionalGeometryBoundsInRegion(
                    additionalGeometrySegmentPoints,
                    additionalGeometryBoundsTopPoint
            );
        }
    }

    private static class ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPoolDelegateImpl
            implements InstancesPoolDelegate<ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl> {

        private static final String POOL_NAME =
                "ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPool";

        @Override
        @NonNull
        public ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl createInstance() {
            // Lets the pool make a fresh processor when it needs one; the delegate also names the
            // pool and supplies its reset step.
            return new ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl();
        }

        @Override
        public void restoreInstanceInitialState(
                @NonNull final ColdWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl tokenProcessor
        ) {
            // The pool's reset hook defers entirely to the processor's own restoreInitialState, so
            // any new state added to the processor must be cleared there.
            tokenProcessor.restoreInitialState();
        }

        @Override
        @NonNull
        public String getInstancesPoolName() {
            return POOL_NAME;
        }

    }

}
