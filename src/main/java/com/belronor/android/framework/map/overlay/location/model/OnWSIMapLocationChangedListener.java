package com.belronor.android.framework.map.overlay.location.model;

/**
 * Hears the location the map shows change.
 */
public interface OnWSIMapLocationChangedListener {

    /**
     * @param location the new location, or <code>null</code> while none is known
     */
    void onLocationChanged(WSIMapLocation location);
}
