package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link Tide} builder; a tide's time, type and height are added in the same order.
 */
public interface TideBuilder extends GeoObjectBuilder {

    @Override
    TideBuilder setPosition(LatLng position);

    @Override
    TideBuilder setGeoDataType(GeoDataType dataType);

    TideBuilder setName(String name);

    TideBuilder addTideTime(String time);

    TideBuilder addTideType(String type);

    TideBuilder addTideHeight(String height);

    @Override
    TideBuilder reset();

    @Override
    Tide build();

}
