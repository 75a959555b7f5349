package com.belronor.android.framework.map.overlay.dataprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.map.overlay.TeSerraGeoData;
import com.belronor.android.framework.map.overlay.geodata.model.GeoObject;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class TeSerra20ServerConnectorTest {

    @Test
    public void boundsAndZoomReachTheGeoDataRequest() throws Exception {
        final TeSerraGeoData data = new TeSerraGeoData((WSIApp) RuntimeEnvironment.getApplication());
        final GeoOverlay storms = data.overlay("StormTracks");
        final LatLngBounds texas = TeSerraGeoData.bounds(29, -99, 35, -92);

        assertEquals("http://localhost:8089/teserra/features/EWSD?left=-99.0&right=-92.0&top=35.0&bottom=29.0&zoom=6",
                data.url(storms, storms.getCategories().get(1), texas, 6));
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
}
