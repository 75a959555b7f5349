package com.belronor.android.framework.map.overlay.dataprovider;

import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap;

import java.util.Map;

/**
 * Derives a provider's identifiers of layers and geo features, from the configured data provider parameters
 * and from the tile maps and features its server lists.
 */
public abstract class AbstractOverlayDataProviderDataHelper {

    AbstractOverlayDataProviderDataHelper(final OverlayDataProvider providerAlias) {
    }

    public abstract String getTileMapIdentifier(ITileMap tileMap);

    public abstract String getPastLayerIdentifier(Map<String, String> dataProviderParameters);

    public abstract String getFutureLayerIdentifier(Map<String, String> dataProviderParameters);

    public abstract String getGeoFeatureId(Map<String, String> dataProviderParameters);

    public abstract String getGeoFeatureId(IGeoFeature geoFeature);

}
