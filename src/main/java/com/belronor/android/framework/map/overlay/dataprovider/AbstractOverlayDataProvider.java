package com.belronor.android.framework.map.overlay.dataprovider;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.framework.map.overlay.geodata.model.GeoObject;
import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroup;
import com.belronor.android.framework.map.settings.geodata.OverlayDefinition;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.framework.map.settings.rasterlayer.Layer;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;
import com.belronor.android.framework.utils.ServerConnectivityUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An overlay data provider: loads the tile maps and geo features its server lists, builds tile and geo data
 * requests, and loads the geo objects of an overlay.
 */
public abstract class AbstractOverlayDataProvider implements Parcelable {

    /** Request parameter: String[] of the identifiers of the configured raster layers. */
    public static final String PARAM_CONFIGURED_LAYER_IDS = "AbstractOverlayDataProvider_configured_layer_ids";

    /** Request parameter: String[] of the identifiers of the configured geo features. */
    public static final String PARAM_CONFIGURED_GEO_FEATURE_IDS = "AbstractOverlayDataProvider_configured_geo_feature_ids";

    protected final String mTag = getClass().getSimpleName();

    protected final OverlayDataProvider mProviderAlias;

    protected final AbstractOverlayDataProviderDataHelper mDataHelper;

    AbstractOverlayDataProvider(final OverlayDataProvider providerAlias,
                                final AbstractOverlayDataProviderDataHelper dataHelper) {
        mProviderAlias = providerAlias;
        mDataHelper = dataHelper;
    }

    public abstract boolean isTilesDataExpired(Bundle dataProviderRequestParams,
            Map<OverlayDataProvider, OverlayDataProviderDataHolder> overlayDataHolders);

    public abstract void loadTileMapsData(Bundle dataProviderRequestParams,
            Map<OverlayDataProvider, OverlayDataProviderDataHolder> overlayDataHolders,
            IInstancePoolsProvider instancePoolsProvider) throws ConnectionException, XmlParseException;

    public abstract String getTileRequestUrl(int x, int y, int z, ITileMap tileMap, WSIMapSettingsManager settingsManager);

    public abstract boolean isGeoFeaturesDataExpired(Bundle dataProviderRequestParams,
            Map<OverlayDataProvider, OverlayDataProviderDataHolder> overlayDataHolders);

    public abstract String getGeoDataRequestUrl(IGeoFeature geoFeature, LatLngBounds bounds, int zoomLevel,
            WSIMapSettingsManager settingsManager, Map<String, String> additionalGeoDataRequestParams);

    public abstract void loadGeoFeaturesData(Bundle dataProviderRequestParams,
            Map<OverlayDataProvider, OverlayDataProviderDataHolder> overlayDataHolders,
            IInstancePoolsProvider instancePoolsProvider) throws ConnectionException, XmlParseException;

    /**
     * Puts the identifiers of the configured raster layers.
     */
    public void putTileMapsRequestParams(final Bundle dataProviderRequestParams,
            final WSIMapSettingsManager settingsManager) throws XmlParseException, ConnectionException {
        final Set<String> layerIds = new LinkedHashSet<String>();
        for (Layer layer : settingsManager.getSettings(WSIMapRasterLayerOverlaySettings.class).getMapLayers().values()) {
            addIdentifier(layerIds, mDataHelper.getPastLayerIdentifier(layer.getDataProviderParameters()));
            addIdentifier(layerIds, mDataHelper.getFutureLayerIdentifier(layer.getDataProviderParameters()));
        }
        dataProviderRequestParams.putStringArray(PARAM_CONFIGURED_LAYER_IDS, layerIds.toArray(new String[layerIds.size()]));
    }

    /**
     * Puts the identifiers of the geo features of the configured geo overlays and their categories.
     */
    public void putGeoFeaturesRequestParams(final Bundle dataProviderRequestParams,
            final WSIMapSettingsManager settingsManager) throws XmlParseException, ConnectionException {
        final Set<String> geoFeatureIds = new LinkedHashSet<String>();
        for (GeoOverlaysGroup group : settingsManager.getSettings(WSIMapGeoDataOverlaySettings.class).getGeoOverlays()) {
            for (GeoOverlay overlay : group.getGeoOverlays().values()) {
                addGeoFeatureId(geoFeatureIds, overlay.getOverlayDefinition());
                if (overlay.isCategoryBased()) {
                    for (GeoOverlayCategory category : overlay.getCategories()) {
                        addGeoFeatureId(geoFeatureIds, category.getOverlayDefinition());
                    }
                }
            }
        }
        dataProviderRequestParams.putStringArray(PARAM_CONFIGURED_GEO_FEATURE_IDS,
                geoFeatureIds.toArray(new String[geoFeatureIds.size()]));
    }

    /**
     * @param dataProviderParameters the data provider parameters of a raster layer
     * @return the tile maps loaded for the layer, or null
     */
    public List<ITileMap> getPastTileMaps(final Map<String, String> dataProviderParameters,
            final Map<OverlayDataProvider, OverlayDataProviderDataHolder> overlayDataHolders) {
        return overlayDataHolders.get(mProviderAlias).getPastTileMaps(mDataHelper.getPastLayerIdentifier(dataProviderParameters));
    }

    /**
     * @param dataProviderParameters the data provider parameters of an overlay (or of its category)
     * @return the geo feature they name among those loaded, or null
     */
    public IGeoFeature getGeoFeature(final Map<String, String> dataProviderParameters,
            final Map<OverlayDataProvider, OverlayDataProviderDataHolder> overlayDataHolders) {
        return overlayDataHolders.get(mProviderAlias).getGeoFeature(mDataHelper.getGeoFeatureId(dataProviderParameters));
    }

    /**
     * Loads and parses the geo objects of an overlay.
     *
     * @param geoDataRequestUrl from {@link #getGeoDataRequestUrl}
     * @param category the overlay's category shown, or null for an overlay without categories
     */
    public List<GeoObject> loadGeoData(final String geoDataRequestUrl, final GeoOverlay overlay,
            final GeoOverlayCategory category) throws ConnectionException, XmlParseException {
        if (MapConfigInfo.DEBUG) {
            Log.d(mTag, "loadGeoData :: requesting GEO data using URL [" + geoDataRequestUrl + "]");
        }

        final AbstractTeSerraGeoObjectsParser parser = AbstractTeSerraGeoObjectsParser.createGeoObjectsParser(
                overlay.getOverlayIdentifier(),
                category == null ? null : category.getOverlayIdentifier(),
                overlay.getType(), overlay.isUseDecluttering(), overlay.getFilter());

        ServerConnectivityUtils.loadAndParseXml(geoDataRequestUrl, parser.getContentHandler(), false);

        return parser.getParseResult();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // the provider is a singleton of its alias: nothing to write
    }

    private void addGeoFeatureId(final Set<String> geoFeatureIds, final OverlayDefinition definition) {
        if (definition != null) {
            addIdentifier(geoFeatureIds, mDataHelper.getGeoFeatureId(definition.getDataProviderParameters()));
        }
    }

    private static void addIdentifier(final Set<String> identifiers, final String identifier) {
        if (identifier != null) {
            identifiers.add(identifier);
        }
    }

}
