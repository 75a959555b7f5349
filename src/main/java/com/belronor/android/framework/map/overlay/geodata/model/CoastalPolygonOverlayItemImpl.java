/*
 * Draws a coastal polygon as a polygon overlay item with one fixed style and no callout text of
 * its own; CREATOR and the Parcel constructor rebuild it, and the base class does all of the
 * reading.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * A coastal marine zone's area; its callout shows the zone's forecast.
 */
class CoastalPolygonOverlayItemImpl extends AbstractPolygonGeoOverlayItem {

    public static final Parcelable.Creator<CoastalPolygonOverlayItemImpl> CREATOR =
            new Parcelable.Creator<CoastalPolygonOverlayItemImpl>() {

        @Override
        public CoastalPolygonOverlayItemImpl createFromParcel(Parcel source) {
            return new CoastalPolygonOverlayItemImpl(source);
        }

        @Override
        public CoastalPolygonOverlayItemImpl[] newArray(int size) {
            return new CoastalPolygonOverlayItemImpl[size];
        }
    };

    /**
     * A single style instance, built once, is shared by every coastal polygon item whatever the
     * settings.
     */
    private static final PolygonStyle STYLE = new PolygonStyle(0xff1e90ff);

    CoastalPolygonOverlayItemImpl(CoastalPolygon coastalPolygon) {
        super(coastalPolygon);
    }

    private CoastalPolygonOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        // Null is the GeoOverlayItem contract's value for an item with no callout text.
        return null;
    }

    @Override
    public PolygonStyle getStyle(WSIMapSettingsManager settingsManager) {
        return STYLE;
    }

}
