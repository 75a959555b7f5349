/*
 * Draws parsed overlay items onto 800 by 800 ARGB bitmaps with Robolectric's native graphics and
 * checks pixels at projected positions. draw() paints every given item on one canvas through a
 * WSIMapProjection, with a callback that never cancels. pixel() reads the bitmap at a projected
 * point, and countAround() counts exact-colour pixels in a 40 by 40 square centred on one. The
 * second test tokenizes a polyline under a projection that maps degrees straight to pixels, so
 * token bounds can be read as longitudes.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.TeSerraGeoData;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeoOverlayItemDrawersTest {

    /**
     * Because isCanceled always returns false, each draw runs to the end.
     */
    private static final RenderOverlayTaskCallback RUNNING = new RenderOverlayTaskCallback() {
        @Override
        public boolean isCanceled() {
            return false;
        }
    };

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();
    private final Resources mRes = mApp.getResources();

    @Test
    public void overlaysOfTheMapAreaAreParsedFromTheServerAndDrawn() throws Exception {
        final TeSerraGeoData data = new TeSerraGeoData(mApp);
        // Data loaded just now must not already count as expired.
        assertFalse(data.provider.isGeoFeaturesDataExpired(data.params, data.holders));

        // fronts and pressure centres: a cold front's line with its triangles, H and L in their colors
        final LatLngBounds states = TeSerraGeoData.bounds(25, -106, 47, -70);
        final Projection usa = data.project(states, 4);
        final List<String> frontTypes = new ArrayList<String>();
        GeoObject coldFront = null;
        PressureCenter low = null;
        PressureCenter high = null;
        for (GeoObject geoObject : data.load("Fronts", states, 4)) {
            if (geoObject.isWeatherFront()) {
                frontTypes.add(geoObject.asWeatherFront().getType().name());
                // Keeps the last COLD front met in the loop.
                coldFront = geoObject.asWeatherFront().getType() == WeatherFrontType.COLD ? geoObject : coldFront;
            } else if (geoObject.asPressureCenter().getPressureMillibars() == 994) {
                low = geoObject.asPressureCenter();
            } else if (geoObject.asPressureCenter().getPressureMillibars() == 1028) {
                high = geoObject.asPressureCenter();
            }
        }
        assertEquals("[COLD, WARM, OCCLUDED, STATIONARY, TROUGH, DRY_LINE]", frontTypes.toString());
        assertEquals(new LatLng(42.5, -92.5), low.getPosition());
        assertEquals(PressureCenterType.LOW, low.getType());
        assertEquals("WPC", low.getSource());
        assertEquals(PressureCenterType.HIGH, high.getType());
        // Pressure centres are loaded from the Fronts layer and carry its WEATHER_FRONT type.
        assertEquals(GeoDataType.WEATHER_FRONT, high.getGeoDataType());

        // The item's own draw is compared with a plain polyline draw of the same front. More than
        // 1.3 times as many blue pixels shows the triangles being added along the line, and (31.8,
        // -95.5) lies on the line.
        final Bitmap tokenized = draw(usa, 4, coldFront.getOverlayItem());
        final Bitmap plain = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        PolylineGeoOverlayItemDrawerImpl.INSTANCE.draw(coldFront.getOverlayItem(), 4, new WSIMapProjection(usa), RUNNING,
                new Canvas(plain), 1.0, data.settings, mRes);
        assertEquals(Color.BLUE, pixel(tokenized, usa, new LatLng(31.8, -95.5)));
        assertTrue(count(tokenized, Color.BLUE) > 1.3 * count(plain, Color.BLUE));

        final Bitmap centres = draw(usa, 4, low.getOverlayItem(), high.getOverlayItem());
        // Asks for more than ten pixels of each centre type's colour within 20 px of that centre.
        assertTrue(countAround(centres, usa, low.getPosition(), mRes.getColor(com.belronor.android.framework.R.color.pressure_center_low_type_color)) > 10);
        assertTrue(countAround(centres, usa, high.getPosition(), mRes.getColor(com.belronor.android.framework.R.color.pressure_center_high_type_color)) > 10);

        // EWSD storm cells: the cell's heading (65 degrees) drawn in the color of its icon (4: red) from its position
        final LatLngBounds texas = TeSerraGeoData.bounds(29, -99, 35, -92);
        final Projection texasProjection = data.project(texas, 6);
        final GeoOverlay storms = data.overlay("StormTracks");
        EWSDStormCell cell = null;
        for (GeoObject geoObject : data.load(storms, storms.getCategories().get(1), texas, 6)) {
            cell = "C104".equals(geoObject.asStormCellBase().getStormId()) ? geoObject.asEWSDStormCell() : cell;
        }
        assertEquals(4, cell.getIcon());
        assertEquals(2, cell.getType());
        assertEquals(65, cell.getDirection());
        assertEquals(40, cell.getSpeed());
        // The cell's valid time must be within ten minutes of the current time.
        assertTrue(Math.abs(cell.getValidTime().getTime() - System.currentTimeMillis()) < 10 * 60 * 1000);
        final Bitmap cells = draw(texasProjection, 6, cell.getOverlayItem());
        final Point at = texasProjection.toScreenLocation(cell.getPosition());
        // Compass degrees are turned into a screen angle with 0 pointing east and y growing
        // downward: 65 - 90 gives -25 degrees. Going 15 px ahead adds about +13.6 to x and -6.3 to
        // y, so the point is up and to the right. The point 15 px behind must stay fully
        // transparent (0).
        final double heading = Math.toRadians(65 - 90);
        final int ahead = cells.getPixel((int) Math.round(at.x + 15 * Math.cos(heading)), (int) Math.round(at.y + 15 * Math.sin(heading)));
        assertTrue(Color.red(ahead) > 150 && Color.green(ahead) < 80 && Color.blue(ahead) < 80);
        assertEquals(0, cells.getPixel((int) Math.round(at.x - 15 * Math.cos(heading)), (int) Math.round(at.y - 15 * Math.sin(heading))));

        // lightning: the strikes inside the bounds
        final List<GeoObject> strikes = data.load("Lightning", texas, 6);
        assertFalse(strikes.isEmpty());
        // Every strike returned must lie inside the requested bounds, including on their edges.
        for (GeoObject strike : strikes) {
            final LatLng position = ((Lightning) strike).getPosition();
            assertTrue(position.latitude >= 29 && position.latitude <= 35 && position.longitude >= -99 && position.longitude <= -92);
        }

        // tropical model tracks: the storm's four model tracks, each in its model's color
        final LatLngBounds atlantic = TeSerraGeoData.bounds(20, -76, 33, -66);
        final Projection atlanticProjection = data.project(atlantic, 5);
        final Set<String> models = new TreeSet<String>();
        TropicalModelTrack gfs = null;
        for (GeoObject geoObject : data.load("TropicalModels", atlantic, 5)) {
            final TropicalModelTrack track = geoObject.asTropicalModelTrack();
            models.add(track.getStormNumber() + " " + track.getStormName() + " " + track.getReportType());
            gfs = track.getReportType() == TropicalModelTrackReportType.GFS ? track : gfs;
        }
        // The TreeSet sorts the entries, so the expected string is in alphabetical order.
        assertEquals("[AL21 Sebastien ECMWF, AL21 Sebastien GFS, AL21 Sebastien HWRF, AL21 Sebastien NHC_LBAR]", models.toString());
        assertEquals(new LatLng(22.0, -70.0), gfs.getPoints().get(0));
        // (25.2, -72.0) lies on the GFS track as drawn at zoom 5.
        assertEquals(mRes.getColor(com.belronor.android.framework.R.color.tropical_model_track_report_type_gfs),
                pixel(draw(atlanticProjection, 5, gfs.getOverlayItem()), atlanticProjection, new LatLng(25.2, -72.0)));
    }

    @Test
    public void aTokenEndingOnAVertexLeavesTheNextTokenItsSegment() {
        // Three points on the equator 10 degrees apart; under the projection below each segment is
        // exactly 10 px long.
        final WeatherFront front = GeoDataItemsFactory.createWeatherFrontBuilder().setType(WeatherFrontType.COLD)
                .addPolylineGeoPoint(new LatLng(0, 0)).addPolylineGeoPoint(new LatLng(0, 10))
                .addPolylineGeoPoint(new LatLng(0, 20)).build();
        final WSIMapProjection degreesAsPixels = new WSIMapProjection(null) {
            @Override
            public void toOnScreenCoordinates(LatLng geoPoint, PointF out) {
                out.set((float) geoPoint.longitude, (float) geoPoint.latitude);
            }
        };
        final List<String> tokens = new ArrayList<String>();
        // With a token length of 10 the first token ends exactly on the middle vertex. The next
        // token must cover the whole second segment, from 10 to 20, rather than being empty or cut
        // short.
        PolylineGeoOverlayItemTokinizationUtils.tokenizePolylineGeoOverlayItem((PolylineGeoOverlayItem) front.getOverlayItem(),
                degreesAsPixels, 10, new PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor() {
                    public boolean stopProcessing() {
                        return false;
                    }
                    public void processToken(List<PointF> points, int index, double etalonLength, double length) {
                        // Records only the first and last x of each token, which are longitudes
                        // under this projection.
                        tokens.add(points.get(0).x + "-" + points.get(points.size() - 1).x);
                    }
                });
        assertEquals("[0.0-10.0, 10.0-20.0]", tokens.toString());
    }

    private Bitmap draw(Projection projection, int zoom, GeoOverlayItem... items) {
        // The 800 by 800 bitmap must cover every projected point the assertions read. Settings are
        // passed as null to each item's draw.
        final Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        for (GeoOverlayItem item : items) {
            item.draw(zoom, new WSIMapProjection(projection), RUNNING, canvas, 1.0, null, mRes);
        }
        return bitmap;
    }

    private static int pixel(Bitmap bitmap, Projection projection, LatLng at) {
        final Point point = projection.toScreenLocation(at);
        // Throws if the projected point falls outside the bitmap.
        return bitmap.getPixel(point.x, point.y);
    }

    private static int count(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Counts only exact colour matches, so antialiased edge pixels are left out.
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    private static int countAround(Bitmap bitmap, Projection projection, LatLng at, int color) {
        final Point point = projection.toScreenLocation(at);
        // Cuts out the 40 by 40 square centred on the point; this throws if the square crosses the
        // bitmap's edge.
        return count(Bitmap.createBitmap(bitmap, point.x - 20, point.y - 20, 40, 40), color);
    }
}
