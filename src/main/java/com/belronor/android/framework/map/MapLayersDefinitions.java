package com.belronor.android.framework.map;

import com.belronor.android.framework.map.settings.geodata.OverlayDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * The overlay definitions of the map layers configuration, by overlay definition id.
 */
public class MapLayersDefinitions {

    private final Map<String, OverlayDefinition> mOverlayDefinitions = new HashMap<String, OverlayDefinition>();

    public Map<String, OverlayDefinition> getOverlayDefinitions() {
        return mOverlayDefinitions;
    }
}
