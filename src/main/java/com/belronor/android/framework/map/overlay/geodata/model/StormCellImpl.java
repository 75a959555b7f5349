/*
 * Storm cell whose extra field is a type string; its overlay item, created anew on each call,
 * picks icon and color from that type.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.Date;

class StormCellImpl extends AbstractStormCellBase implements StormCell {

    public static final Parcelable.Creator<StormCell> CREATOR = new Parcelable.Creator<StormCell>() {

        @Override
        public StormCell createFromParcel(Parcel in) {
            return new StormCellImpl(in);
        }

        @Override
        public StormCell[] newArray(int size) {
            return new StormCell[size];
        }
    };

    /**
     * May be null; the drawer then gives color 0 and the icon falls back to the non_svr_new
     * drawable.
     */
    private final String mType;

    StormCellImpl(LatLng position, GeoDataType dataType, String stormId, Date validTime, int direction, int speed,
                  int coneAngle, int arrowAngle, String type) {
        super(position, dataType, stormId, validTime, direction, speed, coneAngle, arrowAngle);
        mType = type;
    }

    private StormCellImpl(Parcel in) {
        // Fields are read back in write order, base fields first and then the type, matching
        // writeToParcel below; reordering either side misreads the parcel.
        super(in);
        mType = in.readString();
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        return new StormCellOverlayItemImpl(this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the base fields, as the parcel constructor expects.
        out.writeString(mType);
    }

}
