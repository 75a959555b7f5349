/*
 * Maps each configuration raw resource to the settings objects that read it, parses those
 * resources at load time and hands out the settings by interface type. The constructor declares
 * four files with their root element names and registers the framework's settings against them.
 * The application may add more through registerSettings, which has to happen before loadSettings.
 * loadSettings parses the files in declaration order, attaching one fresh parser per settings
 * object to a shared root element, then derives the survey flag from the parsed UI tabs.
 * getSettings reads the interface-to-instance map that registration fills.
 */
package com.belronor.android.framework.app.settings;

import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.advertising.WSIAppAdvertisingSettings;
import com.belronor.android.framework.app.settings.analytics.WSIAppAnalyticsSettings;
import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;
import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationSettings;
import com.belronor.android.framework.app.settings.maplayerprompts.WSIAppMapLayersPromptsSettings;
import com.belronor.android.framework.app.settings.mrss.WSIAppMrssSettings;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.settings.services.WSIAppServicesSettings;
import com.belronor.android.framework.app.settings.sponsor.WSIAppSponsorImageSettings;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.settings.ui.WSIAppUiSettings;
import com.belronor.android.framework.app.weather.WeatherDataServiceHelper;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.map.WSIMapFeaturesSettingsImpl;
import com.belronor.android.framework.map.WSIMapGeoDataOverlaySettingsImpl;
import com.belronor.android.framework.map.WSIMapLocationBasedOverlaySettingsImpl;
import com.belronor.android.framework.map.WSIMapOverlayDataProviderSettingsImpl;
import com.belronor.android.framework.map.WSIMapRasterLayerOverlaySettingsImpl;
import com.belronor.android.framework.map.WSIMapServicesSettingsImpl;
import com.belronor.android.framework.map.WSIMapSkinSettingsImpl;
import com.belronor.android.framework.map.settings.features.WSIMapFeaturesSettings;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.framework.map.settings.location.WSIMapLocationBasedOverlaySettings;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.map.settings.overlaydataprovider.WSIMapOverlayDataProviderSettings;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;
import com.belronor.android.framework.map.settings.services.WSIMapServicesSettings;
import com.belronor.android.framework.map.settings.skin.WSIMapSkinSettings;
import com.belronor.android.framework.utils.ResourceUtils;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the settings from the configuration files (raw resources) when the application starts and
 * hands out one instance of each settings interface.
 */
public class WSIAppSettingsManagerImpl implements WSIAppSettingsManager {

    /**
     * Log tag for the debug trace in parseSettingsFile.
     */
    private static final String TAG = WSIAppSettingsManagerImpl.class.getSimpleName();

    /**
     * Raw resource names; each is both a key of mFileSettings and the name resolved to a resource
     * id when the file is parsed.
     */
    public static final String MASTER_CONFIG = "master_config";

    public static final String MAP_LAYERS_CONFIG = "maplayers_config";

    public static final String APP_CONFIG = "app_config";

    public static final String SKIN = "skin";

    private final WSIApp mWsiApp;

    /**
     * Interface type to settings instance. One instance may be stored under several keys, and
     * registering a type again replaces its earlier entry.
     */
    private final Map<Class<?>, Object> mSettings = new HashMap<Class<?>, Object>();

    /** The settings read from each file, by file name, in parse order. */
    private final Map<String, List<AbstractWSIAppSettingsImpl>> mFileSettings =
            new LinkedHashMap<String, List<AbstractWSIAppSettingsImpl>>();

    /** The root element of each file, by file name. */
    private final Map<String, String> mFileRootElements = new HashMap<String, String>();

    /**
     * Kept directly because loadSettings passes the UI tabs to the survey settings after parsing,
     * and setWeatherServiceHelper forwards to the measurement units settings.
     */
    private final WSIAppUiSettingsImpl mUiSettings;

    private final WSIAppSurveySettingsImpl mSurveySettings;

    private final WSIAppMeasurementUnitsSettingsImpl mMeasurementUnitsSettings;

    /**
     * Within a file, the registration order is the order in which parsers are attached to that
     * file's root element and later notified.
     */
    public WSIAppSettingsManagerImpl(WSIApp wsiApp) {
        mWsiApp = wsiApp;
        // The insertion order of mFileSettings fixes the parse order: master, map layers, app,
        // then skin. The skin file gets no framework settings here; unless the application
        // registers some, it is still opened and parsed with no listeners attached.
        addSettingsFile(MASTER_CONFIG, "MasterConfig");
        addSettingsFile(MAP_LAYERS_CONFIG, "MapLayersConfig");
        addSettingsFile(APP_CONFIG, "AppConfig");
        addSettingsFile(SKIN, "Skin");

        registerSettings(MASTER_CONFIG, new WSIMapServicesSettingsImpl(wsiApp, this), WSIMapServicesSettings.class);
        registerSettings(MASTER_CONFIG, new WSIMapOverlayDataProviderSettingsImpl(wsiApp, this),
                WSIMapOverlayDataProviderSettings.class);
        registerSettings(MASTER_CONFIG, new WSIMapFeaturesSettingsImpl(wsiApp, this), WSIMapFeaturesSettings.class);
        registerSettings(MASTER_CONFIG, new WSIMapSkinSettingsImpl(wsiApp, this), WSIMapSkinSettings.class);
        registerSettings(MASTER_CONFIG, new WSIMapLocationBasedOverlaySettingsImpl(wsiApp, this),
                WSIMapLocationBasedOverlaySettings.class);
        registerSettings(MAP_LAYERS_CONFIG, new WSIMapRasterLayerOverlaySettingsImpl(wsiApp, this),
                WSIMapRasterLayerOverlaySettings.class);
        registerSettings(MAP_LAYERS_CONFIG, new WSIMapGeoDataOverlaySettingsImpl(wsiApp, this),
                WSIMapGeoDataOverlaySettings.class);

        // Created before registration so the same instances can be both kept in fields and
        // registered.
        mUiSettings = new WSIAppUiSettingsImpl(wsiApp, this);
        mSurveySettings = new WSIAppSurveySettingsImpl(wsiApp, this);
        registerSettings(APP_CONFIG, mUiSettings, WSIAppUiSettings.class);
        registerSettings(APP_CONFIG, new WSIAppServicesSettingsImpl(wsiApp, this), WSIAppServicesSettings.class);
        registerSettings(APP_CONFIG, new WSIAppNotificationSettingsImpl(wsiApp, this), WSIAppNotificationSettings.class);
        registerSettings(APP_CONFIG, mSurveySettings, WSIAppSurveySettings.class);
        registerSettings(APP_CONFIG, new WSIAppSponsorImageSettingsImpl(wsiApp, this), WSIAppSponsorImageSettings.class);
        registerSettings(APP_CONFIG, new WSIAppMapLayersPromptsSettingsImpl(wsiApp, this),
                WSIAppMapLayersPromptsSettings.class);
        registerSettings(APP_CONFIG, new WSIAppAuthenticationSettingsImpl(wsiApp, this),
                WSIAppAuthenticationSettings.class);
        registerSettings(APP_CONFIG, new WSIAppAnalyticsSettingsImpl(wsiApp, this), WSIAppAnalyticsSettings.class);
        registerSettings(APP_CONFIG, new WSIAppAdvertisingSettingsImpl(wsiApp, this), WSIAppAdvertisingSettings.class);
        registerSettings(APP_CONFIG, new WSIAppMrssSettingsImpl(wsiApp, this), WSIAppMrssSettings.class);
        registerSettings(APP_CONFIG, new WSIAppGamificationSettingsImpl(wsiApp, this), WSIAppGamificationSettings.class);

        mMeasurementUnitsSettings = new WSIAppMeasurementUnitsSettingsImpl(wsiApp, this);
        // Put only in the lookup map, not in any file list, so loadSettings never creates a parser
        // for it; getSettings still returns it.
        mSettings.put(WSIMapMeasurementUnitsSettings.class, mMeasurementUnitsSettings);
    }

    /**
     * Registers settings read from a configuration file, to be handed out for each of the given
     * interfaces. The application registers its own settings this way before they are loaded.
     */
    public void registerSettings(String fileName, AbstractWSIAppSettingsImpl settings, Class<?>... settingsClasses) {
        // The file must have been declared by addSettingsFile; an unknown name yields null here
        // and a NullPointerException. Settings registered after loadSettings join the list but are
        // not parsed unless loadSettings runs again.
        mFileSettings.get(fileName).add(settings);
        // With no classes given, the settings are parsed but cannot be looked up through
        // getSettings.
        for (Class<?> settingsClass : settingsClasses) {
            mSettings.put(settingsClass, settings);
        }
    }

    /**
     * Reads all settings from their configuration files.
     */
    public void loadSettings() {
        for (Map.Entry<String, List<AbstractWSIAppSettingsImpl>> file : mFileSettings.entrySet()) {
            parseSettingsFile(file.getKey(), file.getValue());
        }
        // Runs after every file is parsed, since the tabs come from the app configuration; a parse
        // failure throws before this line, so the survey flag is then left as it was.
        mSurveySettings.updateSurveyFeatureEnabledFlag(mUiSettings.getTabs());
    }

    @Override
    public <T> T getSettings(Class<T> settingsClass) {
        final Object settings = mSettings.get(settingsClass);
        // Only exact registered types match. For example, getSettings(WSIAppUiSettingsImpl.class)
        // throws although a UI settings instance exists, because it is stored under
        // WSIAppUiSettings.class.
        if (settings == null) {
            throw new IllegalArgumentException("No settings of " + settingsClass.getName());
        }
        return settingsClass.cast(settings);
    }

    /**
     * A change of the measurement units updates the status bar and the widgets through the helper.
     */
    public void setWeatherServiceHelper(WeatherDataServiceHelper weatherServiceHelper) {
        // Works before or after loadSettings, since the measurement units object exists from
        // construction.
        mMeasurementUnitsSettings.setWeatherServiceHelper(weatherServiceHelper);
    }

    /**
     * The settings hold no thread; their preference listeners live as long as the application.
     */
    @Override
    public void stop() {
    }

    private void addSettingsFile(String fileName, String rootElementName) {
        mFileSettings.put(fileName, new ArrayList<AbstractWSIAppSettingsImpl>());
        mFileRootElements.put(fileName, rootElementName);
    }

    /**
     * Builds one SAX root for the file and lets each settings object hang its element listeners on
     * it through a new parser. It then streams the raw resource through the root's content
     * handler. Only after that does it call onAfterSettingsParse on every parser, in registration
     * order.
     */
    private void parseSettingsFile(String fileName, List<AbstractWSIAppSettingsImpl> fileSettings) {
        if (AppConfigInfo.DEBUG) Log.d(TAG, "parseSettingsFile :: " + fileName);
        // The name must match the document's top-level element, e.g. AppConfig for app_config.
        final RootElement root = new RootElement(mFileRootElements.get(fileName));
        final List<WSIAppSettingsParser> parsers = new ArrayList<WSIAppSettingsParser>();
        for (AbstractWSIAppSettingsImpl settings : fileSettings) {
            // A new parser on every load, so staged values never carry over from an earlier parse.
            final WSIAppSettingsParser parser = settings.createParser();
            parser.initSettingsParser(root);
            parsers.add(parser);
        }
        try {
            final InputStream in = mWsiApp.getResources().openRawResource(
                    ResourceUtils.getRawResourceId(fileName, mWsiApp, 0));
            try {
                // The element listeners fire during this call, filling each parser's staged
                // fields.
                Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
            } finally {
                in.close();
            }
        } catch (IOException | SAXException e) {
            // Both I/O errors and malformed XML become an unchecked exception that aborts
            // loadSettings. No parser of this file has published anything yet, and files later in
            // the order are not read.
            throw new IllegalStateException("Failed to read the settings file " + fileName, e);
        }
        for (WSIAppSettingsParser parser : parsers) {
            // Publishing waits until the whole document has been read, so each getter returns
            // either the previous values or those of the finished parse.
            parser.onAfterSettingsParse();
        }
    }
}
