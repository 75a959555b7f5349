package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * A traffic incident.
 * @see TrafficIncidentBuilder
 */
public interface TrafficIncident extends SinglePointGeoObject {

    /**
     * @return the kind of incident: accident, construction, congestion, closure...
     */
    String getType();

    String getDesc();

}
