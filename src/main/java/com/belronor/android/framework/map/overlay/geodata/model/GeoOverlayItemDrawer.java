package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * Draws overlay items of a kind; implementations are stateless singletons (INSTANCE).
 */
public interface GeoOverlayItemDrawer {

    /**
     * Draws the item at its projected screen pixels times the scale factor; stops when the render task is canceled.
     */
    void draw(GeoOverlayItem overlayItem, int zoom, WSIMapProjection mapProjection,
              RenderOverlayTaskCallback renderOverlayTaskCallback, Canvas canvas,
              double bitmapToScreenPixelsScaleFactor, WSIMapSettingsManager settingsManager, Resources resources);

}
