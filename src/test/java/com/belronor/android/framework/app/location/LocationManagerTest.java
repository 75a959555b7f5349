/*
 * Checks LocationManager: search results, saving and listing locations, home, alias, current and
 * deletion changes with their listeners, reading the older saved form, and the GPS path through
 * GpsLocationUtilService. Before each test the manager has finished initializing and has made the
 * skin's default location home. The state is saved in the default SharedPreferences under
 * "locations", "home_location" and "mobile_location". A second LocationManager built over the same
 * preferences shows what survives a restart. AppStart.await waits for asynchronous conditions such
 * as initialization or a listener call.
 */
package com.belronor.android.framework.app.location;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.host.StandInServer;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    /**
     * The settings manager and location manager are the shared instances from the app's data layer
     * accessor, so every test starts from the state the app left after start.
     */
    private final WSIAppSettingsManager mSettings = mApp.getDataLayerAccessor().getSettingsManager();

    private final LocationManager mManager = mApp.getDataLayerAccessor().getLocationManager();

    private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);

    /**
     * Listener calls, in the order heard; the tests compare it as a whole list.
     */
    private final List<String> mHeard = new ArrayList<String>();

    @BeforeClass
    public static void startServer() {
        // Started once, before any test of the class, so the location lookups have a server to
        // reach.
        StandInServer.start();
    }

    /** At first start the manager resolves the skin's default location (zip 10001) and makes it home. */
    @Before
    public void awaitDefaultLocation() throws Exception {
        // getHomeLocation is only checked once initialization has finished.
        await(mManager::isInitialized);
        assertEquals("USNY0996", mManager.getHomeLocation().getId());
    }

    @Test
    public void searchedLocationIsSavedAndListed() throws Exception {
        final LocationSearchProvider search = mApp.getLocationSearchProvider();
        // A city name and a zip code each find their location first in the result list.
        assertEquals("USNY0996", search.searchLocation("new york", mSettings).get(0).getId());
        assertEquals("USIL0225", search.searchLocation("60601", mSettings).get(0).getId());
        final List<Location> found = search.searchLocation("San Diego, CA", mSettings);
        // A list of Locations prints each entry's short description, here "San Diego, CA".
        assertEquals("[San Diego, CA]", found.toString());
        // No match and an empty query both give null rather than an empty list.
        assertNull(search.searchLocation("Atlantis", mSettings));
        assertNull(search.searchLocation("", mSettings));

        mManager.addLocation(found.get(0));
        // The new location is appended after the home location at index 0.
        assertEquals(found.get(0), mManager.getStationaryLocations().get(1));
        // Each saved location is a positional array in "la": id, city, latitude, longitude, state,
        // state code, country, zip, alias (null when unset), a boolean, and the county last.
        assertEquals("[\"USCA0982\",\"San Diego\",32.72,-117.16,\"California\",\"CA\",\"United States\",\"92101\",null,false,"
                + "\"San Diego\"]", new JSONObject(mPrefs.getString("locations", null)).getJSONArray("la").getString(1));
    }

    @Test
    public void homeAliasAndDeletionAreHeardAndKept() throws Exception {
        // New York is home from the @Before step.
        final Location newYork = mManager.getHomeLocation();
        final Location chicago = new Location("USIL0225", "Chicago", 41.88, -87.63, "Illinois", "IL", "United States",
                "Cook", "60601");
        final Location boston = new Location("USMA0046", "Boston", 42.36, -71.06, "Massachusetts", "MA",
                "United States", "Suffolk", "02108");
        mManager.addLocation(chicago);
        mManager.addLocation(boston);
        // The home listener receives no argument and reads the home location back, so each record
        // shows the short description at call time, alias included.
        mManager.registerHomeLocationChangeListener(() -> mHeard.add("home " + mManager.getHomeLocation().getShortDescription()));
        mManager.registerCurrentLocationChangeListener(location -> mHeard.add("current " + location));

        // setHomeLocation returns true for a listed location.
        assertTrue(mManager.setHomeLocation(chicago));
        // Aliasing the home location fires the home listener again; the short description is now
        // the alias, "Office".
        mManager.setLocationAlias(chicago, "Office");
        mManager.setStationaryLocationAsCurrent(boston);
        // New York is no longer home, so deleting it fires no listener; the list holds exactly
        // three entries.
        assertTrue(mManager.deleteStationaryLocation(newYork));
        assertEquals(List.of("home Chicago, IL", "home Office", "current Boston, MA"), mHeard);

        // A second manager over the same preferences, as after a restart of the app.
        final LocationManager restarted = new LocationManager(mApp, mPrefs, mSettings, 0);
        await(restarted::isInitialized);
        // The deletion, the order of the additions, the home location and its alias all survive.
        assertEquals(List.of(chicago, boston), restarted.getStationaryLocations());
        assertEquals("Office", restarted.getHomeLocation().getShortDescription());

        // Deleting the home location makes the remaining location, Boston, home; this is the
        // fourth thing heard.
        assertTrue(mManager.deleteStationaryLocation(chicago));
        assertEquals("home Boston, MA", mHeard.get(3));
    }

    /** Locations saved before "home_location" existed keep home in "dli"; their county may be missing. */
    @Test
    public void locationsSavedInTheOldFormAreReadAndRewritten() throws Exception {
        // The old form: no "home_location" key, entries of ten elements without a county, and home
        // given by id in "dli".
        mPrefs.edit().remove("home_location").putString("locations", "{\"la\":[[\"USNY0996\",\"New York\",40.71,-74.01,"
                + "\"New York\",\"NY\",\"United States\",\"10001\",null,true],[\"USIL0225\",\"Chicago\",41.88,-87.63,"
                + "\"Illinois\",\"IL\",\"United States\",\"60601\",\"Office\",false]],\"dli\":\"USIL0225\"}").commit();
        final LocationManager restarted = new LocationManager(mApp, mPrefs, mSettings, 0);
        await(restarted::isInitialized);

        // Home is taken from "dli": Chicago, shown by its alias.
        assertEquals("Office", restarted.getHomeLocation().getShortDescription());
        // Loading rewrites the value: each entry gains a trailing null county and "dli" is
        // dropped.
        assertEquals("{\"la\":[[\"USNY0996\",\"New York\",40.71,-74.01,\"New York\",\"NY\",\"United States\",\"10001\",null,"
                + "true,null],[\"USIL0225\",\"Chicago\",41.88,-87.63,\"Illinois\",\"IL\",\"United States\",\"60601\","
                + "\"Office\",false,null]]}", mPrefs.getString("locations", null));
    }

    @Test
    public void gpsFixBecomesTheCurrentLocation() throws Exception {
        // Registered before the mobile location is requested, so the "pre-get" call is recorded.
        mManager.registerMobileLocationStateListener(recordingGpsState());
        // The request starts the GPS service through an intent; startGpsService then runs that
        // service by hand.
        mManager.setMobileLocationAsCurrent();
        startGpsService();

        final android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.9);
        fix.setLongitude(-87.6);
        // The shadow delivers this fix to the location listeners registered with the platform
        // manager.
        deviceLocation().simulateLocation(fix);
        await(() -> mHeard.contains("obtained"));

        final Location current = mManager.getCurrentLocation();
        assertTrue(current.isMobileLocation());
        // The fix is resolved to Chicago's id, yet the location keeps the fix's own coordinates
        // (41.9, -87.6), not Chicago's saved 41.88, -87.63.
        assertEquals("USIL0225", current.getId());
        assertEquals(new LatLng(41.9, -87.6), current.getGeoPoint());
        // The mobile location is saved separately, with the fix's coordinates.
        assertTrue(mPrefs.getString("mobile_location", null).startsWith("[\"USIL0225\",\"Chicago\",41.9,-87.6,"));
        assertEquals(List.of("pre-get", "obtained"), mHeard);
    }

    @Test
    public void noFixOrNoProviderFails() throws Exception {
        mManager.registerMobileLocationStateListener(recordingGpsState());
        mManager.setMobileLocationAsCurrent();
        startGpsService();
        // Advancing the main looper's clock by a minute without a fix runs any delayed work, after
        // which the manager reports failure and the current location stays New York.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        await(() -> mHeard.contains("failed"));
        assertEquals("USNY0996", mManager.getCurrentLocation().getId());

        // With the GPS provider switched off, a second request fails as well, without waiting.
        deviceLocation().setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        mManager.setMobileLocationAsCurrent();
        startGpsService();
        // Waits for the second failure, the fourth entry.
        await(() -> mHeard.size() == 4);
        assertEquals(List.of("pre-get", "failed", "pre-get", "failed"), mHeard);
    }

    private MobileLocationStateListener recordingGpsState() {
        return new MobileLocationStateListener() {
            @Override
            public void onMobileLocationPreGet(boolean startMobileLocationObtain) {
                mHeard.add("pre-get");
            }

            @Override
            public void onMobileLocationObtained(boolean hasRetrievedNewLocation) {
                mHeard.add("obtained");
            }

            @Override
            public void onMobileLocationFailedObtain(boolean locationServicesEnabled) {
                mHeard.add("failed");
            }
        };
    }

    /** Runs the service as Android would for the start the manager asked for. */
    private void startGpsService() {
        // Started-service intents are consumed in order; those not for GPS activation are skipped.
        Intent start = shadowOf(mApp).getNextStartedService();
        while (!start.getAction().endsWith("GPS_FEATURE_ACTIVATED")) {
            start = shadowOf(mApp).getNextStartedService();
        }
        // Builds the service with that intent and calls onCreate, then onStartCommand with flags 0
        // and start id 1, as the system would.
        Robolectric.buildService(GpsLocationUtilService.class, start).create().startCommand(0, 1);
    }

    private ShadowLocationManager deviceLocation() {
        // The platform's LocationManager, fully qualified because the app's own class has the same
        // simple name.
        return shadowOf((android.location.LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE));
    }
}
