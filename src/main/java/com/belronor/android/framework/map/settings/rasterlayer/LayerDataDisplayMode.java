package com.belronor.android.framework.map.settings.rasterlayer;

/**
 * How the user chose to see the current raster layer: its frames looping, or the newest only.
 */
public enum LayerDataDisplayMode {
    LOOPING,
    STATIC
}
