/*
 * Tests the home-screen weather widgets against the local HTTP server under Robolectric, using the
 * widget and alarm manager shadows in place of the launcher and the system. Each test first waits
 * for the application's location manager to initialize. The first test places a 2x2 widget,
 * configures it after signing in, runs the weather data service and checks the location,
 * temperature and three day cells. It then deletes the widget and checks that its preference is
 * gone. The other tests check that a connectivity broadcast and a fired alarm refresh a widget,
 * and that the status-bar notification switch enables and disables the update scheduler, the
 * connectivity receiver and their alarms.
 */
package com.belronor.android.weather.ui.weatherwidget;

import static com.belronor.android.weather.AppStart.await;
import static com.belronor.android.weather.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.ui.dialogs.WSIDialogFragment;
import com.belronor.android.framework.app.ui.weatherwidget.AppWidgetUpdateScheduler;
import com.belronor.android.framework.app.ui.weatherwidget.WeatherWidgetConfigurationActivity;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.WSIWeatherDataService;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.ConnectivityChangeBroadcastReceiver;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.belronor.android.weather.ui.InitScreenActivity;
import com.welrario.android.weather.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    /**
     * Action of the broadcast that carries the weather sent to a widget; awaitUpdate reads its
     * WEATHER_INFO extra.
     */
    private static final String UPDATE_WIDGET_WITH_DATA = "wsi.intent.action.framework.app.UPDATE_WIDGET_WITH_DATA";

    /**
     * JUnit creates a new instance for each test, so these fields are read afresh from the
     * application Robolectric sets up for that test, cast to the framework's app class so its data
     * layer can be reached.
     */
    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    private final WSIAppSettingsManager mSettings = mApp.getDataLayerAccessor().getSettingsManager();

    private final LocationManager mLocations = mApp.getDataLayerAccessor().getLocationManager();

    private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);

    /**
     * createWidget returns a new widget id for a provider class and layout; getViewFor gives the
     * view that id currently shows.
     */
    private final ShadowAppWidgetManager mWidgets = shadowOf(AppWidgetManager.getInstance(mApp));

    /**
     * Lists the scheduled alarms and fires one on demand, as the update-schedule tests below need.
     */
    private final ShadowAlarmManager mAlarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void awaitLocations() throws Exception {
        // The tests expect the home location to appear as New York, NY, so each one waits until
        // the location manager reports it is initialized.
        await(mLocations::isInitialized);
    }

    @Test
    public void configuredWidgetShowsTheHomeWeatherUntilDeleted() throws Exception {
        final int id = mWidgets.createWidget(WeatherWidget2x2.class, R.layout.weather_widget_2x2_layout);
        // Preference key under which the configuration stores the forecast kind for this widget
        // id; deleting the widget must remove it.
        final String key = "weather_widget_forecast_" + id;

        // as Android adds a widget: the configuration asks for the forecast shown
        final WeatherWidgetConfigurationActivity configuration = configure(new Intent(
                AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // Dialog 10021 is the forecast-kind list. Item 1 is checked and confirmed, and the
        // assertion below shows it is stored as daily.
        final WSIDialogFragment forecast = configuration.getNavigator().getDialog(10021);
        forecast.asListDialogFragment().getListView().setItemChecked(1, true);
        forecast.asAlertDialogFragment().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("daily", mPrefs.getString(key, null));
        assertTrue(configuration.isFinishing());
        // Configuring a widget must also enable the update scheduler component, which is read back
        // through the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(AppWidgetUpdateScheduler.class));

        // the data service's update for the home location
        mSettings.getSettings(WSIMapMeasurementUnitsSettings.class).setCurrentTemperatureUnits(TemperatureUnit.C);
        // The service is built and run on this thread with the widget-update action. Celsius is
        // set first so the temperature text can be compared with getTempC().
        runDataService(new Intent(mApp, WSIWeatherDataService.class).setAction("wsi.intent.action.framework.app.UPDATE_WEATHER_WIDGET"));
        final WeatherInfo info = awaitUpdate(id);
        final View widget = mWidgets.getViewFor(id);
        assertEquals("New York, NY", text(widget, R.id.weather_widget_location));
        assertEquals(info.getCurrentForecastObs().getTempC() + "°C", text(widget, R.id.weather_widget_temp));
        // Day cells are compared with each forecast's local date, formatted in GMT as an
        // upper-case three-letter day. Cell n shows daily forecast n + 1, so the first daily entry
        // never appears in the cells.
        final SimpleDateFormat day = new SimpleDateFormat("EEE");
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        for (int cell = 0; cell < 3; cell++) {
            final DailyForecast forecastDay = info.getDailyForecasts().get(cell + 1);
            assertEquals(day.format(forecastDay.getValidDateLocal()).toUpperCase(),
                    text(widget, id("weather_widget_date_" + cell)));
            assertEquals(forecastDay.getHiTempC() + "°C/" + forecastDay.getLoTempC() + "°C",
                    text(widget, id("weather_widget_weather_details_" + cell)));
        }

        // Android tells the provider the widget was removed; its configure button can't come back to it
        mApp.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(mApp, WeatherWidget2x2.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // Once the delete broadcast has been handled, the widget's forecast preference must be
        // gone.
        idle();
        assertFalse(mPrefs.contains(key));
        // The action is suffixed with the widget id, and the EDIT extra marks a reopen from the
        // widget's configure button. For a deleted widget no forecast list (10021) appears; dialog
        // 10020 is shown instead, and its positive button finishes the activity.
        final WeatherWidgetConfigurationActivity edit = configure(new Intent("wsi.intent.action.framework.app.CONFIGURE_WIDGET_"
                + id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("wsi.intent.action.framework.app.extra.EDIT", true));
        assertNull(edit.getNavigator().getDialog(10021));
        edit.getNavigator().getDialog(10020).asAlertDialogFragment().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void networkBackAndTheUpdateAlarmRefreshTheWidget() throws Exception {
        final int id = mWidgets.createWidget(WeatherWidget2x1.class, R.layout.weather_widget_2x1_layout);
        // Drops the services started while the widget was created, so the next started service
        // taken below is the one the fired alarm starts.
        shadowOf(mApp).clearStartedServices();

        // the network is back: the update schedule goes on
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // The connectivity broadcast must leave two alarms scheduled. peekNextScheduledAlarm takes
        // the soonest, and the service it starts is then run directly.
        assertEquals(2, mAlarms.getScheduledAlarms().size());
        mAlarms.fireAlarm(mAlarms.peekNextScheduledAlarm());
        runDataService(shadowOf(mApp).getNextStartedService());
        awaitUpdate(id);
        assertEquals("New York, NY", text(mWidgets.getViewFor(id), R.id.weather_widget_location));
    }

    @Test
    public void statusBarSwitchSchedulesTheUpdatesWhenNoWidgetDoes() {
        final WSIAppNotificationSettings notifications = mSettings.getSettings(WSIAppNotificationSettings.class);
        notifications.setUseStatusBarNotification(true);
        idle();
        // Turning the status-bar notification on with no widget placed must enable both the
        // scheduler and the connectivity receiver.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(AppWidgetUpdateScheduler.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(ConnectivityChangeBroadcastReceiver.class));
        // the first update now, the next ones every half hour after it
        assertEquals(List.of("in 0 s, every 0 s", "in 1800 s, every 1800 s"), alarms());

        notifications.setUseStatusBarNotification(false);
        idle();
        // Switching it off again, still with no widget, disables both components and cancels every
        // alarm.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(AppWidgetUpdateScheduler.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(ConnectivityChangeBroadcastReceiver.class));
        assertTrue(mAlarms.getScheduledAlarms().isEmpty());
    }

    /** @return the scheduled alarms, soonest first, as "in (seconds from now) s, every (seconds) s" */
    private List<String> alarms() {
        final List<String> alarms = new ArrayList<String>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : mAlarms.getScheduledAlarms()) {
            // The trigger time is taken as elapsed realtime, so subtracting the current elapsed
            // realtime gives the delay. A trigger at now + 1,800,000 ms with that interval reads
            // "in 1800 s, every 1800 s"; integer division drops partial seconds.
            alarms.add("in " + (alarm.getTriggerAtMs() - SystemClock.elapsedRealtime()) / 1000 + " s, every "
                    + alarm.getIntervalMs() / 1000 + " s");
        }
        return alarms;
    }

    /**
     * Enabled state of one of the app's own components as the package manager reports it, compared
     * with the ENABLED or DISABLED constants.
     */
    private int state(Class<?> component) {
        return mApp.getPackageManager().getComponentEnabledSetting(new ComponentName(mApp, component));
    }

    /** Starts the configuration as Android does; it has the launcher sign the user in first. */
    private WeatherWidgetConfigurationActivity configure(Intent intent) throws Exception {
        final ActivityController<WeatherWidgetConfigurationActivity> configuration = Robolectric.buildActivity(
                WeatherWidgetConfigurationActivity.class, intent).setup();
        // setup() runs the configuration through resume. Before it shows anything, it must have
        // started the init screen for a result.
        final Intent init = shadowOf(configuration.get()).getNextStartedActivityForResult().intent;
        assertEquals("wsi.intent.action.framework.app.LAUNCH_INIT_SCREEN_FOR_RESULT", init.getAction());
        final InitScreenActivity launcher = Robolectric.buildActivity(InitScreenActivity.class, init).setup().get();
        AppStart.signInThrough(launcher);
        assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());
        // The result is delivered between pause and resume, as Android does when a started
        // activity returns, so the configuration handles it in its normal lifecycle order.
        configuration.pause();
        shadowOf(configuration.get()).receiveResult(init, Activity.RESULT_OK, shadowOf(launcher).getResultIntent());
        configuration.resume();
        idle();
        return configuration.get();
    }

    private void runDataService(Intent intent) {
        // Creates the intent service and handles the one intent on the calling thread, so the
        // service's work starts at once instead of through startService.
        Robolectric.buildIntentService(WSIWeatherDataService.class, intent).create().handleIntent();
    }

    /** @return the weather the service sent to the widget, once the widget shows it */
    private WeatherInfo awaitUpdate(int id) throws InterruptedException {
        // Waits until the temperature text is non-empty, then returns the extra of the first
        // update broadcast among all sent so far; with none, the test fails.
        await(() -> !text(mWidgets.getViewFor(id), R.id.weather_widget_temp).isEmpty());
        for (Intent broadcast : shadowOf(mApp).getBroadcastIntents()) {
            if (UPDATE_WIDGET_WITH_DATA.equals(broadcast.getAction())) {
                return broadcast.getParcelableExtra("wsi.intent.action.framework.app.extra.WEATHER_INFO");
            }
        }
        throw new AssertionError("no update broadcast");
    }

    private int id(String name) {
        // Resolves ids built at run time, such as weather_widget_date_0, by name through the app's
        // resources; an unknown name gives 0.
        return mApp.getResources().getIdentifier(name, "id", mApp.getPackageName());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
