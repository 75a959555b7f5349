/*
 * Draws warm weather fronts by supplying the token processor used by
 * AbstractTokenizedWeatherFrontGeoOverlayItemDrawer. The base class gets a processor through
 * getPolylineTokenProcessorInstance and hands it back through releasePolylineTokenProcessor. The
 * processor's addAdditionalGeometry draws an arc for a token's extra geometry. Processors come
 * from one static pool of 24 that every use of the shared INSTANCE draws from. Unparcelling keeps
 * that singleton, because CREATOR ignores the parcel and returns INSTANCE.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.List;

/**
 * Warm weather front {@link GeoOverlayItemDrawer} implementation.
 * 
 */
class WarmWeatherFrontGeoOverlayItemDrawerImpl extends AbstractTokenizedWeatherFrontGeoOverlayItemDrawer {

    /**
     * Capacity passed to InstancesPoolFactory for the token processor pool declared below.
     */
    private static final int TOKEN_PROCESSOR_INSTANCES_POOL_SIZE = 24;

    /**
     * Shared drawer instance; CREATOR also returns it.
     */
    static final GeoOverlayItemDrawer INSTANCE = new WarmWeatherFrontGeoOverlayItemDrawerImpl();

    @Override
    protected AbstractTokenProcessor getPolylineTokenProcessorInstance() {
        // Every processor handed to the base class is taken from this class's pool, which is what
        // makes the cast in releasePolylineTokenProcessor valid.
        return TOKEN_PROCESSOR_INSTANCES_POOL.takeInstance();
    }

    @Override
    protected void releasePolylineTokenProcessor(PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor polylineTokenProcessor) {
        // The cast only succeeds for processors obtained from getPolylineTokenProcessorInstance;
        // any other processor type throws ClassCastException here.
        TOKEN_PROCESSOR_INSTANCES_POOL
                .notifyInstanceNotInUse((WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl) polylineTokenProcessor);
    }

    public static final Parcelable.Creator<GeoOverlayItemDrawer> CREATOR = new Parcelable.Creator<GeoOverlayItemDrawer>() {

        @Override
        public GeoOverlayItemDrawer createFromParcel(Parcel source) {
            // Nothing is read from the parcel, so unparcelling always yields the shared INSTANCE.
            return INSTANCE;
        }

        @Override
        public GeoOverlayItemDrawer[] newArray(int size) {
            return new GeoOverlayItemDrawer[size];
        }
    };

    /**
     * Static, so all warm-front drawing shares this one pool; the delegate below tells it how to
     * create, reset and name its processors.
     */
    private static final InstancesPool<WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl> TOKEN_PROCESSOR_INSTANCES_POOL = InstancesPoolFactory
            .createInstancesPool(TOKEN_PROCESSOR_INSTANCES_POOL_SIZE,
                    new WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPoolDelegateImpl());

    private static class WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl extends AbstractTokenProcessor {

        @Override
        protected void addAdditionalGeometry(int tokenIndex, List<PointF> additionalGeometrySegmentPoints,
                PointF additionalGeometrySegmentMiddlePoint, PointF additionalGeometryBoundsBottomPoint,
                PointF additionalGeometryBoundsTopPoint, float additionalGeometryHeight, Path additionalGeometryPath) {

            // Adds the warm-front arc to the path, using the segment points, middle point, top
            // bound and height; tokenIndex and the bottom bound are not passed on.
            addArcAdditionalGeometry(additionalGeometryPath, additionalGeometrySegmentPoints,
                    additionalGeometrySegmentMiddlePoint, additionalGeometryBoundsTopPoint, additionalGeometryHeight);
        }
    }

    private static class WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPoolDelegateImpl implements
            InstancesPoolDelegate<WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl> {

        private static final String POOL_NAME = "WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPool";

        @Override
        public void restoreInstanceInitialState(WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl instance) {
            // Pool hook that returns a processor to its initial state through restoreInitialState.
            instance.restoreInitialState();
        }

        @Override
        public WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl createInstance() {
            return new WarmWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl();
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }
    }
}
