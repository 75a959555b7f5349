/*
 * Builds coastal polygons by adding a zone code to the polyline builder it extends; the overridden
 * setters call the base class and return this, so chained calls keep the narrower type.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class CoastalPolygonBuilderImpl extends AbstractPolylineGeoObjectBuilder implements CoastalPolygonBuilder {

    private String mUgCode;

    @Override
    public CoastalPolygonBuilder addPolylineGeoPoint(LatLng geoPoint) {
        super.addPolylineGeoPoint(geoPoint);
        return this;
    }

    @Override
    public CoastalPolygonBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    @Override
    public CoastalPolygonBuilder setUgCode(String ugCode) {
        mUgCode = ugCode;
        return this;
    }

    /**
     * Clears the code along with the base state, so a reused builder does not carry one zone's
     * code into the next polygon.
     */
    @Override
    public CoastalPolygonBuilder reset() {
        super.reset();
        mUgCode = null;
        return this;
    }

    @Override
    public CoastalPolygon build() {
        return new CoastalPolygonImpl(mPointsHolder, mDataType, mUgCode);
    }

}
