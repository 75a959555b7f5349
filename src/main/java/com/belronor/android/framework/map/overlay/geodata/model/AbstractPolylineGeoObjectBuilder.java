/*
 * Adds polyline points to a point holder, next to the common position and data type that the base
 * collects. Reset clears those fields and replaces the holder with a new one, and every setter
 * returns this builder for chaining.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;

abstract class AbstractPolylineGeoObjectBuilder extends AbstractGeoObjectBuilder implements PolylineGeoObjectBuilder {

    protected GeoPointHolder mPointsHolder = new GeoPointHolder();

    @Override
    public PolylineGeoObjectBuilder addPolylineGeoPoint(LatLng geoPoint) {
        mPointsHolder.addPoint(geoPoint);
        return this;
    }

    @Override
    public GeoObjectBuilder reset() {
        super.reset();
        // the built object keeps the former holder's points
        mPointsHolder = new GeoPointHolder();
        return this;
    }

}
