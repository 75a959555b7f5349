package com.belronor.android.framework.map;

/**
 * Types of map the user can choose.
 */
public enum WSIMapType {
    NORMAL,
    TERRAIN,
    HYBRID
}
