/*
 * Holds one tropical cyclone's position, data type, type, name, wind speed and pressure, and
 * carries them through a Parcel after the base class's own fields.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class HurricanePositionImpl extends AbstractSinglePointGeoObject implements HurricanePosition {

    public static final Parcelable.Creator<HurricanePosition> CREATOR = new Parcelable.Creator<HurricanePosition>() {

        @Override
        public HurricanePosition createFromParcel(Parcel in) {
            return new HurricanePositionImpl(in);
        }

        @Override
        public HurricanePosition[] newArray(int size) {
            return new HurricanePosition[size];
        }
    };

    /**
     * Wind speed is in mph and pressure in millibars, as the interface documents; nothing here
     * converts them.
     */
    private final Type mType;
    private final String mName;
    private final int mWindSpeed;
    private final int mPressure;

    HurricanePositionImpl(LatLng position, GeoDataType dataType, Type type, String name, int windSpeed, int pressure) {
        super(position, dataType);
        mType = type;
        mName = name;
        mWindSpeed = windSpeed;
        mPressure = pressure;
    }

    /**
     * Reads in writeToParcel's order: base fields, the type as a serialized enum, the name, then
     * wind and pressure as ints; any change to one side needs the same change to the other.
     */
    private HurricanePositionImpl(Parcel in) {
        super(in);
        mType = (Type) in.readSerializable();
        mName = in.readString();
        mWindSpeed = in.readInt();
        mPressure = in.readInt();
    }

    @Override
    public Type getType() {
        return mType;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getWindSpeed() {
        return mWindSpeed;
    }

    @Override
    public int getPressure() {
        return mPressure;
    }

    @Override
    public HurricanePosition asHurricanePosition() {
        return this;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        // Each call wraps this cyclone in a new marker item.
        return new HurricanePositionOverlayItemImpl(this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeSerializable(mType);
        out.writeString(mName);
        out.writeInt(mWindSpeed);
        out.writeInt(mPressure);
    }

}
