/*
 * Wraps a Lightning as a marker item: the base marker class carries the geo object and the
 * parceling, while this class only fixes the look, a bolt drawable with no callout and no text.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * A lightning strike's bolt icon; lightning has no callout.
 */
class LightningOverlayItemImpl extends AbstractMarkerGeoOverlayItem {

    public static final Parcelable.Creator<LightningOverlayItemImpl> CREATOR =
            new Parcelable.Creator<LightningOverlayItemImpl>() {

        @Override
        public LightningOverlayItemImpl createFromParcel(Parcel source) {
            return new LightningOverlayItemImpl(source);
        }

        @Override
        public LightningOverlayItemImpl[] newArray(int size) {
            return new LightningOverlayItemImpl[size];
        }
    };

    LightningOverlayItemImpl(Lightning lightning) {
        super(lightning);
    }

    private LightningOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public boolean supportsCallout() {
        // Paired with the null description below: lightning items show no text.
        return false;
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        return null;
    }

    @Override
    public Drawable getDrawable(Resources resources) {
        // Loads the drawable anew on each call; the marker drawer and region matcher in this
        // package call getDrawable once per draw or match.
        return resources.getDrawable(R.drawable.lightningbolt_icon);
    }

}
