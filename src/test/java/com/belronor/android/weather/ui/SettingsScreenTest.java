/*
 * Drives the settings screen opened over the main screen and checks that each choice reaches the
 * map, the weather screens and the sign-in state. open() and close() copy the lifecycle Android
 * gives the main screen while another activity covers it: pause and stop when settings open,
 * restart and resume when Done is tapped. Map effects are read straight from the GoogleMap and
 * from pixels of the geo overlay image. The reset test follows each activity start by hand through
 * getNextStartedActivity, from settings to main screen to the launcher's init screens and back.
 */
package com.belronor.android.weather.ui;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreenTest {

    /** in the winter storm warning only, and in the New York Harbor coastal zone (also under the warning) */
    private static final LatLng WARNING = new LatLng(41.3, -74.8), HARBOR = new LatLng(40.6, -74.05);

    /**
     * The Robolectric application, cast so the tests can reach its location manager and security
     * objects directly.
     */
    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void layerOverlayMapTypeAndUnitsChosenThereReachTheMapAndTheWeatherScreens() throws Exception {
        final ActivityController<MasterActivity> master = AppStart.start();
        // The MapView is the first child of the map container; its own first child is the overlay
        // image that drawn() samples.
        final MapView mapView = (MapView) ((ViewGroup) master.get().findViewById(R.id.map_content)).getChildAt(0);
        final GoogleMap map = mapView.getMap();
        // Radar tiles load asynchronously; the first set is copied so the later wait can tell that
        // all of them were replaced, not just that some overlays exist.
        await(() -> !map.getTileOverlays().isEmpty());
        final List<TileOverlay> radar = new ArrayList<TileOverlay>(map.getTileOverlays());
        // Both points must be drawn with the default overlays, so the later result (WARNING blank,
        // HARBOR drawn) can only come from the toggles.
        assertTrue(drawn(mapView, WARNING) && drawn(mapView, HARBOR));
        assertTrue(master.get().findViewById(R.id.looping_button).isShown());

        // from the map: the Map page; Wind Speed (its warning), then Temperature, watches and warnings off, coastal forecasts on; then Terrain
        SettingsScreen settings = open(master, master.get().findViewById(7));
        final ViewPager pager = (ViewPager) settings.findViewById(R.id.settings_screen_pager);
        // Opened from the map, the settings start on the Map page, index 0.
        assertEquals(0, pager.getCurrentItem());
        final ListView layers = (ListView) settings.findViewById(R.id.settings_map_layer);
        click(layers, "Wind Speed");
        // Choosing Wind Speed raises dialog 10017 with its note, which is confirmed before
        // Temperature is chosen.
        assertTrue(AppStart.texts(AppStart.awaitDialog(settings, 10017).getWindow().getDecorView())
                .contains("Wind speeds are estimated between stations."));
        confirm(settings, 10017);
        click(layers, "Temperature");
        // In the sections holder, child 0 is the watches and warnings list and child 2 the coastal
        // forecasts list; a click on each flips that overlay.
        final ViewGroup overlays = (ViewGroup) settings.findViewById(R.id.settings_map_geo_overlays_sections_holder);
        click((ListView) overlays.getChildAt(0), "Watches and Warnings");
        click((ListView) overlays.getChildAt(2), "Coastal Forecasts");
        // Page 1 holds the map type switch, where radio index 1 gives MAP_TYPE_TERRAIN after
        // closing.
        pager.setCurrentItem(1);
        choose(settings, R.id.settings_other_map_type_type_switch, 1);
        close(master, settings);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        // Waits until overlays exist again and none of the old radar ones remain, i.e. the
        // Temperature layer has replaced the radar; the looping button goes with the radar.
        await(() -> !map.getTileOverlays().isEmpty() && map.getTileOverlays().stream().noneMatch(radar::contains));
        assertFalse(master.get().findViewById(R.id.looping_button).isShown());
        // With warnings off, the warning-only point is empty, while HARBOR stays drawn because the
        // coastal forecasts now cover it.
        assertTrue(!drawn(mapView, WARNING) && drawn(mapView, HARBOR));

        // from a weather screen: the Other page; °C there shows on it and on the map's weather bar
        AppStart.tab(master.get(), 3);
        // The screen that AppStart.tab opens for 3 shows hourly rows; the wait makes sure they are
        // filled in °F before the unit changes.
        await(() -> text(master.get(), R.id.hourly_list_row_temp).matches("-?\\d+°F"));
        settings = open(master, master.get().findViewById(7));
        // Opened from a weather screen, the settings start on the Other page, index 1.
        assertEquals(1, ((ViewPager) settings.findViewById(R.id.settings_screen_pager)).getCurrentItem());
        // Radio index 1 of the temperature switch is Celsius, as the hourly row shows after close.
        choose(settings, R.id.settings_other_switch_temperature, 1);
        close(master, settings);
        assertTrue(text(master.get(), R.id.hourly_list_row_temp).matches("-?\\d+°C"));
        AppStart.tab(master.get(), 1);
        // Back on the map, the weather bar converts the current temperature too; the StandInServer
        // data gives -1°C.
        assertEquals("-1°C", text(master.get(), R.id.cur_cond_temp));
    }

    @Test
    public void radarGridChosenThereLiesOnTheMapAtTheCurrentLocation() throws Exception {
        final ActivityController<MasterActivity> master = AppStart.start();
        final GoogleMap map = ((MapView) ((ViewGroup) master.get().findViewById(R.id.map_content)).getChildAt(0)).getMap();
        // Each grid overlay must be placed at this point, the app's current location.
        final LatLng here = mApp.getDataLayerAccessor().getLocationManager().getCurrentLocation().getGeoPoint();
        // Indexed by radio choice: 0 is None, 1 the rings drawable, 2 the diagonal one, so
        // grids.get(choice) names the expected image.
        final List<Integer> grids = Arrays.asList(0, R.drawable.sweeping_radar_grid_rings, R.drawable.sweeping_radar_grid_diagonal);
        // Circular, then Diagonal in its place, then None
        for (int choice : new int[] {1, 2, 0}) {
            final SettingsScreen settings = open(master, master.get().findViewById(7));
            choose(settings, R.id.settings_map_sweeping_radar_grid_switch, choice);
            close(master, settings);
            final List<String> shown = new ArrayList<String>();
            // Only ground overlays whose image is a grid are collected, as "resource position"
            // strings, so other ground overlays do not affect the comparison.
            for (GroundOverlay overlay : map.getGroundOverlays()) {
                if (grids.contains(overlay.getImageResourceId())) {
                    shown.add(overlay.getImageResourceId() + " " + overlay.getPosition());
                }
            }
            // Exactly one grid must remain after each choice; e.g. after choice 2 the list must be
            // just the diagonal image at here, so a rings overlay left from choice 1 fails it, and
            // after 0 the list must be empty.
            assertEquals(choice == 0 ? Collections.emptyList() : Collections.singletonList(grids.get(choice) + " " + here), shown);
        }
    }

    @Test
    public void authAndStationResetsLeadBackThroughTheInitScreens() throws Exception {
        final ActivityController<MasterActivity> master = AppStart.start();
        // Taken before the reset so the Other page can be compared against it.
        final String user = mApp.getSecurity().getUserName();

        // from the map's landscape button: the Map page; the account on the Other page, no station to reset here
        RuntimeEnvironment.setQualifiers("+land");
        // Landscape qualifiers plus the configuration change give the map its settings button,
        // which opens the settings on the Map page.
        master.configurationChange();
        SettingsScreen settings = open(master, master.get().findViewById(R.id.settings_button));
        final ViewPager pager = (ViewPager) settings.findViewById(R.id.settings_screen_pager);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Idling lets the pager lay out page 1 before its views are read.
        AppStart.idle();
        assertEquals(user, ((TextView) settings.findViewById(R.id.settings_other_username)).getText().toString());
        // The station reset stays hidden here, so its dialog 10027 is raised directly further
        // down.
        assertFalse(settings.findViewById(R.id.settings_other_staion_reset).isShown());

        // auth reset: the credentials go, the init screens ask for a sign-in again, then the splash
        settings.findViewById(R.id.settings_other_auth_reset).performClick();
        // Confirming dialog 10026 clears the stored credentials, leaving an empty user name.
        confirm(settings, 10026);
        assertTrue(mApp.getSecurity().getUserName().isEmpty());
        // The settings start the main screen, which finishes at once and starts the launcher's
        // init screens.
        WSIAppFragmentActivity initScreens = throughMaster(settings);
        // Without credentials, the init screens show sign-in dialog 10007.
        AppStart.awaitDialog(initScreens, 10007);
        AppStart.signInThrough(initScreens);
        // After the sign-in the init screens start the main screen, which opens with the splash
        // again.
        MasterActivity next = Robolectric.buildActivity(MasterActivity.class,
                shadowOf(initScreens).getNextStartedActivity()).setup().get();
        assertTrue(next.findViewById(R.id.splash_screen_layout).isShown());

        // station reset (its dialog, as the Other page shows it when there are stations): back through the init
        // screens, which sign in with the credentials kept
        settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        // A fresh settings screen shows the station reset dialog 10027 through its navigator, as
        // the Other page does when stations exist.
        settings.getNavigator().showDialog(10027);
        confirm(settings, 10027);
        initScreens = throughMaster(settings);
        // The kept credentials let the init screens sign in and go on to the main screen, and the
        // user name stays set.
        AppStart.signInThrough(initScreens);
        assertEquals(MasterActivity.class.getName(),
                shadowOf(initScreens).getNextStartedActivity().getComponent().getClassName());
        assertFalse(mApp.getSecurity().getUserName().isEmpty());
    }

    /** Confirms the dialog shown. */
    private static void confirm(SettingsScreen settings, int dialog) throws InterruptedException {
        ((AlertDialog) AppStart.awaitDialog(settings, dialog)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posts, so callers can assert on its effects
        // right after.
        AppStart.idle();
    }

    /** @return the init screens, as the main screen the settings start starts them */
    private WSIAppFragmentActivity throughMaster(SettingsScreen settings) {
        // The settings' next started intent targets the main screen; checking isFinishing shows
        // that it only passes control on to the init screens.
        final MasterActivity master = Robolectric.buildActivity(MasterActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(master.isFinishing());
        // The launcher class comes from the app, so the test follows whatever activity it names;
        // asSubclass lets buildActivity take it.
        return (WSIAppFragmentActivity) Robolectric.buildActivity(mApp.getLauncherActivityClass().asSubclass(Activity.class),
                shadowOf(master).getNextStartedActivity()).setup().get();
    }

    /** Taps the button, which opens the settings over the main screen. */
    private static SettingsScreen open(ActivityController<MasterActivity> master, View button) {
        // The button must be visible, so a screen or orientation without it fails here rather than
        // clicking a hidden view.
        assertTrue(button.isShown());
        button.performClick();
        // Pausing before and stopping after the settings are built follows the order Android uses
        // when a new activity covers the main screen; close() reverses it.
        master.pause();
        final SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class,
                shadowOf(master.get()).getNextStartedActivity()).setup().get();
        master.stop();
        return settings;
    }

    /** Done: back to the main screen. */
    private static void close(ActivityController<MasterActivity> master, SettingsScreen settings) {
        settings.findViewById(R.id.settings_done_button).performClick();
        // Tapping Done must finish the settings, or the main screen would not be brought back.
        assertTrue(settings.isFinishing());
        // Restart then resume reverses open(); idling lets work posted during the resume run
        // before callers assert.
        master.restart().resume();
        AppStart.idle();
    }

    /**
     * Searches only rows currently laid out as children, clicking the first whose texts include
     * item; an item scrolled out of view is reported as missing with the texts seen.
     */
    private static void click(ListView list, String item) {
        AppStart.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(item)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError(item + " not in " + AppStart.texts(list));
    }

    private static void choose(SettingsScreen settings, int radioGroup, int index) {
        // Idles first so the page is laid out, then clicks the radio button at index in the
        // group's child order.
        AppStart.idle();
        ((ViewGroup) settings.findViewById(radioGroup)).getChildAt(index).performClick();
    }

    private static String text(MasterActivity master, int id) {
        final TextView view = (TextView) master.findViewById(id);
        // Returns "" when the view is not on the current screen, so an await on it keeps polling
        // instead of throwing.
        return view == null ? "" : view.getText().toString();
    }

    /** @return whether the geo overlays drew something at the place, once they are drawn */
    private static boolean drawn(MapView mapView, LatLng place) throws InterruptedException {
        // The first child of the MapView is the image the geo overlays are drawn into; the wait
        // covers the asynchronous drawing.
        final ImageView overlay = (ImageView) mapView.getChildAt(0);
        await(() -> overlay.getDrawable() != null);
        final Point at = mapView.getMap().getProjection().toScreenLocation(place);
        // The place is projected to screen pixels and the bitmap pixel there is tested for any
        // opacity; alpha 0 means nothing was drawn at that point.
        return Color.alpha(((BitmapDrawable) overlay.getDrawable()).getBitmap().getPixel(at.x, at.y)) != 0;
    }
}
