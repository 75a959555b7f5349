/*
 * Robolectric tests for the weather forecast provider and the weather data service, run against a
 * local server that is started once for the class. Most tests register a listener that appends
 * every callback to a shared synchronized list. They then drive the app (set a current location,
 * broadcast alert pushes, run the service, move the clock) and poll that list through awaitInfo
 * until a matching WeatherInfo appears. fetchedOnceAllDueHasRun queues one more update and reads
 * how many infos had arrived by the time that update began, which lets a test count fetches.
 */
package com.belronor.android.framework.app.weather;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.host.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastDataProviderTest {

    /**
     * Milliseconds: HOUR is 3,600,000 and DAY is 86,400,000.
     */
    private static final long HOUR = 3600000L, DAY = 24 * HOUR;

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    private final WSIAppSettingsManager mSettings = mApp.getDataLayerAccessor().getSettingsManager();

    private final LocationManager mLocations = mApp.getDataLayerAccessor().getLocationManager();

    private final WeatherForecastDataProvider mProvider = mApp.getDataLayerAccessor().getWeatherDataProvider();

    /** Records what the provider tells a screen, on the provider's thread. */
    private final List<Object> mHeard = Collections.synchronizedList(new ArrayList<Object>());

    /**
     * Appends "pre", the delivered WeatherInfo or "failed" to mHeard in arrival order, so tests
     * can check both content and sequence.
     */
    private final WeatherInfoUpdateListener mListener = new WeatherInfoUpdateListener() {

        @Override
        public void onPreWeatherInfoUpdate() {
            mHeard.add("pre");
        }

        @Override
        public void onWeatherInfoUpdated(WeatherInfo weatherInfo) {
            mHeard.add(weatherInfo);
        }

        @Override
        public void onWeatherInfoUpdateFailed() {
            mHeard.add("failed");
        }
    };

    /**
     * Runs once before any test of the class, so every test reaches the same server.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void currentLocationWeatherInItsLocalTime() throws Exception {
        // The listener is registered before the location manager is ready, so it also hears
        // updates for whatever location is current at start.
        mProvider.registerCurrentLocationWeatherInfoUpdateListener(mListener);
        await(mLocations::isInitialized);
        final Location losAngeles = new Location("USCA0638", "Los Angeles", 34.05, -118.24, "California", "CA",
                "United States", "Los Angeles", "90001");
        mLocations.addLocation(losAngeles);
        mLocations.setStationaryLocationAsCurrent(losAngeles);
        // Updates for the location that was current before may already be in mHeard; matching on
        // an offset of -8 skips them.
        final WeatherInfo info = awaitInfo(i -> i.getTimeZoneOffset() == -8);

        assertEquals(68, info.getCurrentForecastObs().getTempF());
        assertEquals(20, info.getCurrentForecastObs().getTempC());
        assertEquals(24, info.getHourlyForecasts().size());
        for (HourlyForecast hour : info.getHourlyForecasts()) {
            // Each hourly local time is the UTC time shifted by the offset, -28,800,000 ms.
            assertEquals(-8 * HOUR, hour.getValidDateLocal().getTime() - hour.getValidDateUtc().getTime());
        }
        // The first hourly slot lies no more than an hour in the past.
        assertTrue(info.getHourlyForecasts().get(0).getValidDateUtc().getTime() > System.currentTimeMillis() - HOUR);
        assertEquals(10, info.getDailyForecasts().size());
        // Floors Los Angeles local time to midnight: if now minus 8 hours is 2.5 days of ms, this
        // gives 2 days, the expected local date of daily entry 1.
        assertEquals((System.currentTimeMillis() - 8 * HOUR) / DAY * DAY,
                info.getDailyForecasts().get(1).getValidDateLocal().getTime());
        // get(1) above is a key lookup, not an index; with ten entries the largest key is 10.
        assertEquals(Integer.valueOf(10), info.getDailyForecasts().lastKey());
    }

    @Test
    public void pushedAlertsAreLoadedForHome() throws Exception {
        // With alert downloading off, the alerts checked below come from the push rather than from
        // the home's forecast download.
        mProvider.enableDownloadingOfWeatherAlertData(false);
        mProvider.registerCurrentLocationWeatherInfoUpdateListener(mListener);
        await(mLocations::isInitialized);
        // Waits for a first forecast so the push lands on a loaded home.
        awaitInfo(i -> true);

        // A1004 has ended, A9999 is unknown
        push("A1002, A1004 ,A9999,A1001");
        final WeatherInfo info = awaitInfo(i -> !i.getWeatherAlerts().isEmpty());
        // The ended id and the unknown id are dropped, and the result is not in push order.
        assertEquals("[A1001, A1002]", ids(info.getWeatherAlerts()));
        final WeatherAlert storm = info.getWeatherAlerts().get(0);
        assertEquals(AlertType.WARNING, storm.getType());
        assertEquals("Winter Storm Warning", storm.getStrType());
        assertTrue(storm.getHeadline().startsWith("Winter Storm Warning until "));
        assertTrue(storm.getStartTime().getTime() < System.currentTimeMillis());
        assertTrue(storm.getEndTime().getTime() > System.currentTimeMillis() + DAY);
    }

    @Test
    public void pushedAlertsJoinThoseOfHomesReportOncePerId() throws Exception {
        mProvider.registerCurrentLocationWeatherInfoUpdateListener(mListener);
        await(mLocations::isInitialized);
        // the home's (New York's) report holds two alerts; A1003 and A1005 are pushed, for other places
        assertEquals("[A1001, A1002]", ids(awaitInfo(i -> true).getWeatherAlerts()));

        push("A1003");
        // The pushed alert is placed among the home's alerts rather than appended, and A1001 and
        // A1002 are not repeated.
        assertEquals("[A1001, A1003, A1002]",
                ids(awaitInfo(i -> ids(i.getWeatherAlerts()).contains("A1003")).getWeatherAlerts()));
        push("A1005");
        assertEquals("[A1001, A1003, A1002, A1005]",
                ids(awaitInfo(i -> ids(i.getWeatherAlerts()).contains("A1005")).getWeatherAlerts()));
    }

    @Test
    public void dataServicePostsHomeWeatherInTheChosenUnit() throws Exception {
        // the launcher activity the notification opens (the program's start is not in the build yet)
        final ComponentName launcher = new ComponentName(mApp, Activity.class);
        // Registers an activity matching MAIN and LAUNCHER, so a launcher lookup on the shadow
        // package manager finds one.
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(launcher);
        final IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(launcher, main);
        // Both settings must be in place before the service runs: the status bar notification is
        // only checked if enabled, and its temperature must come out in Celsius.
        mSettings.getSettings(WSIAppNotificationSettings.class).setUseStatusBarNotification(true);
        mSettings.getSettings(WSIMapMeasurementUnitsSettings.class).setCurrentTemperatureUnits(TemperatureUnit.C);
        await(mLocations::isInitialized);

        // handleIntent runs the service's work for this intent on the test thread, after create
        // has built the service.
        Robolectric.buildIntentService(WSIWeatherDataService.class, new Intent(mApp, WSIWeatherDataService.class)
                .setAction("wsi.intent.action.framework.app.UPDATE_WEATHER_WIDGET")).create().handleIntent();
        final NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls because the notification is looked up by the app's fixed status bar id and may be
        // posted later.
        await(() -> shadowOf(notifications).getNotification(mApp.getStatusBarNotificationId()) != null);
        final Notification notification = shadowOf(notifications).getNotification(mApp.getStatusBarNotificationId());
        // contentView is a RemoteViews; applying it inflates real views whose texts can be read.
        final View view = notification.contentView.apply(mApp, new FrameLayout(mApp));
        assertEquals("New York, NY", text(view, R.id.sb_location));
        // The home temperature is rendered in Celsius with its unit suffix, as chosen above.
        assertEquals("-1°C", text(view, R.id.sb_current_temp));
        assertTrue(text(view, R.id.sb_current_alerts_desc).startsWith("Winter Storm Warning until "));
        assertEquals(mApp.getResources().getIdentifier("ic_stat_notify_alert_warning", "drawable", mApp.getPackageName()),
                notification.icon);
        // The alert shown in the notification is also recorded as the last active one.
        assertEquals("A1001", mApp.getLastActiveAlert().getId());

        // Acknowledging is expected to mark that same last active alert, A1001.
        mApp.sendAlertAcknowledgementIntent();
        await(() -> mApp.getAcknowledgedAlert() != null);
        assertEquals("A1001", mApp.getAcknowledgedAlert().getId());
    }

    @Test
    public void aFetchAheadOfThePollLeavesASinglePoll() throws Exception {
        mProvider.registerCurrentLocationWeatherInfoUpdateListener(mListener);
        await(mLocations::isInitialized);
        // a forecast received 16 minutes ago is stale: a screen that asks for it has it fetched
        awaitInfo(i -> true).setTimeReceived(new Date(System.currentTimeMillis() - 16 * 60000L));
        // The stale forecast is not returned, which starts a fetch.
        assertNull(mProvider.getWeatherInfoForCurrentLocation());
        // Counts forecasts after that fetch; e.g. 2 here must become 3 after the clock jump, so
        // the early fetch did not add a second poll.
        final int fetched = fetchedOnceAllDueHasRun();
        // Moves Robolectric's clock past the poll interval so the scheduled poll falls due.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(25));
        assertEquals(fetched + 1, fetchedOnceAllDueHasRun());
    }

    @Test
    public void failedFetchIsReportedAfterTheRetries() throws Exception {
        final Location barrow = new Location("USAK0025", "Barrow", 71.29, -156.79, "Alaska", "AK", "United States",
                "North Slope", "99723");
        final long start = System.currentTimeMillis();
        // This location has no forecast on the server, so every attempt fails.
        mProvider.updateWeatherForecastData(barrow, mListener);
        await(() -> mHeard.contains("failed"));
        // Exactly one pre callback and one failure: the retries report neither further starts nor
        // an update.
        assertEquals(List.of("pre", "failed"), mHeard);
        // six attempts, two seconds apart
        assertTrue(System.currentTimeMillis() - start >= 10000);
    }

    /** @return how many forecasts the current location has had, once each update that is due has run */
    private int fetchedOnceAllDueHasRun() throws InterruptedException {
        // Synchronized because the listener is called on the provider's thread while this thread
        // polls.
        final List<Integer> fetched = Collections.synchronizedList(new ArrayList<Integer>());
        mProvider.updateWeatherForecastData(mLocations.getCurrentLocation(), new WeatherInfoUpdateListener() {

            @Override
            public void onPreWeatherInfoUpdate() {
                // Locks mHeard because iterating a synchronized list needs the caller to hold its
                // lock; the count is of infos delivered before this queued update started.
                synchronized (mHeard) {
                    int infos = 0;
                    for (Object heard : mHeard) {
                        infos += heard instanceof WeatherInfo ? 1 : 0;
                    }
                    fetched.add(infos);
                }
            }

            @Override
            public void onWeatherInfoUpdated(WeatherInfo weatherInfo) {
            }

            @Override
            public void onWeatherInfoUpdateFailed() {
            }
        });
        // Only the first value matters; later pre callbacks, if any, are ignored.
        await(() -> !fetched.isEmpty());
        return fetched.get(0);
    }

    private WeatherInfo awaitInfo(Predicate<WeatherInfo> wanted) throws InterruptedException {
        // A one-element array lets the lambda hand its match back out.
        final WeatherInfo[] found = new WeatherInfo[1];
        await(() -> {
            synchronized (mHeard) {
                for (Object heard : mHeard) {
                    // Later matches overwrite earlier ones, so the most recent matching update is
                    // returned.
                    if (heard instanceof WeatherInfo && wanted.test((WeatherInfo) heard)) {
                        found[0] = (WeatherInfo) heard;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A push for the alerts with the given ids, as the push service delivers it. */
    private void push(String ids) {
        // The ids go in as one comma-separated string, spaces included, and the category limits
        // delivery to this app's package.
        mApp.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(mApp.getPackageName())
                .putExtra("typ", "alert").putExtra("ids", ids));
    }

    private static String text(View view, int id) {
        // Assumes the id names a TextView in the inflated view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * List.toString gives "[A1001, A1002]", so comparing these strings checks order as well as
     * ids.
     */
    private static String ids(List<WeatherAlert> alerts) {
        final List<String> ids = new ArrayList<String>();
        for (WeatherAlert alert : alerts) {
            ids.add(alert.getId());
        }
        return ids.toString();
    }
}
