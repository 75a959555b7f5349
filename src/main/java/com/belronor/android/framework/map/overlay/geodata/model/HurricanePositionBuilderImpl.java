/*
 * Collects a tropical cyclone's fields on top of the base builder's position and data type, and
 * passes them all to a new HurricanePositionImpl on build().
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class HurricanePositionBuilderImpl extends AbstractGeoObjectBuilder implements HurricanePositionBuilder {

    private HurricanePosition.Type mType;
    private String mName;
    private int mWindSpeed;
    private int mPressure;

    @Override
    public HurricanePositionBuilder setPosition(LatLng position) {
        super.setPosition(position);
        return this;
    }

    @Override
    public HurricanePositionBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    @Override
    public HurricanePositionBuilder setType(HurricanePosition.Type type) {
        mType = type;
        return this;
    }

    @Override
    public HurricanePositionBuilder setName(String name) {
        mName = name;
        return this;
    }

    @Override
    public HurricanePositionBuilder setWindSpeed(int windSpeed) {
        mWindSpeed = windSpeed;
        return this;
    }

    @Override
    public HurricanePositionBuilder setPressure(int pressure) {
        mPressure = pressure;
        return this;
    }

    @Override
    public HurricanePositionBuilder reset() {
        super.reset();
        mType = null;
        mName = null;
        mWindSpeed = 0;
        mPressure = 0;
        return this;
    }

    @Override
    public HurricanePosition build() {
        // Call setType before this if the result will be drawn: its overlay item reads fields of
        // getType() without checking for null.
        return new HurricanePositionImpl(mPosition, mDataType, mType, mName, mWindSpeed, mPressure);
    }

}
