package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A geo object at one point.
 */
public interface SinglePointGeoObject extends GeoObject {

    LatLng getPosition();

}
