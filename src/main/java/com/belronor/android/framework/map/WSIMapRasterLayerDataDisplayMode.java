package com.belronor.android.framework.map;

/**
 * How the map actually shows the frames of the current raster layer.
 */
public enum WSIMapRasterLayerDataDisplayMode {
    /**
     * Shows the frames one after another, over and over.
     */
    LOOPING,
    STATIC
}
