/*
 * Runs the map auxiliary fragment inside a small fragment activity, with map data from the server
 * that StandInServer starts, and checks three behaviours. The first is the raster layer frames:
 * the newest frame when static, a timed loop, and a switch to another layer. The second is the
 * compass ground overlays following device orientation, and the third is geo data overlays drawn
 * for the camera with a callout on tap. MapActivity builds the holder view and a navigator whose
 * map fragment is a MapScreenFragment, which records every frame change in mFrames.
 * startController sets the activity up, idles the main looper and stores the fragment in mStarted,
 * which every helper reads. tile, drawnAround and tap turn a map coordinate into the tile, pixels
 * or touch they inspect.
 */
package com.belronor.android.framework.app.ui.fragment;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.navigation.DestinationEndPoint;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.navigation.WSIMapActivityNavigationManager;
import com.belronor.android.framework.map.WSIMapRasterLayerDataDisplayMode;
import com.belronor.android.framework.map.overlay.TeSerraGeoData;
import com.belronor.android.framework.map.overlay.geodata.model.GeoObject;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.framework.map.settings.location.WSIMapLocationBasedOverlaySettings;
import com.belronor.android.framework.map.settings.rasterlayer.LayerDataDisplayMode;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;
import com.belronor.android.host.StandInServer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.welrario.android.weather.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The map screen, hosted as MasterActivity hosts it (the navigator's map destination, the map payload in the
 * activity), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WSIAppMapAuxiliaryFragmentTest {

    /** The map screen as WeatherAppMapAuxiliaryFragment makes it: it hears the raster layer settings, shows frames. */
    public static class MapScreenFragment extends WSIAppMapAuxiliaryFragment {
        /**
         * Each entry reads "index/count time", for example "5/6 1000"; time() parses the part
         * after the space.
         */
        final List<String> mFrames = new ArrayList<String>();

        @Override
        protected void doStartFragment() {
            super.doStartFragment();
            // The listener is added after the superclass start and removed in doStopFragment, so
            // frames are only recorded while the fragment is started.
            mWsiApp.getDataLayerAccessor().getSettingsManager().getSettings(WSIMapRasterLayerOverlaySettings.class)
                    .addOnRasterLayerSettingsChangedListener(this);
        }

        @Override
        protected void doStopFragment() {
            super.doStopFragment();
            mWsiApp.getDataLayerAccessor().getSettingsManager().getSettings(WSIMapRasterLayerOverlaySettings.class)
                    .removeOnRasterLayerSettingsChangedListener(this);
        }

        @Override
        public void onActiveRasterLayerTilesFrameChanged(int frameIndex, int framesCount, long frameTime) {
            super.onActiveRasterLayerTilesFrameChanged(frameIndex, framesCount, frameTime);
            // Recorded after the superclass has handled the change, so the list reflects frames
            // the fragment actually took.
            mFrames.add(frameIndex + "/" + framesCount + " " + frameTime);
        }
    }

    /** MasterActivity's part here: the fragments' holder with the map payload, the navigator going to the map. */
    public static class MapActivity extends WSIAppFragmentActivity {
        @Override
        public int getScreenId() {
            return 1;
        }

        @Override
        protected int getContentViewLayoutId() {
            return R.layout.wsi_empty_layout;
        }

        @Override
        protected Navigator createNavigator() {
            // With no destination end points, the navigator only has to place the map fragment in
            // the holder. The fragment is created as a MapScreenFragment so the test can read its
            // recorded frames.
            return new WSIMapActivityNavigationManager(this) {
                @Override
                protected Set<DestinationEndPoint> initDestinationEndPoints() {
                    return Collections.emptySet();
                }

                @Override
                protected int getFragmentContentHolderViewId() {
                    return R.id.fragment_content_holder;
                }

                @Override
                protected WSIAppMapAuxiliaryFragment createMapAuxiliaryFragment() {
                    return new MapScreenFragment();
                }
            };
        }

        @Override
        protected void initDialogBuilders() {
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final RelativeLayout holder = new RelativeLayout(this);
            // The holder takes the id the navigator returns from getFragmentContentHolderViewId,
            // so the fragment can be placed into it.
            holder.setId(R.id.fragment_content_holder);
            final View payload = getLayoutInflater().inflate(R.layout.fragment_map, holder, false);
            // The inflated map layout gets R.id.map_fragment_content, so the fragment can find its
            // content by that id.
            payload.setId(R.id.map_fragment_content);
            holder.addView(payload);
            setContentView(holder);
            // Navigation runs only after setContentView, once the holder is in the view tree.
            getNavigator().navigateTo(1);
        }
    }

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    /**
     * The manager comes from the application's data layer, so settings changed by a test reach the
     * fragment, which reads the same manager.
     */
    private final WSIAppSettingsManager mSettings = mApp.getDataLayerAccessor().getSettingsManager();

    @BeforeClass
    public static void startServer() {
        // Started once, before any test in the class runs.
        StandInServer.start();
    }

    /** The current location (New York) is known before the map is shown. */
    @Before
    public void awaitCurrentLocation() throws Exception {
        // Polls until isInitialized is true, so getCurrentLocation can be read in the compass
        // test.
        await(mApp.getDataLayerAccessor().getLocationManager()::isInitialized);
    }

    @Test
    public void radarFramesOfTheAreaShownLoopOrShowTheNewestAndFollowTheLayer() throws Exception {
        final MapScreenFragment map = start();
        final GoogleMap googleMap = map.mMapView.getMap();
        final LatLng eastTexas = new LatLng(32.6, -94.6);
        // Camera at zoom 7 over east Texas; tile() works out the key for the same point and zoom.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(eastTexas, 7));
        // The wait needs six tile overlays, matching the six frames in the "5/6" entries, and a
        // tile for the point in the visible overlay.
        await(() -> googleMap.getTileOverlays().size() == 6 && tile(googleMap, eastTexas, 7) != null);
        // In STATIC mode the newest frame is shown: the last entry is index 5 of 6, overlay 5 is
        // visible and overlay 0 is hidden.
        assertEquals(WSIMapRasterLayerDataDisplayMode.STATIC, map.mCurrentLayerDataDisplayMode);
        assertTrue(map.mFrames.get(map.mFrames.size() - 1).startsWith("5/6 "));
        assertTrue(googleMap.getTileOverlays().get(5).isVisible() && !googleMap.getTileOverlays().get(0).isVisible());
        // the tile of east Texas (TMS y on the server) shows the storms' radar echoes, not the whole tile
        final int echoes = opaquePixels(tile(googleMap, eastTexas, 7));
        // A count strictly between 0 and 65536 (256 * 256 pixels in a tile) means the tile is
        // partly drawn and partly transparent.
        assertTrue(echoes > 0 && echoes < 256 * 256);

        final WSIMapRasterLayerOverlaySettings raster = mSettings.getSettings(WSIMapRasterLayerOverlaySettings.class);
        // Cleared so the looping entries below are counted from zero.
        map.mFrames.clear();
        raster.setCurrentLayerDataDisplayMode(LayerDataDisplayMode.LOOPING);
        assertEquals(WSIMapRasterLayerDataDisplayMode.LOOPING, map.mCurrentLayerDataDisplayMode);
        // Main looper time only moves when idleFor advances it; six steps of 500 ms drive the
        // loop.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Seven entries: one when looping starts, which carries the newest time, then six looped
        // frames 0/6 to 5/6.
        assertEquals(7, map.mFrames.size());
        final long newest = time(map.mFrames.get(0));
        for (int i = 0; i < 6; i++) {
            // Frames are 600000 ms (10 minutes) apart. Frame 0 has newest - 5 * 600000, 50 minutes
            // earlier, and frame 5 has newest itself.
            assertEquals(i + "/6 " + (newest - (5 - i) * 600000L), map.mFrames.get(i + 1));
        }
        // The loop ends the six steps on frame 5, so overlay 5 is visible and overlay 4 is hidden.
        assertTrue(googleMap.getTileOverlays().get(5).isVisible() && !googleMap.getTileOverlays().get(4).isVisible());

        map.mFrames.clear();
        raster.setCurrentLayerDataDisplayMode(LayerDataDisplayMode.STATIC);
        // Two seconds would be four more 500 ms loop steps; a single entry shows the loop stopped
        // and STATIC went back to frame 5 with the newest time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Collections.singletonList("5/6 " + newest), map.mFrames);
        assertEquals(WSIMapRasterLayerDataDisplayMode.STATIC, map.mCurrentLayerDataDisplayMode);

        // another layer: its frames replace the radar's; the temperature covers the whole tile
        final TileOverlay radarFrame = googleMap.getTileOverlays().get(5);
        raster.setCurrentMapLayer(raster.getMapLayers().get("Temperature"));
        // Waits until the radar frame is gone and the new layer's visible overlay has the tile for
        // the point.
        await(() -> !googleMap.getTileOverlays().contains(radarFrame) && tile(googleMap, eastTexas, 7) != null);
        assertEquals(6, googleMap.getTileOverlays().size());
        // The new layer's tile is fully opaque: all 65536 pixels.
        assertEquals(256 * 256, opaquePixels(tile(googleMap, eastTexas, 7)));
    }

    @Test
    public void compassRingAndConeSitAtTheCurrentLocationAndTurnWithTheDevice() throws Exception {
        final ShadowSensorManager sensors = shadowOf((SensorManager) mApp.getSystemService(Context.SENSOR_SERVICE));
        // The shadow sensor manager gets an orientation sensor, so the fragment can register for
        // it and the test can send events to it.
        final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(orientation);
        // Set before startController, so the compass is already on when the fragment starts.
        mSettings.getSettings(WSIMapLocationBasedOverlaySettings.class).setCompassEnabled(true);
        final ActivityController<MapActivity> controller = startController();
        final GoogleMap googleMap = mStarted.mMapView.getMap();

        final LatLng here = mApp.getDataLayerAccessor().getLocationManager().getCurrentLocation().getGeoPoint();
        final List<GroundOverlay> ringAndCone = googleMap.getGroundOverlays();
        // Two ground overlays are expected, the ring at index 0 and the cone at index 1, as the
        // bearings below show, and both sit at the current location.
        assertEquals(2, ringAndCone.size());
        assertEquals(here, ringAndCone.get(0).getPosition());
        assertEquals(here, ringAndCone.get(1).getPosition());
        // For TYPE_ORIENTATION, values[0] is the azimuth; 90 turns the cone to bearing 90 while
        // the ring stays at 0.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[] {90, 0, 0}).build());
        assertEquals(90f, ringAndCone.get(1).getBearing(), 0f);
        assertEquals(0f, ringAndCone.get(0).getBearing(), 0f);

        mSettings.getSettings(WSIMapLocationBasedOverlaySettings.class).setCompassEnabled(false);
        // The disabled setting is applied across a stop and restart of the activity; afterwards no
        // ground overlays remain and no sensor listener is left registered.
        controller.pause().stop().restart().start().resume();
        assertTrue(googleMap.getGroundOverlays().isEmpty());
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void enabledOverlaysAreDrawnForTheCameraAndATapShowsTheCallout() throws Exception {
        final WSIMapGeoDataOverlaySettings geo = mSettings.getSettings(WSIMapGeoDataOverlaySettings.class);
        final GeoOverlay storms = geo.getGeoOverlay("StormTracks");
        // Storm tracks are turned on with their second category, traffic incidents on, and watches
        // and warnings off, all before the activity starts.
        geo.setGeoOverlayEnabled(storms, true, storms.getCategories().get(1));
        geo.setGeoOverlayEnabled(geo.getGeoOverlay("TrafficIncidents"), true, null);
        geo.setGeoOverlayEnabled(geo.getGeoOverlay("WatchWarning"), false, null);
        final ActivityController<MapActivity> controller = startController();
        final GoogleMap googleMap = mStarted.mMapView.getMap();

        // traffic incidents are served from zoom 7: the zoom of the camera reaches the request
        final LatLng accident = new LatLng(40.82, -73.92);
        // At zoom 6 the tap at the accident shows no callout, so null is expected.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(accident, 6));
        awaitDrawn();
        assertNull(tap(googleMap, accident));
        // One zoom step in with the map's zoom-in button; after the redraw, the tap finds the
        // incident and its callout names it.
        mStarted.mMapFragmentContent.findViewById(R.id.zoom_in_btn).performClick();
        awaitDrawn();
        assertTrue(tap(googleMap, accident).contains("I-95 N at Exit 13"));

        // the storm cells of the area shown: the bounds of the camera reach the request
        final TeSerraGeoData data = new TeSerraGeoData(mApp);
        LatLng cell = null;
        // Loads the storm objects for the box 29, -99, 35, -92 at zoom 6 and keeps the position of
        // cell C104. If the id occurs more than once the last one wins.
        for (GeoObject geoObject : data.load(storms, storms.getCategories().get(1), TeSerraGeoData.bounds(29, -99, 35, -92), 6)) {
            cell = "C104".equals(geoObject.asStormCellBase().getStormId()) ? geoObject.asStormCellBase().getPosition() : cell;
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cell, 6));
        awaitDrawn();
        // At least one of the 81 pixels around the cell is drawn in the overlay image.
        assertNotEquals(0, drawnAround(googleMap, cell));
        final String callout = tap(googleMap, cell);
        // The callout text is passed as the assertion message, so a failure shows what the callout
        // said.
        assertTrue(callout, callout.startsWith("Storm cell"));

        geo.setGeoOverlayEnabled(storms, false, null);
        // Storms are disabled and applied with a restart; the same 9x9 area must then be fully
        // transparent.
        controller.pause().stop().restart().start().resume();
        awaitDrawn();
        assertEquals(0, drawnAround(googleMap, cell));
    }

    /**
     * Set by startController and read by every helper below, so the helpers only work after a
     * start.
     */
    private MapScreenFragment mStarted;

    private MapScreenFragment start() {
        startController();
        return mStarted;
    }

    private ActivityController<MapActivity> startController() {
        final ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
        // Runs pending main-looper tasks before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The navigator must have added the map fragment under the tag "map_auxiliary_fragment",
        // or this lookup gives null.
        mStarted = (MapScreenFragment) controller.get().getSupportFragmentManager().findFragmentByTag("map_auxiliary_fragment");
        return controller;
    }

    private ImageView geoDataOverlayImage() {
        // The geo data overlay image is taken to be the map view's first child; tap treats a
        // second child as the callout.
        return (ImageView) mStarted.mMapView.getChildAt(0);
    }

    private void awaitDrawn() throws InterruptedException {
        // Done once the overlay image has a drawable.
        await(() -> geoDataOverlayImage().getDrawable() != null);
    }

    /** @return the non-transparent pixels of the geo data overlay image in 9x9 pixels around the point */
    private int drawnAround(GoogleMap googleMap, LatLng at) {
        final Bitmap image = ((BitmapDrawable) geoDataOverlayImage().getDrawable()).getBitmap();
        // The point must lie at least 4 pixels inside the image, because the square spans x - 4 to
        // x + 4 and y - 4 to y + 4, 9 pixels a side.
        final Point point = googleMap.getProjection().toScreenLocation(at);
        int drawn = 0;
        for (int x = point.x - 4; x <= point.x + 4; x++) {
            for (int y = point.y - 4; y <= point.y + 4; y++) {
                // Pixels with an alpha (the top 8 bits, taken with >>> 24) of 0 are not counted.
                drawn += image.getPixel(x, y) >>> 24 == 0 ? 0 : 1;
            }
        }
        return drawn;
    }

    /** @return the texts of the callout a tap at the point shows, null when none shows */
    private String tap(GoogleMap googleMap, LatLng at) throws InterruptedException {
        final Point point = googleMap.getProjection().toScreenLocation(at);
        // A down at time 0 and an up at 50 ms at the same screen point make one tap on the map
        // view.
        mStarted.mMapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mStarted.mMapView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        // Polls up to 100 times, idling the looper and sleeping 10 ms each time, so for about a
        // second, until a second child appears.
        for (int i = 0; i < 100 && mStarted.mMapView.getChildCount() == 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A second child after the wait is the callout, read through TeSerraGeoData.texts; with
        // one child the tap showed nothing.
        return mStarted.mMapView.getChildCount() == 1 ? null : TeSerraGeoData.texts(mStarted.mMapView.getChildAt(1));
    }

    /** @return the tile the visible tile overlay got for the point at the zoom, null if none yet */
    private static Tile tile(GoogleMap googleMap, LatLng at, int zoom) {
        // Builds the "zoom/x/y" key from the point's Mercator position. For east Texas at zoom 7:
        // n = 128 and x = (−94.6 + 180) / 360 * 128 = 30.36, giving 30. With sin(32.6°) ≈ 0.5388,
        // y = (0.5 − ln(1.5388 / 0.4612) / 4π) * 128 ≈ 51.7, giving 51. The key is "7/30/51".
        final int n = 1 << zoom;
        final double sin = Math.sin(Math.toRadians(at.latitude));
        final String key = zoom + "/" + (int) ((at.longitude + 180) / 360 * n) + "/"
                + (int) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * n);
        // Only the first visible overlay is checked; the result is null when no overlay is visible
        // or the tile has not arrived yet.
        for (TileOverlay overlay : googleMap.getTileOverlays()) {
            if (overlay.isVisible()) {
                return overlay.getTiles().get(key);
            }
        }
        return null;
    }

    private static int opaquePixels(Tile tile) {
        // Decodes the tile's image bytes and counts pixels with non-zero alpha; a 256x256 tile
        // counts at most 65536.
        final Bitmap image = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
        int opaque = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                opaque += image.getPixel(x, y) >>> 24 == 0 ? 0 : 1;
            }
        }
        return opaque;
    }

    private static long time(String frame) {
        // Parses the digits after the first space: "5/6 1000" gives 1000.
        return Long.parseLong(frame.substring(frame.indexOf(' ') + 1));
    }
}
