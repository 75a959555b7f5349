/*
 * A geo object located at one position. The position is parcelled right after the base's data
 * type, written and read through LatLng's own parcel methods without a null marker, so the
 * position must not be null when the object is parcelled.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

abstract class AbstractSinglePointGeoObject extends AbstractGeoObject implements SinglePointGeoObject {

    private final LatLng mPosition;

    AbstractSinglePointGeoObject(LatLng position, GeoDataType dataType) {
        super(dataType);
        mPosition = position;
    }

    AbstractSinglePointGeoObject(Parcel in) {
        super(in);
        mPosition = LatLng.CREATOR.createFromParcel(in);
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        mPosition.writeToParcel(out, flags);
    }

}
