package com.belronor.android.framework.app.location;

/**
 * Hears the current location (the one whose weather is shown) change.
 */
public interface CurrentLocationChangeListener {

    /**
     * @param newLocation the current location, or <code>null</code> while it is being searched for
     */
    void onCurrentLocationChanged(Location newLocation);
}
