package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * Builds {@link GeoObject}s; a builder is reused: {@link #reset()} after each {@link #build()}.
 */
public interface GeoObjectBuilder {

    GeoObjectBuilder setPosition(LatLng position);

    GeoObjectBuilder setGeoDataType(GeoDataType dataType);

    GeoObjectBuilder reset();

    GeoObject build();

}
