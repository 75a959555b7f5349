/*
 * Draws a tropical model track as a polyline overlay item. The color is read from the track's
 * report type on each call and the width is a fixed value. Drawing and hit testing are handed to
 * the shared polyline drawer and region-matcher instances.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PathEffect;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.UnitsConvertor;

/**
 * A tropical model track's line, in the color of its report type.
 */
class TropicalModelTrackOverlayItemImpl extends AbstractPolylineGeoOverlayItem {

    public static final Parcelable.Creator<TropicalModelTrackOverlayItemImpl> CREATOR =
            new Parcelable.Creator<TropicalModelTrackOverlayItemImpl>() {

        @Override
        public TropicalModelTrackOverlayItemImpl createFromParcel(Parcel source) {
            return new TropicalModelTrackOverlayItemImpl(source);
        }

        @Override
        public TropicalModelTrackOverlayItemImpl[] newArray(int size) {
            return new TropicalModelTrackOverlayItemImpl[size];
        }
    };

    /**
     * Width of 3 dp, converted to pixels once when the class is initialized and then reused for
     * every draw.
     */
    private static final float PX_TRACK_LINE_WIDTH = UnitsConvertor.convertDipToPx(3.0);

    TropicalModelTrackOverlayItemImpl(TropicalModelTrack track) {
        super(track);
    }

    private TropicalModelTrackOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public boolean supportsCallout() {
        // Claims callout support while getDescription returns null, so a caller showing the
        // callout gets no description text from this item.
        return true;
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        return null;
    }

    @Override
    public int getLineColor(Resources res) {
        // Resolves the report type's color resource into an ARGB int on each call, so a changed
        // resource value is picked up.
        return res.getColor(getGeoObject().asTropicalModelTrack().getColorResID());
    }

    @Override
    public float getLineWidth(Resources res) {
        return PX_TRACK_LINE_WIDTH;
    }

    @Override
    public PathEffect getLineEffect() {
        return null;
    }

    @Override
    protected GeoOverlayItemDrawer getDrawer() {
        return PolylineGeoOverlayItemDrawerImpl.INSTANCE;
    }

    @Override
    protected GeoOverlayItemRegionMatcher getRegionMatcher() {
        return PolylineGeoOverlayItemRegionMatcherImpl.INSTANCE;
    }

}
