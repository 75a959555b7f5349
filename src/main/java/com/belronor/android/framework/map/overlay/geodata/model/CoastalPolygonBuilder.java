/*
 * Declares the builder of a coastal polygon: the shared polyline builder steps, each narrowed to
 * return this builder for chaining, plus the zone code the built polygon carries.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link CoastalPolygon} builder.
 */
public interface CoastalPolygonBuilder extends PolylineGeoObjectBuilder {

    @Override
    CoastalPolygonBuilder addPolylineGeoPoint(LatLng geoPoint);

    @Override
    CoastalPolygonBuilder setGeoDataType(GeoDataType dataType);

    CoastalPolygonBuilder setUgCode(String ugCode);

    @Override
    CoastalPolygonBuilder reset();

    @Override
    CoastalPolygon build();

}
