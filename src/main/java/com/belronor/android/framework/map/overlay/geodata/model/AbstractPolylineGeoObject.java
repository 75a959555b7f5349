/*
 * A geo object made of a list of points, taken from the builder's point holder at construction,
 * that answers its own polyline cast. In the parcel the points follow the base's data type and are
 * read back as a typed LatLng list, so writeToParcel and the Parcel constructor must keep the same
 * order.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.List;

abstract class AbstractPolylineGeoObject extends AbstractGeoObject implements PolylineGeoObject {

    private final List<LatLng> mPoints;

    AbstractPolylineGeoObject(GeoPointHolder pointsHolder, GeoDataType dataType) {
        super(dataType);
        mPoints = pointsHolder.getPoints();
    }

    AbstractPolylineGeoObject(Parcel in) {
        super(in);
        mPoints = in.createTypedArrayList(LatLng.CREATOR);
    }

    @Override
    public List<LatLng> getPoints() {
        return mPoints;
    }

    @Override
    public PolylineGeoObject asPolylineGeoObject() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(mPoints);
    }

}
