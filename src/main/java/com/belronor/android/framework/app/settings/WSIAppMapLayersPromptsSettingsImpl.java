/*
 * Loads the map layers prompt configuration from the MapLayersPrompt settings element and decides
 * whether the prompt dialog should appear. The inner parser attaches SAX listeners that fill
 * localized text maps, two flags, an end time and a layer id list, then publishes them all at once
 * under the write lock. The public getters read them under the read lock.
 * showMapLayersPromptDialog weighs these values against the app version and layer list stored in
 * preferences and against which raster and geodata overlays are currently enabled. The message
 * text expands a layers macro through the inner replacement provider, which joins the names of the
 * prompt's layers into one phrase.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;
import android.sax.ElementListener;
import android.sax.EndTextElementListener;
import android.sax.TextElementListener;
import android.text.TextUtils;
import android.util.Log;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.maplayerprompts.WSIAppMapLayersPromptsSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroupsHolder;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.framework.map.settings.rasterlayer.Layer;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;
import com.belronor.android.framework.utils.Macros;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.TypedWrapper;
import com.belronor.android.framework.utils.WSIAppConstants;
import com.belronor.android.framework.utils.macros.AbstractMacrosReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosLayersReplacementProvider;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.xml.sax.Attributes;

class WSIAppMapLayersPromptsSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppMapLayersPromptsSettings {

    /**
     * Preference key holding the app version string for which the prompt state was last recorded;
     * it is read back by getAppVersionForWhichDialogWasShown.
     */
    private static final String APP_VERSION_MAP_LAYERS_PROMPT_DIALOG_WAS_SHOWN = "app_version_map_layers_prompt_dialog_was_shown";
    /**
     * Preference key holding the prompt's layer id list as a JSON array string, or an empty string
     * when the list was null. It is compared against the freshly parsed list to detect a
     * configuration change.
     */
    private static final String PERVIOUS_SETTINGS = "map_layers_prompts_pervious_settings";

    /**
     * Supplies the replacement text for the layers macro in the prompt message; see getLayers.
     */
    private final MacrosLayersReplacementProvider mPromptReplacementProvider = new MacrosMapLayersPromptReplacementProviderImpl();

    /**
     * Guards every m-prefixed prompt field below. The parser swaps all of them together under the
     * write lock, so a reader never sees a mix of old and new configuration.
     */
    private final ReadWriteLock mInstanceStateLock = new ReentrantReadWriteLock();

    /**
     * Each localized map is keyed by the locale attribute's value as written in the XML, which may
     * be null, and maps it to the element body. The parser fills these as LinkedHashMaps, so
     * iteration follows document order.
     */
    private Map<String, String> mLocalizedTitles;
    private Map<String, String> mLocalizedMessages;
    private Map<String, String> mLocalizedAcceptButtonTexts;
    private Map<String, String> mLocalizedIgnoreButtonTexts;
    private boolean mPromptShowForFreshInstalls;
    private boolean mPromptShowEvenIfAllLayersEnabled;
    /**
     * Milliseconds since the epoch, as produced by Date.parse. It stays 0 when no PromptEndDate
     * element is present, which makes the date check fail and keeps the dialog hidden.
     */
    private long mPromptEndDate;
    /**
     * Remains null until a PromptLayerIds element has been parsed.
     */
    private List<String> mLayersIdList;

    WSIAppMapLayersPromptsSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIMapLayersPromptsSettingsParser();
    }

    @Override
    public List<String> getMapLayersPromptLayersIdList() {
        try {
            mInstanceStateLock.readLock().lock();
            return mLayersIdList;
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public String getMapLayersPromptTitle() {
        try {
            mInstanceStateLock.readLock().lock();
            return getLocalizedString(mLocalizedTitles);
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public String getMapLayersPromptMessage() {
        try {
            mInstanceStateLock.readLock().lock();
            // The chosen localized message is passed through the LAYERS macro resolver, which gets
            // its value from MacrosMapLayersPromptReplacementProviderImpl.getLayers.
            return Macros.LAYERS.resolveMacros(getLocalizedString(mLocalizedMessages), mPromptReplacementProvider);
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public String getMapLayersPromptAcceptButtonText() {
        try {
            mInstanceStateLock.readLock().lock();
            return getLocalizedString(mLocalizedAcceptButtonTexts);
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public String getMapLayersPromptIgnoreButtonText() {
        try {
            mInstanceStateLock.readLock().lock();
            return getLocalizedString(mLocalizedIgnoreButtonTexts);
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public boolean getMapLayersPromptShowForFreshInstalls() {
        try {
            mInstanceStateLock.readLock().lock();
            return mPromptShowForFreshInstalls;
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public boolean getMapLayersPromptShowEvenIfAllLayersEnabled() {
        try {
            mInstanceStateLock.readLock().lock();
            return mPromptShowEvenIfAllLayersEnabled;
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public long getMapLayersPromptEndDate() {
        try {
            mInstanceStateLock.readLock().lock();
            return mPromptEndDate;
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public void onMapLayersPromptDialogWasShown() {
        final List<String> layersIdList;
        try {
            mInstanceStateLock.readLock().lock();
            // Copies the list reference under the lock, then does the preference writes outside
            // it, so the lock is never held during commit().
            layersIdList = mLayersIdList;
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }

        // Records the current app version and layer list, so that a later
        // showMapLayersPromptDialog sees an unchanged version and returns false for this
        // configuration.
        handleMapLayersPromptDialogShowing(layersIdList);
    }

    @Override
    public boolean showMapLayersPromptDialog() {
        final boolean promptShowForFreshInstalls;
        final long promptEndDate;
        final List<String> layersIdList;
        try {
            // Takes a consistent snapshot of the three fields the decision needs, so a parse that
            // completes midway cannot mix configurations.
            mInstanceStateLock.readLock().lock();
            promptShowForFreshInstalls = mPromptShowForFreshInstalls;
            promptEndDate = mPromptEndDate;
            layersIdList = mLayersIdList;
        }
        finally {
            mInstanceStateLock.readLock().unlock();
        }
        final String previouslyUsedVersion = getAppVersionForWhichDialogWasShown();
        String applicationVersionString = mWsiApp.getActualVersionString();

        // A null stored version also counts as changed, because equals(null) is false.
        final boolean isAppVersionChanged = !applicationVersionString.equals(previouslyUsedVersion);

        // Show prompt for a fresh install only if enabled and the app version has not been handled yet.
        final boolean showForFreshInstall = mWsiApp.isInitialInstallVersion() && promptShowForFreshInstalls && isAppVersionChanged;

        // Covers upgrades, that is, any launch that is not the initial install version. It
        // requires both a new app version and a layer list that differs from the one saved last
        // time. For example, stored "1.0" with ["a"], running "2.0" with ["a","b"], gives true.
        final boolean isDialogSettingsChanged = isAppVersionChanged && isMapLayersPromptsSettingsChanged(layersIdList) && !mWsiApp.isInitialInstallVersion();

        // check date and layers to be enabled
        final boolean haveLayersToEnable = haveLayersToEnable(layersIdList);
        // With the default end time of 0 this is always false, so a configuration without
        // PromptEndDate never shows the dialog.
        boolean isPromptDateNotExpired = System.currentTimeMillis() < promptEndDate;
        // If (Fresh Installs and this "first launch") OR change in dialog settings from previous app version.
        final boolean showDialog = (showForFreshInstall || isDialogSettingsChanged) && (haveLayersToEnable || getMapLayersPromptShowEvenIfAllLayersEnabled()) && isPromptDateNotExpired;

        // Writes the version and layers now in every case except a pending fresh install prompt.
        // When showForFreshInstall is true and there are layers to enable (or the flag allows it)
        // and the date is still valid, the first group is false, so nothing is saved until
        // onMapLayersPromptDialogWasShown. In an upgrade where isDialogSettingsChanged is true,
        // the state is saved immediately, whether or not the caller ends up showing the dialog.
        if ((!(haveLayersToEnable || getMapLayersPromptShowEvenIfAllLayersEnabled()) || !isPromptDateNotExpired || !showForFreshInstall)
                && (isDialogSettingsChanged || previouslyUsedVersion == null || layersIdList == null)) {
            // Remember the current version and layers unless a fresh install prompt is still pending
            handleMapLayersPromptDialogShowing(layersIdList);
        }
        return showDialog;
    }

    private void handleMapLayersPromptDialogShowing(List<String> layersIdList) {
        // commit() writes synchronously, so the stored version is already in place before the
        // layer list is saved and before this method returns.
        mPrefs.edit().putString(APP_VERSION_MAP_LAYERS_PROMPT_DIALOG_WAS_SHOWN, mWsiApp.getActualVersionString()).commit();
        saveMapLayersPromptsSettings(layersIdList);
    }

    /**
     * Chooses the text for the device language first, then for WSIAppConstants.DEFAULT_LOCALE's
     * language, and finally the first value in map iteration order. Empty strings count as missing
     * at each step. It returns null for a null or empty map. An entry parsed without a locale
     * attribute sits under a null key, so it can only be picked by the last fallback.
     */
    private String getLocalizedString(Map<String, String> localizedStrings){
        String desiredString = null;
        if (localizedStrings != null && !localizedStrings.isEmpty()) {
            final Locale currentLocale = Locale.getDefault();
            // Only the language part of the locale is used, so "en" and "en_GB" devices pick the
            // same entry.
            desiredString = localizedStrings.get(currentLocale.getLanguage());
            if (TextUtils.isEmpty(desiredString)) {
                desiredString = localizedStrings.get(WSIAppConstants.DEFAULT_LOCALE.getLanguage());
                if (TextUtils.isEmpty(desiredString)) {
                    Iterator<String> localizedStringsIterator = localizedStrings.values().iterator();
                    if (localizedStringsIterator.hasNext()) {
                        desiredString = localizedStringsIterator.next();
                    }
                }
            }
        }
        return desiredString;
    }

    /**
     * Treats an id as enabled if it is any of the following: the current raster map layer, a
     * geodata overlay that is itself enabled, or the enabled category of any available geodata
     * overlay. Otherwise it returns false.
     */
    private boolean isLayerOverlayEnabled(String layerOverlayId) {
        boolean layerOverlayEnabled;
        final Layer mapLayer = mSettingsManager.getSettings(WSIMapRasterLayerOverlaySettings.class).getCurrentMapLayer();
        // The raster layer is checked first. Only if it does not match are the geodata settings
        // fetched.
        if (mapLayer != null && mapLayer.getLayerID().getLayerIdentifier().equals(layerOverlayId)) {
            layerOverlayEnabled = true;
        }
        else {
            final WSIMapGeoDataOverlaySettings geoDataOverlaySettings = mSettingsManager.getSettings(WSIMapGeoDataOverlaySettings.class);
            if (!geoDataOverlaySettings.isOverlayEnabled(layerOverlayId)) {
                layerOverlayEnabled = false;
                final GeoOverlaysGroupsHolder geoOverlays = geoDataOverlaySettings.getGeoOverlays();
                // Scans every available overlay, because the id may name a category rather than a
                // whole overlay. It stops at the first enabled category whose identifier matches.
                for (GeoOverlay geoOverlay : geoOverlays.getAvailableGeoOverlays()) {
                    final GeoOverlayCategory geoOverlayCategory = geoDataOverlaySettings.getEnabledGeoOverlayCategory(geoOverlay);
                    if (geoOverlayCategory != null && geoOverlayCategory.getOverlayIdentifier().equals(layerOverlayId)) {
                        layerOverlayEnabled = true;
                        break;
                    }
                }
            }
            else {
                layerOverlayEnabled = true;
            }
        }
        return layerOverlayEnabled;
    }

    /**
     * Resolves a display name by looking up the raster layers map, then a geodata overlay by id,
     * then every category of every available overlay. It returns null when no match is found, and
     * getLayers skips such ids.
     */
    private String getLayerName(String layerId) {
        String layerName = null;
        final WSIMapRasterLayerOverlaySettings rasterLayerOverlaySettings = mSettingsManager.getSettings(WSIMapRasterLayerOverlaySettings.class);
        final Layer layer = rasterLayerOverlaySettings.getMapLayers().get(layerId);
        if (layer != null) {
            layerName = layer.getName();
        }
        else {
            WSIMapGeoDataOverlaySettings geoDataOverlaySettings = mSettingsManager.getSettings(WSIMapGeoDataOverlaySettings.class);
            GeoOverlay geoOverlay = geoDataOverlaySettings.getGeoOverlay(layerId);
            if (geoOverlay == null) {
                final GeoOverlaysGroupsHolder geoOverlays = geoDataOverlaySettings.getGeoOverlays();
                for (GeoOverlay geoOverlay1 : geoOverlays.getAvailableGeoOverlays()) {
                    if (geoOverlay1.getCategories() != null) {
                        for (GeoOverlayCategory geoOverlayCategory : geoOverlay1.getCategories()) {
                            if (layerId.equals(geoOverlayCategory.getOverlayIdentifier())) {
                                // Returns the first matching category name directly. Overlays with
                                // null categories are skipped.
                                return geoOverlayCategory.getName();
                            }
                        }
                    }
                }
            }
            else {
                layerName = geoOverlay.getName();
            }
        }
        return layerName;
    }

    /**
     * Returns true as soon as one listed id is not enabled according to isLayerOverlayEnabled. A
     * null or empty list yields false.
     */
    private boolean haveLayersToEnable(List<String> layersIdList) {
        boolean result = false;
        if (layersIdList != null && !layersIdList.isEmpty()) {
            for (String layerId : layersIdList) {
                final boolean layerOverlayEnabled = isLayerOverlayEnabled(layerId);
                if (!layerOverlayEnabled) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reports a change when nothing was saved, or when the saved string is empty (as after saving
     * a null list). It also reports a change when the saved ids differ from layersIdList in
     * content or order, because List.equals compares by position. For example, saved ["a","b"]
     * against current ["b","a"] gives true, and a null current list always gives true.
     */
    private boolean isMapLayersPromptsSettingsChanged(List<String> layersIdList) {
        boolean promptsSettingHasChanged = true;
        String previosSettingsStr = mPrefs.getString(PERVIOUS_SETTINGS, null);
        if (!TextUtils.isEmpty(previosSettingsStr)) {
            try {
                JSONArray previousConfiguredLayers = new JSONArray(previosSettingsStr);
                List<String> layerIDs = new ArrayList<String>();
                // Rebuilds the saved ids as a List so that equals can compare them element by
                // element with the parsed list.
                for (int i = 0; i < previousConfiguredLayers.length(); i++)
                    layerIDs.add(previousConfiguredLayers.getString(i));
                promptsSettingHasChanged = !layerIDs.equals(layersIdList);
            }
            catch (JSONException e) {//unreadable saved settings are treated as unchanged
                if (AppConfigInfo.DEBUG) {
                    Log.e(mTag, "Can't read saved settings from preferences,", e);
                }
                promptsSettingHasChanged = false;
            }
        }
        return promptsSettingHasChanged;
    }

    /**
     * Stores the list as its JSON array text, for example ["a","b"], or an empty string for null.
     * isMapLayersPromptsSettingsChanged treats that empty string as "nothing saved".
     */
    private void saveMapLayersPromptsSettings(List<String> layersIdList) {
        String previosSettings;
        if (layersIdList == null) {
            previosSettings = "";
        }
        else {
            JSONArray previousConfiguredLayers = new JSONArray(layersIdList);
            previosSettings = previousConfiguredLayers.toString();
        }
        mPrefs.edit().putString(PERVIOUS_SETTINGS, previosSettings).commit();
    }

    private String getAppVersionForWhichDialogWasShown() {
        return mPrefs.getString(APP_VERSION_MAP_LAYERS_PROMPT_DIALOG_WAS_SHOWN, null);
    }

    /**
     * Parses a MapLayersPrompt element. Listener callbacks fill the mParsed fields, and
     * onAfterSettingsParse copies them to the outer instance under the write lock.
     */
    private class WSIMapLayersPromptsSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private static final String E_MAP_LAYERS_PROMPTS_MAP_LAYERS_PROMPT = "MapLayersPrompt";
        private static final String E_MAP_LAYERS_PROMPTS_TITLE = "PromptTitle";
        private static final String E_MAP_LAYERS_PROMPTS_MESSAGE = "PromptMessage";
        private static final String E_MAP_LAYERS_PROMPTS_ACCEPT_BUTTON_TEXT = "PromptAcceptButtonText";
        private static final String E_MAP_LAYERS_PROMPTS_IGNORE_BUTTON_TEXT = "PromptIgnoreButtonText";
        private static final String E_MAP_LAYERS_PROMPTS_SHOW_FOR_FRESH_INSTALLS = "PromptShowForFreshInstalls";
        private static final String E_MAP_LAYERS_PROMPTS_SHOW_EVEN_IF_ALL_LAYERS_ENABLED = "PromptShowEvenIfAllLayersEnabled";
        private static final String E_MAP_LAYERS_PROMPTS_END_DATE = "PromptEndDate";
        private static final String E_MAP_LAYERS_PROMPTS_LAYER_IDS = "PromptLayerIds";
        private static final String E_MAP_LAYERS_PROMPTS_LAYER_ID = "LayerId";

        /**
         * Unlike the other parsed fields, this one is not reset in onParseElementStart. It is
         * assigned only when a PromptLayerIds element ends.
         */
        private List<String> mParsedLayersIdList;
        private Map<String, String> mParsedLocalizedTitles = new LinkedHashMap<String, String>(2);
        private Map<String, String> mParsedLocalizedMessages = new LinkedHashMap<String, String>(2);
        private Map<String, String> mParsedLocalizedAcceptButtonTexts = new LinkedHashMap<String, String>(2);
        private Map<String, String> mParsedLocalizedIgnoreButtonTexts = new LinkedHashMap<String, String>(2);
        private boolean mParsedPromptShowForFreshInstalls;
        private boolean mParsedPromptShowEvenIfAllLayersEnabled;
        private long mParsedPromptEndDate;

        @Override
        protected void onParseElementStart(Attributes attributes) {
            // New maps are created rather than cleared, because the previous maps may already have
            // been published to the outer fields and must not be mutated.
            mParsedLocalizedTitles = new LinkedHashMap<String, String>(2);
            mParsedLocalizedMessages = new LinkedHashMap<String, String>(2);
            mParsedLocalizedAcceptButtonTexts = new LinkedHashMap<String, String>(2);
            mParsedLocalizedIgnoreButtonTexts = new LinkedHashMap<String, String>(2);
            mParsedPromptShowForFreshInstalls = false;
            mParsedPromptShowEvenIfAllLayersEnabled = false;
            // The defaults apply whenever a child element is missing. An end date of 0 means the
            // date check in showMapLayersPromptDialog always fails.
            mParsedPromptEndDate = 0;
        }

        @Override
        public void onAfterSettingsParse() {
            try {
                mInstanceStateLock.writeLock().lock();
                // Only references are handed over. The parser's next onParseElementStart replaces
                // its maps instead of reusing them, so the published maps are not changed
                // afterwards.
                mLocalizedTitles = mParsedLocalizedTitles;
                mLocalizedMessages = mParsedLocalizedMessages;
                mLocalizedAcceptButtonTexts = mParsedLocalizedAcceptButtonTexts;
                mLocalizedIgnoreButtonTexts = mParsedLocalizedIgnoreButtonTexts;
                mPromptShowForFreshInstalls = mParsedPromptShowForFreshInstalls;
                mPromptShowEvenIfAllLayersEnabled = mParsedPromptShowEvenIfAllLayersEnabled;
                mPromptEndDate = mParsedPromptEndDate;
                mLayersIdList = mParsedLayersIdList;
            } finally {
                mInstanceStateLock.writeLock().unlock();
            }
        }

        @Override
        protected void initSettingsElement(Element elementRoot) {
            initMapLayersPrompt(elementRoot);
        }

        @Override
        protected String getTargetElementName() {
            return E_MAP_LAYERS_PROMPTS_MAP_LAYERS_PROMPT;
        }

        private void initMapLayersPrompt(Element mapLayersPromp) {
            Element layerIdsElement = mapLayersPromp.getChild(E_MAP_LAYERS_PROMPTS_LAYER_IDS);

            // layerIds.v holds the list being filled between the start and end of PromptLayerIds.
            final TypedWrapper<List<String>> layerIds = new TypedWrapper<List<String>>();
            layerIdsElement.setElementListener(new ElementListener() {

                @Override
                public void end() {
                    // The finished list is published to the parser field, and the holder is
                    // cleared so that a LayerId outside a PromptLayerIds block has nothing to
                    // append to.
                    mParsedLayersIdList = layerIds.v;
                    layerIds.v = null;
                }

                @Override
                public void start(Attributes attributes) {
                    layerIds.v = new ArrayList<String>();
                }

            });
            final Element layerIdElement = layerIdsElement.getChild(E_MAP_LAYERS_PROMPTS_LAYER_ID);
            layerIdElement.setEndTextElementListener(new EndTextElementListener() {

                @Override
                public void end(String body) {
                    // Appends each LayerId body in document order. Duplicates are kept, and that
                    // order matters for the saved-list comparison.
                    layerIds.v.add(body);
                }

            });

            Element promptAcceptButtonText = mapLayersPromp.getChild(E_MAP_LAYERS_PROMPTS_ACCEPT_BUTTON_TEXT);
            promptAcceptButtonText.setTextElementListener(new TextElementListener() {
                private String locale;

                @Override
                public void end(String body) {
                    addMapLayersPromptAcceptButtonText(locale, body);
                    locale = null;
                }

                @Override
                public void start(Attributes attributes) {
                    // Takes the locale from an attribute without a namespace. It is null when
                    // absent, and the body is then stored under a null key.
                    locale = attributes.getValue("", "locale");
                }
            });

            Element promptEndDate = mapLayersPromp.getChild(E_MAP_LAYERS_PROMPTS_END_DATE);
            promptEndDate.setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String promptEndDateText) {
                    // Date.parse is the deprecated static parser from java.util.Date and returns
                    // milliseconds since the epoch in the JVM's default time zone. It can throw
                    // IllegalArgumentException on text it does not accept.
                    mParsedPromptEndDate = Date.parse(promptEndDateText);
                }
            });

            Element promptIgnoreButtonText = mapLayersPromp.getChild(E_MAP_LAYERS_PROMPTS_IGNORE_BUTTON_TEXT);
            promptIgnoreButtonText.setTextElementListener(new TextElementListener() {
                private String locale;

                @Override
                public void end(String body) {
                    addMapLayersPromptIgnoreButtonText(locale, body);
                    locale = null;
                }

                @Override
                public void start(Attributes attributes) {
                    locale = attributes.getValue("", "locale");
                }
            });

            Element promptMessage = mapLayersPromp.getChild(E_MAP_LAYERS_PROMPTS_MESSAGE);
            promptMessage.setTextElementListener(new TextElementListener() {
                private String locale;

                @Override
                public void end(String body) {
                    addMapLayersPromptMessage(locale, body);
                    locale = null;
                }

                @Override
                public void start(Attributes attributes) {
                    locale = attributes.getValue("", "locale");
                }
            });

            Element promptShowEvenIfAllLayersEnabled = mapLayersPromp.getChild(E_MAP_LAYERS_PROMPTS_SHOW_EVEN_IF_ALL_LAYERS_ENABLED);
            promptShowEvenIfAllLayersEnabled.setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String promptShowEvenIfAllLayersEnabledText) {
                    // The text is converted by ParserUtils.booleanValue. If the element is absent,
                    // the flag keeps its false default from onParseElementStart.
                    mParsedPromptShowEvenIfAllLayersEnabled = ParserUtils.booleanValue(promptShowEvenIfAllLayersEnabledText);
                }
            });

            Element promptShowForFreshInstalls = mapLayersPromp.getChild(E_MAP_LAYERS_PROMPTS_SHOW_FOR_FRESH_INSTALLS);
            promptShowForFreshInstalls.setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String promptShowForFreshInstallsText) {
                    mParsedPromptShowForFreshInstalls = ParserUtils.booleanValue(promptShowForFreshInstallsText);
                }
            });

            Element promptTitle = mapLayersPromp.getChild(E_MAP_LAYERS_PROMPTS_TITLE);
            promptTitle.setTextElementListener(new TextElementListener() {
                private String locale;

                @Override
                public void end(String body) {
                    addMapLayersPromptTitle(locale, body);
                    locale = null;
                }

                @Override
                public void start(Attributes attributes) {
                    locale = attributes.getValue("", "locale");
                }
            });
        }

        /**
         * A later element with the same locale replaces the earlier one in the map while keeping
         * its original iteration position. The same holds for the other three add methods.
         */
        private void addMapLayersPromptTitle(String locale, String promptTitle) {
            mParsedLocalizedTitles.put(locale, promptTitle);
        }

        private void addMapLayersPromptMessage(String locale, String promptMessage) {
            mParsedLocalizedMessages.put(locale, promptMessage);
        }

        private void addMapLayersPromptAcceptButtonText(String locale, String promptAcceptButtonText) {
            mParsedLocalizedAcceptButtonTexts.put(locale, promptAcceptButtonText);
        }

        private void addMapLayersPromptIgnoreButtonText(String locale, String promptIgnoreButtonText) {
            mParsedLocalizedIgnoreButtonTexts.put(locale, promptIgnoreButtonText);
        }
    }

    /**
     * Answers the layers macro in the prompt message with a readable list of layer names, using
     * the outer instance's layer ids and current overlay state.
     */
    private class MacrosMapLayersPromptReplacementProviderImpl extends AbstractMacrosReplacementProvider implements MacrosLayersReplacementProvider {
        private static final String LAYERS_STRING_MID_SEPARATOR = ", ";
        private static final String LAYERS_STRING_LAST_SEPARATOR = " and ";

        /**
         * Identifies this provider to the macro resolver as the map layers prompt kind, and the
         * method below returns this instance as that type.
         */
        @Override
        public boolean isMacrosMapLayersPromptReplacementProvider() {
            return true;
        }

        @Override
        public MacrosLayersReplacementProvider asMacrosMapLayersPromptReplacementProvider() {
            return this;
        }

        /**
         * Returns null when there are no layer ids. Otherwise it names only the disabled layers if
         * at least one is disabled, or every layer if all are enabled. Ids without a resolvable
         * name are dropped, which can leave an empty string.
         */
        @Override
        public String getLayers(){
            final List<String> layersIdList;
            final List<String> targetLayers;
            boolean foundDisabled = false;
            try {
                mInstanceStateLock.readLock().lock();
                layersIdList = mLayersIdList;
            } finally {
                mInstanceStateLock.readLock().unlock();
            }
            if (layersIdList != null && !layersIdList.isEmpty()) {
                // The loop breaks at the first disabled layer, so foundDisabled ends true exactly
                // when some listed layer is disabled.
                for (String layerId : layersIdList) {
                    final boolean layerOverlayEnabled = isLayerOverlayEnabled(layerId);
                    if (!layerOverlayEnabled) {
                        foundDisabled = true;
                    }
                    else {
                        foundDisabled = false;
                    }
                    if (foundDisabled) {
                        break;
                    }
                }

                targetLayers = new ArrayList<String>();
                for (String layerId : layersIdList) {
                    // When some layer is disabled, enabled ones are skipped. For example, with ids
                    // a (enabled), b and c (disabled), only the names of b and c are listed.
                    if (foundDisabled && isLayerOverlayEnabled(layerId)) {
                        continue;
                    }
                    String layerName = getLayerName(layerId);
                    if (layerName != null) {
                        targetLayers.add(layerName);
                    }
                }

                final StringBuilder sb = new StringBuilder();
                // Joins the names with ", " and puts " and " before the last one. Three names
                // "Radar", "Clouds", "Snow" give "Radar, Clouds and Snow", two give "Radar and
                // Clouds", and one gives just "Radar".
                for (int i = 0; i < targetLayers.size(); i++) {
                    sb.append(targetLayers.get(i));
                    if (i != targetLayers.size()-1) {
                        if (i == targetLayers.size()-2) {
                            sb.append(LAYERS_STRING_LAST_SEPARATOR);
                        } else {
                            sb.append(LAYERS_STRING_MID_SEPARATOR);
                        }
                    }
                }
                return sb.toString();
            }

            return null;
        }
    }
}
