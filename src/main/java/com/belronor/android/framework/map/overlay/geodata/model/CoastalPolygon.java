package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * A coastal marine forecast zone; its points are the zone's outline.
 * @see CoastalPolygonBuilder
 */
public interface CoastalPolygon extends PolylineGeoObject {

    /**
     * @return the zone's NWS UGC code, e.g. ANZ335
     */
    String getUgCode();

}
