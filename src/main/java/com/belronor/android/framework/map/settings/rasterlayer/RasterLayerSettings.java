/*
 * Snapshot of the raster layer, its looping or static display mode and the sweeping radar grid,
 * handed to raster layer change listeners. Its fields are final and set once by the constructor.
 */
package com.belronor.android.framework.map.settings.rasterlayer;

/**
 * The raster layer choices at the moment one of them changed.
 */
public class RasterLayerSettings {

    private final Layer mLayer;

    private final LayerDataDisplayMode mDataDisplayMode;

    private final SweepingRadarGrid mSweepingRadarGrid;

    public RasterLayerSettings(Layer layer, LayerDataDisplayMode dataDisplayMode,
            SweepingRadarGrid sweepingRadarGrid) {
        mLayer = layer;
        mDataDisplayMode = dataDisplayMode;
        mSweepingRadarGrid = sweepingRadarGrid;
    }

    public Layer getLayer() {
        return mLayer;
    }

    public LayerDataDisplayMode getDataDisplayMode() {
        return mDataDisplayMode;
    }

    public SweepingRadarGrid getSweepingRadarGrid() {
        return mSweepingRadarGrid;
    }
}
