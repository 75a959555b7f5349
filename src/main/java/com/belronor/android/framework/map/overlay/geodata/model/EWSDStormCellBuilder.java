/*
 * Adds icon and type setters to the base storm cell builder and narrows the inherited setters and
 * reset to return EWSDStormCellBuilder, so a chain started here keeps the EWSD setters reachable
 * and ends in a build that returns EWSDStormCell.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

public interface EWSDStormCellBuilder extends StormCellBaseBuilder {

    @Override
    EWSDStormCellBuilder setPosition(@NonNull final LatLng position);

    @Override
    EWSDStormCellBuilder setGeoDataType(@NonNull final GeoDataType geoDataType);

    EWSDStormCellBuilder setIcon(int icon);

    EWSDStormCellBuilder setType(int type);

    @Override
    EWSDStormCellBuilder reset();

    @NonNull
    @Override
    EWSDStormCell build();

}
