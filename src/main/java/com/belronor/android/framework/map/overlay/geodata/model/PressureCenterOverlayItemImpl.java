/*
 * Presents a pressure center on the map as a text item. The label is the type's short text, and
 * the paint comes from the type through initializePaint. Both the shared drawer and the shared
 * region matcher call initializePaint, so hit-testing measures the text exactly as it is drawn.
 * getDescription builds the callout text from the pressure, latitude, longitude and an optional
 * valid time.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.StringsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

class PressureCenterOverlayItemImpl extends AbstractTextGeoOverlayItem {

    private static final String WHITE_SPACE = " ";
    private static final String LINE_SEPARATOR = "\n";

    PressureCenterOverlayItemImpl(PressureCenter pressureCenter) {
        super(pressureCenter);
    }

    @Override
    protected GeoOverlayItemRegionMatcher getRegionMatcher() {
        return PressureCenterOverlayItemImplRegionMatcherImpl.INSTANCE;
    }

    @Override
    protected GeoOverlayItemDrawer getDrawer() {
        return PressureCenterOverlayItemImplDrawerImpl.INSTANCE;
    }

    /**
     * Yields "L" or "H" for the two real types. A NONE type has null text.
     */
    @Override
    public String getText() {
        return getGeoObject().asPressureCenter().getType().getText();
    }

    /**
     * Each separator is appended before the next line rather than after the previous one, so the
     * result has no trailing newline whether or not a valid-time line is added.
     */
    @Override
    public String getDescription(WSIMapSettingsManager wsiMapSettingsManager,
                                 Context context) {
        PressureCenter pc = getGeoObject().asPressureCenter();
        StringBuilder sb = new StringBuilder();

        // pressure
        sb.append(context.getString(R.string.geo_callout_pc_pressure)).append(WHITE_SPACE);
        // The millibar value is passed along with the user's measurement-units settings, which
        // decide the unit and value that appear.
        sb.append(StringsHelper.applyPressureUnitsForValue(context.getResources(),
                pc.getPressureMillibars(),
                wsiMapSettingsManager.getSettings(WSIMapMeasurementUnitsSettings.class)));
        sb.append(LINE_SEPARATOR);
        // latitude
        LatLng geoPoint = pc.getPosition();
        // Latitude and longitude are narrowed from double to float before formatting with the same
        // pattern.
        sb.append(context.getString(R.string.geo_callout_pc_latitude)).append(WHITE_SPACE)
                .append(StringsHelper.formatFloat((float) geoPoint.latitude, "####0.00"))
                .append(LINE_SEPARATOR);
        // longitude
        sb.append(context.getString(R.string.geo_callout_pc_longitude)).append(WHITE_SPACE)
                .append(StringsHelper.formatFloat((float) geoPoint.longitude, "####0.00"));
        // valid time
        Date pressureCenterValidTime = pc.getValidTime();
        // The valid-time line is left out entirely when no Date could be obtained from the stored
        // time text.
        if (pressureCenterValidTime != null) {
            sb.append(LINE_SEPARATOR)
                    .append(context.getString(R.string.geo_callout_pc_validtime)).append(WHITE_SPACE);
            // A new formatter is built on each call with the device's default locale and time
            // zone, so the time parsed as GMT is shown in local time. Its pattern is one of two
            // string resources picked by DateTimeHelper.
            SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.applyPattern(DateTimeHelper.chooseFormat(R.string.geo_callout_time_pattern,
                    R.string.geo_callout_time_pattern_h24, context));
            sb.append(sdf.format(pressureCenterValidTime));
        }

        return sb.toString();
    }

    @Override
    public boolean supportsCallout() {
        return true;
    }

    private PressureCenterOverlayItemImpl(Parcel in) {
        super(in);
    }

    /**
     * Static so that the stateless drawer and region-matcher singletons can configure a Paint for
     * whatever item they are given. It assumes that item's geo object is a pressure center.
     */
    static void initializePaint(GeoOverlayItem overlayItem, Paint paint,
                                double bitmapToScreenPixelsScaleFactor, Resources res) {
        overlayItem.getGeoObject().asPressureCenter().getType()
                .initPaint(paint, bitmapToScreenPixelsScaleFactor, res);
    }

    public static final Parcelable.Creator<PressureCenterOverlayItemImpl> CREATOR =
            new Parcelable.Creator<PressureCenterOverlayItemImpl>() {
        @Override
        public PressureCenterOverlayItemImpl createFromParcel(Parcel source) {
            return new PressureCenterOverlayItemImpl(source);
        }

        @Override
        public PressureCenterOverlayItemImpl[] newArray(int size) {
            return new PressureCenterOverlayItemImpl[size];
        }
    };
}
