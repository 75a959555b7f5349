/*
 * Holds the geo overlay groups built from a settings file, plus the user's per-overlay choices in
 * the default SharedPreferences. A parse first collects every OverlayDefinition with its
 * parameters into a map, then hands that map and the features settings to
 * WSISettingsGeoOverlaysParser, attached to the same root, which fills a fresh groups holder. The
 * holder replaces the live one only in onAfterSettingsParse. Plain overlays store an on/off
 * boolean. Category-based overlays instead store the chosen category's identifier, and choosing
 * the first category counts as off.
 */
package com.belronor.android.framework.map;

import android.sax.Element;
import android.sax.ElementListener;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.map.settings.features.WSIMapFeaturesSettings;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroup;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroupsHolder;
import com.belronor.android.framework.map.settings.geodata.OverlayDefinition;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.framework.utils.TypedWrapper;

import org.xml.sax.Attributes;

import java.util.List;

/**
 * The geo overlays of the map layers configuration (its &lt;OverlayDefinitions&gt;, then its
 * &lt;Overlays&gt; groups), and which of them the user turned on, kept in the default preferences.
 */
public class WSIMapGeoDataOverlaySettingsImpl extends AbstractWSIAppSettingsImpl implements
        WSIMapGeoDataOverlaySettings {

    /**
     * Key = prefix + overlay identifier, holding a boolean for overlays that aren't
     * category-based.
     */
    private static final String OVERLAY_ENABLED_KEY_PREFIX = "geo_overlay_enabled_";

    /**
     * Key = prefix + overlay identifier, holding the chosen category's identifier for
     * category-based overlays.
     */
    private static final String OVERLAY_CATEGORY_KEY_PREFIX = "geo_overlay_category_";

    /**
     * Volatile, so the holder swapped in after a parse is visible to reading threads; it is empty
     * before the first parse completes.
     */
    private volatile GeoOverlaysGroupsHolder mGeoOverlays = new GeoOverlaysGroupsHolder();

    public WSIMapGeoDataOverlaySettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIMapGeoDataOverlaySettingsParser();
    }

    @Override
    public GeoOverlaysGroupsHolder getGeoOverlays() {
        return mGeoOverlays;
    }

    @Override
    public GeoOverlay getGeoOverlay(String overlayIdentifier) {
        // Linear search over the groups; the first group holding the identifier wins, and null
        // means no group has it.
        for (GeoOverlaysGroup group : mGeoOverlays) {
            final GeoOverlay overlay = group.getGeoOverlays().get(overlayIdentifier);
            if (overlay != null) {
                return overlay;
            }
        }
        return null;
    }

    @Override
    public boolean isOverlayEnabled(String overlayIdentifier) {
        final GeoOverlay overlay = getGeoOverlay(overlayIdentifier);
        if (overlay == null) {
            return false;
        }
        if (overlay.isCategoryBased()) {
            // The first category stands for off, so any other choice means on. Example: with
            // categories [none, radar, lightning] and radar stored, radar != none gives true. The
            // comparison is by reference.
            return getEnabledGeoOverlayCategory(overlay) != overlay.getCategories().get(0);
        }
        // Until the user sets it, the configured on-by-default flag decides.
        return mPrefs.getBoolean(OVERLAY_ENABLED_KEY_PREFIX + overlayIdentifier, overlay.isOnByDefault());
    }

    @Override
    public GeoOverlayCategory getEnabledGeoOverlayCategory(GeoOverlay overlay) {
        if (!overlay.isCategoryBased()) {
            return null;
        }
        final List<GeoOverlayCategory> categories = overlay.getCategories();
        final String categoryId = mPrefs.getString(OVERLAY_CATEGORY_KEY_PREFIX + overlay.getOverlayIdentifier(), null);
        for (GeoOverlayCategory category : categories) {
            // With nothing stored, the first category flagged on by default wins. With an
            // identifier stored, it is matched by identifier. If neither finds a category, the
            // first one, meaning off, is returned. The overlay must have at least one category.
            if (categoryId == null ? category.isOnByDefault() : categoryId.equals(category.getOverlayIdentifier())) {
                return category;
            }
        }
        return categories.get(0);
    }

    @Override
    public void setGeoOverlayEnabled(GeoOverlay overlay, boolean enabled, GeoOverlayCategory category) {
        if (!overlay.isCategoryBased()) {
            mPrefs.edit().putBoolean(OVERLAY_ENABLED_KEY_PREFIX + overlay.getOverlayIdentifier(), enabled).commit();
            return;
        }
        final List<GeoOverlayCategory> categories = overlay.getCategories();
        if (category == null) {
            // no category named: keep the one shown, or show the first one
            category = getEnabledGeoOverlayCategory(overlay);
            // Turning off always selects category 0. Turning on moves from category 0 to category
            // 1, and an already chosen later category is kept. Example with [none, radar,
            // lightning]: enabling from none stores radar, and enabling from lightning keeps
            // lightning. With a single category, enabling stays on category 0.
            if (!enabled || (category == categories.get(0) && categories.size() > 1)) {
                category = categories.get(enabled ? 1 : 0);
            }
        }
        mPrefs.edit().putString(OVERLAY_CATEGORY_KEY_PREFIX + overlay.getOverlayIdentifier(),
                category.getOverlayIdentifier()).commit();
    }

    @Override
    public boolean isGeoOverlayIdentifiable(GeoOverlay overlay) {
        // Needs both a definition and a geo feature id on it.
        return overlay.getOverlayDefinition() != null && overlay.getOverlayDefinition().getGeoFeatureId() != null;
    }

    @Override
    public boolean isGeoOverlayCategoryIdentifiable(GeoOverlayCategory category) {
        // the "none" category has no definition and shows nothing
        return category.getOverlayDefinition() == null || category.getGeoFeatureId() != null;
    }

    private class WSIMapGeoDataOverlaySettingsParser extends AbstractWSIAppSettingsParser<String> {

        /**
         * Filled while the OverlayDefinitions are read and shared with the overlays parser below.
         */
        private final MapLayersDefinitions mMapLayersDefinitions = new MapLayersDefinitions();

        /**
         * Built fresh for each parse; it becomes the live holder only in onAfterSettingsParse.
         */
        private final GeoOverlaysGroupsHolder mParsedGeoOverlays = new GeoOverlaysGroupsHolder();

        /**
         * This parser names no target element, so it receives the settings root itself.
         */
        @Override
        protected void initSettingsElement(Element root) {
            // Shared between the definition listener and the Parameter listener. Each definition
            // start puts a new ConfigParameters in it, so the Parameter children of that
            // definition fill only its own parameters.
            final TypedWrapper<ConfigParameters> parameters = new TypedWrapper<ConfigParameters>();
            final Element definitionElement = root.getChild("OverlayDefinitions").getChild("OverlayDefinition");
            definitionElement.setElementListener(new ElementListener() {
                private String mId;

                @Override
                public void start(Attributes attributes) {
                    mId = attributes.getValue("", "id");
                    parameters.v = new ConfigParameters();
                }

                @Override
                public void end() {
                    // Keyed by the id attribute; a repeated id replaces the earlier definition.
                    mMapLayersDefinitions.getOverlayDefinitions().put(mId, new OverlayDefinition(mId, parameters.v));
                }
            });
            initParametersElement(definitionElement.getChild("Parameters"), parameters);

            // Attached to the same root, so it handles the overlays in the same pass, with access
            // to the definitions gathered so far.
            new WSISettingsGeoOverlaysParser(mContext, mMapLayersDefinitions,
                    mSettingsManager.getSettings(WSIMapFeaturesSettings.class), mParsedGeoOverlays)
                    .initSettingsParser(root);
        }

        @Override
        public void onAfterSettingsParse() {
            mGeoOverlays = mParsedGeoOverlays;
        }
    }
}
