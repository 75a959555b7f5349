/*
 * Builds the request URLs for the TeSerra 2.0 tile and feature service and fetches the access
 * token. putTileMapsRequestParams or putGeoFeaturesRequestParams must run first. They copy the
 * layer base URL, shared key and member id from the overlay data provider settings into the
 * Bundle. The URL builders later read those keys back. Tile and feature URLs get their token from
 * the data holder's getToken(args), while getTokenFromServer performs the HTTP request for a fresh
 * token. If a builder runs before the params are put, the base URL is null and new
 * StringBuilder(null) throws a NullPointerException.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITeSerra20TileMap;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.overlaydataprovider.WSIMapOverlayDataProviderSettings;
import com.belronor.android.framework.utils.ServerConnectivityUtils;
import com.belronor.android.framework.utils.ServiceUtils;

import java.text.MessageFormat;
import java.util.Map;

/**
 * Helper class that handles data layer server connections
 * for data fetched from T2 (TeSerra 2.0) servers.
 */
class TeSerra20ServerConnector implements ITeSerra20ServerConnector {
    /**
     * The simple class name serves as the log tag and as the prefix of every Bundle key, so the
     * first key becomes "TeSerra20ServerConnector_layer_tiles_url".
     */
    private static final String TAG = TeSerra20ServerConnector.class.getSimpleName();

    /**
     * These three keys are written only by putDataRequestParams and read by the URL builders
     * below.
     */
    private static final String PARAM_T2_LAYER_TILES_URL = TAG + "_layer_tiles_url";
    private static final String PARAM_T2_TOKEN_SHARED_KEY = TAG + "_token_shared_key";
    private static final String PARAM_T2_TOKEN_MEMBER_ID = TAG + "_token_member_id";
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.ITeSerra20ServerConnector#putTileMapsRequestParams(android.os.Bundle, com.belronor.android.framework.map.settings.WSIMapSettingsManager)
     */
    @Override
    public void putTileMapsRequestParams(Bundle args,
            WSIMapSettingsManager settingsManager) {
        
        // Tile maps and geo features need the same three parameters, so both entry points share
        // one helper.
        putDataRequestParams(args, settingsManager);
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.ITeSerra20ServerConnector#getTileMapsRequestUrl(android.os.Bundle, com.belronor.android.framework.map.overlay.dataprovider.OverlayDataProviderDataHolder)
     */
    @Override
    public String getTileMapsRequestUrl(Bundle args, OverlayDataProviderDataHolder dataHolder) throws ConnectionException {
        // The base URL is followed directly by the endpoint name with no separator inserted,
        // giving "<base>tiles.axd?t=<token>". The token comes from the data holder and may throw
        // ConnectionException.
        return new StringBuilder(args.getString(PARAM_T2_LAYER_TILES_URL))
            .append("tiles.axd")
            .append("?t=")
            .append(dataHolder.asTeSerra20OverlayDataProviderDataHolder().getToken(args))
            .toString();
    }
    
    /**
     * Get token fetched from the server side
     * @param args Bundle containing data necessary to build a URL
     *              that will be used to fetch the token from the server side.
     * @return string representation of the token fetched from the server side.
     * @throws ConnectionException
     */
    @Override
    public String getTokenFromServer(Bundle args) throws ConnectionException {
        // The full URL holds the key and member id as query parameters, which is why only the base
        // URL is logged below.
        String tokenUrlRequest = getTokenStringUrlRequest(args);
        if (MapConfigInfo.DEBUG) {
            // The full request URL carries the shared key, so only the base URL is logged
            Log.d(TAG, "getToken :: url = [" + args.getString(PARAM_T2_LAYER_TILES_URL) + "token.axd]");
        }
        // The response body is decoded as UTF-8 and returned as the token, and any
        // ConnectionException from the load passes to the caller.
        return ServerConnectivityUtils.loadResourceAsString(tokenUrlRequest, "UTF-8");
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.ITeSerra20ServerConnector#getTileRequestUrl(int, int, int, com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap, com.belronor.android.framework.map.settings.WSIMapSettingsManager)
     */
    @Override
    public String getTileRequestUrl(int x, int y, int zoom, ITileMap tileMap,
            WSIMapSettingsManager settings) {
        
        // Stays null for any tile map that is not a TeSerra 2.0 map, so callers must handle a null
        // URL.
        String url = null;
        if (tileMap.isTeSerra20TileMap()) {
            ITeSerra20TileMap teserraTileMap = tileMap.asTeSerra20TileMap();
            // Zoom levels outside the map's inclusive min..max range give no URL, so no request is
            // made for them.
            if (zoom < teserraTileMap.getMinZoom() || zoom > teserraTileMap.getMaxZoom()) {
                return null;
            }
            // The href is a MessageFormat pattern where {0} becomes the path and {1} the next
            // server index. With x=3, inverted y=5, zoom=4 and format "png", {0} is "4/3/5.png". A
            // single quote in the href is treated as MessageFormat quoting.
            url = MessageFormat.format(
                teserraTileMap.getHref(),
                getTileUrlPath(x, 
                    ServiceUtils.invertTileCoordinate(y, zoom),
                    zoom,
                    teserraTileMap.getImageFormat()),
                teserraTileMap.getNextServerIndex());
        }          
        return url;
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.ITeSerra20ServerConnector#putGeoFeaturesRequestParams(android.os.Bundle, com.belronor.android.framework.map.settings.WSIMapSettingsManager)
     */
    @Override
    public void putGeoFeaturesRequestParams(Bundle args, 
            WSIMapSettingsManager settingsManager) {
        
        // Uses the same parameter set as tile maps.
        putDataRequestParams(args, settingsManager);
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.ITeSerra20ServerConnector#getGeoFeaturesRequestUrl(android.os.Bundle, com.belronor.android.framework.map.overlay.dataprovider.OverlayDataProviderDataHolder)
     */
    @Override
    public String getGeoFeaturesRequestUrl(Bundle args, OverlayDataProviderDataHolder dataHolder) 
            throws ConnectionException {
        // Same shape as the tile URL but with the features endpoint:
        // "<base>features.axd?t=<token>".
        return new StringBuilder(args.getString(PARAM_T2_LAYER_TILES_URL))
            .append("features.axd")
            .append("?t=")
            .append(dataHolder.asTeSerra20OverlayDataProviderDataHolder().getToken(args))
            .toString();
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.ITeSerra20ServerConnector#getGeoDataRequestUrl(com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature, com.google.android.gms.maps.model.LatLngBounds, int, com.belronor.android.framework.map.settings.WSIMapSettingsManager, java.util.Map)
     */
    @Override
    public String getGeoDataRequestUrl(IGeoFeature geoFeature,
            LatLngBounds visibleMapRegion, int zoomRange,
            WSIMapSettingsManager settings,
            Map<String, String> geoDataTypesToHrefs) {

        // Stays null for features that are not TeSerra 2.0 features.
        String geoDataRequestUrl = null;
        if (geoFeature.isTeSerra20GeoFeature()) {
            geoDataRequestUrl = geoFeature.asTeSerra20GeoFeature().getHref();
            // With no visible region the bare href is returned. Otherwise the bounds are appended
            // after a "?", so the href is expected to carry no query string. Southwest (lat 10,
            // lng 20), northeast (lat 30, lng 40) and zoom 5 give
            // "?left=20.0&right=40.0&top=30.0&bottom=10.0&zoom=5".
            if (visibleMapRegion != null) {
                geoDataRequestUrl = new StringBuilder(geoDataRequestUrl)
                    .append("?")
                    .append("left=").append(visibleMapRegion.southwest.longitude).append("&")
                    .append("right=").append(visibleMapRegion.northeast.longitude).append("&")
                    .append("top=").append(visibleMapRegion.northeast.latitude).append("&")
                    .append("bottom=").append(visibleMapRegion.southwest.latitude).append("&")
                    .append("zoom=").append(zoomRange)
                    .toString();
            }
        }
        return geoDataRequestUrl;
    }
    
    private static void putDataRequestParams(Bundle args,
            WSIMapSettingsManager settingsManager) {

        // Settings are looked up on each call, so the Bundle receives whatever values are current
        // at request time.
        WSIMapOverlayDataProviderSettings settings = settingsManager.getSettings(WSIMapOverlayDataProviderSettings.class);

        args.putString(PARAM_T2_LAYER_TILES_URL, settings.getLayerTilesUrl());
        args.putString(PARAM_T2_TOKEN_SHARED_KEY, settings.getTokenSharedKey());
        args.putString(PARAM_T2_TOKEN_MEMBER_ID, settings.getTokenMemeberId());
    }
    
    private static String getTileUrlPath(int x, int y, int zoom, String imageFormat) {
        // Path order is zoom, then x, then y, then the extension, for example "4/3/5.png".
        return new StringBuilder()
                .append(zoom).append("/")
                .append(x).append("/")
                .append(y).append(".")
                .append(imageFormat)
                .toString();
    }
    
    private String getTokenStringUrlRequest(Bundle args) {
        // Produces "<base>token.axd?k=<key>&s=S&m=<member>". A missing key or member id is
        // appended as the text "null", while a missing base URL is appended the same way.
        return new StringBuilder()
                .append(args.getString(PARAM_T2_LAYER_TILES_URL))
                .append("token.axd?k=")
                .append(args.getString(PARAM_T2_TOKEN_SHARED_KEY))
                .append("&s=S")
                .append("&m=")
                .append(args.getString(PARAM_T2_TOKEN_MEMBER_ID))
                .toString();
    }    
}
