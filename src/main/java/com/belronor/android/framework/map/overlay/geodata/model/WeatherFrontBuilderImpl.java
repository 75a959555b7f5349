/*
 * Implements WeatherFrontBuilder on top of AbstractPolylineGeoObjectBuilder, which holds the
 * points and the data type. This class only adds the front type and narrows the return types for
 * chaining. build() wraps the current state in a WeatherFrontImpl and leaves the builder
 * unchanged, so reset() is needed between fronts.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link WeatherFrontImpl} builder implementation.
 * 
 */
class WeatherFrontBuilderImpl extends AbstractPolylineGeoObjectBuilder implements WeatherFrontBuilder {

    private WeatherFrontType mWeatherFrontType;

    /** {@inheritDoc} */
    @Override
    public WeatherFrontBuilder addPolylineGeoPoint(LatLng geoPoint) {
        super.addPolylineGeoPoint(geoPoint);
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public WeatherFrontBuilder setPosition(LatLng position) {
        super.setPosition(position);
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public WeatherFrontBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public WeatherFrontBuilder reset() {
        super.reset();
        // Cleared after the base state, so a reused builder does not carry the previous front's
        // type.
        mWeatherFrontType = null;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public WeatherFrontBuilder setType(WeatherFrontType weatherFrontType) {
        mWeatherFrontType = weatherFrontType;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public WeatherFront build() {
        // The type is passed as set. A front built without setType gets a null type, and
        // WeatherFrontOverlayItemImpl dereferences that type to find its color, effect, drawer and
        // matcher.
        return new WeatherFrontImpl(mPointsHolder, mDataType, mWeatherFrontType);
    }
}
