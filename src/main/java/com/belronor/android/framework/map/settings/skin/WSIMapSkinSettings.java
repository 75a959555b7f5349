/*
 * Gets and sets the map view type that the map shows.
 */
package com.belronor.android.framework.map.settings.skin;

import com.belronor.android.framework.map.WSIMapType;

public interface WSIMapSkinSettings {

    WSIMapType getMapViewType();

    void setMapViewType(WSIMapType mapType);
}
