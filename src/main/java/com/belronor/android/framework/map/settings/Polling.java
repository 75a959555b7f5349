package com.belronor.android.framework.map.settings;

/**
 * How often data is refreshed.
 */
public class Polling {

    private final PollingUnit mUnit;

    private final int mValue;

    /**
     * @param unit the units of the value; minutes when null
     */
    public Polling(PollingUnit unit, int value) {
        mUnit = unit != null ? unit : PollingUnit.MIN;
        mValue = value;
    }

    public long getPollingIntervalInMilliseconds() {
        return mValue * mUnit.getMilliseconds();
    }
}
