package com.belronor.android.framework.map.overlay.location.model;

/**
 * Gives the map the location to show and tells it when that location changes.
 */
public interface WSIMapLocationSource {

    void addOnWSIMapLocationChangedListener(OnWSIMapLocationChangedListener listener);

    void removeOnWSIMapLocationChangedListener(OnWSIMapLocationChangedListener listener);

    /**
     * Asks for the current location to be delivered to the listeners again.
     */
    void initiateWSIMapLocationUpdate();

    WSIMapLocation getCurrentWSIMapLocation();
}
