/*
 * Extends the geo feature pool with a lookup of a titled feature by features, frame and zoom
 * strings.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

public interface ITeSerra20GeoFeaturesPool extends IGeoFeaturesPool {

    ITeSerra20GeoFeature getTeSerra20GeoFeature(String features,
                                                String frame,
                                                String zoom);

}
