/*
 * Stateless region matcher shared by all pressure-center items. The text base class does the
 * matching. Its paint is set up through PressureCenterOverlayItemImpl.initializePaint, the same
 * call the drawer makes, so the bounds it tests match the drawn text.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

class PressureCenterOverlayItemImplRegionMatcherImpl extends AbstractTextGeoOverlayItemRegionMatcher {

    static final GeoOverlayItemRegionMatcher INSTANCE =
            new PressureCenterOverlayItemImplRegionMatcherImpl();

    @Override
    protected void initPaint(GeoOverlayItem overlayItem, Paint paint,
                             double bitmapToScreenPixelsScaleFactor, Resources res) {
        PressureCenterOverlayItemImpl.initializePaint(overlayItem, paint,
                bitmapToScreenPixelsScaleFactor, res);
    }

    public static final Parcelable.Creator<GeoOverlayItemRegionMatcher> CREATOR =
            new Parcelable.Creator<GeoOverlayItemRegionMatcher>() {
        @Override
        public GeoOverlayItemRegionMatcher createFromParcel(Parcel source) {
            // Reads nothing from the parcel and returns the single shared instance, so only one
            // matcher exists after a round trip.
            return INSTANCE;
        }

        @Override
        public GeoOverlayItemRegionMatcher[] newArray(int size) {
            return new GeoOverlayItemRegionMatcher[size];
        }
    };
}
