package com.belronor.android.framework.map.settings.location;

/**
 * The overlays drawn at the device location.
 */
public interface WSIMapLocationBasedOverlaySettings {

    boolean isCompassEnabled();

    void setCompassEnabled(boolean enabled);
}
