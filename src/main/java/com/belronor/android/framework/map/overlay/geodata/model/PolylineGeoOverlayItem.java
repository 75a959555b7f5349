package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.PathEffect;

/**
 * An overlay item drawn as a line along its object's points.
 */
public interface PolylineGeoOverlayItem extends GeoOverlayItem {

    int getLineColor(Resources res);

    /**
     * @return the line width in screen pixels
     */
    float getLineWidth(Resources res);

    /**
     * @return the line's dashes, or null for a solid line
     */
    PathEffect getLineEffect();

}
