/*
 * Marker item for a storm cell: the base storm cell item holds the cell, and this class supplies
 * the callout text, the icon chosen by the cell's type and StormCellOverlayItemDrawerImpl as its
 * drawer. The text gives heading and speed, with the speed converted from stored mph to m/s so
 * StringsHelper can render it in the user's measurement units.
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
 * Storm cell {@link GeoOverlayItem} implementation: the icon of the cell's kind, its movement in the callout.
 */
class StormCellOverlayItemImpl extends AbstractStormCellBaseOverlayItemImpl {

    public static final Parcelable.Creator<StormCellOverlayItemImpl> CREATOR =
            new Parcelable.Creator<StormCellOverlayItemImpl>() {

        @Override
        public StormCellOverlayItemImpl createFromParcel(Parcel source) {
            return new StormCellOverlayItemImpl(source);
        }

        @Override
        public StormCellOverlayItemImpl[] newArray(int size) {
            return new StormCellOverlayItemImpl[size];
        }
    };

    /**
     * 1 mph is 0.44704 m/s: 10 mph becomes 4.4704 m/s.
     */
    private static final float METERS_PER_SECOND_PER_MPH = 0.44704f;

    StormCellOverlayItemImpl(StormCell stormCell) {
        super(stormCell);
    }

    private StormCellOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        final StormCellBase stormCell = getGeoObject().asStormCellBase();
        // Heading 45 gives the direction label, a space and 45°, a newline, then the speed label
        // and the formatted speed.
        return context.getString(R.string.geo_callout_storm_direction) + " " + stormCell.getDirection() + "\u00b0\n"
                + context.getString(R.string.geo_callout_storm_speed) + " "
                + StringsHelper.applySpeedUnitsForMpsValue(context.getResources(),
                        stormCell.getSpeed() * METERS_PER_SECOND_PER_MPH,
                        settingsManager.getSettings(WSIMapMeasurementUnitsSettings.class));
    }

    @Override
    public Drawable getDrawable(Resources resources) {
        // Needs the geo object to be a StormCell for getType; the drawable is loaded on each call.
        return resources.getDrawable(getIconResId(((StormCell) getGeoObject()).getType()));
    }

    @Override
    protected GeoOverlayItemDrawer getDrawer() {
        return StormCellOverlayItemDrawerImpl.INSTANCE;
    }

    private static int getIconResId(String type) {
        if ("hail".equals(type)) {
            return R.drawable.hail_new;
        } else if ("meso".equals(type)) {
            return R.drawable.meso_new;
        } else if ("tvs".equals(type)) {
            return R.drawable.tvs_new;
        }
        // non_svr, null and any unknown type share this icon, while only the three named types get
        // their own.
        return R.drawable.non_svr_new;
    }

}
