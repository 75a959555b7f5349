/*
 * Marks an item as a polygon that supports callouts, built from a polyline geo object, and routes
 * drawing and region matching to the shared polygon drawer and matcher instances.
 * isMarkerGeoOverlayItem is not overridden, so it still answers false.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

abstract class AbstractPolygonGeoOverlayItem extends AbstractGeoOverlayItem implements PolygonGeoOverlayItem {

    AbstractPolygonGeoOverlayItem(PolylineGeoObject geoObject) {
        super(geoObject);
    }

    AbstractPolygonGeoOverlayItem(Parcel in) {
        super(in);
    }

    @Override
    public boolean supportsCallout() {
        return true;
    }

    @Override
    public PolygonGeoOverlayItem asPolygonOverlayItem() {
        return this;
    }

    @Override
    protected GeoOverlayItemDrawer getDrawer() {
        return PolygonGeoOverlayItemDrawerImpl.INSTANCE;
    }

    @Override
    protected GeoOverlayItemRegionMatcher getRegionMatcher() {
        return PolygonGeoOverlayItemRegionMatcherImpl.INSTANCE;
    }

}
