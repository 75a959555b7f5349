package com.belronor.android.framework.map.settings;

/**
 * Units of a polling interval, written in the configuration as "sec", "min" or "hour".
 */
public enum PollingUnit {

    SEC(1000L),
    MIN(60 * 1000L),
    HOUR(60 * 60 * 1000L);

    private final long mMilliseconds;

    PollingUnit(long milliseconds) {
        mMilliseconds = milliseconds;
    }

    long getMilliseconds() {
        return mMilliseconds;
    }

    /**
     * @return the unit named by the text; minutes when there is none or it is unknown
     */
    public static PollingUnit getUnitFromString(String units) {
        for (PollingUnit unit : values()) {
            if (unit.name().equalsIgnoreCase(units)) {
                return unit;
            }
        }
        return MIN;
    }
}
