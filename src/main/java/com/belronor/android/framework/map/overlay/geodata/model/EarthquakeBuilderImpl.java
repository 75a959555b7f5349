/*
 * Collects an earthquake's fields on top of the base builder's position and data type, and passes
 * all of them to a new EarthquakeImpl on build().
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.Date;

class EarthquakeBuilderImpl extends AbstractGeoObjectBuilder implements EarthquakeBuilder {

    private String mMagnitude;
    private String mRegion;
    private Date mTime;

    @Override
    public EarthquakeBuilder setPosition(LatLng position) {
        super.setPosition(position);
        return this;
    }

    @Override
    public EarthquakeBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    @Override
    public EarthquakeBuilder setMagnitude(String magnitude) {
        mMagnitude = magnitude;
        return this;
    }

    @Override
    public EarthquakeBuilder setRegion(String region) {
        mRegion = region;
        return this;
    }

    @Override
    public EarthquakeBuilder setTime(Date time) {
        mTime = time;
        return this;
    }

    @Override
    public EarthquakeBuilder reset() {
        super.reset();
        mMagnitude = null;
        mRegion = null;
        mTime = null;
        return this;
    }

    @Override
    public Earthquake build() {
        // The same Date instance set here is handed to the built object, which keeps it as it is.
        return new EarthquakeImpl(mPosition, mDataType, mMagnitude, mRegion, mTime);
    }

}
