/*
 * Exercises the TeSerra 2.0 provider under Robolectric. It checks that geo feature requests are
 * built from map bounds and zoom, and that tile requests rotate servers, invert the tile row and
 * respect the tile map's zoom range. The second test keeps the provider's data holder in an
 * EnumMap keyed by provider, which is how isTilesDataExpired receives it. It ages the token
 * through reflection on the holder's receive time. Last, it parks a token request that has an
 * empty key inside the holder, sets the key, and wakes the request under the holder's monitor.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.map.overlay.TeSerraGeoData;
import com.belronor.android.framework.map.overlay.geodata.model.GeoObject;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITeSerra20TileMap;
import com.belronor.android.framework.map.overlay.rasterlayer.model.TeSerra20TileMapsPool;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.host.StandInServer;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class TeSerra20ServerConnectorTest {

    @Test
    public void boundsAndZoomReachTheGeoDataRequest() throws Exception {
        final TeSerraGeoData data = new TeSerraGeoData((WSIApp) RuntimeEnvironment.getApplication());
        final GeoOverlay storms = data.overlay("StormTracks");
        final LatLngBounds texas = TeSerraGeoData.bounds(29, -99, 35, -92);

        // The southwest corner (29, -99) and northeast corner (35, -92) become left -99 and right
        // -92 as longitudes, and top 35 and bottom 29 as latitudes, with the zoom appended.
        // Category index 1 of StormTracks is the EWSD feed.
        assertEquals("http://localhost:8089/teserra/features/EWSD?left=-99.0&right=-92.0&top=35.0&bottom=29.0&zoom=6",
                data.url(storms, storms.getCategories().get(1), texas, 6));
        // A TreeSet sorts the storm ids and drops duplicates, so the check holds whatever order
        // the server returns cells in.
        final Set<String> cells = new TreeSet<String>();
        for (GeoObject cell : data.load(storms, storms.getCategories().get(1), texas, 6)) {
            cells.add(cell.asStormCellBase().getStormId());
        }
        assertEquals("[C101, C102, C103, C104, C105, C106]", cells.toString());

        // traffic incidents are served from zoom 7
        final LatLngBounds newYork = TeSerraGeoData.bounds(40.5, -74.5, 41.2, -73.5);
        assertTrue(data.load("TrafficIncidents", newYork, 6).isEmpty());
        assertEquals(1, data.load("TrafficIncidents", newYork, 7).size());
    }

    @Test
    public void tileUrlsRotateServersInvertYAndKeepToTheZoomRangeTokensLastAnHourAndAreRetried() throws Exception {
        StandInServer.start();
        final WSIAppSettingsManager settings = ((WSIApp) RuntimeEnvironment.getApplication()).getDataLayerAccessor()
                .getSettingsManager();
        final AbstractOverlayDataProvider provider = OverlayDataProvider.TESERRA_2_0.getOverlayDataProvider();
        // Each of the four calls asks for the same tile, x 5, row 1, zoom 3, so only the server
        // slot {1} changes between the URLs. The slot runs s2, s3, s4 and then wraps back to s2.
        // The row is inverted: zoom 3 has 8 rows, and 8 - 1 - 1 gives 6.
        final ITeSerra20TileMap tileMap = new TeSerra20TileMapsPool(1).getTeSerra20TileMap("http://s{1}.example/radar/{0}",
                "Radar", "1", "png", 0, 10, 2, 3);
        final List<String> urls = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            urls.add(provider.getTileRequestUrl(5, 1, 3, tileMap, settings));
        }
        assertEquals(Arrays.asList("http://s2.example/radar/3/5/6.png", "http://s3.example/radar/3/5/6.png",
                "http://s4.example/radar/3/5/6.png", "http://s2.example/radar/3/5/6.png"), urls);
        // none beyond the tile map's zoom range
        assertNull(provider.getTileRequestUrl(5, 1, 11, tileMap, settings));

        // a new token expires the tiles; the token is kept for an hour
        final Map<OverlayDataProvider, OverlayDataProviderDataHolder> holders =
                new EnumMap<OverlayDataProvider, OverlayDataProviderDataHolder>(OverlayDataProvider.class);
        // A freshly created holder has no token yet, so the first expiry check fetches one and
        // reports the tiles expired. The second check sees the same token and reports them
        // current.
        holders.put(OverlayDataProvider.TESERRA_2_0, OverlayDataProvider.TESERRA_2_0.createOverlayDataProviderDataHolder());
        final TeSerra20OverlayDataProviderDataHolder holder = holders.get(OverlayDataProvider.TESERRA_2_0)
                .asTeSerra20OverlayDataProviderDataHolder();
        final Bundle params = new Bundle();
        provider.putTileMapsRequestParams(params, settings);
        assertTrue(provider.isTilesDataExpired(params, holders));
        assertFalse(provider.isTilesDataExpired(params, holders));
        final String token = holder.getToken(params);
        final String keyParam = "TeSerra20ServerConnector_token_shared_key";
        // Changing the key does not fetch a new token while the held one is younger than an hour;
        // the old token comes back.
        params.putString(keyParam, "another-key");
        assertEquals(token, holder.getToken(params));
        final Field received = TeSerra20OverlayDataProviderDataHolderImpl.class.getDeclaredField("mLastTimeTokenReceived");
        received.setAccessible(true);
        // Moving the receive time back by 3600000 ms, one hour, makes the token stale. The next
        // check therefore requests a token with the new key and reports expiry.
        received.setLong(holder, System.currentTimeMillis() - 3600000L);
        assertTrue(provider.isTilesDataExpired(params, holders));
        final String anotherToken = holder.getToken(params);
        assertNotEquals(token, anotherToken);

        // a refused token request (no key) is tried again after a wait, here cut short
        params.putString(keyParam, "");
        received.setLong(holder, 0L);
        final List<String> got = new ArrayList<String>();
        final Thread request = new Thread(() -> {
            try {
                got.add(holder.getToken(params));
            } catch (ConnectionException e) {
                got.add(e.toString());
            }
        });
        request.start();
        // Spins until the request thread sits in a timed wait, which is the holder's pause before
        // retrying, or until it has ended.
        while (request.getState() != Thread.State.TIMED_WAITING && request.isAlive()) {
            Thread.sleep(5);
        }
        // notifyAll needs the holder's monitor. The key is restored before the wake-up, so the
        // retry asks with "another-key" and gets the token issued earlier for that key, not an
        // exception text.
        synchronized (holder) {
            params.putString(keyParam, "another-key");
            holder.notifyAll();
        }
        // Joining before the assertion ensures the thread has finished writing to got.
        request.join();
        assertEquals(Collections.singletonList(anotherToken), got);
    }
}
