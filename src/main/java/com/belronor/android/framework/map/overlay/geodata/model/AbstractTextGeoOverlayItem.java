package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

/**
 * An overlay item drawn as a text centred at its object's position.
 */
abstract class AbstractTextGeoOverlayItem extends AbstractGeoOverlayItem {

    AbstractTextGeoOverlayItem(SinglePointGeoObject geoObject) {
        super(geoObject);
    }

    AbstractTextGeoOverlayItem(Parcel in) {
        super(in);
    }

    /**
     * @return the text drawn, or null to draw nothing
     */
    public abstract String getText();

}
