/*
 * Background service that, for each incoming intent, looks up the home location, requests a
 * weather forecast for it and pushes the result to a persistent status bar notification and to
 * every known home screen widget class by broadcast. onHandleIntent lazily resolves app references
 * and rereads whether the notification and widgets are enabled. It then either reports a problem
 * (station not configured, no location, or no network with no prior data) or asks the weather data
 * provider to update, passing the service itself as listener. The listener callbacks render the
 * notification and widgets, and a success also posts a message to a handler that records the
 * success time in shared preferences. The last update time is cached in a field and persisted
 * under a preference key, so later offline runs can tell whether data was ever shown.
 */
package com.belronor.android.framework.app.weather;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.WSIAppDataLayerAccessor;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.settings.notification.WeatherAlertNotificationMode;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.ServerConnectivityUtils;
import com.belronor.android.framework.utils.ServiceUtils;
import com.belronor.android.framework.utils.WSIAppUtilConstants;

import java.util.Date;
import java.util.List;
import java.util.SortedMap;

public class WSIWeatherDataService extends IntentService implements
        WeatherInfoUpdateListener, Handler.Callback {

    /**
     * Packed notification flags keep the Notification defaults in the low 8 bits and the LED RGB
     * colour above them; this shift moves the colour into and out of that position.
     */
    private static final int RGB_BITWISE_SHIFT = 8;
    /**
     * Masks the low byte of a packed value, which holds Notification defaults bits such as
     * DEFAULT_SOUND and DEFAULT_VIBRATE.
     */
    private static final int NOTIFICATION_DEFAULTS_MASK = 0x000000FF;
    /**
     * 6 * 4 is 24, so this is 0xff << 24, an opaque alpha byte that is OR-ed with the unpacked RGB
     * to form ledARGB.
     */
    private static final int LED_LIGHT_COLOR_ALPHA = 0xff << 6 * 4;
    public static final String TAG = "WSIWeatherDataService";

    /**
     * What code sent to mUiThreadHandler after a successful update; it is the only value
     * handleMessage handles.
     */
    protected static final int MESSAGE_SUCCESSFUL_UPDATE = 104;

    /**
     * Widget provider classes, loaded once from the application and shared by the instance and the
     * static helpers; whichever of them runs first fills it.
     */
    private static Class<?>[] sKnownWidgets;
    private WSIApp mWsiApp;
    private WSIAppDataLayerAccessor mDataLayerAccessor;
    private NotificationManager mNotificationManager;
    private PendingIntent mAcknowledgementActivityIntent;
    private PendingIntent mAcknowledgementActivityIntentWithAlert;
    /**
     * Cached copy of the persisted last update time in milliseconds; 0 means no update has been
     * recorded. Valid only once mWeatherInfoUpdateTimeInitialized is true.
     */
    private long mWeatherInfoUpdateTime = 0;
    private boolean mWeatherInfoUpdateTimeInitialized;
    private boolean mInitialized;
    private boolean mWeatherWidgetEnabled;
    private boolean mStatusBarNotificationEnabled;
    /**
     * Set by onHandleIntent before the provider is asked for data, and read by the update
     * callbacks to label the notification and widgets.
     */
    private Location mHomeLocation;

    /**
     * Built when the service object is constructed, so it uses that thread's looper; its messages
     * are handled there, not on the IntentService worker thread that runs onHandleIntent.
     */
    private final Handler mUiThreadHandler = new Handler(this);

    public WSIWeatherDataService() {
        super("WSIWeatherDataService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once here and used by every updateNotification call.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onHandleIntent :: action = " + action);
        }

        // init marks the service initialized only when all references resolved, so a failed
        // attempt is retried on the next intent.
        if (!mInitialized) {
            init();
        }
        
        // Both enablement flags are reread on every intent, so the renderers below see the current
        // settings and widget placement.
        mStatusBarNotificationEnabled = mWsiApp
                .getDataLayerAccessor()
                .getSettingsManager()
                .getSettings(WSIAppNotificationSettings.class)
                .useStatusBarNotification();

        mWeatherWidgetEnabled = checkWidgetsEnabled((WSIApp) this.getApplicationContext());

        // This branch does not use the location manager, so it runs even when init did not
        // complete.
        if ("wsi.intent.action.framework.app.UPDATE_WEATHER_WIDGET_STATION_NOT_CONFIGURED".equals(intent.getAction())) {
            stationNotConfiguredNotification();
        } else if (mInitialized) {
            LocationManager locationManager = mDataLayerAccessor.getLocationManager();
            if (!locationManager.isInitialized()) {
                if (AppConfigInfo.DEBUG) {
                    Log.d(TAG, "onHandleIntent :: location manager haven't been initialized yet");
                }
                noWeatherDataNotification(getString(R.string.no_location_data));
            } else {
                // Get home location
                mHomeLocation = locationManager.getHomeLocation();

                if (AppConfigInfo.DEBUG) {
                    Log.d(TAG,
                            "onHandleIntent :: homeLocation = " + mHomeLocation);
                }
                // With no home location, the failure notification is shown only if the mobile
                // location is not the home choice; otherwise nothing is shown and the intent ends.
                if (mHomeLocation == null) {
                    if (!locationManager.isMobileLocationSetAsHome()) {
                        locationRetrieveFailedNotification();
                    }
                    if (AppConfigInfo.DEBUG) {
                        Log.d(TAG,
                                "onHandleIntent :: end no location; thread = "
                                        + Thread.currentThread().getId());
                    }
                } else if (!ServerConnectivityUtils.isNetworkAvailable(getApplicationContext())
                        && isWeatherInfoUpdateTimeUndefined()) {
                    // Reached only when the network is down and no update time was ever stored; if
                    // an earlier update exists, the provider is still asked below even when
                    // offline.
                    noWeatherDataNotification(mHomeLocation.getShortDescription());
                    if (AppConfigInfo.DEBUG) {
                        Log.d(TAG,
                                "onHandleIntent :: end network unavailable; thread = "
                                        + Thread.currentThread().getId());
                    }
                } else {
                    // The service itself receives the outcome through onPreWeatherInfoUpdate,
                    // onWeatherInfoUpdated or onWeatherInfoUpdateFailed.
                    mDataLayerAccessor.getWeatherDataProvider().updateWeatherForecastData(
                            mHomeLocation, this);
                }
            }
        } else if (AppConfigInfo.DEBUG) {
            Log.e(TAG, "onHandleIntent :: service has not been initialized, skipping intent");
        }
    }

    @Override
    public void onPreWeatherInfoUpdate() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onPreWeatherInfoUpdate");
        }
    }

    @Override
    public void onWeatherInfoUpdated(WeatherInfo wetherInfo) {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onWeatherInfoUpdated :: wetherInfo = " + wetherInfo);
        }
        // Renders with the currently selected temperature unit and the home location stored by
        // onHandleIntent.
        updateWithWeatherData(wetherInfo, mWsiApp
                .getDataLayerAccessor()
                .getSettingsManager()
                .getSettings(WSIMapMeasurementUnitsSettings.class)
                .getCurrentTemperatureUnits(), mHomeLocation);
        // The success timestamp is written on the handler's thread, after the notification and
        // widgets were updated.
        mUiThreadHandler.sendEmptyMessage(MESSAGE_SUCCESSFUL_UPDATE);
    }

    @Override
    public void onWeatherInfoUpdateFailed() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onWeatherInfoUpdateFailed");
        }
        // Shows the no-data state labelled with the home location from the last onHandleIntent.
        noWeatherDataNotification(mHomeLocation.getShortDescription());
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        switch (msg.what) {
        case MESSAGE_SUCCESSFUL_UPDATE:
            handled = true;
            // Stored under its own key, separate from the weather info update time kept by
            // setWeatherInfoUpdateTime; commit writes synchronously.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mWsiApp).edit();
            long currentTime = System.currentTimeMillis();
            editor.putLong("last_successful_update_time", currentTime);
            editor.commit();
            if (AppConfigInfo.DEBUG) {
                Log.d(TAG, "handleMessage :: last successful update at " + new Date(currentTime));
            }
            break;

        default:
            if (AppConfigInfo.DEBUG) {
                Log.w(TAG, "handleMessage :: unknown message [" + msg.what + "]");
            }
            break;
        }
        // Returning false for any other what value lets the Handler fall back to its own
        // handleMessage.
        return handled;
    }

    /**
     * Returns true as soon as any known widget class has at least one placed instance; an empty
     * widget list or no placed widgets gives false. Also fills sKnownWidgets on first use.
     */
    public static boolean checkWidgetsEnabled(WSIApp wsiApp) {
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(wsiApp);
        if (sKnownWidgets == null) {
            sKnownWidgets = wsiApp.getKnownWidgets();
        }
        for (Class<?> widgetClass : sKnownWidgets) {
            int appWidgetids[] = appWidgetManager.getAppWidgetIds(new ComponentName(wsiApp,
                    widgetClass));
            if (appWidgetids.length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when at most one widget is placed across all known classes. A class with two
     * instances returns false at once; classes A and B with one instance each sum to 2 and also
     * give false; no widgets at all gives true. The context must be the WSIApp while sKnownWidgets
     * is still null.
     */
    public static boolean isSingleWidgetAdded(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(context);
        int totalWidgetsCount = 0;
        if (sKnownWidgets == null) {
            sKnownWidgets = ((WSIApp) context).getKnownWidgets();
        }
        for (Class<?> widgetClass : sKnownWidgets) {
            int appWidgetids[] = appWidgetManager.getAppWidgetIds(new ComponentName(context,
                    widgetClass));
            if (appWidgetids.length > 1) {
                return false;
            }
            totalWidgetsCount += appWidgetids.length;
        }
        return totalWidgetsCount <= 1;
    }

    /**
     * Gets the CurrentConditions object from the weather info.
     */
    protected WeatherForecastObservation getWeatherForecastObservation(WeatherInfo weatherInfo) {
        WeatherForecastObservation weatherForecastObs = null;
        // A null weatherInfo yields null, so callers must handle a missing observation.
        if (weatherInfo != null) {
            weatherForecastObs = weatherInfo.getCurrentForecastObs();
        }
        return weatherForecastObs;
    }
    
    /**
     * Resolves the application, its data layer accessor and the known widgets, each only if still
     * missing, and sets mInitialized only when all three are non-null.
     */
    private void init() {
        if (mWsiApp == null) {
            mWsiApp = (WSIApp) this.getApplication();
        }
        if (mWsiApp != null && mDataLayerAccessor == null) {
            mDataLayerAccessor = mWsiApp.getDataLayerAccessor();
        }
        if (sKnownWidgets == null) {
            sKnownWidgets = mWsiApp.getKnownWidgets();
        }
        if (mDataLayerAccessor != null && mWsiApp != null && sKnownWidgets != null) {
            mInitialized = true;
        }
    }

    /**
     * Builds and caches two acknowledgement activity PendingIntents. The alert variant carries an
     * action and the ALERT_VISIBLE extra; because the actions differ, the system keeps the two
     * apart even though both use request code 0 and no flags.
     */
    private PendingIntent getAcknowledgementActivityPendingIntent(boolean isShouldBePendingWithAlert) {
        PendingIntent pendingIntent = null;
        if (isShouldBePendingWithAlert) {
            if (mAcknowledgementActivityIntentWithAlert == null) {
                Intent intent = new Intent(getApplicationContext(), mWsiApp.getAcknowledgementActivityClass());
                // NEW_TASK is required because the activity is started from a notification,
                // outside any existing task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("wsi.intent.action.framework.app.ACKNOWLEDGE_ALERT");
                intent.putExtra("wsi.intent.action.framework.app.extra.ALERT_VISIBLE", true);
                mAcknowledgementActivityIntentWithAlert = PendingIntent.getActivity(
                        getApplicationContext(), 0, intent, 0);
            }
            pendingIntent = mAcknowledgementActivityIntentWithAlert;
        } else {
            if (mAcknowledgementActivityIntent == null) {
                Intent intent = new Intent(getApplicationContext(), mWsiApp.getAcknowledgementActivityClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mAcknowledgementActivityIntent = PendingIntent.getActivity(
                        getApplicationContext(), 0, intent, 0);
            }
            pendingIntent = mAcknowledgementActivityIntent;
        }

        return pendingIntent;
    }

    /**
     * Plain form: opens the acknowledgement activity without the alert extra, with no sound,
     * vibration or lights.
     */
    private void updateNotification(int iconResId, String message,
            RemoteViews contentView) {
        updateNotification(iconResId, message, contentView,
                getAcknowledgementActivityPendingIntent(false));
    }

    private void updateNotification(int iconResId, String message,
            RemoteViews contentView, PendingIntent intent) {
        updateNotification(iconResId, message, contentView, intent, 0);
    }

    /**
     * defaults packs the LED RGB colour above bit 8 and Notification defaults in the low byte. For
     * example 0x33669901 gives rgb 0x336699, so lights are turned on with ledARGB 0xFF336699, and
     * defaults becomes 0x01, the sound bit. Any value below 0x100 leaves the lights off.
     */
    private void updateNotification(int iconResId, String message,
            RemoteViews contentView, PendingIntent intent, int defaults) {
        Notification notification = new Notification(iconResId, message,
                System.currentTimeMillis());
        notification.contentIntent = intent;
        // FLAG_NO_CLEAR keeps the notification from being removed by clearing all notifications;
        // the light flag is OR-ed onto it below.
        notification.flags = Notification.FLAG_NO_CLEAR;
        int rgb = defaults >>> RGB_BITWISE_SHIFT;
        if (rgb != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.ledARGB = LED_LIGHT_COLOR_ALPHA | rgb;
        }
        notification.defaults = defaults & NOTIFICATION_DEFAULTS_MASK;
        notification.contentView = contentView;

        // Always posted with the app's single status bar id, so each call replaces the previous
        // notification.
        mNotificationManager.notify(mWsiApp.getStatusBarNotificationId(),
                notification);
    }

    /**
     * Chooses icon, tap action and sound or light flags from the first alert in the list, compared
     * with the last active and the acknowledged alerts held by the application.
     */
    private void updateNotification(String message, RemoteViews contentView,
            WeatherForecastObservation conditions, int temperature, List<WeatherAlert> alerts) {
        int flags = 0;
        int iconResId;
        PendingIntent intent;
        final WeatherAlert lastActiveAlert = mWsiApp.getLastActiveAlert();
        boolean displayAlert = true;
        boolean hasChanged = false;
        WeatherAlert currentAlert = null;
        if (!alerts.isEmpty()) {
            currentAlert = alerts.get(0);
            final WeatherAlert acknoedgedAlert = mWsiApp.getAcknowledgedAlert();
            // hasChanged marks a new first alert, or the end of a previously active one;
            // displayAlert stays true when the alert was already acknowledged or is filtered out
            // by isShowAlerts.
            hasChanged = !currentAlert.equals(lastActiveAlert);
            displayAlert = currentAlert.equals(acknoedgedAlert)
                    || !isShowAlerts(currentAlert);
        } else if (lastActiveAlert != null) {
            hasChanged = true;
        }
        // True here means no alert icon: the temperature degree icon is used, or the no-data icon
        // when there is no observation.
        if (displayAlert) {
            intent = getAcknowledgementActivityPendingIntent(false);
            iconResId = (conditions != null) ? getSbDegreeIconRes(temperature)
                    : WSIAppUtilConstants.NO_DATA_ICON_ID;
        } else {
            // Sound, vibration and lights fire only when the alert differs from the last active
            // one, so repeated refreshes with the same alert update silently.
            if (hasChanged) {
                flags = getNotificationFlags(currentAlert);
            }
            intent = getAcknowledgementActivityPendingIntent(true);
            iconResId = getAlertIcon(currentAlert.getType());
        }
        // With an empty list this stores null, so an alert that reappears later counts as changed
        // again.
        if (hasChanged) {
            mWsiApp.setLastActiveAlert(currentAlert);
        }

        updateNotification(iconResId, message, contentView, intent, flags);
    }

    /**
     * In CRITICAL mode an alert is shown only when its type string equals an entry of the
     * critical_alert_headlines array; ALL and any other mode show every alert.
     */
    private boolean isShowAlerts(WeatherAlert alert) {
        WSIAppNotificationSettings appNotificationSettings = mWsiApp
                .getDataLayerAccessor().getSettingsManager()
                .getSettings(WSIAppNotificationSettings.class);
        final WeatherAlertNotificationMode criticalAlertMode = appNotificationSettings
                .getWeatherAlertNotificationMode();
        boolean showNotificationAlerts = true;
        switch (criticalAlertMode) {
        case CRITICAL:
			showNotificationAlerts = false;
			for (String critical_alert : getResources()
					.getStringArray(R.array.critical_alert_headlines)) {
				if (critical_alert.equals(alert.getStrType())) {
					showNotificationAlerts = true;
					break;
				}
			}
			break;
        case ALL:
            showNotificationAlerts = true;
            break;
        default:
            showNotificationAlerts = true;
            break;
        }
        return showNotificationAlerts;
    }

    /**
     * Packs the user's choices into the layout updateNotification unpacks: the alert's LED colour
     * shifted above the low byte, plus the DEFAULT_SOUND and DEFAULT_VIBRATE bits. A colour of 0
     * leaves the upper bits empty, so no lights.
     */
    private int getNotificationFlags(WeatherAlert alert) {
        int defaults = 0;
        WSIAppNotificationSettings appSettings = mWsiApp
                .getDataLayerAccessor().getSettingsManager()
                .getSettings(WSIAppNotificationSettings.class);
        if (appSettings.useNotificationLedLights()) {
            // Shifting left by 8 pushes the colour's own alpha byte out; updateNotification adds
            // an opaque alpha back.
            final int indicatorLight = getAlertColor(alert.getType()) << RGB_BITWISE_SHIFT;
            defaults |= indicatorLight;
        }
        if (appSettings.useNotificationSounds()) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (appSettings.useNotificationVibro()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        return defaults;
    }

    /**
     * Tapping this notification opens the launcher activity rather than the acknowledgement
     * activity. Each known widget class gets an explicit station-not-configured broadcast.
     */
    private void stationNotConfiguredNotification() {
        RemoteViews contentViews = mWsiApp
                .getStatusBarNotificationInfoLineRemoteViews();
        contentViews
                .setTextViewText(R.id.sb_info_line, getResources().getString(
                        R.string.station_not_configured_message));
        if (mStatusBarNotificationEnabled) {
            updateNotification(WSIAppUtilConstants.NO_DATA_ICON_ID,
                    getString(R.string.station_not_configured_message),
                    contentViews, getStationConfigureOperation());
        }
        if (mWeatherWidgetEnabled) {
            for (Class<?> widget : sKnownWidgets) {
                Intent intent = new Intent(mWsiApp, widget);
                intent.setAction("wsi.intent.action.framework.app.STATION_NOT_CONFIGURED_WIDGET");
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Request code 0 and no flags; the intent targets the launcher activity.
     */
    private PendingIntent getStationConfigureOperation() {
        return PendingIntent.getActivity(getApplicationContext(),
                0,
                new Intent(getApplicationContext(), mWsiApp.getLauncherActivityClass()),
                0);
    }

    /**
     * The info line and the ticker text use two different string resources.
     */
    private void locationRetrieveFailedNotification() {
        final RemoteViews contentViews = mWsiApp.getStatusBarNotificationInfoLineRemoteViews();
        contentViews.setTextViewText(R.id.sb_info_line, getResources().getString(
                R.string.location_retrieving_failed));
        if (mStatusBarNotificationEnabled) {
            updateNotification(WSIAppUtilConstants.NO_DATA_ICON_ID,
                    getString(R.string.location_retrieve_failed_text), contentViews);
        }
        if (mWeatherWidgetEnabled) {
            for (Class<?> widget : sKnownWidgets) {
                final Intent intent = new Intent(mWsiApp, widget);
                intent.setAction("wsi.intent.action.framework.app.UPDATE_WIDGET_FAILED_RETRIEVE_LOCATION");
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Shows a placeholder state: no-data icon, the no-temperature text, empty conditions and the
     * alert area GONE. Widgets receive the location name as an extra to show with their own
     * no-data state.
     */
    private void noWeatherDataNotification(String homeLocationName) {
        final String noTempText = getString(R.string.no_temp_data);

        if (mStatusBarNotificationEnabled) {
            RemoteViews contentView = mWsiApp.getStatusBarNotififcationTemperatureRemoteViews();
            contentView.setTextViewText(R.id.sb_location, homeLocationName);
            contentView.setImageViewResource(R.id.sb_weather_icon,
                    WSIAppUtilConstants.NO_DATA_ICON_ID);
            contentView.setTextViewText(R.id.sb_current_temp, noTempText);
            contentView.setViewVisibility(R.id.sb_weather_alert_holder, View.GONE);
            contentView.setTextViewText(R.id.sb_current_conditions_desc, "");

            updateNotification(WSIAppUtilConstants.NO_DATA_ICON_ID, homeLocationName, contentView);
        }

        if (mWeatherWidgetEnabled) {
            for (Class<?> widget : sKnownWidgets) {
                final Intent intent = new Intent(mWsiApp, widget);
                intent.setAction("wsi.intent.action.framework.app.UPDATE_WIDGET_NO_DATA");
                intent.putExtra("wsi.intent.action.framework.app.extra.HOME_LOCATION_NAME",
                        homeLocationName);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Derives temperature, conditions text and weather icon from the current observation, fills
     * the status bar layout, leaves icon and sound choice to updateNotification, then broadcasts
     * the full WeatherInfo to each widget class. Finally records the update time whatever was
     * enabled, which lets later offline runs skip the no-data path.
     */
    private void updateWithWeatherData(WeatherInfo weatherInfo, TemperatureUnit tempUnits,
            Location homeLocation) {
        int temperature = 0;
        String temperatureString = "";
        String conditions = "";
        int iconResId;
        WeatherAlert alert;

        List<WeatherAlert> alerts = weatherInfo.getWeatherAlertsWithNotificationRequired();
        WeatherForecastObservation currentWeather = getWeatherForecastObservation(weatherInfo);

        if (currentWeather != null) {
            final Resources resources = getResources();
            // Only F and C are handled; any other unit leaves temperature 0 and an empty string.
            // For example with C and getTempC returning 21, the text is 21 followed by the degree
            // C sign resource.
            switch (tempUnits) {
            case F:
                temperature = currentWeather.getTempF();
                temperatureString = temperature
                        + resources.getString(R.string.degree_f_sign);
                break;
            case C:
                temperature = currentWeather.getTempC();
                temperatureString = temperature
                        + resources.getString(R.string.degree_c_sign);
                break;
            }

            conditions = currentWeather.getWeather();
            // Only an exactly empty weather text falls back to the sky description.
            if ("".equals(conditions)) {
                conditions = currentWeather.getSky();
            }
            iconResId = getWeatherIcon(currentWeather.getIconCode());
        } else {
            // Without an observation, temperature stays 0 and the texts stay empty.
            iconResId = WSIAppUtilConstants.NO_DATA_ICON_ID;
        }

        if (mStatusBarNotificationEnabled) {
            // Update notification (status bar notifications).
            RemoteViews contentView = mWsiApp.getStatusBarNotififcationTemperatureRemoteViews();
            contentView.setTextViewText(R.id.sb_location, homeLocation.toString());
            contentView.setTextViewText(R.id.sb_current_conditions_desc, conditions);
            contentView.setImageViewResource(R.id.sb_weather_icon, iconResId);
            contentView.setTextViewText(R.id.sb_current_temp, temperatureString);

            // Only the first alert is shown; INVISIBLE keeps its space in the layout, unlike the
            // GONE used by the no-data view.
            if (!alerts.isEmpty()) {
                alert = alerts.get(0);
                contentView.setImageViewResource(R.id.sb_weather_alert_icon,
                        getAlertIcon(alert.getType()));
                contentView.setViewVisibility(R.id.sb_weather_alert_holder, View.VISIBLE);
                contentView.setTextViewText(R.id.sb_current_alerts_desc, alert.getHeadline());
            } else {
                contentView.setViewVisibility(R.id.sb_weather_alert_holder, View.INVISIBLE);
            }

            updateNotification(homeLocation.toString(), contentView,
                    currentWeather, temperature, alerts);

        }

        // Broadcast widget update intents
        if (mWeatherWidgetEnabled) {
            // Writes only in debug builds.
            logWeatherInfoContents(weatherInfo);
            for (Class<?> widget : sKnownWidgets) {
                Intent intent = new Intent(mWsiApp, widget);
                intent.setAction("wsi.intent.action.framework.app.UPDATE_WIDGET_WITH_DATA");
                // The whole WeatherInfo travels as an intent extra, with the home location as
                // text.
                intent.putExtra("wsi.intent.action.framework.app.extra.WEATHER_INFO", weatherInfo);
                intent.putExtra("wsi.intent.action.framework.app.extra.HOME_LOCATION",
                        homeLocation.toString());
                sendBroadcast(intent);
            }
        }

        // Remember last weather info update time.
        setWeatherInfoUpdateTime(ServiceUtils.getCurrentTimeMs());
    }

    private void logWeatherInfoContents(WeatherInfo weatherInfo) {
        if (AppConfigInfo.DEBUG) {
            if (weatherInfo == null) {
                Log.d(TAG, "logWeatherInfoContents: no weather data");
            }
            else {
                Log.d(TAG, "logWeatherInfoContents: timeReceived = " + weatherInfo.getTimeReceived());
                Log.d(TAG, "logWeatherInfoContents: CurrentConditions = " + getWeatherForecastObservation(weatherInfo));
                
                List<HourlyForecast> hourlyForecasts = weatherInfo.getHourlyForecasts();
                Log.d(TAG, "logWeatherInfoContents: hourlyForecasts = " +
                        (hourlyForecasts == null ? "null" : hourlyForecasts.size() + " hours"));
                
                SortedMap<Integer, DailyForecast> dailyForecasts = weatherInfo.getDailyForecasts();
                Log.d(TAG, "logWeatherInfoContents: dailyForecasts = " +
                        (dailyForecasts == null ? "null" : dailyForecasts.size() + " days"));
                
                List<WeatherAlert> weatherAlerts = weatherInfo.getWeatherAlertsWithNotificationRequired();
                Log.d(TAG, "logWeatherInfoContents: weatherAlerts = " +
                        (weatherAlerts == null ? "null" : weatherAlerts.size() + " alerts"));
            }
        }
    }

    /**
     * Resolves a drawable named wx_ followed by the icon code, so code 32 looks up wx_32.
     */
    private int getWeatherIcon(String iconCode) {
        return ResourceUtils.getImageResourceId("wx_" + iconCode, this);
    }

    private int getSbDegreeIconRes(int temperature) {
        return mWsiApp.getStatusBarDegreeIconResId(temperature);
    }

    /**
     * Looks up ic_stat_notify_alert_ followed by the alert type's severity string.
     */
    private int getAlertIcon(AlertType alertType) {
        return ResourceUtils.getImageResourceId("ic_stat_notify_alert_"
                + alertType.getStrSeverity(), this);
    }

    /**
     * WARNING, WATCH, ADVISORY and STATEMENT map to colour resources; any other type returns 0,
     * which later leaves the LED off.
     */
    private int getAlertColor(AlertType alertType) {
        int color = 0;
        final Resources resources = getResources();
        switch (alertType) {
        case WARNING:
            color = resources.getColor(R.color.alert_led_color_warning);
            break;
        case WATCH:
            color = resources.getColor(R.color.alert_led_color_watch);
            break;
        case ADVISORY:
            color = resources.getColor(R.color.alert_led_color_advisory);
            break;
        case STATEMENT:
            color = resources.getColor(R.color.alert_led_color_statement);
            break;
        }
        return color;
    }

    /**
     * Reads the persisted time once and then serves the cached field. A stored value of another
     * type throws ClassCastException; the key is then cleared and 0 returned, meaning no update is
     * known. Synchronized with the setter on this instance.
     */
    private synchronized long getWeatherInfoUpdateTime() {
        if (!mWeatherInfoUpdateTimeInitialized) {
            final Context appContext = getApplicationContext();
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            String key = getString(R.string.weather_info_update_time_key);
            try {
                mWeatherInfoUpdateTime = sharedPrefs.getLong(key, 0);
            } catch (ClassCastException cce) {
                Log.e(TAG, "Unable to get the weather info update time.", cce);
                mWsiApp.clearPreference(sharedPrefs, key);
                mWeatherInfoUpdateTime = 0;
            }
            mWeatherInfoUpdateTimeInitialized = true;
        }
        return mWeatherInfoUpdateTime;
    }

    private boolean isWeatherInfoUpdateTimeUndefined() {
        // 0 is the sentinel for never updated.
        return (getWeatherInfoUpdateTime() == 0);
    }

    /**
     * Updates the cache and marks it initialized, so the getter never replaces it with an older
     * stored value. A time of 0 removes the key instead of storing 0; commit writes synchronously.
     */
    private synchronized void setWeatherInfoUpdateTime(long updateTime) {
        mWeatherInfoUpdateTime = updateTime;
        mWeatherInfoUpdateTimeInitialized = true;
        final Context appContext = getApplicationContext();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        String key = getString(R.string.weather_info_update_time_key);
        if (updateTime == 0) {
            mWsiApp.clearPreference(sharedPrefs, key);
        } else {
            final SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putLong(key, updateTime);
            editor.commit();
        }
    }
}
