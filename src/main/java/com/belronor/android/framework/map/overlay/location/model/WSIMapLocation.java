package com.belronor.android.framework.map.overlay.location.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A location the map can be centred on.
 */
public interface WSIMapLocation {

    LatLng getGeoPoint();
}
