/*
 * Narrows the common builder's return types to BuoyBuilder so calls chain without casts. It also
 * adds setValue, which sets one observation text keyed by BuoyValue.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link Buoy} builder.
 */
public interface BuoyBuilder extends GeoObjectBuilder {

    @Override
    BuoyBuilder setPosition(LatLng position);

    @Override
    BuoyBuilder setGeoDataType(GeoDataType dataType);

    BuoyBuilder setValue(BuoyValue value, String text);

    @Override
    BuoyBuilder reset();

    @Override
    Buoy build();

}
