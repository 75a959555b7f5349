package com.belronor.android.framework.map.overlay.dataprovider;

import android.os.Bundle;

import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap;

import java.util.List;

/**
 * The data an overlay data provider loaded (tile maps, geo features), by the provider's identifiers.
 */
public interface OverlayDataProviderDataHolder {

    boolean isTilesDataExpired(Bundle dataProviderRequestParams);

    boolean isGeoFeaturesDataExpired(Bundle dataProviderRequestParams);

    boolean isTeSerra20overlayDataProviderDataHolder();

    TeSerra20OverlayDataProviderDataHolder asTeSerra20OverlayDataProviderDataHolder();

    /**
     * @param tileMaps the tile maps loaded; null if the answer had none
     */
    void setPastTileMaps(AbstractOverlayDataProviderDataHelper dataHelper, List<ITileMap> tileMaps);

    /**
     * @return the tile maps of that layer identifier, in the server's order; null if none were loaded
     */
    List<ITileMap> getPastTileMaps(String layerId);

    /**
     * @param geoFeatures the geo features loaded; null if the answer had none
     */
    void setGeoFeatures(AbstractOverlayDataProviderDataHelper dataHelper, List<IGeoFeature> geoFeatures);

    /**
     * @return the geo feature of that identifier, or null if none was loaded
     */
    IGeoFeature getGeoFeature(String geoFeatureId);

}
