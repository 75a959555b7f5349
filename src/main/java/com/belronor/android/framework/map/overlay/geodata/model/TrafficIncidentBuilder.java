/*
 * Declares the fluent builder for traffic incidents. Each setter redeclares the inherited return
 * type as this builder so calls chain, and build yields a TrafficIncident from the values set
 * since the last reset.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link TrafficIncident} builder.
 */
public interface TrafficIncidentBuilder extends GeoObjectBuilder {

    @Override
    TrafficIncidentBuilder setPosition(LatLng position);

    @Override
    TrafficIncidentBuilder setGeoDataType(GeoDataType dataType);

    TrafficIncidentBuilder setType(String type);

    TrafficIncidentBuilder setDesc(String desc);

    @Override
    TrafficIncidentBuilder reset();

    @Override
    TrafficIncident build();

}
