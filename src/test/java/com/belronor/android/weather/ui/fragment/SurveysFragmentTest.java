/*
 * Tests the surveys tab: how newly loaded surveys are announced in a dialog over the map, and the
 * order and marks of the two survey lists. Each test signs in, waits for the SurveysManager to
 * hold surveys or steers its polling, passes the splash, then awaits dialog 10032 and reads its
 * texts. The helper rows turns a list into its questions, each followed by the mark its indicator
 * shows, so a list's order and state can be compared in one assertion.
 */
package com.belronor.android.weather.ui.fragment;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.belronor.android.framework.app.survey.SurveysManager;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.belronor.android.weather.ui.MasterActivity;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveysFragmentTest {

    /**
     * The surveys' questions as the server serves them; rows compare against these, with the mark
     * added.
     */
    private static final String WINDY = "How windy is it at your location right now?";
    private static final String SNOW = "Will it snow where you live this week?";
    private static final String METEORS = "Did you see the meteor shower last night?";
    private static final String WEEKEND = "Was last weekend warmer than usual?";

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void newSurveysAreAnnouncedOnTheMapAndListedUnviewedFirstThenByClosingTime() throws Exception {
        final MasterActivity master = AppStart.signIn().get();
        // The activity's manager is the one polling the server, so waiting on it ensures the load
        // is done before the splash ends.
        final SurveysManager surveys = master.getSurveysManager();
        // the surveys load while the splash shows
        await(() -> surveys.getSurveys() != null && !surveys.getSurveys().isEmpty());
        // The splash is passed only after the surveys have loaded, so the map's dialog already
        // knows of both new surveys.
        AppStart.passSplash();

        // the map tells of the two open, unviewed surveys; View opens the surveys tab
        final Dialog notice = AppStart.awaitDialog(master, 10032);
        // The first text is the count of open, unviewed surveys.
        assertEquals(Arrays.asList("2", "There are new Your Say questions.", "View", "Close"),
                AppStart.texts(notice.getWindow().getDecorView()));
        notice.findViewById(R.id.surveys_notification_dialog_view_button).performClick();
        AppStart.idle();
        // The view with id 16 is selected once the dialog's View button is clicked.
        assertTrue(master.findViewById(16).isSelected());

        // new: the one closing first first; answered or closed: the closed two, which close at the same hour, as served
        final ListView unanswered = (ListView) master.findViewById(R.id.unanswered_surveys_list);
        final ListView answered = (ListView) master.findViewById(R.id.answered_surveys_list);
        // Both open surveys are marked new; the windy one is listed first because it closes first.
        assertEquals(Arrays.asList(WINDY + " new", SNOW + " new"), rows(unanswered));
        // The closed two keep the server's order because their closing times are equal.
        assertEquals(Arrays.asList(METEORS + " closed", WEEKEND + " closed"), rows(answered));

        // a survey opened is viewed: it goes after the unviewed
        unanswered.performItemClick(unanswered.getChildAt(0), 0, 0);
        AppStart.idle();
        // Opening an open survey shows the question screen, and that is what marks it viewed.
        assertEquals(Arrays.asList("Question"), AppStart.texts(master.findViewById(R.id.screen_title)));
        master.findViewById(R.id.survey_details_screen_back_btn).performClick();
        AppStart.idle();
        // The list is looked up again after Back, since the screen may have been rebuilt. The
        // viewed windy survey has lost its mark and now sorts after the still unviewed snow
        // survey.
        assertEquals(Arrays.asList(SNOW + " new", WINDY), rows((ListView) master.findViewById(R.id.unanswered_surveys_list)));
    }

    @Test
    public void surveysComingAfterTheMapAppearedAreAnnouncedWithTheirCount() throws Exception {
        final MasterActivity master = AppStart.signIn().get();
        final SurveysManager surveys = master.getSurveysManager();
        // the first load is dropped: the surveys come once the map has appeared
        surveys.getPollingController().stopPolling();
        AppStart.passSplash();
        // Polling resumes only after the map is up, so the dialog that follows has to be raised by
        // this late load; the count is still 2.
        surveys.getPollingController().startPolling();
        assertEquals(Arrays.asList("2", "There are new Your Say questions.", "View", "Close"),
                AppStart.texts(AppStart.awaitDialog(master, 10032).getWindow().getDecorView()));
    }

    /** The list's rows: the question, and the row's mark (new, closed) if it shows one. */
    private static List<String> rows(ListView list) {
        // Each laid out row gives its first text, the question, plus " new" when the indicator is
        // visible and drawn from new_survey_ico, " closed" when visible with another drawable, and
        // nothing when it is hidden.
        final List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            final View indicator = list.getChildAt(i).findViewById(R.id.survey_indicator);
            // shadowOf gives the resource the drawable was built from, which is how a new mark is
            // told from a closed one.
            rows.add(AppStart.texts(list.getChildAt(i)).get(0) + (indicator.getVisibility() != View.VISIBLE ? ""
                    : shadowOf(((ImageView) indicator).getDrawable())
                            .getCreatedFromResId() == R.drawable.new_survey_ico ? " new" : " closed"));
        }
        return rows;
    }
}
