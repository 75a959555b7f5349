package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcelable;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * A geographic object of a geo overlay (storm cell, front, buoy...), as parsed from its server's data.
 * The is/as methods give the object as its kind; as... throws {@link UnsupportedOperationException} for another kind.
 */
public interface GeoObject extends Parcelable, Comparable<GeoObject> {

    GeoDataType getGeoDataType();

    /**
     * @return a new overlay item that draws the object
     */
    GeoOverlayItem getOverlayItem();

    boolean isEWSDStormCell();

    EWSDStormCell asEWSDStormCell();

    boolean isPressureCenter();

    PressureCenter asPressureCenter();

    boolean isWeatherFront();

    WeatherFront asWeatherFront();

    PolylineGeoObject asPolylineGeoObject();

    StormCellBase asStormCellBase();

    TropicalModelTrack asTropicalModelTrack();

    Buoy asBuoy();

    Tide asTide();

    CoastalPolygon asCoastalPolygon();

    WatchWarningPolygon asWatchWarningPolygon();

    HurricanePosition asHurricanePosition();

    Earthquake asEarthquake();

    TrafficIncident asTrafficIncident();

}
