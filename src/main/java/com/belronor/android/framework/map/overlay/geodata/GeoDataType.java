package com.belronor.android.framework.map.overlay.geodata;

/**
 * Kinds of geo data a geo overlay shows, by the &lt;OverlayID&gt; of the map layers configuration.
 */
public enum GeoDataType {

    EWSD_STORM_CELL(1),
    STORM_CELL(2),
    LIGHTNING(3),
    TROPICAL_MODEL(4),
    WEATHER_FRONT(5),
    WATCH_WARNING(6),
    COASTAL(7),
    BUOY(8),
    TIDE(9),
    HURRICANE(10),
    EARTHQUAKE(11),
    TRAFFIC_INCIDENT(12);

    private final int mId;

    GeoDataType(int id) {
        mId = id;
    }

    /**
     * @return the type of that configuration id, or null if there is none
     */
    public static GeoDataType getGeoDataTypeForId(int id) {
        for (GeoDataType type : values()) {
            if (type.mId == id) {
                return type;
            }
        }
        return null;
    }
}
