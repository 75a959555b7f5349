package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * A tide station's icon; its callout shows the station's tides.
 */
class TideOverlayItemImpl extends AbstractMarkerGeoOverlayItem {

    public static final Parcelable.Creator<TideOverlayItemImpl> CREATOR = new Parcelable.Creator<TideOverlayItemImpl>() {

        @Override
        public TideOverlayItemImpl createFromParcel(Parcel source) {
            return new TideOverlayItemImpl(source);
        }

        @Override
        public TideOverlayItemImpl[] newArray(int size) {
            return new TideOverlayItemImpl[size];
        }
    };

    TideOverlayItemImpl(Tide tide) {
        super(tide);
    }

    private TideOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        return null;
    }

    @Override
    public Drawable getDrawable(Resources resources) {
        return resources.getDrawable(R.drawable.tide);
    }

}
