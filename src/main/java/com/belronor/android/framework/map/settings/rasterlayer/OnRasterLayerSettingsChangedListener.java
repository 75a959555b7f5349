/*
 * Callback receiving a RasterLayerSettings snapshot of the raster layer choices.
 */
package com.belronor.android.framework.map.settings.rasterlayer;

public interface OnRasterLayerSettingsChangedListener {

    void onRasterLayerSettingsChanged(RasterLayerSettings rasterLayerSettings);
}
