/*
 * Holds the debug switch for the map settings code; the private constructor stops any instance
 * being made.
 */
package com.belronor.android.framework.map.settings;

public final class MapConfigInfo {

    public static final boolean DEBUG = false;

    private MapConfigInfo() {
    }
}
