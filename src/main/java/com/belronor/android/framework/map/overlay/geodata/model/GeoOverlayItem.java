package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * What an overlay draws of a {@link GeoObject}, and matches against a tapped region for its callout.
 */
public interface GeoOverlayItem extends Parcelable {

    GeoObject getGeoObject();

    /**
     * @return the item's text in its callout, or null
     */
    String getDescription(WSIMapSettingsManager settingsManager, Context context);

    boolean supportsCallout();

    boolean isMarkerGeoOverlayItem();

    MarkerGeoOverlayItem asMarkerGeoOverlayItem();

    PolygonGeoOverlayItem asPolygonOverlayItem();

    /**
     * Draws the item into an overlay bitmap.
     *
     * @param bitmapToScreenPixelsScaleFactor the size of a bitmap pixel in screen pixels
     */
    void draw(int zoom, WSIMapProjection mapProjection, RenderOverlayTaskCallback renderOverlayTaskCallback,
              Canvas canvas, double bitmapToScreenPixelsScaleFactor, WSIMapSettingsManager settingsManager,
              Resources resources);

    /**
     * @return whether the item as drawn meets the region (e.g. around a tap)
     */
    boolean isInRegion(LatLngBounds region, WSIMapProjection mapProjection, int zoom, Resources resources);

}
