/*
 * Stand-in for Google Maps' GroundOverlay (play-services-maps; see LatLng): an image laid on the map at a place and
 * size in meters, kept in its map's overlay list until removed. Nothing is drawn.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class GroundOverlay {

    private final Collection<GroundOverlay> mMapOverlays;
    private final LatLng mLocation;
    private final float mWidth;
    private final float mHeight;
    private final BitmapDescriptor mImage;
    private float mBearing;
    private float mZIndex;
    private boolean mVisible;

    public GroundOverlay(GroundOverlayOptions options, Collection<GroundOverlay> mapOverlays) {
        mMapOverlays = mapOverlays;
        mLocation = options.mLocation;
        mWidth = options.mWidth;
        mHeight = options.mHeight;
        mImage = options.mImage;
        mZIndex = options.mZIndex;
        mVisible = options.mVisible;
    }

    public void remove() {
        mMapOverlays.remove(this);
    }

    public LatLng getPosition() {
        return mLocation;
    }

    /** Stand-in only: the image resource shown. */
    public int getImageResourceId() {
        return mImage.mResourceId;
    }

    public float getBearing() {
        return mBearing;
    }

    public void setBearing(float bearing) {
        mBearing = bearing;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }
}
