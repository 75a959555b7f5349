/*
 * Holds one earthquake's position, data type, magnitude, region and time, and carries them through
 * a Parcel: the base class writes and reads its own fields first, then the magnitude and region go
 * as strings and the time as a serializable Date.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.Date;

class EarthquakeImpl extends AbstractSinglePointGeoObject implements Earthquake {

    public static final Parcelable.Creator<Earthquake> CREATOR = new Parcelable.Creator<Earthquake>() {

        @Override
        public Earthquake createFromParcel(Parcel in) {
            return new EarthquakeImpl(in);
        }

        @Override
        public Earthquake[] newArray(int size) {
            return new Earthquake[size];
        }
    };

    private final String mMagnitude;
    private final String mRegion;
    private final Date mTime;

    EarthquakeImpl(LatLng position, GeoDataType dataType, String magnitude, String region, Date time) {
        super(position, dataType);
        mMagnitude = magnitude;
        mRegion = region;
        mTime = time;
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, magnitude, region, then time;
     * the cast back to Date relies on that order.
     */
    private EarthquakeImpl(Parcel in) {
        super(in);
        mMagnitude = in.readString();
        mRegion = in.readString();
        mTime = (Date) in.readSerializable();
    }

    @Override
    public String getMagnitude() {
        return mMagnitude;
    }

    @Override
    public String getRegion() {
        return mRegion;
    }

    @Override
    public Date getTime() {
        return mTime;
    }

    /**
     * Returns itself, so code holding a GeoObject reaches the earthquake getters without a cast.
     */
    @Override
    public Earthquake asEarthquake() {
        return this;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        // Each call makes a new marker item built around this earthquake.
        return new EarthquakeOverlayItemImpl(this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mMagnitude);
        out.writeString(mRegion);
        out.writeSerializable(mTime);
    }

}
