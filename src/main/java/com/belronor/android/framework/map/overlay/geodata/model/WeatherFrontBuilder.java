/*
 * Fluent builder for weather fronts. It re-declares the inherited polyline builder methods with a
 * WeatherFrontBuilder return type, so chained calls keep access to setType. build() returns a
 * WeatherFront.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link WeatherFront} builder.
 * 
 */
public interface WeatherFrontBuilder extends PolylineGeoObjectBuilder {

    @Override
    WeatherFrontBuilder addPolylineGeoPoint(LatLng geoPoint);

    @Override
    WeatherFrontBuilder setGeoDataType(GeoDataType dataType);

    @Override
    WeatherFrontBuilder setPosition(LatLng position);

    WeatherFrontBuilder setType(WeatherFrontType weatherFrontType);

    @Override
    WeatherFrontBuilder reset();

    WeatherFront build();

}
