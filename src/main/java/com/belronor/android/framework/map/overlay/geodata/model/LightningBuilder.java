/*
 * Narrows the shared geo-object builder methods' return types to LightningBuilder and Lightning,
 * so calls chain and build() needs no cast.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

/**
 * {@link Lightning} builder.
 */
public interface LightningBuilder extends GeoObjectBuilder {

    @Override
    LightningBuilder setPosition(LatLng position);

    @Override
    LightningBuilder setGeoDataType(GeoDataType dataType);

    @Override
    LightningBuilder reset();

    @Override
    Lightning build();

}
