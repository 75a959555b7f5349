package com.belronor.android.framework.app;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.belronor.android.framework.R;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.location.LocationSearchProvider;
import com.belronor.android.framework.app.analytics.FlurryAnalyticsProvider;
import com.belronor.android.framework.app.analytics.IAnalyticsProvider;
import com.belronor.android.framework.app.analytics.OmnitureAnalyticsProvider;
import com.belronor.android.framework.app.security.SecurityGuardian;
import com.belronor.android.framework.app.security.SecurityGuardianFactory;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.app.settings.analytics.WSIAppAnalyticsSettings;
import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.WSIAppUtilConstants;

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

    private LocationManager mLocationManager;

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
        mLocationManager = new LocationManager(this, PreferenceManager.getDefaultSharedPreferences(this),
                mSettingsManager, TIME_TO_CACHE_MOBILE_LOCATION);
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

    /**
     * Interim, for GpsLocationUtilService: goes when getDataLayerAccessor() hands out the managers.
     */
    public WSIAppSettingsManager getSettingsManager() {
        return mSettingsManager;
    }

    /**
     * Interim, for GpsLocationUtilService: goes when getDataLayerAccessor() hands out the managers.
     */
    public LocationManager getLocationManager() {
        return mLocationManager;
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
        sendBroadcast(new Intent("wsi.intent.action.framework.app.CONTINUE_SCHEDULE").setClassName(this,
                "com.belronor.android.framework.app.ui.weatherwidget.AppWidgetUpdateScheduler"));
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
