/*
 * Draws occluded weather fronts by plugging a token processor into the tokenized weather front
 * drawer base class. The base class gets a processor from getPolylineTokenProcessorInstance and
 * hands it back through releasePolylineTokenProcessor. Both calls go through a static pool of 24
 * processors, and its delegate calls restoreInitialState so each reuse starts clean. The processor
 * only chooses the extra shape for each token: triangles and arcs alternate along the line. One
 * shared INSTANCE is used, and unparceling yields that same instance.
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

class OccludedWeatherFrontGeoOverlayItemDrawerImpl
        extends AbstractTokenizedWeatherFrontGeoOverlayItemDrawer {

    /**
     * Nothing is read from the parcel; every unparceled drawer is the shared INSTANCE.
     */
    public static final Parcelable.Creator<GeoOverlayItemDrawer> CREATOR =
            new Parcelable.Creator<GeoOverlayItemDrawer>(){

                @Override
                public GeoOverlayItemDrawer createFromParcel(Parcel source) {
                    return INSTANCE;
                }

                @Override
                public GeoOverlayItemDrawer[] newArray(int size) {
                    return new GeoOverlayItemDrawer[size];
                }

            };

    static final GeoOverlayItemDrawer INSTANCE = new OccludedWeatherFrontGeoOverlayItemDrawerImpl();

    @Override
    protected AbstractTokenizedWeatherFrontGeoOverlayItemDrawer.AbstractTokenProcessor getPolylineTokenProcessorInstance() {
        return TOKEN_PROCESSOR_INSTANCES_POOL.takeInstance();
    }

    @Override
    protected void releasePolylineTokenProcessor(PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor polylineTokenProcessor) {
        // The cast assumes the processor was taken from this drawer's pool; a processor of any
        // other type fails with ClassCastException.
        TOKEN_PROCESSOR_INSTANCES_POOL.notifyInstanceNotInUse(
                (OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl)polylineTokenProcessor
        );
    }


    private static final int TOKEN_PROCESSOR_INSTANCES_POOL_SIZE = 24;
    private static final InstancesPool<OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl> TOKEN_PROCESSOR_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(
                    TOKEN_PROCESSOR_INSTANCES_POOL_SIZE,
                    new OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPoolDelegateImpl()
            );

    /**
     * Delegate that creates new processors and resets a returned processor through its own
     * restoreInitialState, so no geometry from the previous token pass carries over.
     */
    private static class OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPoolDelegateImpl
            implements InstancesPoolDelegate<OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl> {

        private static final String POOL_NAME = "OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImplInstancesPool";

        @Override
        public OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl createInstance() {
            return new OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl();
        }

        @Override
        public void restoreInstanceInitialState(OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl iDrawingTokenProcessor) {
            iDrawingTokenProcessor.restoreInitialState();
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }

    }

    private static class OccludedWeatherFrontGeoOverlayItemDrawingTokenProcessorImpl
            extends AbstractTokenizedWeatherFrontGeoOverlayItemDrawer.AbstractTokenProcessor  {

        @Override
        protected void addAdditionalGeometry(int tokenIndex, List<PointF> additionalGeometrySegmentPoints, PointF additionalGeometrySegmentMiddlePoint, PointF additionalGeometryBoundsBottomPoint, PointF additionalGeometryBoundsTopPoint, float additionalGeometryHeight, Path additionalGeometryPath) {
            // Even indexes get a triangle and odd ones an arc, so tokens 0, 1, 2 and 3 draw
            // triangle, arc, triangle and arc.
            if (tokenIndex % 2 == 0) {
                addTriangleAdditionalGeometry(additionalGeometryPath, additionalGeometrySegmentPoints, additionalGeometryBoundsTopPoint);
            } else {
                addArcAdditionalGeometry(additionalGeometryPath, additionalGeometrySegmentPoints, additionalGeometrySegmentMiddlePoint, additionalGeometryBoundsTopPoint, additionalGeometryHeight);
            }
        }

    }

 }
