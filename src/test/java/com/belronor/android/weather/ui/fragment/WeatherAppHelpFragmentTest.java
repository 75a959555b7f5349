/*
 * Drives the app's help tab under Robolectric with native graphics. It opens tab 6 and checks the
 * five section titles, then clicks each section and checks the content side. A section backed by a
 * page must flip the flipper to child 1, copy its title into the header and load the matching
 * asset into the web view, and the back button must flip back to child 0. About shows fixed
 * version text. Feedback starts an activity whose intent carries, under EXTRA_INTENT, a send-to
 * mail intent with the app name and version as subject.
 */
package com.belronor.android.weather.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.belronor.android.weather.ui.MasterActivity;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherAppHelpFragmentTest {

    @BeforeClass
    public static void startServer() {
        // The app under test fetches from the local server, so it must be running before any test
        // starts; start() returns at once once this class loader has started it.
        StandInServer.start();
    }

    @Test
    public void eachSectionOfTheHelpTabShowsItsPageAndBackReturnsToTheList() throws Exception {
        final MasterActivity master = AppStart.start().get();
        AppStart.tab(master, 6);
        final ViewGroup sections = (ViewGroup) master.findViewById(R.id.help_screen_section_items_holder);
        assertEquals(Arrays.asList("Help", "About", "Feedback", "Privacy policy", "Terms of use"), AppStart.texts(sections));
        final ViewFlipper flipper = (ViewFlipper) master.findViewById(R.id.help_screen_view_flipper);

        // Indexed like the section list; null marks About and Feedback, which load no page and are
        // checked after the loop, so the loop only visits 0, 3 and 4.
        final String[] pages = {"help.html", null, null, "privacy_policy.html", "terms_of_use.html"};
        for (int i : new int[] {0, 3, 4}) {
            sections.getChildAt(i).performClick();
            assertEquals(1, flipper.getDisplayedChild());
            assertEquals(AppStart.texts(sections.getChildAt(i)).get(0), ((TextView) master.findViewById(
                    R.id.help_screen_section_content_header_title)).getText().toString());
            assertEquals("file:///android_asset/" + pages[i], shadowOf((WebView) master.findViewById(R.id.content_web_view))
                    .getLastLoadedUrl());
            master.findViewById(R.id.help_screen_back_btn).performClick();
            assertEquals(0, flipper.getDisplayedChild());
        }

        sections.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Weather\nVersion 1.0\n\nTraffic information provided by INRIX"),
                AppStart.texts(master.findViewById(R.id.help_screen_section_content)));

        master.findViewById(R.id.help_screen_back_btn).performClick();
        sections.getChildAt(2).performClick();
        final Intent mail = shadowOf(master).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto: Weather 1.0", mail.getAction() + " " + mail.getData() + " "
                + mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
