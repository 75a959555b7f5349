/*
 * Declares the fluent builder for tropical model tracks. Points are added one at a time to form
 * the polyline, storm number, name, report type and valid dates are set, and build yields a
 * TropicalModelTrack. Each inherited method is redeclared with this builder as its return type, so
 * calls can be chained.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link TropicalModelTrack} builder.
 */
public interface TropicalModelTrackBuilder extends PolylineGeoObjectBuilder {

    @Override
    TropicalModelTrackBuilder addPolylineGeoPoint(LatLng geoPoint);

    @Override
    TropicalModelTrackBuilder setPosition(LatLng position);

    @Override
    TropicalModelTrackBuilder setGeoDataType(GeoDataType dataType);

    @Override
    TropicalModelTrackBuilder reset();

    TropicalModelTrackBuilder setStormNumber(String stormNumber);

    TropicalModelTrackBuilder setStormName(String stormName);

    TropicalModelTrackBuilder setReportType(TropicalModelTrackReportType reportType);

    TropicalModelTrackBuilder setFirstValidDate(String firstValidDate);

    TropicalModelTrackBuilder setLastValidDate(String lastValidDate);

    @Override
    TropicalModelTrack build();

}
