/*
 * Matches occluded weather fronts against a region through the tokenized weather front region
 * matcher base class. Like the drawer, it keeps one shared INSTANCE and returns that same instance
 * from its Parcelable creator. It serves token processors from a static pool of 24, whose delegate
 * calls restoreInitialState before reuse. The processor passes each token's segment points and top
 * bounds point to checkTokeAdditionalGeometryBoundsInRegion. It treats every token index the same
 * way, even though the drawer alternates triangles and arcs.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.List;

class OccludedWeatherFrontGeoOverlayItemRegionMatcherImpl
        extends AbstractTokenizedWeatherFrontGeoOverlayItemRegionMatcher {

    /**
     * Nothing is read from the parcel; unparceling always yields the shared INSTANCE.
     */
    public static final Parcelable.Creator<GeoOverlayItemRegionMatcher> CREATOR =
            new Parcelable.Creator<GeoOverlayItemRegionMatcher>(){

        @Override
        public GeoOverlayItemRegionMatcher createFromParcel(Parcel source) {
            return INSTANCE;
        }

        @Override
        public GeoOverlayItemRegionMatcher[] newArray(int size) {
            return new GeoOverlayItemRegionMatcher[size];
        }

    };

    static final GeoOverlayItemRegionMatcher INSTANCE = new OccludedWeatherFrontGeoOverlayItemRegionMatcherImpl();

    @Override
    protected AbstractTokenizedWeatherFrontGeoOverlayItemRegionMatcher.AbstractTokenProcessor getPolylineTokenProcessorInstance() {
        return TOKEN_PROCESSOR_INSTANCES_POOL.takeInstance();
    }

    @Override
    protected void releasePolylineTokenProcessor(AbstractTokenizedPolylineGeoOverlayItemRegionMatcher.RegionMatchingPolylineGeoOverlayItemTokenProcessor polylineTokenProcessor) {
        // The cast assumes the processor came from this class's pool; any other processor type
        // throws ClassCastException.
        TOKEN_PROCESSOR_INSTANCES_POOL.notifyInstanceNotInUse(
                (OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl)polylineTokenProcessor
        );
    }


    private static final int TOKEN_PROCESSOR_INSTANCES_POOL_SIZE = 24;
    private static final InstancesPool<OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl> TOKEN_PROCESSOR_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(
                    TOKEN_PROCESSOR_INSTANCES_POOL_SIZE,
                    new OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPoolDelegateImpl()
            );


    /**
     * Delegate that creates new matching processors and clears a returned one through
     * restoreInitialState before it is handed out again.
     */
    private static class OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPoolDelegateImpl
            implements InstancesPoolDelegate<OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl> {

        private static final String POOL_NAME = "OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImplInstancesPool";

        @Override
        public OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl createInstance() {
            return new OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl();
        }

        @Override
        public void restoreInstanceInitialState(OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl iRegionMatchingTokenProcessor) {
            iRegionMatchingTokenProcessor.restoreInitialState();
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }

    }

     private static class OccludedWeatherFrontGeoOverlayItemRegionMatchingTokenProcessorImpl
             extends AbstractTokenizedWeatherFrontGeoOverlayItemRegionMatcher.AbstractTokenProcessor {

         @Override
         protected void processTokenAdditionalGeometry(int tokenIndex, List<PointF> additionalGeometrySegmentPoints, PointF additionalGeometrySegmentMiddlePoint, PointF additionalGeometryBoundsBottomPoint, PointF additionalGeometryBoundsTopPoint, float triangleHeight) {
             // The token index is ignored, so the same bounds check covers both the triangle
             // tokens and the arc tokens that the drawer alternates.
             checkTokeAdditionalGeometryBoundsInRegion(additionalGeometrySegmentPoints, additionalGeometryBoundsTopPoint);
         }

     }

}
