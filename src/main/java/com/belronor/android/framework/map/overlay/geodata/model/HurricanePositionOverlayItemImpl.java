/*
 * Turns a tropical cyclone into a marker whose icon comes from its type and whose callout has
 * three lines: the type's title formatted with the name, the maximum wind, and the pressure, each
 * in the units from the measurement units settings.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.StringsHelper;

/**
 * A tropical cyclone's icon of its type; its callout shows its name, wind and pressure.
 */
class HurricanePositionOverlayItemImpl extends AbstractMarkerGeoOverlayItem {

    public static final Parcelable.Creator<HurricanePositionOverlayItemImpl> CREATOR =
            new Parcelable.Creator<HurricanePositionOverlayItemImpl>() {

        @Override
        public HurricanePositionOverlayItemImpl createFromParcel(Parcel source) {
            return new HurricanePositionOverlayItemImpl(source);
        }

        @Override
        public HurricanePositionOverlayItemImpl[] newArray(int size) {
            return new HurricanePositionOverlayItemImpl[size];
        }
    };

    /**
     * Converts mph to metres per second, since 1 mph is exactly 0.44704 m/s.
     */
    private static final float METERS_PER_SECOND_PER_MPH = 0.44704f;

    HurricanePositionOverlayItemImpl(HurricanePosition hurricanePosition) {
        super(hurricanePosition);
    }

    private HurricanePositionOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        final HurricanePosition hurricane = getGeoObject().asHurricanePosition();
        final Resources res = context.getResources();
        // The units settings are looked up from the settings manager on every call.
        final WSIMapMeasurementUnitsSettings units = settingsManager.getSettings(WSIMapMeasurementUnitsSettings.class);
        // The wind is stored in mph and multiplied into m/s for applySpeedUnitsForMpsValue, so 100
        // mph gives 44.704; the pressure goes in unchanged, in millibars.
        return context.getString(hurricane.getType().titleResId, hurricane.getName()) + "\n"
                + context.getString(R.string.geo_callout_hurricane_max_winds) + " "
                + StringsHelper.applySpeedUnitsForMpsValue(res, hurricane.getWindSpeed() * METERS_PER_SECOND_PER_MPH, units)
                + "\n" + context.getString(R.string.geo_callout_pc_pressure) + " "
                + StringsHelper.applyPressureUnitsForValue(res, hurricane.getPressure(), units);
    }

    @Override
    public Drawable getDrawable(Resources resources) {
        // The icon is the type's iconResId, so hurricane, cyclone and typhoon show the same icon.
        return resources.getDrawable(getGeoObject().asHurricanePosition().getType().iconResId);
    }

}
