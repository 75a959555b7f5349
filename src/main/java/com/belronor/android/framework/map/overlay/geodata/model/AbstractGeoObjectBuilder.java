/*
 * Holds the position and data type that every geo object builder collects. Each setter returns the
 * builder for chaining, and reset sets both back to null so the same builder can start another
 * object.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

abstract class AbstractGeoObjectBuilder implements GeoObjectBuilder {

    protected LatLng mPosition;
    protected GeoDataType mDataType;

    @Override
    public GeoObjectBuilder setPosition(LatLng position) {
        mPosition = position;
        return this;
    }

    @Override
    public GeoObjectBuilder setGeoDataType(GeoDataType dataType) {
        mDataType = dataType;
        return this;
    }

    @Override
    public GeoObjectBuilder reset() {
        mPosition = null;
        mDataType = null;
        return this;
    }

}
