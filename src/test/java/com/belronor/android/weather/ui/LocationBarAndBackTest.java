/*
 * Starts the whole app signed in through AppStart, then drives the location bar on the map and the
 * Back key. With Chicago added, a fling on the location label moves to it, and the previous arrow
 * moves back. Then, from the 10-day tab and a day's details, three Back presses go to the 10 days,
 * then the map, then finish the activity. Native graphics mode is required, because the isShown
 * checks on the bar depend on its window being visible.
 */
package com.belronor.android.weather.ui;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationBarAndBackTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void locationBarStepsThroughTheLocationsAndBackGoesToTheParentThenTheMapThenLeaves() throws Exception {
        // AppStart.start registers a new user, signs in and lets the splash time pass, leaving the
        // map shown.
        final MasterActivity master = AppStart.start().get();
        // The label and temperature arrive from the server asynchronously, so the test polls until
        // both texts match.
        await(() -> weather(master).equals("New York, NY 31°F"));
        // With only one location, the next arrow stays hidden.
        assertFalse(master.findViewById(R.id.next_location).isShown());

        // a second location: a fling on the location goes to the next one, the arrows show, back to the previous
        ((WSIApp) RuntimeEnvironment.getApplication()).getDataLayerAccessor().getLocationManager().addLocation(new Location(
                "USIL0225", "Chicago", 41.88, -87.63, "Illinois", "IL", "United States", "Cook", "60601"));
        // A 200-pixel drag to the right goes to the next location.
        fling(master.findViewById(R.id.current_location), 200);
        await(() -> weather(master).equals("Chicago, IL 27°F"));
        // With Chicago shown as the second of two locations, the previous arrow becomes visible.
        assertTrue(master.findViewById(R.id.prev_location).isShown());
        master.findViewById(R.id.prev_location).performClick();
        await(() -> weather(master).equals("New York, NY 31°F"));

        // 10 days → a day's details; Back: the 10 days, the map, out
        AppStart.tab(master, 2);
        final ViewGroup days = (ViewGroup) master.findViewById(R.id.weather_bar_days);
        // The day views are added only once the forecast arrives; child 1 is the second day.
        await(() -> days.getChildCount() > 0);
        days.getChildAt(1).performClick();
        AppStart.idle();
        assertTrue(master.findViewById(R.id.ten_day_weather_details_bar).isShown());
        master.onBackPressed();
        AppStart.idle();
        assertTrue(master.findViewById(R.id.weather_bar_days).isShown());
        // Back removes the details bar from the hierarchy rather than hiding it, so the lookup
        // returns null.
        assertEquals(null, master.findViewById(R.id.ten_day_weather_details_bar));
        master.onBackPressed();
        AppStart.idle();
        assertTrue(master.findViewById(R.id.map_fragment_content).isShown());
        // The second Back returns to the map without leaving; only the third finishes the
        // activity.
        assertFalse(master.isFinishing());
        master.onBackPressed();
        assertTrue(master.isFinishing());
    }

    private static void fling(View view, float dx) {
        // All three events share down time t and are 10 ms apart. x goes 10, 10 + dx/2, 10 + dx
        // while y stays 10, so with dx 200 it moves 10, 110, 210.
        final long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10 + dx / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }

    /** @return the location and the temperature the map shows */
    private static String weather(MasterActivity master) {
        // Label and temperature joined by a space, e.g. "Chicago, IL 27°F".
        return ((TextView) master.findViewById(R.id.current_location)).getText() + " "
                + ((TextView) master.findViewById(R.id.cur_cond_temp)).getText();
    }
}
