package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * An overlay item drawn as an icon (a bitmap) at its object's position.
 */
public interface MarkerGeoOverlayItem extends GeoOverlayItem {

    Drawable getDrawable(Resources resources);

}
