/*
 * Declares a fluent builder contract for storm-cell objects. Each setter returns the builder so
 * calls can be chained before build(), and reset() also returns it. The is/as pairs let a caller
 * narrow to a StormCellBuilder or an EWSDStormCellBuilder.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.Date;

public interface StormCellBaseBuilder extends GeoObjectBuilder {

    public StormCellBase build();

    public StormCellBaseBuilder reset();

    public StormCellBaseBuilder setGeoDataType(GeoDataType dataType);

    public StormCellBaseBuilder setPosition(LatLng position);

    public StormCellBaseBuilder setStormId(String stormId);

    public StormCellBaseBuilder setSpeed(int speed);

    public StormCellBaseBuilder setDirection(int direction);

    public StormCellBaseBuilder setValidTime(Date validTime);

    /**
     * Check the kind with the matching is... method before calling the as... method that narrows
     * to that builder type.
     */
    public boolean isStormCellBuilder();

    public boolean isEWSDStormCellBuilder();

    public StormCellBuilder asStormCellBuilder();

    public EWSDStormCellBuilder asEWSDStormCellBuilder();
}
