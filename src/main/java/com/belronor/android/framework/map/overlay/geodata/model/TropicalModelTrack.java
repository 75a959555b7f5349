package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * The track a tropical model forecasts for a storm.
 * @see TropicalModelTrackBuilder
 */
public interface TropicalModelTrack extends PolylineGeoObject {

    String getStormNumber();

    String getStormName();

    /**
     * Picks the track's color, as returned by getColorResID.
     */
    TropicalModelTrackReportType getReportType();

    /**
     * @return the color resource of the track's report type
     */
    int getColorResID();

}
