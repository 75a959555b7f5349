package com.belronor.android.framework.map.settings.rasterlayer;

import java.util.Collection;

/**
 * The raster layers of the map and the user's choices about them.
 */
public interface WSIMapRasterLayerOverlaySettings {

    /**
     * @return the layers the data server can identify, by layer identifier
     */
    RasterLayers getMapLayers();

    /**
     * @return the configured layers the data server can't identify
     */
    Collection<Layer> getUnidentifiableMapLayers();

    boolean isLayerIdentifiable(Layer layer);

    /**
     * @return the layer shown, or null when there is none
     */
    Layer getCurrentMapLayer();

    /**
     * Same as {@link #getCurrentMapLayer()}.
     */
    Layer getCurrentLayer();

    void setCurrentMapLayer(Layer layer);

    LayerDataDisplayMode getCurrentLayerDataDisplayMode();

    void setCurrentLayerDataDisplayMode(LayerDataDisplayMode mode);

    LayerTimeDisplayMode getCurrentLayerTimeDisplayMode();

    void setCurrentLayerTimeDisplayMode(LayerTimeDisplayMode mode);

    SweepingRadarGrid getCurrentSweepingRadarGrid();

    void setCurrentSweepingRadarGrid(SweepingRadarGrid grid);

    void addOnRasterLayerSettingsChangedListener(OnRasterLayerSettingsChangedListener listener);

    void removeOnRasterLayerSettingsChangedListener(OnRasterLayerSettingsChangedListener listener);
}
