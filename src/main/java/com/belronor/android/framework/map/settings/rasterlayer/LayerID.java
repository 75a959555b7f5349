package com.belronor.android.framework.map.settings.rasterlayer;

/**
 * Identifies a raster layer in the configuration, in prompts and in the saved choice.
 */
public class LayerID {

    private final String mLayerIdentifier;

    public LayerID(String layerIdentifier) {
        mLayerIdentifier = layerIdentifier;
    }

    public String getLayerIdentifier() {
        return mLayerIdentifier;
    }
}
