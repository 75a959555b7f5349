/*
 * Collects the fields of a tropical model track and turns them into a TropicalModelTrackImpl. The
 * overrides of the inherited setters only narrow the return type to TropicalModelTrackBuilder, so
 * chained calls keep access to the track-specific setters. Points, data type and position stay in
 * the base builder. build() reads the current fields without clearing them, so call reset() before
 * filling the builder for another track.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link TropicalModelTrack} builder implementation.
 * 
 */
class TropicalModelTrackBuilderImpl extends AbstractPolylineGeoObjectBuilder implements TropicalModelTrackBuilder {
    private TropicalModelTrackReportType mReportType;
    private String mStormNumber;
    private String mStormName;
    private String mFirstValidDate;
    private String mLastValidDate;

    /** {@inheritDoc} */
    @Override
    public TropicalModelTrackBuilder addPolylineGeoPoint(LatLng geoPoint) {
        super.addPolylineGeoPoint(geoPoint);
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public TropicalModelTrackBuilder setPosition(LatLng position) {
        super.setPosition(position);
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public TropicalModelTrackBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public TropicalModelTrackBuilder reset() {
        // The base state is cleared first by super.reset(), then the five track fields are nulled,
        // so nothing set for a previous track reaches the next build().
        super.reset();
        mStormNumber = null;
        mStormName = null;
        mReportType = null;
        mFirstValidDate = null;
        mLastValidDate = null;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public TropicalModelTrack build() {
        // Passes the base builder's points holder and data type together with the five track
        // fields; any field that was never set reaches the constructor as null.
        return new TropicalModelTrackImpl(mPointsHolder, mDataType, mStormNumber, mStormName, mReportType,
                mFirstValidDate, mLastValidDate);
    }

    @Override
    public TropicalModelTrackBuilder setStormNumber(String stormNumber) {
        mStormNumber = stormNumber;
        return this;
    }

    @Override
    public TropicalModelTrackBuilder setStormName(String stormName) {
        mStormName = stormName;
        return this;
    }

    @Override
    public TropicalModelTrackBuilder setReportType(TropicalModelTrackReportType reportType) {
        mReportType = reportType;
        return this;
    }

    /**
     * The dates are kept as the strings given; nothing here parses or checks them.
     */
    @Override
    public TropicalModelTrackBuilder setFirstValidDate(String firstValidDate) {
        mFirstValidDate = firstValidDate;
        return this;
    }

    @Override
    public TropicalModelTrackBuilder setLastValidDate(String lastValidDate) {
        mLastValidDate = lastValidDate;
        return this;
    }
}
