package com.belronor.android.framework.app;

/**
 * Tells whether the application is ready to show weather: its settings are loaded and, in a
 * build that serves several stations, one is chosen.
 */
public class WSIAppInitializationGuardian {

    private volatile boolean mInitialized;

    /**
     * @return whether the user chooses among several stations; this build serves one station
     */
    public boolean hasStations() {
        return false;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    void setInitialized() {
        mInitialized = true;
    }
}
