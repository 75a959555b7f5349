/*
 * Polyline geo object that also exposes its weather front type.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * Weather front interface.
 * 
 */
public interface WeatherFront extends PolylineGeoObject {
    public WeatherFrontType getType();
}
