/*
 * Draws cold weather front polylines by lending pooled token processors to the tokenized weather
 * front drawer base, each processor adding a triangle per token to that token's extra-geometry
 * path. The base obtains a processor from getPolylineTokenProcessorInstance and hands it back
 * through releasePolylineTokenProcessor, which returns it to a static pool shared by every user of
 * this drawer. The drawer declares no instance fields, so one shared INSTANCE serves all callers,
 * and unparceling yields that same INSTANCE.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.List;

class ColdWeatherFrontGeoOverlayItemDrawerImpl
        extends AbstractTokenizedWeatherFrontGeoOverlayItemDrawer {

    /**
     * Passed to the pool factory as the size of the processor pool.
     */
    private static final int TOKEN_PROCESSOR_INSTANCES_POOL_SIZE = 24;

    /**
     * Declared before the pool, so while INSTANCE is being constructed
     * TOKEN_PROCESSOR_INSTANCES_POOL is still null; nothing run during construction may touch the
     * pool.
     */
    static final GeoOverlayItemDrawer INSTANCE = new ColdWeatherFrontGeoOverlayItemDrawerImpl();

    private static final InstancesPool<ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl> TOKEN_PROCESSOR_INSTANCES_POOL =
            InstancesPoolFactory
                    .createInstancesPool(
                            TOKEN_PROCESSOR_INSTANCES_POOL_SIZE,
                            new ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPoolDelegateImpl()
                    );

    /**
     * Parceling carries no state: createFromParcel ignores the parcel and returns the shared
     * INSTANCE.
     */
    public static final Parcelable.Creator<GeoOverlayItemDrawer> CREATOR =
            new Parcelable.Creator<GeoOverlayItemDrawer>() {
                @Override
                public GeoOverlayItemDrawer createFromParcel(final Parcel source) {
                    return INSTANCE;
                }

                @Override
                public GeoOverlayItemDrawer[] newArray(final int size) {
                    return new GeoOverlayItemDrawer[size];
                }
            };

    @Override
    protected AbstractTokenProcessor getPolylineTokenProcessorInstance() {
        // Each processor taken here must go back through releasePolylineTokenProcessor for the
        // pool to reuse it.
        return TOKEN_PROCESSOR_INSTANCES_POOL.takeInstance();
    }

    @Override
    protected void releasePolylineTokenProcessor(
            @NonNull final PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor polylineTokenProcessor
    ) {
        // The cast requires a processor taken from this drawer's pool; a processor of any other
        // class throws ClassCastException here.
        TOKEN_PROCESSOR_INSTANCES_POOL.notifyInstanceNotInUse(
                (ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl) polylineTokenProcessor
        );
    }

    private static class ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl
            extends AbstractTokenProcessor {

        @Override
        protected void addAdditionalGeometry(
                final int tokenIndex,
                @NonNull final List<PointF> additionalGeometrySegmentPoints,
                @NonNull final PointF additionalGeometrySegmentMiddlePoint,
                @NonNull final PointF additionalGeometryBoundsBottomPoint,
                @NonNull final PointF additionalGeometryBoundsTopPoint,
                final float additionalGeometryHeight,
                @NonNull final Path additionalGeometryPath
        ) {
            // Only the segment points and the top bounds point shape the triangle; the token
            // index, middle point, bottom point and height play no part in it.
            addTriangleAdditionalGeometry(
                    additionalGeometryPath,
                    additionalGeometrySegmentPoints,
                    additionalGeometryBoundsTopPoint
            );
        }
    }

    private static class ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPoolDelegateImpl
            implements InstancesPoolDelegate<ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl> {

        private static final String POOL_NAME =
                "ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPool";

        @NonNull
        @Override
        public ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl createInstance() {
            // Lets the pool make a fresh processor when it needs one; the delegate also names the
            // pool and supplies its reset step.
            return new ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl();
        }

        @Override
        public void restoreInstanceInitialState(@NonNull final ColdWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl tokenProcessor) {
            // The pool's reset hook defers entirely to the processor's own restoreInitialState, so
            // any new state added to the processor must be cleared there.
            tokenProcessor.restoreInitialState();
        }

        @NonNull
        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }

    }

}
