/*
 * Appends each parsed overlay group to the holder given at construction, in the order the groups
 * end in the document; the parsing itself is inherited.
 */
package com.belronor.android.framework.map;

import android.content.Context;

import com.belronor.android.framework.map.settings.features.WSIMapFeaturesSettings;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroup;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroupsHolder;

/**
 * Collects the group of each &lt;Overlays&gt; element of the map layers configuration.
 */
class WSISettingsGeoOverlaysParser extends WSISettingsAbstractGeoOverlaysParser {

    private final GeoOverlaysGroupsHolder mGroups;

    WSISettingsGeoOverlaysParser(Context context, MapLayersDefinitions mapLayersDefinition,
            WSIMapFeaturesSettings featureSettings, GeoOverlaysGroupsHolder groups) {
        super(context, mapLayersDefinition, featureSettings);
        mGroups = groups;
    }

    @Override
    protected void onParseElementEnd(GeoOverlaysGroup group) {
        // The holder is the caller's and nothing is copied, so each group appears there as soon as
        // its element ends.
        mGroups.add(group);
    }
}
