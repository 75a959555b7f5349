/*
 * Tide station as a single-point geo object: a name plus three parallel string lists, shown on the
 * map through a generic icon marker item with the tide drawable. It parcels the base fields first,
 * then the name and the three lists in a fixed order that the parcel constructor reads back.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.List;

class TideImpl extends AbstractSinglePointGeoObject implements Tide {

    public static final Parcelable.Creator<Tide> CREATOR = new Parcelable.Creator<Tide>() {

        @Override
        public Tide createFromParcel(Parcel in) {
            return new TideImpl(in);
        }

        @Override
        public Tide[] newArray(int size) {
            return new Tide[size];
        }
    };

    private final String mName;
    private final List<String> mTideTimes;
    private final List<String> mTideTypes;
    private final List<String> mTideHeights;

    TideImpl(LatLng position, GeoDataType dataType, String name, List<String> tideTimes, List<String> tideTypes,
             List<String> tideHeights) {
        super(position, dataType);
        mName = name;
        // Stores the given lists themselves, and the getters return them too, so later changes to
        // those lists show through.
        mTideTimes = tideTimes;
        mTideTypes = tideTypes;
        mTideHeights = tideHeights;
    }

    private TideImpl(Parcel in) {
        super(in);
        mName = in.readString();
        // Read in the order writeToParcel writes them: name, times, types, heights; each list
        // comes back as a new ArrayList.
        mTideTimes = in.createStringArrayList();
        mTideTypes = in.createStringArrayList();
        mTideHeights = in.createStringArrayList();
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public List<String> getTideTimes() {
        return mTideTimes;
    }

    @Override
    public List<String> getTideTypes() {
        return mTideTypes;
    }

    @Override
    public List<String> getTideHeights() {
        return mTideHeights;
    }

    @Override
    public Tide asTide() {
        // Lets callers reach Tide methods from a GeoObject without an instanceof cast.
        return this;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        return new IconMarkerOverlayItemImpl(this, R.drawable.tide);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mName);
        out.writeStringList(mTideTimes);
        out.writeStringList(mTideTypes);
        out.writeStringList(mTideHeights);
    }

}
