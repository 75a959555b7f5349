/*
 * Wraps a geo object as a map overlay item and hands drawing and hit-testing to the strategy
 * objects a subclass returns from getDrawer and getRegionMatcher, passing itself as the item.
 * Callout support and the marker and polygon casts default to false or unsupported; the marker and
 * polygon bases override them. Only the geo object is parcelled, as a Parcelable whose class name
 * is written with it, so the Parcel constructor recreates the concrete type.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * Base of the overlay items: the geo object; drawing and region matching by the item's drawer and matcher.
 */
abstract class AbstractGeoOverlayItem implements GeoOverlayItem {

    private final GeoObject mGeoObject;

    AbstractGeoOverlayItem(GeoObject geoObject) {
        mGeoObject = geoObject;
    }

    AbstractGeoOverlayItem(Parcel in) {
        // The class loader resolves the class name that writeToParcel recorded with the geo
        // object.
        mGeoObject = in.readParcelable(AbstractGeoOverlayItem.class.getClassLoader());
    }

    protected abstract GeoOverlayItemDrawer getDrawer();

    protected abstract GeoOverlayItemRegionMatcher getRegionMatcher();

    @Override
    public GeoObject getGeoObject() {
        return mGeoObject;
    }

    @Override
    public boolean supportsCallout() {
        return false;
    }

    @Override
    public boolean isMarkerGeoOverlayItem() {
        return false;
    }

    @Override
    public MarkerGeoOverlayItem asMarkerGeoOverlayItem() {
        throw new UnsupportedOperationException();
    }

    @Override
    public PolygonGeoOverlayItem asPolygonOverlayItem() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void draw(int zoom, WSIMapProjection mapProjection, RenderOverlayTaskCallback renderOverlayTaskCallback,
                     Canvas canvas, double bitmapToScreenPixelsScaleFactor, WSIMapSettingsManager settingsManager,
                     Resources resources) {
        // Every parameter is forwarded unchanged, and the drawer receives this item so it can read
        // the geo object.
        getDrawer().draw(this, zoom, mapProjection, renderOverlayTaskCallback, canvas,
                bitmapToScreenPixelsScaleFactor, settingsManager, resources);
    }

    @Override
    public boolean isInRegion(LatLngBounds region, WSIMapProjection mapProjection, int zoom, Resources resources) {
        // The region, projection, zoom and resources go to the matcher along with this item.
        return getRegionMatcher().isInRegion(this, region, mapProjection, zoom, resources);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Must mirror the Parcel constructor, since the geo object is the only field written.
        out.writeParcelable(mGeoObject, flags);
    }

}
