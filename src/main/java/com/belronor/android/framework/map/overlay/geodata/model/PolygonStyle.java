package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * How a polygon item is drawn: its outline in the fill color, its area in the fill color half transparent.
 */
public class PolygonStyle {

    public final int fillColor;

    PolygonStyle(int fillColor) {
        this.fillColor = fillColor;
    }

}
