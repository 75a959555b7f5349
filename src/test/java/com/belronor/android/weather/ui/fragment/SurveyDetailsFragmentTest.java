/*
 * Robolectric tests of the survey details screen, run against the server StandInServer starts.
 * Each test starts the app, opens tab 16, waits for a survey list to fill, then taps rows and
 * buttons and compares the screen's joined texts. Every helper reads from mMaster, so a test must
 * assign it first. Each tap or click is followed by AppStart.idle so the screen change has run
 * before the next check.
 */
package com.belronor.android.weather.ui.fragment;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.belronor.android.host.StandInContent;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.belronor.android.weather.ui.MasterActivity;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyDetailsFragmentTest {

    /**
     * Set at the start of each test; screen, texts, list and tap all look their views up in it.
     */
    private MasterActivity mMaster;

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test opens the app, so the survey lists have a
        // server to load from.
        StandInServer.start();
    }

    @Test
    public void anOpenSurveyIsAnsweredAndShowsItsResultsAClosedOneOnlyItsResults() throws Exception {
        mMaster = AppStart.start().get();
        AppStart.tab(mMaster, 16);
        // Both open surveys have to be laid out as child rows before tap can reach row 1 through
        // getChildAt.
        await(() -> list(R.id.unanswered_surveys_list).getChildCount() == 2);

        // an open survey: the answer chosen is sent, then the results show
        tap(R.id.unanswered_surveys_list, 1);
        assertEquals("Back|Question|Will it snow where you live this week?|Yes|No|Not sure|Submit", screen());
        // The closing time is only checked by its prefix because its value depends on the clock;
        // screen() drops this label for the same reason.
        assertTrue(texts(R.id.survey_details_bottom_label).startsWith("Closes "));
        // Submit starts disabled and is only clicked after an answer row is tapped, so the send
        // below also checks that choosing an answer enables it.
        assertFalse(mMaster.findViewById(R.id.survey_submit_response_btn).isEnabled());
        tap(R.id.survey_responses_list_view, 1);
        mMaster.findViewById(R.id.survey_submit_response_btn).performClick();
        await(() -> "Thank you!".equals(ShadowToast.getTextOfLatestToast()));
        AppStart.idle();
        // The percentages are matched as any digits because they come from the server's counts,
        // which already include earlier answers.
        assertTrue(screen(), screen().matches("Results\\|Will it snow where you live this week\\?\\|\\d+%\\|Yes\\|\\d+%\\|No"
                + "\\|\\d+%\\|Not sure\\|Our snow outlook\\|Done"));
        // The device id the app saved in its default preferences is the key StandInContent files
        // answers under, so it must be read after the answer is sent.
        final String device = PreferenceManager.getDefaultSharedPreferences(mMaster).getString("DEVICE_ID_YOURSAY_SDK_KEY", null);
        // Only the first slot holds an answer, since one response row was tapped.
        assertArrayEquals(new String[] {"q1a2", "", "", ""}, StandInContent.recordedAnswer("q1", device));

        // Done: back to the list, where the answered survey, still open, comes before the closed
        mMaster.findViewById(R.id.survey_submit_response_btn).performClick();
        AppStart.idle();
        // After Done the answered list holds three surveys, with the still open one ahead of the
        // two closed ones.
        assertEquals("Will it snow where you live this week?|Did you see the meteor shower last night?|"
                + "Was last weekend warmer than usual?", texts(R.id.answered_surveys_list));

        // a closed survey only shows its results: Done closes it, nothing is sent
        tap(R.id.answered_surveys_list, 1);
        assertEquals("Back|Results|Did you see the meteor shower last night?|Yes|No, clouds|Sky watch|Done", screen());
        assertEquals("Thank you. This survey is closed.", texts(R.id.survey_details_bottom_label));
        mMaster.findViewById(R.id.survey_submit_response_btn).performClick();
        AppStart.idle();
        assertTrue(mMaster.findViewById(R.id.answered_surveys_list).isShown());
        // No answer is recorded for q3, so Done on a closed survey only closes the screen.
        assertNull(StandInContent.recordedAnswer("q3", device));
    }

    @Test
    public void anAnsweredSurveyWhoseAnswerIsNoLongerOfferedShowsItsResultsAndTakesANewOne() throws Exception {
        // Written and committed before the app starts, so the app loads with q1 already marked
        // answered, with a response it cannot find among the survey's options.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("q1_RESPONSE_GUID_YOURSAY_SDK_KEY", "gone").commit();
        mMaster = AppStart.start().get();
        AppStart.tab(mMaster, 16);
        // Three rows are awaited because q1 now counts as answered and joins the two closed
        // surveys.
        await(() -> list(R.id.answered_surveys_list).getChildCount() == 3);
        tap(R.id.answered_surveys_list, 0);
        assertTrue(screen(), screen().matches("Results\\|Will it snow where you live this week\\?\\|\\d+%\\|Yes\\|\\d+%\\|No"
                + "\\|\\d+%\\|Not sure\\|Our snow outlook\\|Done"));
        tap(R.id.survey_responses_list_view, 1);
        // Tapping another answer on the results screen relabels the button, so a new response can
        // replace the old one.
        assertEquals("Change answer", ((TextView) mMaster.findViewById(R.id.survey_submit_response_btn)).getText().toString());
    }

    /** The texts of the survey screen shown, without the top bar's (location, rewards) and the closing time's. */
    private String screen() {
        // The first text equal to the closing-time label is removed, then the first two, those of
        // the top bar, are skipped. For example, "Loc|Pts|Question|…|Closes 5 PM|Submit" becomes
        // "Question|…|Submit".
        final List<String> texts = AppStart.texts(mMaster.findViewById(R.id.fragment_content_holder));
        texts.remove(((TextView) mMaster.findViewById(R.id.survey_details_bottom_label)).getText().toString());
        return String.join("|", texts.subList(2, texts.size()));
    }

    private String texts(int id) {
        return String.join("|", AppStart.texts(mMaster.findViewById(id)));
    }

    private ListView list(int id) {
        return (ListView) mMaster.findViewById(id);
    }

    private void tap(int listId, int row) {
        final ListView list = list(listId);
        // The row is both the position and the id, and it indexes the children laid out right now,
        // so it only works for rows already on screen.
        list.performItemClick(list.getChildAt(row), row, row);
        AppStart.idle();
    }
}
