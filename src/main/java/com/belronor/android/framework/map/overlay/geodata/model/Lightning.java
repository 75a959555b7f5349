package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * A lightning strike.
 * @see LightningBuilder
 */
public interface Lightning extends SinglePointGeoObject {
}
