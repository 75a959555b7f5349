/*
 * Overlay data provider for TeSerra 2.0. It delegates URL building and request parameters to the
 * TESERRA_2_0 server connector, and expiry checks to the data holder kept for mProviderAlias.
 * Loading a catalog follows the same steps for tiles and features. The pool type is checked, its
 * index is reset, the XML is fetched and handed to a nested android.sax parser, and the filtered
 * list is stored in the data holder. The parser keeps only entries whose titles appear in the
 * configured ids from the request bundle, and draws its objects from the pool. The Parcelable
 * creator returns the instance held by the enum constant rather than reading fields.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Log;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature;
import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeaturesPool;
import com.belronor.android.framework.map.overlay.geodata.model.ITeSerra20GeoFeaturesPool;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITeSerra20TileMapsPool;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMapsPool;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.ServerConnectivityUtils;
import com.belronor.android.framework.utils.ServiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

class TeSerra20OverlayDataProvider extends AbstractOverlayDataProvider {

    /**
     * Parcelable requires a static CREATOR; it is assigned in the static block below.
     */
    public static final Parcelable.Creator<TeSerra20OverlayDataProvider> CREATOR;

    /**
     * XML element names for the tile-map catalog: TileMapService holds TileMaps, which holds
     * TileMap entries.
     */
    private static final String E_TILE_MAP_SERVICE = "TileMapService";
    private static final String E_TILE_MAPS        = "TileMaps";
    private static final String E_TILE_MAP         = "TileMap";

    /**
     * Element names for the feature catalog, nested in the same way as the tile-map names.
     */
    private static final String E_FEATURE_SERVICE = "FeatureService";
    private static final String E_FEATURES        = "Features";
    private static final String E_FEATURE         = "Feature";

    /**
     * Attribute names read from each TileMap or Feature start tag.
     */
    private static final String A_VERSION          = "version";
    private static final String A_TITLE            = "title";
    private static final String A_HREF             = "href";
    private static final String A_IMAGE_FORMAT     = "imageFormat";
    private static final String A_MAX_ZOOM         = "maxZoom";
    private static final String A_STARTING_SERVER  = "startingServer";
    private static final String A_SERVER_AMOUNT    = "serverAmount";


    /**
     * The helper is built with the same alias, so its identifiers refer to this provider.
     */
    TeSerra20OverlayDataProvider(final OverlayDataProvider providerAlias) {
        super(providerAlias, new TeSerra20DataHelper(providerAlias));
    }

    @Override
    public boolean isTilesDataExpired(
            final Bundle dataProviderRequestParams,
            final Map<OverlayDataProvider,OverlayDataProviderDataHolder> overlayDataHolders) {
        // Expects overlayDataHolders to hold an entry for mProviderAlias; the holder decides
        // expiry from the request parameters.
        return overlayDataHolders.get(mProviderAlias).isTilesDataExpired(dataProviderRequestParams);
    }

    @Override
    public void loadTileMapsData(final Bundle dataProviderRequestParams,
            final Map<OverlayDataProvider,OverlayDataProviderDataHolder> overlayDataHolders,
            final IInstancePoolsProvider instancePoolsProvider) throws ConnectionException, XmlParseException {

        final ITileMapsPool tileMapsPool = instancePoolsProvider.getTileMapsPool(mProviderAlias);
        // Checked before the cast done by asTeSerra20TileMapsPool, so a pool of the wrong kind
        // fails here with a message naming it.
        if ( ! tileMapsPool.isTeSerra20TileMapsPool()) {
            throw new IllegalArgumentException("Unexpected type of tile maps pool; "
                    + " tileMapsPool = " + tileMapsPool);
        }

        // Reset before the parser below starts drawing tile maps from the pool for this load.
        tileMapsPool.resetNextTileMapIndex();

        final OverlayDataProviderDataHolder overlayDataHolder = overlayDataHolders.get(mProviderAlias);
        // The request URL is built by the connector from the bundle and the current data holder.
        final String url = OverlayDataProviderServerConnector.TESERRA_2_0.getInstance()
            .getTileMapsRequestUrl(dataProviderRequestParams, overlayDataHolder);

        if (MapConfigInfo.DEBUG) {
            Log.d(mTag, "loadTileMapsData :: requesting tile maps using URL [" + url + "]");
        }

        // Only TileMap entries whose title is among the configured layer ids are kept.
        final TileMapsParser tileMapsParser =
            new TileMapsParser(tileMapsPool.asTeSerra20TileMapsPool(),
                               ServiceUtils.getStringArrParamAsSetFromBundle(dataProviderRequestParams,
                                                                             PARAM_CONFIGURED_LAYER_IDS));

        ServerConnectivityUtils.loadAndParseXml(url, tileMapsParser.getContentHandler(), false);

        // The list is null if the response had no TileMaps element, since it is created only when
        // that element starts.
        overlayDataHolder.setPastTileMaps(mDataHelper, tileMapsParser.getTileMaps());
    }

    @Override
    public String getTileRequestUrl(final int x, final int y, final int z,
            final ITileMap tileMap, final WSIMapSettingsManager settingsManager) {
        return OverlayDataProviderServerConnector.TESERRA_2_0.getInstance()
            .getTileRequestUrl(x, y, z, tileMap, settingsManager);
    }

    @Override
    public void putTileMapsRequestParams(final Bundle dataProviderRequestParams,
            final WSIMapSettingsManager settingsManager)
            		throws XmlParseException, ConnectionException {
        // Common parameters are added first, then the connector adds its TeSerra 2.0 specific ones
        // to the same bundle.
        super.putTileMapsRequestParams(dataProviderRequestParams, settingsManager);
        OverlayDataProviderServerConnector.TESERRA_2_0.getInstance()
            .putTileMapsRequestParams(dataProviderRequestParams, settingsManager);
    }

    @Override
    public boolean isGeoFeaturesDataExpired(final Bundle dataProviderRequestParams,
            final Map<OverlayDataProvider,OverlayDataProviderDataHolder> overlayDataHolders) {
        // Same lookup by mProviderAlias as for tiles; the holder decides whether feature data is
        // stale.
        return overlayDataHolders.get(mProviderAlias)
                .isGeoFeaturesDataExpired(dataProviderRequestParams);
    }

    @Override
    public String getGeoDataRequestUrl(final IGeoFeature geoFeature,
            final LatLngBounds bounds, final int zoomLevel,
            final WSIMapSettingsManager settingsManager,
            final Map<String, String> additionalGeoDataRequestParams) {
        return OverlayDataProviderServerConnector.TESERRA_2_0.getInstance()
            .getGeoDataRequestUrl(geoFeature, bounds, zoomLevel,
                    settingsManager, additionalGeoDataRequestParams);
    }

    @Override
    public void loadGeoFeaturesData(final Bundle dataProviderRequestParams,
            final Map<OverlayDataProvider,OverlayDataProviderDataHolder> overlayDataHolders,
            final IInstancePoolsProvider instancePoolsProvider) throws ConnectionException, XmlParseException {

        final IGeoFeaturesPool geoFeaturesPool =
            instancePoolsProvider.getGeoFeaturesPool(mProviderAlias);

        // Type check before the asTeSerra20GeoFeaturesPool cast, as for tile maps.
        if ( ! geoFeaturesPool.isTeSerra20GeoFeaturesPool()) {
            throw new IllegalArgumentException("Unexpected type of GEO features pool; "
                    + "geoFeaturesPool = " + geoFeaturesPool);
        }

        // Reset before GeoFeaturesParser draws features from the pool.
        geoFeaturesPool.resetNextGeoFeatureIndex();

        final OverlayDataProviderDataHolder overlayDataHolder = overlayDataHolders.get(mProviderAlias);
        final String url = OverlayDataProviderServerConnector.TESERRA_2_0.getInstance()
            .getGeoFeaturesRequestUrl(dataProviderRequestParams, overlayDataHolder);

        if (MapConfigInfo.DEBUG) {
            Log.d(mTag, "loadGeoFeaturesData :: requesting GEO features using URL [" + url + "]");
        }

        // Filters Feature entries by title against the configured geo-feature ids taken from the
        // bundle.
        final GeoFeaturesParser geoFeaturesParser =
            new GeoFeaturesParser(geoFeaturesPool.asTeSerra20GeoFeaturesPool(),
                    ServiceUtils.getStringArrParamAsSetFromBundle(dataProviderRequestParams,
                            PARAM_CONFIGURED_GEO_FEATURE_IDS));

        ServerConnectivityUtils.loadAndParseXml(url, geoFeaturesParser.getContentHandler(), false);

        // The result is null when the response lacked a Features element.
        overlayDataHolder.setGeoFeatures(mDataHelper, geoFeaturesParser.getGeoFeatures());
    }

    @Override
    public void putGeoFeaturesRequestParams(final Bundle dataProviderRequestParams,
            final WSIMapSettingsManager settingsManager)
            		throws XmlParseException, ConnectionException {
        // Base parameters first, then the connector's own parameters.
        super.putGeoFeaturesRequestParams(dataProviderRequestParams, settingsManager);
        OverlayDataProviderServerConnector.TESERRA_2_0.getInstance()
            .putGeoFeaturesRequestParams(dataProviderRequestParams, settingsManager);
    }

    @Override
    public String toString() {
        // Uses the enum constant's text, so logs show the provider alias rather than the class
        // name.
        return OverlayDataProvider.TESERRA_2_0.toString();
    }

    static {
        CREATOR = new Parcelable.Creator<TeSerra20OverlayDataProvider>() {

            @Override
            public TeSerra20OverlayDataProvider createFromParcel(final Parcel source) {
                // The parcel's contents are not read; unparcelling always yields the provider
                // instance held by TESERRA_2_0.
                return (TeSerra20OverlayDataProvider) OverlayDataProvider.TESERRA_2_0.getOverlayDataProvider();
            }

            @Override
            public TeSerra20OverlayDataProvider[] newArray(final int size) {
                return new TeSerra20OverlayDataProvider[size];
            }

        };
    }

    /**
     * Parses TileMapService > TileMaps > TileMap. The list is created when TileMaps starts. Each
     * matching TileMap start tag adds one object from the pool, built from its attributes, and
     * integer attributes fall back to 0.
     */
    private static class TileMapsParser {

        private List<ITileMap> tileMaps;
        /**
         * The root name must match the document's root element for any listener to fire.
         */
        private RootElement rootElement = new RootElement(E_TILE_MAP_SERVICE);

        public TileMapsParser(final ITeSerra20TileMapsPool tileMapsPool,
                final Set<String> configuredLayerIDs) {

            final Element tileMapsElement = rootElement.getChild(E_TILE_MAPS);
            tileMapsElement.setStartElementListener(new StartElementListener() {
                @Override
                public void start(final Attributes attributes) {
                    // A second TileMaps element would replace the list, discarding entries
                    // collected so far.
                    tileMaps = new ArrayList<ITileMap>();
                }
            });

            final Element tileMapElement = tileMapsElement.getChild(E_TILE_MAP);
            tileMapElement.setStartElementListener(new StartElementListener() {
                @Override
                public void start(final Attributes attributes) {
                    // Attributes are looked up with an empty namespace URI and the local name.
                    final String tileMapTitle = attributes.getValue("", A_TITLE);
                    // Titles not in the configured set are skipped. A title that appears twice is
                    // added twice.
                    if (configuredLayerIDs.contains(tileMapTitle)) {
                        tileMaps.add(tileMapsPool.getTeSerra20TileMap(
                            attributes.getValue("", A_HREF), tileMapTitle,
                            attributes.getValue("", A_VERSION),
                            attributes.getValue("", A_IMAGE_FORMAT),
                            0,
                            ParserUtils.intValue(attributes, A_MAX_ZOOM, 0),
                            ParserUtils.intValue(attributes, A_STARTING_SERVER, 0),
                            ParserUtils.intValue(attributes, A_SERVER_AMOUNT, 0)));
                    }
                }
            });
        }

        /**
         * Handler to pass to the XML loader; parsing through it runs the listeners registered in
         * the constructor.
         */
        public ContentHandler getContentHandler() {
            return rootElement.getContentHandler();
        }

        /**
         * Read only after parsing; returns the list built by the listeners, or null if TileMaps
         * never started.
         */
        public List<ITileMap> getTileMaps() {
            return tileMaps;
        }

    }

    /**
     * Same structure for FeatureService > Features > Feature: the list is created when Features
     * starts, and each configured title adds one feature from the pool.
     */
    private static class GeoFeaturesParser {

        private List<IGeoFeature> geoFeatures;
        private RootElement rootElement = new RootElement(E_FEATURE_SERVICE);

        public GeoFeaturesParser(final ITeSerra20GeoFeaturesPool geoFeaturesPool,
                final Set<String> configuredGeoFeatures) {

            final Element featuresElement = rootElement.getChild(E_FEATURES);
            featuresElement.setStartElementListener(new StartElementListener() {
                @Override
                public void start(final Attributes attributes) {
                    // As with tile maps, a repeated Features element starts a fresh list.
                    geoFeatures = new ArrayList<IGeoFeature>();
                }
            });

            final Element featureElement = featuresElement.getChild(E_FEATURE);
            featureElement.setStartElementListener(new StartElementListener() {
                @Override
                public void start(final Attributes attributes) {
                    final String geoFeatureTitle = attributes.getValue("", A_TITLE);
                    if (configuredGeoFeatures.contains(geoFeatureTitle)) {
                        // The pool takes the title, version and href in that order, unlike the
                        // tile-map call, which passes href first.
                        geoFeatures.add(
                                geoFeaturesPool.getTeSerra20GeoFeature(
                                        geoFeatureTitle,
                                        attributes.getValue("", A_VERSION),
                                        attributes.getValue("", A_HREF)));
                    }
                }
            });
        }

        public ContentHandler getContentHandler() {
            return rootElement.getContentHandler();
        }

        /**
         * Null if no Features element was parsed.
         */
        public List<IGeoFeature> getGeoFeatures() {
            return geoFeatures;
        }

    }

}
