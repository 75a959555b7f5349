/*
 * Weather front model: a polyline geo object from AbstractPolylineGeoObject plus a
 * WeatherFrontType, created by WeatherFrontBuilderImpl. It identifies itself through
 * isWeatherFront and asWeatherFront, and it creates a WeatherFrontOverlayItemImpl for display. For
 * parcelling it writes the base fields and then the type, and the private Parcel constructor reads
 * them back in the same order.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link WeatherFront} implementation.
 * 
 */
class WeatherFrontImpl extends AbstractPolylineGeoObject implements WeatherFront {
    private WeatherFrontType mType;

    @Override
    public WeatherFrontType getType() {
        return mType;
    }

    /**
     * Constructor.
     * 
     * @param pointsHolder
     *            Geo points holder.
     * @param dataType
     *            Geo data type.
     * @param weatherFrontType
     *            weather front type.
     */
    WeatherFrontImpl(GeoPointHolder pointsHolder, GeoDataType dataType, WeatherFrontType weatherFrontType) {
        super(pointsHolder, dataType);
        mType = weatherFrontType;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        // A new overlay item is created on every call; the item reads this front's type to pick
        // its color, line effect, drawer and region matcher.
        return new WeatherFrontOverlayItemImpl(this);
    }

    @Override
    public boolean isWeatherFront() {
        return true;
    }

    @Override
    public WeatherFront asWeatherFront() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written with writeSerializable, so the Parcel constructor's readSerializable must stay
        // the matching read at the same position.
        dest.writeSerializable(mType);
    }

    private WeatherFrontImpl(Parcel source) {
        super(source);
        mType = (WeatherFrontType) source.readSerializable();
    }

    /**
     * Restores a front through the private Parcel constructor.
     */
    public static final Parcelable.Creator<WeatherFront> CREATOR = new Parcelable.Creator<WeatherFront>() {

        @Override
        public WeatherFront createFromParcel(Parcel source) {
            return new WeatherFrontImpl(source);
        }

        @Override
        public WeatherFront[] newArray(int size) {
            return new WeatherFront[size];
        }
    };

}
