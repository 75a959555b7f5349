/*
 * Holds shared object pools and on-screen length constants for the geo data model drawing code.
 * Each pool is built by InstancesPoolFactory from a size and a delegate. The delegate creates
 * fresh objects, names the pool and brings a returned object back to a blank state. Callers take
 * an object with takeInstance and hand it back with notifyInstanceNotInUse, as the polyline
 * tokenizer does with its PointF and List<PointF> instances, so a caller must drop its references
 * to any object it hands back. The length constants are dip values converted to pixels once, when
 * the class is initialized.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belronor.android.framework.utils.UnitsConvertor;
import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.ArrayList;
import java.util.List;

class GeoDataModelUtilityStuff {

    /**
     * Private so the class is never instantiated; it only carries static pools and constants.
     */
    private GeoDataModelUtilityStuff(){

    }

    /**
     * The PointF pool gets the largest size because the tokenizer takes one PointF for each
     * projected vertex and for each cut point while a token is built.
     */
    private static final int POINT_F_INSTANCES_POOL_SIZE = 300;
    static final InstancesPool<PointF> POINT_F_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(
                    POINT_F_INSTANCES_POOL_SIZE,
                    new PointFInstancesPoolDelegateImpl()
            );

    private static final int PATH_INSTANCES_POOL_SIZE = 20;
    static final InstancesPool<Path> PATH_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(
                    PATH_INSTANCES_POOL_SIZE,
                    new PathInstancesPoolDelegateImpl()
            );

    private static final int PAINT_INSTANCES_POOL_SIZE = 20;
    static final InstancesPool<Paint> PAINT_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(
                    PAINT_INSTANCES_POOL_SIZE,
                    new PaintInstancesPoolDelegateImpl()
            );

    private static final int RECT_F_INSTANCES_POOL_SIZE = 20;
    static final InstancesPool<RectF> RECT_F_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(
                    RECT_F_INSTANCES_POOL_SIZE,
                    new RectFInstancesPoolDelegateImpl()
            );

    private static final int POINT_F_LIST_INSTANCES_POOL_SIZE = 20;
    /**
     * The tokenizer fills these lists with pooled PointF objects for one token; the delegate only
     * empties a list, so its points must be returned to the PointF pool on their own.
     */
    static final InstancesPool<List<PointF>> POINT_F_LIST_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(
                    POINT_F_LIST_INSTANCES_POOL_SIZE,
                    new PointFListInstancesPoolDelegateImpl()
            );


    static final double DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH = UnitsConvertor.convertDipToPx(35.0);
    static final double DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH = UnitsConvertor.convertDipToPx(20.0);

    /**
     * Before conversion, 28 filled plus 7 transparent add up to the 35 used for the default token
     * length.
     */
    static final float TROUGH_WEATHER_FRONT_FILLED_LINE_SEGMENT_LENGTH = UnitsConvertor.convertDipToPx(28.0);
    static final float TROUGH_WEATHER_FRONT_TRANSPARENT_SEGMENT_LENGTH = UnitsConvertor.convertDipToPx(7.0);

    /**
     * Before conversion, 24.5 filled plus 10.5 transparent also add up to 35.
     */
    static final float SQUAL_LINE_WEATHER_FRONT_FILLED_LINE_SEGMENT_LENGTH = UnitsConvertor.convertDipToPx(24.5);
    static final float SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_SEGMENT_LENGTH = UnitsConvertor.convertDipToPx(10.5);
    static final float SQUAL_LINE_WEATHER_FRONT_POINT_LINE_SEGMENT_LENGTH = UnitsConvertor.convertDipToPx(0.7);
    static final float SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_BETWEEN_POINTS_SEGMENT_LENGTH = UnitsConvertor.convertDipToPx(7.0);


    private static class PointFInstancesPoolDelegateImpl implements InstancesPoolDelegate<PointF>{

        private static final String POOL_NAME = "PointFInstancesPool";

        @Override
        public PointF createInstance() {
            return new PointF();
        }

        @Override
        public void restoreInstanceInitialState(PointF pointF) {
            // Zeroing both coordinates gives a reused point the same origin that new PointF()
            // starts with.
            pointF.x = 0;
            pointF.y = 0;
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }
    }

    private static class PathInstancesPoolDelegateImpl implements InstancesPoolDelegate<Path>{

        private static final String POOL_NAME = "PathInstancesPool";

        @Override
        public Path createInstance() {
            return new Path();
        }

        @Override
        public void restoreInstanceInitialState(Path path) {
            // rewind clears the lines and curves but keeps the path's internal structures, so
            // refilling a reused path costs less.
            path.rewind();
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }
    }

    private static class PaintInstancesPoolDelegateImpl implements InstancesPoolDelegate<Paint>{

        private static final String POOL_NAME = "PaintInstancesPool";

        @Override
        public Paint createInstance() {
            return new Paint();
        }

        @Override
        public void restoreInstanceInitialState(Paint paint) {
            // reset drops any color, style or stroke settings left by the previous user of the
            // paint.
            paint.reset();
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }
    }

    private static class RectFInstancesPoolDelegateImpl implements InstancesPoolDelegate<RectF>{

        private static final String POOL_NAME = "RectFInstancesPool";

        @Override
        public RectF createInstance() {
            return new RectF();
        }

        @Override
        public void restoreInstanceInitialState(RectF rectF) {
            // All four edges are zeroed, matching the empty rectangle that new RectF() starts
            // with.
            rectF.top = 0f;
            rectF.left = 0f;
            rectF.bottom = 0f;
            rectF.right = 0f;
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }
    }

    private static class PointFListInstancesPoolDelegateImpl implements InstancesPoolDelegate<List<PointF>>{

        private static final String POOL_NAME = "PointFListInstancesPool";

        @Override
        public List<PointF> createInstance() {
            return new ArrayList<PointF>();
        }

        @Override
        public void restoreInstanceInitialState(List<PointF> pointFList) {
            // Only the list is emptied; the PointF objects it held are not returned to their pool
            // here.
            pointFList.clear();
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }
    }

}
