/*
 * Declares how an overlay data provider's server requests are built. The put methods fill a
 * request-parameter Bundle from the map settings. The tile map and geo feature URL methods then
 * take that Bundle together with the provider's data holder, and they may fail with
 * ConnectionException. Single tiles and geo data get their URL from one tile map or geo feature,
 * plus the map settings and the view.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

import java.util.Map;

/**
 * Builds the requests of an overlay data provider's server.
 */
public interface IOverlayDataProviderServerConnector {

    void putTileMapsRequestParams(Bundle dataProviderRequestParams, WSIMapSettingsManager settingsManager);

    String getTileMapsRequestUrl(Bundle dataProviderRequestParams, OverlayDataProviderDataHolder dataHolder)
            throws ConnectionException;

    /**
     * x and y are the tile's column and row at that zoom within the tile map.
     */
    String getTileRequestUrl(int x, int y, int zoom, ITileMap tileMap, WSIMapSettingsManager settingsManager);

    void putGeoFeaturesRequestParams(Bundle dataProviderRequestParams, WSIMapSettingsManager settingsManager);

    String getGeoFeaturesRequestUrl(Bundle dataProviderRequestParams, OverlayDataProviderDataHolder dataHolder)
            throws ConnectionException;

    /**
     * The visible map region and zoom range bound the geo data requested, and the extra parameters
     * are passed in by the caller.
     */
    String getGeoDataRequestUrl(IGeoFeature geoFeature, LatLngBounds visibleMapRegion, int zoomRange,
                                WSIMapSettingsManager settingsManager, Map<String, String> additionalGeoDataRequestParams);

}
