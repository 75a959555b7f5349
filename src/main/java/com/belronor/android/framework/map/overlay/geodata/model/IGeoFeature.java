package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcelable;

/**
 * A geo feature an overlay data provider's server lists: the data of one kind of geo objects.
 */
public interface IGeoFeature extends Parcelable {

    /**
     * @return the URL of the feature's data
     */
    String getHref();

    String getVersion();

    boolean isTeSerra20GeoFeature();

    ITeSerra20GeoFeature asTeSerra20GeoFeature();

}
