/*
 * Turns an earthquake into a map marker whose icon depends on how long ago it happened and whose
 * callout lists magnitude, region and a formatted time; both methods reach the earthquake through
 * getGeoObject().asEarthquake().
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.ServiceUtils;

import java.text.SimpleDateFormat;

/**
 * An earthquake's icon of its age (the last hour, day, week, older); its callout shows magnitude, region and time.
 */
class EarthquakeOverlayItemImpl extends AbstractMarkerGeoOverlayItem {

    public static final Parcelable.Creator<EarthquakeOverlayItemImpl> CREATOR =
            new Parcelable.Creator<EarthquakeOverlayItemImpl>() {

        @Override
        public EarthquakeOverlayItemImpl createFromParcel(Parcel source) {
            return new EarthquakeOverlayItemImpl(source);
        }

        @Override
        public EarthquakeOverlayItemImpl[] newArray(int size) {
            return new EarthquakeOverlayItemImpl[size];
        }
    };

    /**
     * One hour in milliseconds, 3,600,000; the age bounds below are 1, 24 and 168 of these.
     */
    private static final long HOUR_MS = 60L * 60 * 1000;

    EarthquakeOverlayItemImpl(Earthquake earthquake) {
        super(earthquake);
    }

    private EarthquakeOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        final Earthquake earthquake = getGeoObject().asEarthquake();
        // The pattern is the date pattern resource, a space, then the time pattern that
        // DateTimeHelper.chooseFormat returns for the two time pattern resources; each call makes
        // a new formatter in the default locale.
        final SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.geo_callout_date_pattern) + " "
                + DateTimeHelper.chooseFormat(R.string.geo_callout_time_pattern, R.string.geo_callout_time_pattern_h24,
                        context));
        // Three lines: the magnitude text exactly as it came from the data, the region, then the
        // formatted time.
        return context.getString(R.string.geo_callout_earthquake_magnitude) + " " + earthquake.getMagnitude() + "\n"
                + context.getString(R.string.geo_callout_earthquake_region) + " " + earthquake.getRegion() + "\n"
                + context.getString(R.string.geo_callout_date) + " " + format.format(earthquake.getTime());
    }

    @Override
    public Drawable getDrawable(Resources resources) {
        // The age is the current time from ServiceUtils minus the quake time; a quake time in the
        // future gives a negative age and so the first icon.
        final long age = ServiceUtils.getCurrentTimeMs() - getGeoObject().asEarthquake().getTime().getTime();
        final int iconResId;
        // For example, a quake 90 minutes old has an age of 5,400,000, which is not under
        // 3,600,000 but is under 86,400,000, so it gets earthquake_date2; from 604,800,000 on, it
        // gets earthquake_date4.
        if (age < HOUR_MS) {
            iconResId = R.drawable.earthquake_date1;
        } else if (age < 24 * HOUR_MS) {
            iconResId = R.drawable.earthquake_date2;
        } else if (age < 7 * 24 * HOUR_MS) {
            iconResId = R.drawable.earthquake_date3;
        } else {
            iconResId = R.drawable.earthquake_date4;
        }
        return resources.getDrawable(iconResId);
    }

}
