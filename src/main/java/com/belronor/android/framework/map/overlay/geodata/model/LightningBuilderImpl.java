/*
 * Builds Lightning objects. Each setter and reset calls AbstractGeoObjectBuilder and returns this
 * typed as LightningBuilder, so calls can be chained. build passes the stored position and data
 * type to a new LightningImpl.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class LightningBuilderImpl
        extends AbstractGeoObjectBuilder
        implements LightningBuilder {

    @Override
    public LightningBuilder setPosition(LatLng position) {
        super.setPosition(position);
        return this;
    }

    @Override
    public LightningBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    @Override
    public LightningBuilder reset() {
        super.reset();
        return this;
    }

    @Override
    public Lightning build() {
        return new LightningImpl(mPosition, mDataType);
    }

}
