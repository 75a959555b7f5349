package com.belronor.android.framework.map.overlay.location.model;

/**
 * A location the map can be centred on.
 */
public interface WSIMapLocation {
}
