/*
 * Holds a coastal polygon, made of the base polyline object's points and data type plus the zone
 * code, and writes these to a Parcel and reads them back from one.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class CoastalPolygonImpl extends AbstractPolylineGeoObject implements CoastalPolygon {

    public static final Parcelable.Creator<CoastalPolygon> CREATOR = new Parcelable.Creator<CoastalPolygon>() {

        @Override
        public CoastalPolygon createFromParcel(Parcel in) {
            return new CoastalPolygonImpl(in);
        }

        @Override
        public CoastalPolygon[] newArray(int size) {
            return new CoastalPolygon[size];
        }
    };

    private final String mUgCode;

    CoastalPolygonImpl(GeoPointHolder pointsHolder, GeoDataType dataType, String ugCode) {
        super(pointsHolder, dataType);
        mUgCode = ugCode;
    }

    /**
     * Reads the base fields first and the code last, the order writeToParcel writes them; changing
     * one side without the other misreads the parcel.
     */
    private CoastalPolygonImpl(Parcel in) {
        super(in);
        mUgCode = in.readString();
    }

    @Override
    public String getUgCode() {
        return mUgCode;
    }

    @Override
    public CoastalPolygon asCoastalPolygon() {
        return this;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        // Each call makes a new overlay item around this polygon.
        return new CoastalPolygonOverlayItemImpl(this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mUgCode);
    }

}
