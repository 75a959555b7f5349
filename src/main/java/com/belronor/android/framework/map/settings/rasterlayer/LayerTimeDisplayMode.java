package com.belronor.android.framework.map.settings.rasterlayer;

/**
 * Whether the current raster layer shows observed (past) or forecast (future) frames.
 */
public enum LayerTimeDisplayMode {
    PAST,
    FUTURE;

    /**
     * @return whether the layer has frames of this time; TeSerra 2.0, the one layer data server,
     * serves past frames only
     */
    public boolean supported(Layer layer, WSIMapRasterLayerOverlaySettings settings) {
        return this == PAST;
    }
}
