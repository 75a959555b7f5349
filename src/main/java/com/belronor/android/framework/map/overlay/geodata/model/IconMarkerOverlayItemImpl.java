/*
 * Draws a single point object as a marker with a fixed icon resource given by its creator, and
 * writes that id to a Parcel after the base class's fields.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * A buoy's or tide station's icon; its callout shows the buoy's observation or the station's tides.
 */
class IconMarkerOverlayItemImpl extends AbstractMarkerGeoOverlayItem {

    public static final Parcelable.Creator<IconMarkerOverlayItemImpl> CREATOR =
            new Parcelable.Creator<IconMarkerOverlayItemImpl>() {

        @Override
        public IconMarkerOverlayItemImpl createFromParcel(Parcel source) {
            return new IconMarkerOverlayItemImpl(source);
        }

        @Override
        public IconMarkerOverlayItemImpl[] newArray(int size) {
            return new IconMarkerOverlayItemImpl[size];
        }
    };

    /**
     * The drawable resource id is kept in the item itself rather than taken from the object, so
     * the constructor accepts any single point object with any icon.
     */
    private final int mIconResId;

    IconMarkerOverlayItemImpl(SinglePointGeoObject geoObject, int iconResId) {
        super(geoObject);
        mIconResId = iconResId;
    }

    /**
     * Reads the icon id last, matching writeToParcel, which writes it after the base fields.
     */
    private IconMarkerOverlayItemImpl(Parcel source) {
        super(source);
        mIconResId = source.readInt();
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        // Null is the GeoOverlayItem contract's value for an item with no callout text.
        return null;
    }

    @Override
    public Drawable getDrawable(Resources resources) {
        return resources.getDrawable(mIconResId);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(mIconResId);
    }

}
