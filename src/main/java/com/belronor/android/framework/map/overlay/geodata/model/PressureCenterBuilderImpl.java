/*
 * Collects a pressure center's fields through chained setters. build() passes them, together with
 * the position and data type held by the base builder, to a new PressureCenterImpl. Values stay
 * after build(), so a reused builder carries them into the next object unless reset() is called
 * first.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class PressureCenterBuilderImpl extends AbstractGeoObjectBuilder
        implements PressureCenterBuilder {

    private String mValidTimeStr;
    private String mSource;
    private PressureCenterType mType;
    private int mPressureMillibars;

    @Override
    public PressureCenterBuilder setValidTimeStr(String validTimeStr) {
        mValidTimeStr = validTimeStr;
        return this;
    }

    @Override
    public PressureCenterBuilder setSource(String source) {
        mSource = source;
        return this;
    }

    @Override
    public PressureCenterBuilder setType(PressureCenterType type) {
        mType = type;
        return this;
    }

    @Override
    public PressureCenterBuilder setPressureMillibars(int pressureMillibars) {
        mPressureMillibars = pressureMillibars;
        return this;
    }

    @Override
    public PressureCenter build() {
        return new PressureCenterImpl(mPosition, mDataType, mValidTimeStr,
                mSource, mType, mPressureMillibars);
    }

    /**
     * Re-declared only to narrow the return type to PressureCenterBuilder, so chained calls can
     * still reach the pressure-center setters.
     */
    @Override
    public PressureCenterBuilder setPosition(LatLng position) {
        super.setPosition(position);
        return this;
    }

    @Override
    public PressureCenterBuilder setGeoDataType(GeoDataType geoDataType) {
        super.setGeoDataType(geoDataType);
        return this;
    }

    /**
     * Returns every local field to its default, so a reused builder gives pressure 0 and null
     * type, source and time text instead of the previous object's values.
     */
    @Override
    public PressureCenterBuilder reset() {
        super.reset();
        mValidTimeStr = null;
        mSource = null;
        mType = null;
        mPressureMillibars = 0;
        return this;
    }
}
