package com.belronor.android.framework.app;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.belronor.android.framework.R;
import com.belronor.android.framework.app.analytics.AdobeNBCUAnalyticsProvider;
import com.belronor.android.framework.app.analytics.FlurryAnalyticsProvider;
import com.belronor.android.framework.app.analytics.IAnalyticsProvider;
import com.belronor.android.framework.app.analytics.OmnitureAnalyticsProvider;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.location.LocationSearchProvider;
import com.belronor.android.framework.app.notification.PushNotificationManagerImpl;
import com.belronor.android.framework.app.security.SecurityGuardian;
import com.belronor.android.framework.app.security.SecurityGuardianFactory;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.app.settings.analytics.WSIAppAnalyticsSettings;
import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;
import com.belronor.android.framework.app.ui.weatherwidget.AppWidgetUpdateScheduler;
import com.belronor.android.framework.app.weather.WSIWeatherDataService;
import com.belronor.android.framework.app.weather.WeatherAlert;
import com.belronor.android.framework.app.weather.WeatherDataServiceHelper;
import com.belronor.android.framework.app.weather.WeatherForecastDataProvider;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.WSIAppUtilConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application: reads its settings from the configuration files when it starts and hands out
 * what all its parts share.
 */
public abstract class WSIApp extends Application implements IApplicationInfo {

    private static final String TAG = WSIApp.class.getSimpleName();

    private static final int STATUS_BAR_NOTIFICATION_ID = 1;

    /** The status bar degree icons cover -130..130. */
    private static final int MAX_STATUS_BAR_DEGREE = 130;

    /** How long a GPS fix serves as the mobile location before a new one is demanded. */
    private static final long TIME_TO_CACHE_MOBILE_LOCATION = 15 * 60 * 1000;

    protected WSIAppSettingsManagerImpl mSettingsManager;

    private final WSIAppInitializationGuardian mInitGuardian = new WSIAppInitializationGuardian();

    private StationConfig mStationConfig;

    private LocationSearchProvider mLocationSearchProvider;

    private WSIAppDataLayerAccessor mDataLayerAccessor;

    private boolean mInitialInstallVersion;

    private SecurityGuardian mSecurity;

    private IAnalyticsProvider mAnalyticsProvider;

    /**
     * The station whose weather, logo and default locations the application shows.
     */
    public static class StationConfig {

        public final String station;

        public final String name;

        public final int logo;

        public StationConfig(String station, String name, int logo) {
            this.station = station;
            this.name = name;
            this.logo = logo;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (AppConfigInfo.DEBUG) Log.d(TAG, "onCreate :: version " + getActualVersionString());
        rememberVersion();

        mSettingsManager = new WSIAppSettingsManagerImpl(this);
        registerAppSettings(mSettingsManager);
        mSettingsManager.loadSettings();
        mSecurity = SecurityGuardianFactory.createSecurityGuardian(
                mSettingsManager.getSettings(WSIAppAuthenticationSettings.class), this);

        mStationConfig = new StationConfig(getPackageName(), getAppName(), R.drawable.logo);
        mLocationSearchProvider = new LocationSearchProvider();
        final LocationManager locationManager = new LocationManager(this,
                PreferenceManager.getDefaultSharedPreferences(this), mSettingsManager, TIME_TO_CACHE_MOBILE_LOCATION);
        final WeatherForecastDataProvider weatherDataProvider = new WeatherForecastDataProvider(mSettingsManager, this);
        final PushNotificationManagerImpl pushNotificationManager = new PushNotificationManagerImpl();
        final WeatherDataServiceHelper weatherServiceHelper = new WeatherDataServiceHelper(this, locationManager);
        mDataLayerAccessor = new WSIAppDataLayerAccessor(locationManager, weatherDataProvider, mSettingsManager,
                pushNotificationManager);

        // the current location (home at first) reaches the weather provider once the locations are read
        locationManager.registerCurrentLocationChangeListener(weatherDataProvider, true);
        locationManager.registerHomeLocationChangeListener(weatherDataProvider);
        locationManager.registerMobileLocationStateListener(weatherDataProvider);
        pushNotificationManager.registerOnPushNotificationReceivedListener(weatherDataProvider);
        locationManager.registerHomeLocationChangeListener(weatherServiceHelper);
        locationManager.registerMobileLocationStateListener(weatherServiceHelper);
        mSettingsManager.setWeatherServiceHelper(weatherServiceHelper);
        mInitGuardian.setInitialized();
    }

    /**
     * Registers the settings of the application itself with the settings manager, before they are
     * loaded.
     */
    protected abstract void registerAppSettings(WSIAppSettingsManagerImpl settingsManager);

    public WSIAppInitializationGuardian getInitGuardian() {
        return mInitGuardian;
    }

    public StationConfig getStationConfig() {
        return mStationConfig;
    }

    public LocationSearchProvider getLocationSearchProvider() {
        return mLocationSearchProvider;
    }

    public WSIAppDataLayerAccessor getDataLayerAccessor() {
        return mDataLayerAccessor;
    }

    /**
     * @return the home-screen widget providers of the application
     */
    public Class<?>[] getKnownWidgets() {
        return new Class<?>[0];
    }

    public Class<?> getWSIWeatherDataServiceClass() {
        return WSIWeatherDataService.class;
    }

    /**
     * @return the activity the manifest names as the launcher
     */
    public Class<?> getLauncherActivityClass() {
        try {
            return Class.forName(getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent()
                    .getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("The launcher activity is missing", e);
        }
    }

    /**
     * @return the activity the status bar notification opens, where an alert is acknowledged
     */
    public Class<?> getAcknowledgementActivityClass() {
        return getLauncherActivityClass();
    }

    /**
     * @return the alert the status bar notification last announced, or null
     */
    public WeatherAlert getLastActiveAlert() {
        return getAlert(R.string.last_active_alert_key);
    }

    public void setLastActiveAlert(WeatherAlert alert) {
        putAlert(R.string.last_active_alert_key, alert);
    }

    /**
     * @return the alert the user acknowledged, which the status bar no longer announces, or null
     */
    public WeatherAlert getAcknowledgedAlert() {
        return getAlert(R.string.acknowledged_alert_key);
    }

    public void setAlertAcknowledged(WeatherAlert alert) {
        putAlert(R.string.acknowledged_alert_key, alert);
    }

    /**
     * Acknowledges the alert the status bar notification announces; the notification is updated.
     */
    public void sendAlertAcknowledgementIntent() {
        sendBroadcast(new Intent(this, AppWidgetUpdateScheduler.class)
                .setAction("wsi.intent.action.framework.app.ACKNOWLEDGE_ALERT"));
    }

    /**
     * @return the guardian of the sign-in the authentication settings ask for
     */
    public SecurityGuardian getSecurity() {
        return mSecurity;
    }

    /**
     * @return the provider of the analytics service the settings name (Flurry when they name none)
     */
    public synchronized IAnalyticsProvider getAnalyticsProvider() {
        if (mAnalyticsProvider == null) {
            final WSIAppAnalyticsSettings settings = mSettingsManager.getSettings(WSIAppAnalyticsSettings.class);
            if ("Omniture".equals(settings.getAnalyticsProvider())) {
                mAnalyticsProvider = new OmnitureAnalyticsProvider(settings.getAnalyticsParameters(), this);
            } else if ("AdobeNBCU".equals(settings.getAnalyticsProvider())) {
                mAnalyticsProvider = new AdobeNBCUAnalyticsProvider(settings.getAnalyticsParameters(), this);
            } else {
                mAnalyticsProvider = new FlurryAnalyticsProvider(this);
            }
        }
        return mAnalyticsProvider;
    }

    @Override
    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    @Override
    public String getAppVersion() {
        return getActualVersionString();
    }

    public String getAppPackage() {
        return getPackageName();
    }

    public String getActualVersionString() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("The application's own package is not installed", e);
        }
    }

    /**
     * @return whether the version running is the one first installed (no update since)
     */
    public boolean isInitialInstallVersion() {
        return mInitialInstallVersion;
    }

    /**
     * Called when this application was updated: the update cancelled the scheduled weather
     * updates, so the last schedule is continued.
     */
    public void onApplicationUpdated() {
        if (AppConfigInfo.DEBUG) Log.d(TAG, "onApplicationUpdated :: version " + getActualVersionString());
        sendBroadcast(new Intent(this, AppWidgetUpdateScheduler.class)
                .setAction("wsi.intent.action.framework.app.CONTINUE_SCHEDULE"));
    }

    public int getStatusBarNotificationId() {
        return STATUS_BAR_NOTIFICATION_ID;
    }

    /**
     * @return the status bar icon showing the temperature (limited to the icons there are)
     */
    public int getStatusBarDegreeIconResId(int temperature) {
        final int degree = Math.max(-MAX_STATUS_BAR_DEGREE, Math.min(MAX_STATUS_BAR_DEGREE, temperature));
        return ResourceUtils.getDrawableResourceId("ic_stat_notify_degree_" + (degree < 0 ? "n" + -degree : degree),
                this, WSIAppUtilConstants.NO_DATA_ICON_ID);
    }

    public RemoteViews getStatusBarNotificationInfoLineRemoteViews() {
        return new RemoteViews(getPackageName(), R.layout.status_bar_notification_info_line_layout);
    }

    public RemoteViews getStatusBarNotififcationTemperatureRemoteViews() {
        return new RemoteViews(getPackageName(), R.layout.status_bar_temperature_layout);
    }

    public void clearPreference(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).commit();
    }

    private WeatherAlert getAlert(int keyResId) {
        final String alert = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(keyResId), null);
        try {
            return alert == null ? null : WeatherAlert.parseFromJSONObject(new JSONObject(alert), null);
        } catch (JSONException e) {
            throw new IllegalStateException("Malformed alert kept: " + alert, e);
        }
    }

    private void putAlert(int keyResId, WeatherAlert alert) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getString(keyResId), alert == null ? null : alert.toJSONObject().toString()).commit();
    }

    /**
     * Keeps the version first installed; while it runs, the application is a fresh install.
     */
    private void rememberVersion() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final String versionKey = getString(R.string.wsi_application_version_key);
        final String installedVersion = prefs.getString(versionKey, null);
        if (installedVersion == null) {
            prefs.edit().putString(versionKey, getActualVersionString()).commit();
        }
        mInitialInstallVersion = installedVersion == null || installedVersion.equals(getActualVersionString());
    }
}
