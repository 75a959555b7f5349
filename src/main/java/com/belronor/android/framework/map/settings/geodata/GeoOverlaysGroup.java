package com.belronor.android.framework.map.settings.geodata;

import com.belronor.android.framework.map.settings.features.WSIMapFeaturesSettings;
import com.belronor.android.framework.utils.LocalizedStrings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A titled group of geo overlays (one &lt;Overlays&gt; element of the configuration).
 */
public class GeoOverlaysGroup {

    private final LocalizedStrings mTitles = new LocalizedStrings();

    private final Map<String, GeoOverlay> mGeoOverlays = new LinkedHashMap<String, GeoOverlay>();

    public GeoOverlaysGroup(WSIMapFeaturesSettings featuresSettings) {
    }

    public void putLocalizedTitle(String locale, String title) {
        mTitles.put(locale, title);
    }

    public String getGroupTitle() {
        return mTitles.get();
    }

    public void add(GeoOverlay overlay) {
        mGeoOverlays.put(overlay.getOverlayIdentifier(), overlay);
    }

    /**
     * @return the overlays by overlay identifier, in configuration order
     */
    public Map<String, GeoOverlay> getGeoOverlays() {
        return mGeoOverlays;
    }
}
