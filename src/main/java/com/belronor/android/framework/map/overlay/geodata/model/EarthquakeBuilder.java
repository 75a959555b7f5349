/*
 * Declares the chainable steps of an earthquake builder: position and data type from the base
 * builder, narrowed to return this type, plus magnitude, region and time; build() returns an
 * Earthquake.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.Date;

/**
 * {@link Earthquake} builder.
 */
public interface EarthquakeBuilder extends GeoObjectBuilder {

    @Override
    EarthquakeBuilder setPosition(LatLng position);

    @Override
    EarthquakeBuilder setGeoDataType(GeoDataType dataType);

    EarthquakeBuilder setMagnitude(String magnitude);

    EarthquakeBuilder setRegion(String region);

    EarthquakeBuilder setTime(Date time);

    @Override
    EarthquakeBuilder reset();

    @Override
    Earthquake build();

}
