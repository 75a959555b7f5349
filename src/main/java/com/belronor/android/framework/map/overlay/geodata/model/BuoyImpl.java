/*
 * A buoy observation at one position whose text values live in one array indexed by BuoyValue
 * ordinal, each getter reading its own slot. It parcels as the single-point fields followed by the
 * string array, and CREATOR rebuilds it through the private Parcel constructor. On the map it is
 * shown as an icon marker item with the buoy drawable.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class BuoyImpl extends AbstractSinglePointGeoObject implements Buoy {

    /**
     * Typed as Buoy so that unparcelling hands back the interface type; newArray makes Buoy arrays
     * to match.
     */
    public static final Parcelable.Creator<Buoy> CREATOR = new Parcelable.Creator<Buoy>() {

        @Override
        public Buoy createFromParcel(Parcel in) {
            return new BuoyImpl(in);
        }

        @Override
        public Buoy[] newArray(int size) {
            return new Buoy[size];
        }
    };

    /** The observation's values, in {@link BuoyValue} order. */
    private final String[] mValues;

    /**
     * Keeps the builder's array itself, so its length and order must match BuoyValue, or getters
     * read the wrong slot or past the end.
     */
    BuoyImpl(LatLng position, GeoDataType dataType, String[] values) {
        super(position, dataType);
        mValues = values;
    }

    private BuoyImpl(Parcel in) {
        super(in);
        // Read after the single-point fields, mirroring writeToParcel.
        mValues = in.createStringArray();
    }

    @Override
    public String getName() {
        // Returns null when the builder never set this value.
        return mValues[BuoyValue.NAME.ordinal()];
    }

    @Override
    public String getDate() {
        return mValues[BuoyValue.DATE.ordinal()];
    }

    @Override
    public String getTime() {
        return mValues[BuoyValue.TIME.ordinal()];
    }

    @Override
    public String getTemp() {
        return mValues[BuoyValue.TEMP.ordinal()];
    }

    @Override
    public String getFeelsLike() {
        return mValues[BuoyValue.FEELS_LIKE.ordinal()];
    }

    @Override
    public String getDewpt() {
        return mValues[BuoyValue.DEWPT.ordinal()];
    }

    @Override
    public String getHumidity() {
        return mValues[BuoyValue.HUMIDITY.ordinal()];
    }

    @Override
    public String getWaterTemp() {
        return mValues[BuoyValue.WATER_TEMP.ordinal()];
    }

    @Override
    public String getVisibility() {
        return mValues[BuoyValue.VISIBILITY.ordinal()];
    }

    @Override
    public String getWindSpeed() {
        return mValues[BuoyValue.WIND_SPEED.ordinal()];
    }

    @Override
    public String getGustSpeed() {
        return mValues[BuoyValue.GUST_SPEED.ordinal()];
    }

    @Override
    public String getWaveHt() {
        return mValues[BuoyValue.WAVE_HT.ordinal()];
    }

    @Override
    public String getWavePd() {
        return mValues[BuoyValue.WAVE_PD.ordinal()];
    }

    @Override
    public String getPressure() {
        return mValues[BuoyValue.PRESSURE.ordinal()];
    }

    @Override
    public Buoy asBuoy() {
        return this;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        // Creates a new overlay item on each call rather than caching one.
        return new IconMarkerOverlayItemImpl(this, R.drawable.buoy);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeStringArray(mValues);
    }

}
