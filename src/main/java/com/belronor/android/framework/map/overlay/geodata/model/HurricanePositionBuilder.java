/*
 * Declares the chainable steps of a tropical cyclone builder, narrowing the base position and data
 * type setters to this type and adding type, name, wind speed and pressure.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link HurricanePosition} builder.
 */
public interface HurricanePositionBuilder extends GeoObjectBuilder {

    @Override
    HurricanePositionBuilder setPosition(LatLng position);

    @Override
    HurricanePositionBuilder setGeoDataType(GeoDataType dataType);

    HurricanePositionBuilder setType(HurricanePosition.Type type);

    HurricanePositionBuilder setName(String name);

    /**
     * Takes mph, the unit that HurricanePosition.getWindSpeed documents.
     */
    HurricanePositionBuilder setWindSpeed(int windSpeed);

    HurricanePositionBuilder setPressure(int pressure);

    @Override
    HurricanePositionBuilder reset();

    @Override
    HurricanePosition build();

}
