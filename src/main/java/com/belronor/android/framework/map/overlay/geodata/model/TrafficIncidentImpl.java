/*
 * Holds one traffic incident as a single-point geo object with a kind and a description. It can be
 * written to a Parcel and rebuilt from one, and it makes a new marker overlay item for itself on
 * each request.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class TrafficIncidentImpl extends AbstractSinglePointGeoObject implements TrafficIncident {

    public static final Parcelable.Creator<TrafficIncident> CREATOR = new Parcelable.Creator<TrafficIncident>() {

        @Override
        public TrafficIncident createFromParcel(Parcel in) {
            return new TrafficIncidentImpl(in);
        }

        @Override
        public TrafficIncident[] newArray(int size) {
            return new TrafficIncident[size];
        }
    };

    private final String mType;
    private final String mDesc;

    TrafficIncidentImpl(LatLng position, GeoDataType dataType, String type, String desc) {
        super(position, dataType);
        mType = type;
        mDesc = desc;
    }

    /**
     * Reads the base fields first, then the kind, then the description, which is the order
     * writeToParcel writes them. Changing one order without the other would swap or misread the
     * fields.
     */
    private TrafficIncidentImpl(Parcel in) {
        super(in);
        mType = in.readString();
        mDesc = in.readString();
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public String getDesc() {
        return mDesc;
    }

    @Override
    public TrafficIncident asTrafficIncident() {
        return this;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        // Returns a fresh item wrapping this incident on each call; nothing is cached.
        return new TrafficIncidentOverlayItemImpl(this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mType);
        out.writeString(mDesc);
    }

}
