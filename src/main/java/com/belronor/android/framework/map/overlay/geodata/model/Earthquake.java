/*
 * Declares an earthquake's magnitude and region as text and its time as a Date.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import java.util.Date;

/**
 * An earthquake.
 * @see EarthquakeBuilder
 */
public interface Earthquake extends SinglePointGeoObject {

    String getMagnitude();

    String getRegion();

    Date getTime();

}
