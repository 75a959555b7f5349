/*
 * Stateless drawer shared by all pressure-center items. The text-drawing base class does the
 * drawing; this class only supplies paint setup, routed through PressureCenterOverlayItemImpl so
 * the region matcher sets up its paint identically.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

class PressureCenterOverlayItemImplDrawerImpl extends AbstractTextGeoOverlayItemDrawer {

    static final GeoOverlayItemDrawer INSTANCE = new PressureCenterOverlayItemImplDrawerImpl();

    @Override
    protected void initPaint(GeoOverlayItem overlayItem, Paint paint,
                             double bitmapToScreenPixelsScaleFactor, Resources res) {
        PressureCenterOverlayItemImpl.initializePaint(overlayItem, paint,
                bitmapToScreenPixelsScaleFactor, res);
    }

    public static final Parcelable.Creator<GeoOverlayItemDrawer> CREATOR =
            new Parcelable.Creator<GeoOverlayItemDrawer>() {
        @Override
        public GeoOverlayItemDrawer createFromParcel(Parcel source) {
            // Nothing is read from the parcel, so unparcelling always gives back the one shared
            // instance.
            return INSTANCE;
        }

        @Override
        public GeoOverlayItemDrawer[] newArray(int size) {
            return new GeoOverlayItemDrawer[size];
        }
    };
}
