package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The points a polyline builder collects, handed to the object it builds (a builder takes a new holder on reset).
 */
class GeoPointHolder {

    private final List<LatLng> mPoints = new ArrayList<LatLng>();

    void addPoint(LatLng point) {
        mPoints.add(point);
    }

    List<LatLng> getPoints() {
        return mPoints;
    }

}
