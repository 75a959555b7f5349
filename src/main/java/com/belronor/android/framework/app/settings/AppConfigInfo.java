package com.belronor.android.framework.app.settings;

/**
 * Build switches of the application.
 */
public final class AppConfigInfo {

    /** Debug logging. */
    public static final boolean DEBUG = false;

    /** Marks the map layers and overlays the data server can't identify in the map settings. */
    public static final boolean DEBUG_LAYERS_AND_OVERLAYS_SETTINGS = false;

    /** Logs the analytics data sent to Omniture. */
    public static final boolean DUMP_OMNITURE_ANALYTICS_DATA = false;

    private AppConfigInfo() {
    }
}
