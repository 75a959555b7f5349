/*
 * Geo feature contract that adds a title string to IGeoFeature.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

public interface ITeSerra20GeoFeature extends IGeoFeature {

    String getTitle();

}
