package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Builds {@link PolylineGeoObject}s from their points, in line order.
 */
public interface PolylineGeoObjectBuilder extends GeoObjectBuilder {

    PolylineGeoObjectBuilder addPolylineGeoPoint(LatLng geoPoint);

}
