package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

/**
 * Base of the storm cell items: a marker whose drawer adds the cell's movement; matched by its icon.
 */
abstract class AbstractStormCellBaseOverlayItemImpl extends AbstractMarkerGeoOverlayItem {

    AbstractStormCellBaseOverlayItemImpl(SinglePointGeoObject geoObject) {
        super(geoObject);
    }

    AbstractStormCellBaseOverlayItemImpl(Parcel in) {
        super(in);
    }

}
