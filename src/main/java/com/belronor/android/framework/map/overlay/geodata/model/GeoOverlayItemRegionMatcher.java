package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.map.overlay.WSIMapProjection;

/**
 * Tells whether overlay items of a kind, as drawn, meet a region; implementations are stateless singletons (INSTANCE).
 */
public interface GeoOverlayItemRegionMatcher {

    boolean isInRegion(GeoOverlayItem overlayItem, LatLngBounds region, WSIMapProjection mapProjection, int zoom,
                       Resources resources);

}
