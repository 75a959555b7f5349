/*
 * Holds one tropical model track: a polyline of points kept by the base class, plus a storm
 * number, a storm name and a report type that picks the line color. It writes and reads its fields
 * through a Parcel in the same order, and hands out a new polyline overlay item on each request.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class TropicalModelTrackImpl extends AbstractPolylineGeoObject implements TropicalModelTrack {

    public static final Parcelable.Creator<TropicalModelTrack> CREATOR = new Parcelable.Creator<TropicalModelTrack>() {

        @Override
        public TropicalModelTrack createFromParcel(Parcel in) {
            return new TropicalModelTrackImpl(in);
        }

        @Override
        public TropicalModelTrack[] newArray(int size) {
            return new TropicalModelTrack[size];
        }
    };

    private final String mStormNumber;
    private final String mStormName;
    private final TropicalModelTrackReportType mReportType;

    TropicalModelTrackImpl(GeoPointHolder pointsHolder, GeoDataType dataType, String stormNumber, String stormName,
                           TropicalModelTrackReportType reportType, String firstValidDate, String lastValidDate) {
        super(pointsHolder, dataType);
        mStormNumber = stormNumber;
        mStormName = stormName;
        // A null report type becomes NONE, so getColorResID never dereferences null on a built
        // track.
        mReportType = reportType == null ? TropicalModelTrackReportType.NONE : reportType;
    }

    private TropicalModelTrackImpl(Parcel in) {
        super(in);
        mStormNumber = in.readString();
        mStormName = in.readString();
        // Reads in the order writeToParcel wrote: base fields, number, name, then the report type
        // as a Serializable. Because the constructor replaces null with NONE, a parceled track
        // always carries a report type.
        mReportType = (TropicalModelTrackReportType) in.readSerializable();
    }

    @Override
    public String getStormNumber() {
        return mStormNumber;
    }

    @Override
    public String getStormName() {
        return mStormName;
    }

    @Override
    public TropicalModelTrackReportType getReportType() {
        return mReportType;
    }

    @Override
    public int getColorResID() {
        // Delegates to the report type; a track built without one gets NONE's color resource.
        return mReportType.getColorResID();
    }

    @Override
    public TropicalModelTrack asTropicalModelTrack() {
        return this;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        return new TropicalModelTrackOverlayItemImpl(this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mStormNumber);
        out.writeString(mStormName);
        out.writeSerializable(mReportType);
    }

}
