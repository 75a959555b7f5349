/*
 * Checks that a survey answer needing a location is sent with that location, taken either from a
 * GPS fix or from a place picked in the location list. The @Before step starts the app, opens the
 * surveys tab, answers the survey and reaches the location request, so each test begins at its
 * three choices. Each test then awaits the thank-you toast and reads the answer the StandInServer
 * recorded for this device: answer id, latitude, longitude, and a last field that is 1 after the
 * GPS fix and 2 after the picked place.
 */
package com.belronor.android.weather.ui.fragment;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.belronor.android.framework.app.location.GpsLocationUtilService;
import com.belronor.android.host.StandInContent;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.belronor.android.weather.ui.LocationActivity;
import com.belronor.android.weather.ui.MasterActivity;
import com.welrario.android.weather.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestLocationForSurveyFragmentTest {

    /**
     * The controller drives the main screen's lifecycle when the location picker covers it;
     * mMaster is its activity.
     */
    private ActivityController<MasterActivity> mController;

    private MasterActivity mMaster;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** The survey needing a location, answered "Calm": Continue asks for the location. */
    @Before
    public void answerTheSurveyNeedingALocation() throws Exception {
        mController = AppStart.start();
        mMaster = mController.get();
        // AppStart.tab with 16 opens the surveys screen, which lists two unanswered surveys once
        // loaded.
        AppStart.tab(mMaster, 16);
        await(() -> list(R.id.unanswered_surveys_list).getChildCount() == 2);
        // Row 0 is the survey that needs a location; row 0 of its responses is the answer "Calm".
        tap(R.id.unanswered_surveys_list, 0);
        tap(R.id.survey_responses_list_view, 0);
        assertEquals("Continue", texts(R.id.survey_submit_response_btn));
        mMaster.findViewById(R.id.survey_submit_response_btn).performClick();
        AppStart.idle();
        // subList(2, 6) skips the first two texts in the content holder and keeps the three
        // choices and the explanation, in order.
        assertEquals(Arrays.asList("Use my current location", "Choose a location", "No, thanks",
                "Weather needs your location to send this answer."), AppStart.texts(mMaster.findViewById(
                R.id.fragment_content_holder)).subList(2, 6));
    }

    @Test
    public void theAnswerGoesWithTheGpsFix() throws Exception {
        mMaster.findViewById(R.id.survey_location_use_current_button).performClick();
        AppStart.idle();
        // Dialog 10030 stays up while the app waits for a fix and is gone once the answer is sent.
        assertTrue(mMaster.getNavigator().getDialog(10030).getDialog().isShowing());
        // Android runs the GPS service the location manager starts; the phone gets a fix
        Intent start = shadowOf(mMaster.getApplication()).getNextStartedService();
        // Started services are taken one by one until the one whose action ends in
        // GPS_FEATURE_ACTIVATED.
        while (!start.getAction().endsWith("GPS_FEATURE_ACTIVATED")) {
            start = shadowOf(mMaster.getApplication()).getNextStartedService();
        }
        // Robolectric does not run started services by itself, so the test creates the GPS service
        // and delivers its start command.
        Robolectric.buildService(GpsLocationUtilService.class, start).create().startCommand(0, 1);
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.9);
        fix.setLongitude(-87.6);
        // The shadow location manager hands the fix to the registered listeners, as a real fix
        // would.
        shadowOf((LocationManager) mMaster.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        await(() -> "Thank you!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Results", texts(R.id.screen_title));
        assertNull(mMaster.getNavigator().getDialog(10030));
        // The fix's coordinates, 41.9 and -87.6, come back as recorded.
        assertArrayEquals(new String[] {"q2a1", "41.9", "-87.6", "1"}, StandInContent.recordedAnswer("q2", device()));
    }

    @Test
    public void theAnswerGoesWithALocationPickedFromTheList() throws Exception {
        mMaster.findViewById(R.id.survey_location_select_button).performClick();
        final Intent pick = shadowOf(mMaster).getNextStartedActivity();
        // The picker intent carries the extra location_extorter with value 1013.
        assertEquals(1013, pick.getIntExtra("location_extorter", -1));
        // Paused, saved and stopped as Android does when the picker covers the main screen;
        // restart below reverses it.
        mController.pause().saveInstanceState(new Bundle()).stop();
        final LocationActivity locations = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        final ListView rows = (ListView) locations.findViewById(R.id.locations_list);
        assertEquals(Arrays.asList("Current location", "New York, NY"), AppStart.texts(rows));
        // Row 1 is New York, NY; row 0 is the current location.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(locations.isFinishing());

        // back on the main screen, which gets the location picked
        mController.restart();
        // The result is delivered between restart and resume, the order in which Android hands an
        // activity its result.
        shadowOf(mMaster).receiveResult(pick, shadowOf(locations).getResultCode(), shadowOf(locations).getResultIntent());
        mController.resume();
        await(() -> "Thank you!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Results", texts(R.id.screen_title));
        // 40.71 and -74.01 are New York's coordinates from the picked entry.
        assertArrayEquals(new String[] {"q2a1", "40.71", "-74.01", "2"}, StandInContent.recordedAnswer("q2", device()));
    }

    private String device() {
        // The device id the survey SDK keeps in default preferences keys the answer the server
        // recorded.
        return PreferenceManager.getDefaultSharedPreferences(mMaster).getString("DEVICE_ID_YOURSAY_SDK_KEY", null);
    }

    private ListView list(int id) {
        return (ListView) mMaster.findViewById(id);
    }

    private String texts(int id) {
        // Joins every text under the view with "|", so a single label compares as itself.
        return String.join("|", AppStart.texts(mMaster.findViewById(id)));
    }

    private void tap(int listId, int row) {
        final ListView list = list(listId);
        // The row serves as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        AppStart.idle();
    }
}
