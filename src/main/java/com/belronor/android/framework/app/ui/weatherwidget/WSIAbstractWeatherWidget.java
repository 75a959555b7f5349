/*
 * Drives a home-screen weather widget from broadcasts, serving as the base for concrete widget
 * providers. onReceive loads the context, the unit settings and an icon suffix into fields, then
 * process routes on the intent action. Five actions redraw every widget of the concrete provider
 * class; the system update action instead starts the app's weather data service. Each redraw loop
 * stores one widget id in currentWidgetId and calls an overridable per-widget method. That method
 * builds RemoteViews from a subclass-supplied layout and sends them through updateWidget, which
 * attaches the click and configure intents. The shared fields are meaningful only while process
 * runs inside onReceive.
 */
package com.belronor.android.framework.app.ui.weatherwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.HourlyForecast;
import com.belronor.android.framework.app.weather.WSIWeatherDataService;
import com.belronor.android.framework.app.weather.WeatherForecastObservation;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.StringsHelper;
import com.belronor.android.framework.utils.WSIAppUtilConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;

public abstract class WSIAbstractWeatherWidget extends AppWidgetProvider {
    /**
     * Log tag taken from the runtime class, so messages name the concrete widget subclass rather
     * than this base class.
     */
    protected final String mTag = getClass().getSimpleName();

    private static final String WEATHER_DETAILS_DIVIDER = "/";
    private static final String WEATHER_WIDGET_CELL_IMAGE_PREFIX = "weather_widget_image_";
    private static final String WEATHER_WIDGET_CELL_DATE_PREFIX = "weather_widget_date_";
    /**
     * Number of forecast cells in the layout. It sets the cell suffixes 0 to 2 and the minimum
     * number of forecast entries needed before any cell is drawn.
     */
    private static final int NUMBER_OF_FORECAST_CELLS = 3;
    /**
     * Holds a context only for the span of one onReceive call. Every method that reads it must run
     * from process, or it will find null.
     */
    protected Context mContext;
    protected AppWidgetManager appWidgetManager;
    /**
     * Id of the widget being drawn. The AllWidgets loops set it before each per-widget call, and
     * those methods read it here instead of taking it as a parameter.
     */
    protected int currentWidgetId;
    /**
     * Recreated in each updateWithWeatherData call. The hourly and daily preparers apply a pattern
     * to it just before prepareViewForecastCell formats a date with it.
     */
    private SimpleDateFormat formatter;
    protected WSIMapMeasurementUnitsSettings mUnitsSettings;
    /**
     * Launch intent cached for the lifetime of this provider instance and shared by all of its
     * widgets.
     */
    private PendingIntent pendIntent;
    /**
     * widgetId's array for this widget class.
     */
    protected int appWidgetIds[];
    protected abstract int getWidgetLayoutResId();
    protected abstract int getFailureLayoutResId();
    protected abstract Class<?> getAppLauncherActivityClass();

    /**
     * Appended to icon resource names so that widget-specific icon variants are tried first.
     */
    private String mWidgetSpecificIconSuffix;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // These fields must be filled before process, since the whole update path reads them.
        this.mContext = context;
        WSIApp wsiApp = (WSIApp) mContext.getApplicationContext();
        mUnitsSettings = wsiApp.getDataLayerAccessor().getSettingsManager().getSettings(WSIMapMeasurementUnitsSettings.class);
        mWidgetSpecificIconSuffix = mContext.getString(R.string.widget_weather_icon_suffix);

        process(intent);

        // Cleared after processing so that this instance keeps no context or settings reference
        // past the broadcast.
        mContext = null;
        mUnitsSettings = null;

        // The superclass then dispatches the standard widget callbacks; onDeleted and onDisabled
        // use their own context parameter, because mContext is already null here.
        super.onReceive(context, intent);
    }

    @Override
    public void onDisabled(final Context context) {
        if (AppConfigInfo.DEBUG) {
            Log.d(mTag, "onDisabled");
        }

        // check whether all widgets are disabled
        if (!WSIWeatherDataService.checkWidgetsEnabled((WSIApp) context.getApplicationContext())) {
            // The explicit broadcast is sent only when the data service reports that no widget of
            // the app is still enabled.
            final Intent weatherWidgetDisabledIntent = new Intent(context, AppWidgetStatusBroadcastReceiver.class);
            weatherWidgetDisabledIntent.setAction("wsi.intent.action.framework.app.WEATHER_WIDGET_DISABLED");
            context.sendBroadcast(weatherWidgetDisabledIntent);
        }
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        if (AppConfigInfo.DEBUG) {
            Log.d(mTag, "onDeleted " + appWidgetIds);
        }
        // Each widget's forecast-type preference is keyed by the prefix plus its id, the same key
        // updateWithWeatherData reads, so deleted ids leave no stale entries behind.
        final SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (final int appWidgetId : appWidgetIds) {
            prefs.remove(context.getString(R.string.weather_widget_forecast_pref_key_prefix) + appWidgetId);
        }
        prefs.commit();
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * sub classes should overwrite this method for processing own update events.
     * 
     * @param intent
     *            the received intent
     */
    protected void process(final Intent intent) {
        final String action = intent.getAction();
        if (AppConfigInfo.DEBUG) {
            Log.d(mTag, "process " + action);
        }

        // Only ids bound to this concrete provider class are fetched. If there are none, process
        // returns before any action is handled, including the system update request.
        appWidgetManager = AppWidgetManager.getInstance(mContext);
        // Get all ids
        appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(mContext, getClass()));
        if (appWidgetIds.length <= 0) {
            if (AppConfigInfo.DEBUG) {
                Log.d(mTag, "no widgets to update");
            }
            return;
        }

        if (AppConfigInfo.DEBUG) {
            Log.d(mTag, "available widgets");
            for (final int appWidgetId : appWidgetIds) {
                Log.d(mTag, "widgetId = " + appWidgetId);
            }
        }

        // Only this action carries weather data. The WeatherInfo extra may be absent, and
        // updateWithWeatherData then draws placeholders.
        if ("wsi.intent.action.framework.app.UPDATE_WIDGET_WITH_DATA".equals(action)) {
            final String homeLocation = intent.getStringExtra("wsi.intent.action.framework.app.extra.HOME_LOCATION");
            WeatherInfo weatherInfo = intent.getParcelableExtra("wsi.intent.action.framework.app.extra.WEATHER_INFO");
            updateWithWeatherDataAllWidgets(weatherInfo, homeLocation);
        } else if ("wsi.intent.action.framework.app.UPDATE_WIDGET_FAILED_RETRIEVE_LOCATION".equals(action)) {
            locationRetrieveFailedNotificationAllWidgets();
        } else if ("wsi.intent.action.framework.app.UPDATE_WIDGET_NO_DATA".equals(action)) {
            noWeatherDataNotificationAllWidgets(intent.getStringExtra("wsi.intent.action.framework.app.extra.HOME_LOCATION_NAME"));
        } else if ("wsi.intent.action.framework.app.UPDATE_WIDGET_GPS_FAILED".equals(action)) {
            gpsFailedNotificationAllWidgets();
        } else if ("wsi.intent.action.framework.app.STATION_NOT_CONFIGURED_WIDGET".equals(action)) {
            stationNotConfiguredNotificationAllWidgets();
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            // request data update from service
            if (AppConfigInfo.DEBUG) {
                Log.d(mTag, "requesting imediate data update...");
            }
            // The system update does not redraw anything here; it only asks the data service class
            // supplied by the app to refresh. Actions not listed in this chain are ignored.
            final Intent updateWeatherWidgetIntent = new Intent(mContext, ((WSIApp) mContext.getApplicationContext())
                    .getWSIWeatherDataServiceClass());
            updateWeatherWidgetIntent.setAction("wsi.intent.action.framework.app.UPDATE_WEATHER_WIDGET");
            mContext.startService(updateWeatherWidgetIntent);
        }
    }

    protected PendingIntent getConfigurationIntent(final Context context, final int widgetId) {
        final Intent confIntent = new Intent(context, WeatherWidgetConfigurationActivity.class);
        // Putting the widget id into the action makes each widget's intent differ in a way
        // PendingIntent matching compares. Because the request code is 0 for all of them, matching
        // only on extras would make every widget share one pending intent.
        confIntent.setAction("wsi.intent.action.framework.app.CONFIGURE_WIDGET_" + widgetId);
        confIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        confIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        confIntent.putExtra("wsi.intent.action.framework.app.extra.EDIT", true);
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, confIntent, 0);
        return pendingIntent;
    }

    protected int getWeatherIcon(final String iconCode) {
        int id;
        try {
            // The widget variant name is "wx_" + iconCode + suffix. If that lookup throws
            // NotFoundException, the plain "wx_" + iconCode name is used, and any failure there
            // propagates to the caller.
            id = ResourceUtils.getImageResourceId("wx_" + iconCode
                    + mWidgetSpecificIconSuffix, mContext);
        } catch (Resources.NotFoundException e) {
            if (AppConfigInfo.DEBUG) {
                Log.w(mTag, "getWeatherIcon :: failed to get widget specific icon; iconCode = " + iconCode);
            }

            id = ResourceUtils.getImageResourceId("wx_" + iconCode, mContext);
        }
        return id;
    }

    protected PendingIntent getOnClickIntent() {
        // lazy pending intent initialization
        if (pendIntent == null) {
            final Intent intent = new Intent(mContext, getAppLauncherActivityClass());
            intent.putExtra("application_launch_from_widget", true);
            pendIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        }
        return pendIntent;
    }

    protected void updateWidget(final RemoteViews views, final PendingIntent pendingIntent, final int widgetId) {

        // Tapping the whole widget runs the given intent, while the configure view always opens
        // that widget's own configuration screen. The views are then pushed to the manager for
        // this widget id.
        views.setOnClickPendingIntent(R.id.weather_widget_holder, pendingIntent);
        if (AppConfigInfo.DEBUG) {
            Log.d(mTag, "updateWidget :: widgetId = " + widgetId + "; this = " + this);
        }

        views.setOnClickPendingIntent(R.id.weather_widget_configure, getConfigurationIntent(mContext, widgetId));

        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Shortcut that uses the cached launcher intent as the tap action.
     */
    protected void updateWidget(final RemoteViews views, final int widgetId) {
        updateWidget(views, getOnClickIntent(), widgetId);
    }

    protected void updateWidgetOnFailure(final int widgetId, final String infoLine) {
        // Failure cases switch to the separate failure layout, which shows a single text line.
        final RemoteViews views = new RemoteViews(mContext.getPackageName(), getFailureLayoutResId());
        views.setTextViewText(R.id.widget_failure_info_line, infoLine);

        updateWidget(views, getOnClickIntent(), widgetId);
    }

    private void gpsFailedNotificationAllWidgets() {
        // Same loop shape as its siblings: set currentWidgetId, then call the overridable
        // per-widget method.
        for (final int appWidgetId : appWidgetIds) {
            currentWidgetId = appWidgetId;
            gpsFailedNotification();
        }
    }

    private void stationNotConfiguredNotificationAllWidgets() {
        for (final int appWidgetId : appWidgetIds) {
            currentWidgetId = appWidgetId;
            stationNotConfiguredNotification();
        }
    }

    private void noWeatherDataNotificationAllWidgets(final String locationName) {
        for (final int appWidgetId : appWidgetIds) {
            currentWidgetId = appWidgetId;
            noWeatherDataNotification(locationName);
        }
    }

    private void locationRetrieveFailedNotificationAllWidgets() {
        for (final int appWidgetId : appWidgetIds) {
            currentWidgetId = appWidgetId;
            locationRetrieveFailedNotification();
        }
    }

    private void updateWithWeatherDataAllWidgets(final WeatherInfo weatherInfo,
            final String homeLocation) {
        for (final int appWidgetId : appWidgetIds) {
            currentWidgetId = appWidgetId;
            updateWithWeatherData(weatherInfo, homeLocation);
        }
    }

    protected void gpsFailedNotification() {
        this.updateWidgetOnFailure(currentWidgetId, mContext.getResources()
                .getString(R.string.gps_location_retrieving_failed));
    }

    protected void stationNotConfiguredNotification() {
        this.updateWidgetOnFailure(currentWidgetId, mContext.getResources()
                .getString(R.string.station_not_configured_message));
    }

    protected void noWeatherDataNotification(final String homeLocationName) {
        final String noData = mContext.getString(R.string.no_temp_data);
        // Fills all three forecast cells and the current-conditions area with the no-data text and
        // icon. The cell ids are fixed here, whereas forecast drawing looks them up by name.
        final RemoteViews widgetViews = new RemoteViews(mContext.getPackageName(), getWidgetLayoutResId());
        widgetViews.setTextViewText(R.id.weather_widget_location, homeLocationName);
        widgetViews.setTextViewText(R.id.weather_widget_weather_details_0, noData);
        widgetViews.setTextViewText(R.id.weather_widget_date_0, noData);
        widgetViews.setImageViewResource(R.id.weather_widget_image_0, WSIAppUtilConstants.NO_DATA_ICON_ID);
        widgetViews.setTextViewText(R.id.weather_widget_weather_details_1, noData);
        widgetViews.setTextViewText(R.id.weather_widget_date_1, noData);
        widgetViews.setImageViewResource(R.id.weather_widget_image_1, WSIAppUtilConstants.NO_DATA_ICON_ID);
        widgetViews.setTextViewText(R.id.weather_widget_weather_details_2, noData);
        widgetViews.setTextViewText(R.id.weather_widget_date_2, noData);
        widgetViews.setImageViewResource(R.id.weather_widget_image_2, WSIAppUtilConstants.NO_DATA_ICON_ID);
        widgetViews.setImageViewResource(R.id.weather_widget_image, WSIAppUtilConstants.NO_DATA_ICON_ID);
        widgetViews.setTextViewText(R.id.weather_widget_temp, noData);
        updateWidget(widgetViews, currentWidgetId);
    }

    protected void locationRetrieveFailedNotification() {
        this.updateWidgetOnFailure(currentWidgetId, mContext.getResources()
                .getString(R.string.location_retrieving_failed));
    }

    protected void updateWithWeatherData(final WeatherInfo weatherInfo,
            final String homeLocation) {
        // set default values for temperature and icon
        String tempString = mContext.getString(R.string.no_data_sign);
        // These defaults remain when weatherInfo or its current observation is null.
        int currentIconRes = WSIAppUtilConstants.NO_DATA_ICON_ID;

        final WeatherForecastObservation forecastObservations = getWeatherForecastObservation(weatherInfo);

        if (forecastObservations != null) {
            tempString = StringsHelper.getTemperatureString(mContext.getResources(), forecastObservations.getTempF(),
                    forecastObservations.getTempC(), true, null, mUnitsSettings);
            currentIconRes = getWeatherIcon(forecastObservations.getIconCode());
        }

        // create remote views
        final RemoteViews widgetViews = new RemoteViews(mContext.getPackageName(), getWidgetLayoutResId());
        widgetViews.setTextViewText(R.id.weather_widget_location, homeLocation);
        widgetViews.setImageViewResource(R.id.weather_widget_image, currentIconRes);
        widgetViews.setTextViewText(R.id.weather_widget_temp, tempString);

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Reads this widget's forecast type as a string; widgets with no stored choice default to
        // the HOURLY value.
        final String widgetForecastType = pref.getString(
                mContext.getString(R.string.weather_widget_forecast_pref_key_prefix) + currentWidgetId,
                mContext.getString(WeatherWidgetForecastType.HOURLY.getValueResId()));
        // GMT is used so that the printed fields match the Date's UTC fields rather than being
        // shifted by the device time zone.
        formatter = new SimpleDateFormat();
        formatter.setTimeZone(WSIAppUtilConstants.GMT);

        if (weatherInfo != null) {
            // Only the HOURLY and DAILY cases draw cells. A null forecast collection leaves the
            // layout's own cell contents in place.
            switch (WeatherWidgetForecastType.getTypeByValue(mContext, widgetForecastType)) {
                case HOURLY:
                    final List<HourlyForecast> hourlyForecasts = weatherInfo.getHourlyForecasts();
                    if (hourlyForecasts != null) {
                        prepareHourlyViewForecast(hourlyForecasts, widgetViews);
                    }
                    break;

                case DAILY:
                    final SortedMap<Integer, DailyForecast> dailyForecasts = weatherInfo.getDailyForecasts();
                    if (dailyForecasts != null) {
                        prepareDailyViewForecast(dailyForecasts, widgetViews);
                    }
                    break;
            }
        }

        // The widget is pushed even when no forecast cells were drawn, so the location,
        // temperature and icon still refresh.
        updateWidget(widgetViews, currentWidgetId);
    }

    protected WeatherForecastObservation getWeatherForecastObservation(final WeatherInfo weatherInfo) {
        WeatherForecastObservation weatherForecastObs = null;
        if (weatherInfo != null) {
            weatherForecastObs = weatherInfo.getCurrentForecastObs();
        }
        return weatherForecastObs;
    }

    protected String getDailyWeatherDetailsString(final DailyForecast dailyForecast) {
        // Result is the high temperature, "/", then the low, each formatted with the current unit
        // settings.
        final String highTempPart = StringsHelper.getTemperatureString(mContext.getResources(),
                dailyForecast.getHiTempF(), dailyForecast.getHiTempC(), true, null, mUnitsSettings);
        final String lowTempPart = StringsHelper.getTemperatureString(mContext.getResources(),
                dailyForecast.getLoTempF(), dailyForecast.getLoTempC(), true, null, mUnitsSettings);

        return highTempPart + WEATHER_DETAILS_DIVIDER + lowTempPart;
    }

    protected String getHourlyWeatherDetailsString(final HourlyForecast hourlyForecast) {
        // Hourly cells show only one temperature, formatted with the current unit settings.
        return StringsHelper.getTemperatureString(mContext.getResources(),
                hourlyForecast.getTempF(), hourlyForecast.getTempC(), true, null, mUnitsSettings);
    }

    protected void prepareViewForecastCell(final String iconId, final Date date,
            final String weatherDetails, final int cellNumber,
            final RemoteViews widgetViews) {

        // look up the cell's view ids by name
        final int dateViewId = mContext.getResources().getIdentifier(
                WEATHER_WIDGET_CELL_DATE_PREFIX + cellNumber,
                "id",
                mContext.getPackageName());

        final int imageViewId = mContext.getResources().getIdentifier(
                WEATHER_WIDGET_CELL_IMAGE_PREFIX + cellNumber,
                "id",
                mContext.getPackageName());

        // A missing date or image view skips the whole cell and leaves that layout's content
        // unchanged.
        if (dateViewId == 0 || imageViewId == 0) {
            if (AppConfigInfo.DEBUG) {
                Log.e(mTag, "prepareViewForecastCell :: no such view");
            }
        } else {
            final int iconResId = getWeatherIcon(iconId);
            // The date is formatted with whatever pattern the caller last applied to formatter,
            // then uppercased.
            widgetViews.setTextViewText(dateViewId, formatter.format(date).toUpperCase());
            widgetViews.setImageViewResource(imageViewId, iconResId);
            widgetViews.setTextViewText(mContext.getResources().getIdentifier("weather_widget_weather_details_" + cellNumber,
                    "id", mContext.getPackageName()), weatherDetails);
        }
    }

    private void prepareDailyViewForecast(final SortedMap<Integer, DailyForecast> dailyForecasts, final RemoteViews widgetViews) {
        // The size check counts entries, but cells read keys 1 to 3. With keys {0,1,2,3}, cells 0,
        // 1 and 2 show days 1, 2 and 3; if key 2 were missing, cell 1 would only be logged and
        // left as is.
        if (dailyForecasts.size() < NUMBER_OF_FORECAST_CELLS) {
            if (AppConfigInfo.DEBUG) {
                Log.e(mTag, "no daily forecast available");
            }
        } else {
            for (int i = 0; i < NUMBER_OF_FORECAST_CELLS; ++i) {
                final DailyForecast record = dailyForecasts.get(i + 1);
                if (record == null) {
                    if (AppConfigInfo.DEBUG) {
                        Log.e(mTag, "daily forecast [" + (i + 1) + " is null");
                    }
                } else {
                    // The daily pattern is applied on every pass, just before the cell is
                    // formatted.
                    formatter.applyPattern(mContext.getString(R.string.widget_time_daily_pattern));
                    final String weatherDetailsStr = getDailyWeatherDetailsString(record);
                    prepareViewForecastCell(record.getIconCode(), record.getValidDateLocal(),
                            weatherDetailsStr, i, widgetViews);
                }
            }
        }
    }

    private void prepareHourlyViewForecast(final List<HourlyForecast> hourlyForecasts,
                                           final RemoteViews widgetViews) {
        // Hourly cells use list positions 0 to 2 directly. Lists with fewer than three entries
        // draw no cells at all.
        if (hourlyForecasts.size() < NUMBER_OF_FORECAST_CELLS) {
            if (AppConfigInfo.DEBUG) {
                Log.e(mTag, "no hourly forecast available");
            }
        } else {
            for (int i = 0; i < NUMBER_OF_FORECAST_CELLS; ++i) {
                final HourlyForecast record = hourlyForecasts.get(i);
                if (record == null) {
                    if (AppConfigInfo.DEBUG) {
                        Log.e(mTag, "hourly forecast [" + i + " is null");
                    }
                } else {
                    // DateTimeHelper picks between the 12-hour and 24-hour pattern resources, and
                    // the chosen pattern is applied before this cell's date is formatted.
                    formatter.applyPattern(DateTimeHelper.chooseFormat(
                            R.string.widget_time_hourly_pattern, R.string.widget_time_hourly_pattern_h24, mContext));
                    final String weatherDetailsStr = getHourlyWeatherDetailsString(record);
                    prepareViewForecastCell(record.getIconCode(), record.getValidDateLocal(),
                            weatherDetailsStr, i, widgetViews);
                }
            }
        }
    }
}
