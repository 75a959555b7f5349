/*
 * Single-point pressure center with a millibar value, center type, source and valid time.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import java.util.Date;

public interface PressureCenter extends SinglePointGeoObject {

    int getPressureMillibars();

    PressureCenterType getType();

    String getSource();

    Date getValidTime();

}
