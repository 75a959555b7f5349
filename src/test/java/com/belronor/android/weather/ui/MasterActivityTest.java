/*
 * Runs a full app start against the StandInServer, from sign-in through the splash to the map, and
 * checks what each stage shows. The server is started once for the class, before any test, because
 * the sign-in, the images and the weather all load from it. Results that arrive after the activity
 * is created, such as the sponsor image and the temperature, are polled with await rather than
 * asserted at once.
 */
package com.belronor.android.weather.ui;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MasterActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void theStartLeadsThroughTheSignInAndTheSplashToTheMapWithTheConfiguredTabs() throws Exception {
        // AppStart.signIn hands back a holder whose get yields the main activity once sign-in is
        // done; the splash is still in front at that point.
        final MasterActivity master = AppStart.signIn().get();

        // the splash, with the sponsor image of the configuration, over everything
        final View splash = master.findViewById(R.id.splash_screen_layout);
        // The splash must be shown before passSplash, so the later isShown false proves that
        // passSplash removed it.
        assertTrue(splash.isShown());
        final ImageView sponsor = (ImageView) master.findViewById(R.id.splash_sponsor_image);
        await(() -> sponsor.getDrawable() != null);
        // 160 is the expected width of the configured sponsor bitmap after decoding, so an empty
        // or different image fails here.
        assertEquals(160, ((BitmapDrawable) sponsor.getDrawable()).getBitmap().getWidth());

        // then the map with the weather of the current location, and the tabs of the configuration
        AppStart.passSplash();
        // The map content only counts as shown once the splash no longer covers it, so this check
        // must follow passSplash.
        assertFalse(splash.isShown());
        assertTrue(master.findViewById(R.id.map_fragment_content).isShown());
        final ViewGroup tabs = (ViewGroup) master.findViewById(R.id.navigation_bar_content_holder);
        // The labels are read from the bar's children in order, so the check covers both which
        // tabs the configuration enables and their sequence; index 0 (Map) and index 3 (Alerts)
        // are used below.
        assertEquals(Arrays.asList("Map", "Hourly", "10 Day", "Alerts", "Video", "News", "Surveys", "Submit", "Web",
                "Help", "Settings"), AppStart.texts(tabs));
        // The first tab, Map, starts out selected.
        assertTrue(tabs.getChildAt(0).isSelected());
        final TextView temperature = (TextView) master.findViewById(R.id.cur_cond_temp);
        // Matches an optional minus sign, digits and °F, e.g. "72°F" or "-3°F"; Fahrenheit is in
        // effect before any setting changes.
        await(() -> temperature.getText().toString().matches("-?\\d+°F"));
        assertEquals("New York, NY", ((TextView) master.findViewById(R.id.current_location)).getText().toString());
        // New York's top alert marks the Alerts tab
        assertEquals(View.VISIBLE, tabs.getChildAt(3).findViewById(R.id.navigation_bar_item_indicator).getVisibility());
    }
}
