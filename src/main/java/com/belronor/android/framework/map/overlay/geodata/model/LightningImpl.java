/*
 * Lightning strike: a single-point geo object with no fields of its own, so parceling is left
 * wholly to the base class, and its overlay item is a bolt icon with no callout.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class LightningImpl extends AbstractSinglePointGeoObject implements Lightning {

    public static final Parcelable.Creator<Lightning> CREATOR = new Parcelable.Creator<Lightning>() {

        @Override
        public Lightning createFromParcel(Parcel in) {
            // Reads back only what AbstractSinglePointGeoObject wrote, since this class adds no
            // fields.
            return new LightningImpl(in);
        }

        @Override
        public Lightning[] newArray(int size) {
            return new Lightning[size];
        }
    };

    LightningImpl(LatLng position, GeoDataType dataType) {
        super(position, dataType);
    }

    private LightningImpl(Parcel in) {
        super(in);
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        return new LightningOverlayItemImpl(this);
    }

}
