package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * A watch, warning or advisory area; its points are the area's outline.
 * @see WatchWarningPolygonBuilder
 */
public interface WatchWarningPolygon extends PolylineGeoObject {

    /**
     * @return the VTEC significance: W (warning), A (watch), Y (advisory), S (statement)...
     */
    String getType();

    /**
     * @return the VTEC phenomenon, e.g. TO (tornado), SV (severe thunderstorm)
     */
    String getSubType();

    String getDesc();

    /**
     * @return the rank of the significance: warning over watch over advisory over statement over the others
     */
    int getTypeAsInt();

}
