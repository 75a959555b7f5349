/*
 * Stand-in for Google Maps' GroundOverlayOptions (play-services-maps; see LatLng): what a ground overlay is added with.
 */
package com.google.android.gms.maps.model;

/**
 * Holds ground overlay settings; position() accepts negative sizes, which the library rejects.
 */
public final class GroundOverlayOptions {

    LatLng mLocation;
    float mWidth;
    float mHeight;
    BitmapDescriptor mImage;
    float mZIndex;
    boolean mVisible = true;

    public GroundOverlayOptions position(LatLng location, float width, float height) {
        mLocation = location;
        mWidth = width;
        mHeight = height;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        mImage = image;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }
}
