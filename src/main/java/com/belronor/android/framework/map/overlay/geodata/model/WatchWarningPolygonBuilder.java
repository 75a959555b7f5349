/*
 * Declares the fluent builder for watch and warning polygons. Outline points are added one by one,
 * the significance, phenomenon and description are set, and build yields a WatchWarningPolygon.
 * The overrides only narrow the return types so calls can be chained.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link WatchWarningPolygon} builder.
 */
public interface WatchWarningPolygonBuilder extends PolylineGeoObjectBuilder {

    @Override
    WatchWarningPolygonBuilder addPolylineGeoPoint(LatLng geoPoint);

    @Override
    WatchWarningPolygonBuilder setGeoDataType(GeoDataType dataType);

    WatchWarningPolygonBuilder setType(String type);

    WatchWarningPolygonBuilder setSubType(String subType);

    WatchWarningPolygonBuilder setDesc(String desc);

    @Override
    WatchWarningPolygonBuilder reset();

    @Override
    WatchWarningPolygon build();

}
