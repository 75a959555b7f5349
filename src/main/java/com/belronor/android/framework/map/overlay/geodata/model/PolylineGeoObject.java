package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A geo object along a line (for a polygon: its outline).
 */
public interface PolylineGeoObject extends GeoObject {

    /**
     * @return the points in line order
     */
    List<LatLng> getPoints();

}
