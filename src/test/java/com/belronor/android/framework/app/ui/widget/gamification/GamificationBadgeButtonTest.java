/*
 * Seeds the default shared preferences with a last-opened time and a saved unclaimed count, starts
 * the full MasterActivity through AppStart, and checks the gamification badge. The seeded count of
 * 3 is shown first. A click then sets the count to 0, hides it and stores a new last-opened time.
 * The server from StandInServer runs for the whole class.
 */
package com.belronor.android.framework.app.ui.widget.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.belronor.android.weather.ui.MasterActivity;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamificationBadgeButtonTest {

    /**
     * One day in milliseconds, 86400000; the L makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void badgeShowsTheSessionMCountAndAClickOpensThePortal() throws Exception {
        // the portal last opened 31 days ago, with 3 achievements unclaimed then: past the 30 days the badge keeps
        // showing that count
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Written with commit, which writes synchronously, before AppStart.start, so the values
        // are already stored when the badge reads them. 31 * DAY is 2678400000 ms back.
        prefs.edit().putLong("gamification_sessionm_achievement_screen_last_opened_time",
                System.currentTimeMillis() - 31 * DAY).putInt("gamification_sessionm_saved_unclaimed_achievements_count", 3)
                .commit();
        final ActivityController<MasterActivity> master = AppStart.start();
        final GamificationBadgeButton badge = (GamificationBadgeButton) master.get().findViewById(R.id.badge);
        final TextView count = (TextView) badge.findViewById(R.id.wsi_badge_button_badge_text);
        assertTrue(badge.isShown());
        assertTrue(count.isShown());
        // Both the badge and its count are visible, and the count shows the seeded 3.
        assertEquals("3", count.getText().toString());

        // the portal opens: the badge shows SessionM's own count again, none unclaimed
        badge.performClick();
        // After the click the count reads "0" and its view is hidden.
        assertEquals("0", count.getText().toString());
        assertFalse(count.isShown());
        // The stored open time now lies within the last day, so the click wrote a fresh time.
        assertTrue(prefs.getLong("gamification_sessionm_achievement_screen_last_opened_time", 0)
                > System.currentTimeMillis() - DAY);
        // The activity is torn down so it does not outlive the test.
        master.pause().stop().destroy();
    }
}
