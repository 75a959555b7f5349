package com.belronor.android.framework.map.settings.overlaydataprovider;

/**
 * Access to the map layer data server.
 */
public interface WSIMapOverlayDataProviderSettings {

    /**
     * @return the layer tiles URL, ending with "/"
     */
    String getLayerTilesUrl();

    String getTokenSharedKey();

    String getTokenMemeberId();
}
