/*
 * Builds buoys by storing each observation text in an array slot given by its BuoyValue's ordinal;
 * the array is sized to the number of enum constants.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class BuoyBuilderImpl extends AbstractGeoObjectBuilder implements BuoyBuilder {

    private String[] mValues = new String[BuoyValue.values().length];

    @Override
    public BuoyBuilder setPosition(LatLng position) {
        super.setPosition(position);
        return this;
    }

    @Override
    public BuoyBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    @Override
    public BuoyBuilder setValue(BuoyValue value, String text) {
        // Setting the same value again overwrites the earlier text, and values never set stay
        // null.
        mValues[value.ordinal()] = text;
        return this;
    }

    @Override
    public BuoyBuilder reset() {
        super.reset();
        mValues = new String[BuoyValue.values().length];
        return this;
    }

    @Override
    public Buoy build() {
        // Hands over the array itself. Reset allocates a new array instead of clearing this one,
        // so call reset before setting values for another buoy, or the built buoy's values change
        // too.
        return new BuoyImpl(mPosition, mDataType, mValues);
    }

}
