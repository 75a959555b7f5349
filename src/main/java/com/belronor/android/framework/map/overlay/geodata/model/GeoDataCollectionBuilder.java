package com.belronor.android.framework.map.overlay.geodata.model;

import java.util.List;

/**
 * Collects the geo objects parsed for an overlay.
 */
public interface GeoDataCollectionBuilder {

    GeoDataCollectionBuilder add(GeoObject geoObject);

    /**
     * @return the objects in their order ({@link GeoObject#compareTo}); with decluttering, of the single point objects
     *         at one position only the first
     */
    List<GeoObject> build();

}
