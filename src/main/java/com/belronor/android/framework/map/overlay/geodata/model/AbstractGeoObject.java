/*
 * Holds the geo data type that every geo object carries, and supplies what an object of no
 * particular kind answers: each isX check returns false and each asX cast throws
 * UnsupportedOperationException, so a subclass overrides the pair for its own kind. The data type
 * is parcelled first as a Serializable and read back first by the Parcel constructor. Subclasses
 * therefore call super first on both sides and append their own fields after it.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * Base of the {@link GeoObject} implementations: the geo data type, and objects of no particular kind.
 */
abstract class AbstractGeoObject implements GeoObject {

    /**
     * Fixed at construction, taken either from the builder's value or from the parcel.
     */
    private final GeoDataType mDataType;

    AbstractGeoObject(GeoDataType dataType) {
        mDataType = dataType;
    }

    AbstractGeoObject(Parcel in) {
        mDataType = (GeoDataType) in.readSerializable();
    }

    @Override
    public GeoDataType getGeoDataType() {
        return mDataType;
    }

    /**
     * Objects of no particular order are equal; kinds that have an order override.
     */
    @Override
    public int compareTo(GeoObject another) {
        return 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(mDataType);
    }

    @Override
    public boolean isEWSDStormCell() {
        return false;
    }

    @Override
    public EWSDStormCell asEWSDStormCell() {
        // Throws unless the class of that kind overrides it, as the storm cell, polyline and buoy
        // classes in this package do. Where an isX check exists, callers test it before casting.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isPressureCenter() {
        return false;
    }

    @Override
    public PressureCenter asPressureCenter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isWeatherFront() {
        return false;
    }

    @Override
    public WeatherFront asWeatherFront() {
        throw new UnsupportedOperationException();
    }

    @Override
    public PolylineGeoObject asPolylineGeoObject() {
        throw new UnsupportedOperationException();
    }

    @Override
    public StormCellBase asStormCellBase() {
        throw new UnsupportedOperationException();
    }

    @Override
    public TropicalModelTrack asTropicalModelTrack() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Buoy asBuoy() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Tide asTide() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CoastalPolygon asCoastalPolygon() {
        throw new UnsupportedOperationException();
    }

    @Override
    public WatchWarningPolygon asWatchWarningPolygon() {
        throw new UnsupportedOperationException();
    }

    @Override
    public HurricanePosition asHurricanePosition() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Earthquake asEarthquake() {
        throw new UnsupportedOperationException();
    }

    @Override
    public TrafficIncident asTrafficIncident() {
        throw new UnsupportedOperationException();
    }

}
