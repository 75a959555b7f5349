/*
 * Loads TeSerraGeoData features for several map areas and checks the callout texts that a tap
 * produces. The tap helper projects the shown bounds at the zoom, turns the tapped point into a
 * region, and keeps the items that support a callout and fall inside it. It then builds the
 * callout of the first kept item's geo data type and returns the view's texts, each followed by a
 * newline. Storm cells are tapped at their own reported position; the other layers are tapped at
 * fixed coordinates.
 */
package com.belronor.android.framework.map.overlay.geodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.map.WSIMapGeoCalloutContentDataLoader;
import com.belronor.android.framework.map.overlay.TeSerraGeoData;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.overlay.geodata.model.GeoObject;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on the map: the items its region matches, grouped by geo data type, get their callout (data loaded first
 * where the type has a loader).
 */
@RunWith(RobolectricTestRunner.class)
public class GeoCalloutTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();
    private TeSerraGeoData mData;

    @Before
    public void loadFeatures() throws Exception {
        // A new data set for each test, so no loaded state carries between tests.
        mData = new TeSerraGeoData(mApp);
    }

    @Test
    public void stormCellCalloutsShowTheTappedCell() throws Exception {
        final LatLngBounds texas = TeSerraGeoData.bounds(29, -99, 35, -92);
        final GeoOverlay storms = mData.overlay("StormTracks");
        // Category 1 of StormTracks is the EWSD feed. Its callout shows impact, hail and lightning
        // fields that the plain StormCells callout further down lacks.
        final List<GeoObject> ewsd = mData.load(storms, storms.getCategories().get(1), texas, 6);
        final String severe = tap(ewsd, texas, 6, position(ewsd, "C104"));
        assertTrue(severe, severe.contains("Storm cell") && severe.contains("65\u00b0"));
        assertTrue(severe, severe.contains("Tornado impact: 3") && severe.contains("Max hail size: 1.8 in")
                && severe.contains("Lightning strikes: 48"));

        // The plain StormCells layer gives only direction and speed for the same kind of tap.
        final List<GeoObject> cells = mData.load("StormCells", texas, 6);
        assertEquals("Direction: 60\u00b0\nSpeed: 35 mph\n", tap(cells, texas, 6, position(cells, "C103")));
    }

    @Test
    public void pressureCentreAndTropicalTrackCalloutsListTheTappedOnes() throws Exception {
        final LatLngBounds states = TeSerraGeoData.bounds(25, -106, 47, -70);
        final List<GeoObject> fronts = mData.load("Fronts", states, 4);
        // The tap lands on the high centre at (33, -72). The low centre is not in the tap region,
        // so no "L" line appears.
        final String high = tap(fronts, states, 4, new LatLng(33.0, -72.0));
        assertTrue(high, high.startsWith("H\nPressure: ") && high.contains("Latitude: 33.00\nLongitude: -72.00\nValid: "));
        assertFalse(high, high.contains("L\n"));

        // a front is matched along its line as drawn, but has no callout
        final Projection usa = mData.project(states, 4);
        final GeoOverlayItem coldFront = fronts.get(0).getOverlayItem();
        // The point (34.5, -93.5) lies on the cold front as drawn at zoom 4; (34.5, -90.0) lies
        // off it.
        assertTrue(coldFront.isInRegion(TeSerraGeoData.tapRegion(usa, new LatLng(34.5, -93.5)), new WSIMapProjection(usa), 4,
                mApp.getResources()));
        assertFalse(coldFront.isInRegion(TeSerraGeoData.tapRegion(usa, new LatLng(34.5, -90.0)), new WSIMapProjection(usa), 4,
                mApp.getResources()));
        assertFalse(coldFront.supportsCallout());

        final LatLngBounds atlantic = TeSerraGeoData.bounds(20, -76, 33, -66);
        final List<GeoObject> tracks = mData.load("TropicalModels", atlantic, 5);
        // All four model tracks of the storm pass through (22, -70), so all four are listed. Only
        // the HWRF track reaches (29, -72.6).
        assertEquals("Sebastien\nAL21\nGFS\nSebastien\nAL21\nECMWF\nSebastien\nAL21\nHWRF\nSebastien\nAL21\nNHC_LBAR\n",
                tap(tracks, atlantic, 5, new LatLng(22.0, -70.0)));
        assertEquals("Sebastien\nAL21\nHWRF\n", tap(tracks, atlantic, 5, new LatLng(29.0, -72.6)));
    }

    @Test
    public void marineCalloutsShowTheStationOrZone() throws Exception {
        final LatLngBounds newYork = TeSerraGeoData.bounds(40.0, -75.0, 41.5, -72.5);
        final String buoy = tap(mData.load("Buoys", newYork, 7), newYork, 7, new LatLng(40.25, -73.16));
        // Dew point is only checked for its shape: an optional minus sign, digits, then degrees F.
        assertTrue(buoy, buoy.startsWith("Long Island 33\nTime: ") && buoy.contains("Air temp: 38\u00b0F\n")
                && buoy.contains("Wave height: 7.9 ft\n") && buoy.contains("Pressure: ")
                && buoy.matches("(?s).*\nDew point: -?\\d+\u00b0F\n.*"));

        final String tide = tap(mData.load("Tides", newYork, 7), newYork, 7, new LatLng(40.70, -74.01));
        assertTrue(tide, tide.startsWith("The Battery, NY  -  40.70N/74.01W\nTime\nHeight\nType\n"));
        assertTrue(tide, tide.contains("High") && tide.contains("Low") && tide.contains("4.9 ft"));

        final String coastal = tap(mData.load("Coastal", newYork, 7), newYork, 7, new LatLng(40.6, -74.05));
        assertTrue(coastal, coastal.startsWith("New York Harbor. TODAY: NE winds 15 kt. Seas 2 ft."));
    }

    @Test
    public void alertAndEventCalloutsListTheTappedOnes() throws Exception {
        final LatLngBounds texas = TeSerraGeoData.bounds(29, -99, 35, -92);
        final String warnings = tap(mData.load("WatchWarning", texas, 6), texas, 6, new LatLng(33.05, -94.25));
        // The tap region holds two warnings and two watches, and each item gets its own line.
        assertEquals("Tornado Warning\nTornado Warning\nTornado Watch\nTornado Watch\n", warnings);

        final LatLngBounds newYork = TeSerraGeoData.bounds(40.5, -74.5, 41.2, -73.5);
        assertEquals("Type: accident\nI-95 N at Exit 13: multi-vehicle crash, two right lanes blocked\n",
                tap(mData.load("TrafficIncidents", newYork, 7), newYork, 7, new LatLng(40.82, -73.92)));

        final LatLngBounds california = TeSerraGeoData.bounds(32, -125, 40, -114);
        final String quake = tap(mData.load("Earthquakes", california, 5), california, 5, new LatLng(36.6, -121.2));
        assertTrue(quake, quake.startsWith("Magnitude: 3.2\nRegion: Central California\nDate: "));

        final LatLngBounds pacific = TeSerraGeoData.bounds(5, 125, 25, 145);
        final String typhoon = tap(mData.load("Hurricanes", pacific, 4), pacific, 4, new LatLng(14.5, 135.2));
        assertTrue(typhoon, typhoon.startsWith("Typhoon Mawar\nMax winds: 120 mph\nPressure: ") && typhoon.endsWith("Typhoon\n"));
    }

    /**
     * @return the texts of the callout of the items a tap at the point matches, null when none shows
     */
    private String tap(List<GeoObject> geoObjects, LatLngBounds shown, int zoom, LatLng at) throws Exception {
        // The projection must match the zoom the objects were loaded at, or the tap region would
        // not line up with the drawn items.
        final Projection projection = mData.project(shown, zoom);
        final LatLngBounds region = TeSerraGeoData.tapRegion(projection, at);
        final List<GeoOverlayItem> items = new ArrayList<GeoOverlayItem>();
        for (GeoObject geoObject : geoObjects) {
            final GeoOverlayItem item = geoObject.getOverlayItem();
            if (item.supportsCallout() && item.isInRegion(region, new WSIMapProjection(projection), zoom, mApp.getResources())) {
                items.add(item);
            }
        }
        // The first matched item's type picks the loader and view provider for all matched items,
        // so callers tap a single layer at a time. If nothing matched, items.get(0) throws.
        final GeoDataType type = items.get(0).getGeoObject().getGeoDataType();
        // Types without a loader get null content data passed to the view provider.
        final WSIMapGeoCalloutContentDataLoader loader = type.getGeoCalloutContentDataLoader();
        final View callout = type.getGeoCalloutContentViewProvider().getGeoCalloutContentView(mApp, mData.settings, items,
                loader == null ? null : loader.loadData(mData.settings, items));
        if (callout == null) {
            return null;
        }
        // The view is attached to an activity and the main looper is idled, so work the view posts
        // to the main thread runs before its texts are read.
        Robolectric.setupActivity(Activity.class).setContentView(callout);
        shadowOf(Looper.getMainLooper()).idle();
        return TeSerraGeoData.texts(callout);
    }

    /**
     * Returns null when no cell in the list has the given id.
     */
    private static LatLng position(List<GeoObject> stormCells, String stormId) {
        for (GeoObject cell : stormCells) {
            if (stormId.equals(cell.asStormCellBase().getStormId())) {
                return cell.asStormCellBase().getPosition();
            }
        }
        return null;
    }
}
