package com.belronor.android.framework.map.overlay.geodata.model;

import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * An overlay item drawn as an area along its object's outline.
 */
public interface PolygonGeoOverlayItem extends GeoOverlayItem {

    PolygonStyle getStyle(WSIMapSettingsManager settingsManager);

}
