package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * A buoy's icon; its callout shows the buoy's observation.
 */
class BuoyOverlayItemImpl extends AbstractMarkerGeoOverlayItem {

    public static final Parcelable.Creator<BuoyOverlayItemImpl> CREATOR = new Parcelable.Creator<BuoyOverlayItemImpl>() {

        @Override
        public BuoyOverlayItemImpl createFromParcel(Parcel source) {
            return new BuoyOverlayItemImpl(source);
        }

        @Override
        public BuoyOverlayItemImpl[] newArray(int size) {
            return new BuoyOverlayItemImpl[size];
        }
    };

    BuoyOverlayItemImpl(Buoy buoy) {
        super(buoy);
    }

    private BuoyOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        return null;
    }

    @Override
    public Drawable getDrawable(Resources resources) {
        return resources.getDrawable(R.drawable.buoy);
    }

}
