/*
 * Marks an item as a marker that supports callouts and routes its drawing and region matching to
 * the shared marker drawer and matcher instances. Its constructor takes only a single-point geo
 * object.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

abstract class AbstractMarkerGeoOverlayItem extends AbstractGeoOverlayItem implements MarkerGeoOverlayItem {

    AbstractMarkerGeoOverlayItem(SinglePointGeoObject geoObject) {
        super(geoObject);
    }

    AbstractMarkerGeoOverlayItem(Parcel in) {
        super(in);
    }

    @Override
    public boolean supportsCallout() {
        return true;
    }

    @Override
    public boolean isMarkerGeoOverlayItem() {
        return true;
    }

    @Override
    public MarkerGeoOverlayItem asMarkerGeoOverlayItem() {
        return this;
    }

    @Override
    protected GeoOverlayItemDrawer getDrawer() {
        return MarkerGeoOverlayItemDrawerImpl.INSTANCE;
    }

    @Override
    protected GeoOverlayItemRegionMatcher getRegionMatcher() {
        return MarkerGeoOverlayItemRegionMatcherImpl.INSTANCE;
    }

}
