/*
 * Stand-in for Google Maps' CameraUpdate (play-services-maps; see MapView): where a move takes the camera, a target
 * (null: kept) and a zoom, absolute (NaN: kept) or by a step.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final float mZoom;
    private final float mZoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        mTarget = target;
        mZoom = zoom;
        mZoomBy = zoomBy;
    }

    CameraPosition apply(CameraPosition from) {
        return CameraPosition.fromLatLngZoom(mTarget == null ? from.target : mTarget,
                (Float.isNaN(mZoom) ? from.zoom : mZoom) + mZoomBy);
    }
}
