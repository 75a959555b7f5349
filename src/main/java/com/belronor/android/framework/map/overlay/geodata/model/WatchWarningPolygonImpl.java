/*
 * A watch, warning or advisory area kept as its outline points plus three texts (significance,
 * phenomenon, description), which it parcels after its base's data and turns into a rank for its
 * significance letter.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class WatchWarningPolygonImpl extends AbstractPolylineGeoObject implements WatchWarningPolygon {

    /**
     * Android rebuilds parceled polygons through this field, which calls the private parcel
     * constructor.
     */
    public static final Parcelable.Creator<WatchWarningPolygon> CREATOR =
            new Parcelable.Creator<WatchWarningPolygon>() {

        @Override
        public WatchWarningPolygon createFromParcel(Parcel in) {
            return new WatchWarningPolygonImpl(in);
        }

        @Override
        public WatchWarningPolygon[] newArray(int size) {
            return new WatchWarningPolygon[size];
        }
    };

    /** Significances from the lowest rank (1) to the highest. */
    private static final String TYPES_BY_RANK = "SYAW";

    private final String mType;
    private final String mSubType;
    private final String mDesc;

    WatchWarningPolygonImpl(GeoPointHolder pointsHolder, GeoDataType dataType, String type, String subType,
                            String desc) {
        super(pointsHolder, dataType);
        mType = type;
        mSubType = subType;
        mDesc = desc;
    }

    /**
     * Reads the three texts after the base data, in the order writeToParcel writes them; changing
     * one order without the other mixes up the fields.
     */
    private WatchWarningPolygonImpl(Parcel in) {
        super(in);
        mType = in.readString();
        mSubType = in.readString();
        mDesc = in.readString();
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public String getSubType() {
        return mSubType;
    }

    @Override
    public String getDesc() {
        return mDesc;
    }

    @Override
    public int getTypeAsInt() {
        // The rank is the letter's index in TYPES_BY_RANK plus one, so W gives 3 + 1 = 4 and S
        // gives 1; an unknown letter gives -1 + 1 = 0, as do null and longer texts.
        return mType != null && mType.length() == 1 ? TYPES_BY_RANK.indexOf(mType) + 1 : 0;
    }

    @Override
    public WatchWarningPolygon asWatchWarningPolygon() {
        return this;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        // A new item on each call.
        return new WatchWarningPolygonOverlayItemImpl(this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mType);
        out.writeString(mSubType);
        out.writeString(mDesc);
    }

}
