package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * Reused geo feature instances of an overlay data provider.
 */
public interface IGeoFeaturesPool {

    boolean isTeSerra20GeoFeaturesPool();

    ITeSerra20GeoFeaturesPool asTeSerra20GeoFeaturesPool();

    /**
     * Makes the pooled instances available again, before a new geo features list is loaded.
     */
    void resetNextGeoFeatureIndex();

}
