/*
 * Supplies identifiers for TeSerra 2.0 data: tile maps and geo features are identified by their
 * titles, and the past-layer and feature ids are read from a parameter map under fixed keys. This
 * helper has no future layer.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap;

import java.util.Map;

class TeSerra20DataHelper extends AbstractOverlayDataProviderDataHelper {

    /**
     * Key in the provider parameter map under which the feature title is stored.
     */
    private static final String GEO_FEATURE_ID_KEY = "teserra20FeatureTitle";
    private static final String LAYER_TITLE_KEY = "teserra20LayerTitle";

    TeSerra20DataHelper(final OverlayDataProvider providerAlias) {
        super(providerAlias);
    }

    @Override
    public String getTileMapIdentifier(final ITileMap tileMap) {
        // A tile map of any other provider type gets a null identifier, not an exception.
        return tileMap.isTeSerra20TileMap() ? tileMap.asTeSerra20TileMap().getTitle() : null;
    }

    @Override
    public String getPastLayerIdentifier(final Map<String, String> dataProviderParameters) {
        return dataProviderParameters.get(LAYER_TITLE_KEY);
    }

    @Override
    public String getFutureLayerIdentifier(final Map<String, String> dataProviderParameters) {
        // Always null, because this helper never reports a future layer.
        return null;
    }

    @Override
    public String getGeoFeatureId(final Map<String, String> dataProviderParameters) {
        return dataProviderParameters.get(GEO_FEATURE_ID_KEY);
    }

    @Override
    public String getGeoFeatureId(final IGeoFeature geoFeature) {
        // As with tile maps, a feature of another provider type yields null.
        return geoFeature.isTeSerra20GeoFeature() ? geoFeature.asTeSerra20GeoFeature().getTitle() : null;
    }

}
