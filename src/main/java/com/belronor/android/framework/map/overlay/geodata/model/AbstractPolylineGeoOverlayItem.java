/*
 * Base of overlay items whose geo object is a polyline; it supplies only constructors and leaves
 * the drawer and matcher to subclasses.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

abstract class AbstractPolylineGeoOverlayItem extends AbstractGeoOverlayItem implements PolylineGeoOverlayItem {

    AbstractPolylineGeoOverlayItem(PolylineGeoObject geoObject) {
        super(geoObject);
    }

    AbstractPolylineGeoOverlayItem(Parcel in) {
        super(in);
    }

}
