package com.belronor.android.framework.map.settings.rasterlayer;

import java.util.LinkedHashMap;

/**
 * Raster layers by layer identifier, in configuration order.
 */
public class RasterLayers extends LinkedHashMap<String, Layer> {

    private static final long serialVersionUID = -6016822377209562457L;

}
