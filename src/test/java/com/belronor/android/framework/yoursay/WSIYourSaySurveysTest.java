/*
 * Each test builds a fresh surveys manager after StandInServer.start(). The listeners record each
 * outcome as an event name in mEvents. await clears that list and blocks in AppStart.await until
 * the named event appears. load() forces a poll and waits for "updated" before reading the
 * surveys. Answers are checked in two places: the app's default shared preferences and the answer
 * StandInContent recorded for the question and device id.
 */
package com.belronor.android.framework.yoursay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.survey.SurveyResponseSubmissionListener;
import com.belronor.android.framework.app.survey.SurveysManager;
import com.belronor.android.framework.app.survey.SurveysManagerFactory;
import com.belronor.android.framework.app.survey.SurveysUpdateListener;
import com.belronor.android.host.StandInContent;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** The surveys manager as the app creates it from its settings, against the stand-in YourSay server. */
@RunWith(RobolectricTestRunner.class)
public class WSIYourSaySurveysTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();
    private final List<String> mEvents = new ArrayList<String>();
    private SurveysManager mManager;

    @Before
    public void createManager() {
        StandInServer.start();
        final WSIAppSettingsManagerImpl settings = new WSIAppSettingsManagerImpl(mApp);
        // Settings are loaded before the survey settings are read, so the manager is created from
        // loaded values.
        settings.loadSettings();
        mManager = SurveysManagerFactory.createManager(settings.getSettings(WSIAppSurveySettings.class), mApp);
        mManager.addSurveysUpdateListener(new SurveysUpdateListener() {
            // Only outcomes are recorded; the pre-update and pre-submission callbacks do nothing.
            public void onPreSurveysUpdate() {
            }
            public void onSurveysUpdateSucceeded(boolean newSurveysCome) {
                mEvents.add("updated");
            }
            public void onSurveysUpdateFailed() {
                mEvents.add("update failed");
            }
        });
        mManager.addSurveySubmissionListener(new SurveyResponseSubmissionListener() {
            public void onPreSurveyResponseSubmission() {
            }
            public void onSurveyResponseSubmissionSucceeded() {
                mEvents.add("submitted");
            }
            public void onSurveyResponseSubmissionFailed() {
                mEvents.add("submit failed");
            }
        });
    }

    @Test
    public void pollingLoadsTheActiveSurveysAndCountsOpenUnviewedOnes() throws Exception {
        final List<? extends WSIYourSayQuestion> surveys = load();
        assertEquals("[q1, q2, q3, q4]", guids(surveys));
        assertTrue(surveys.get(0).isOpen() && surveys.get(1).isOpen());
        assertFalse(surveys.get(2).isOpen());
        assertTrue(surveys.get(1).isLocationRequired());
        assertEquals(3, surveys.get(0).getResponses().size());
        // Two surveys are counted as unviewed at first. Marking q1 viewed lowers the count to 1.
        assertEquals(2, mManager.getCountOfUnviewedSurveys());
        surveys.get(0).setQuestionViewed();
        assertEquals(1, mManager.getCountOfUnviewedSurveys());
    }

    @Test
    public void answerIsPostedWithTheDeviceSha1AndCountedByTheServer() throws Exception {
        final WSIYourSayQuestion q1 = load().get(0);
        final WSIYourSayResponse yes = q1.getResponses().get(0);
        // The count is read before submitting so the server-side increment can be checked after
        // the reload below.
        final int before = yes.getTotatResponsesNumber();
        q1.submitAnswer(yes);
        await("submitted");
        assertTrue(q1.isAnswered());
        assertEquals(yes, q1.getAnswerForQuestion());

        // The expected device id is the SHA-1 of the OpenUDID's UTF-8 bytes, written as 40
        // lowercase hex digits with leading zeros kept by %040x.
        final String deviceId = String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1")
                .digest(OpenUDID.getOpenUDIDInContext().getBytes(StandardCharsets.UTF_8))));
        assertEquals(deviceId, PreferenceManager.getDefaultSharedPreferences(mApp).getString("DEVICE_ID_YOURSAY_SDK_KEY", null));
        // The recorded answer is the response guid followed by three empty location fields, since
        // q1 needs no location.
        assertArrayEquals(new String[] {yes.getGuid(), "", "", ""}, StandInContent.recordedAnswer("q1", deviceId));
        assertEquals(before + 1, load().get(0).getResponses().get(0).getTotatResponsesNumber());

        // q3 is closed, so the submission fails, the survey stays unanswered, and nothing is
        // recorded for it.
        final WSIYourSayQuestion closed = mManager.getSurveys().get(2);
        closed.submitAnswer(closed.getResponses().get(0));
        await("submit failed");
        assertFalse(closed.isAnswered());
        assertNull(StandInContent.recordedAnswer("q3", deviceId));
    }

    @Test
    public void surveyNeedingALocationSendsItWithTheAnswer() throws Exception {
        final WSIYourSayQuestion q2 = load().get(1);
        final WSIYourSayResponse calm = q2.getResponses().get(0);
        q2.submitAnswer(calm, WSIYourSayQuestion.LocationType.GPS, 40.75, -73.99);
        await("submitted");
        assertTrue(q2.isAnswered());
        final String deviceId = PreferenceManager.getDefaultSharedPreferences(mApp).getString("DEVICE_ID_YOURSAY_SDK_KEY", null);
        // The location fields are latitude, longitude and "1" for the GPS location type.
        assertArrayEquals(new String[] {calm.getGuid(), "40.75", "-73.99", "1"}, StandInContent.recordedAnswer("q2", deviceId));
    }

    @Test
    public void anAnswerNoLongerAmongTheResponsesLeavesTheSurveyAnsweredWithoutOne() throws Exception {
        // Presets the stored response guid for q1 to a value that is not among its responses. The
        // survey then counts as answered but has no answer object.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit().putString("q1_RESPONSE_GUID_YOURSAY_SDK_KEY", "gone").commit();
        final WSIYourSayQuestion q1 = load().get(0);
        assertTrue(q1.isAnswered());
        assertNull(q1.getAnswerForQuestion());
    }

    private List<? extends WSIYourSayQuestion> load() throws InterruptedException {
        mManager.getPollingController().forcePolling();
        await("updated");
        return mManager.getSurveys();
    }

    private void await(String event) throws InterruptedException {
        // Clearing first keeps an event left over from an earlier call from satisfying this wait.
        mEvents.clear();
        AppStart.await(() -> mEvents.contains(event));
    }

    /**
     * Ids are joined in the order the manager returns the surveys.
     */
    private static String guids(List<? extends WSIYourSayQuestion> surveys) {
        final List<String> guids = new ArrayList<String>();
        for (WSIYourSayQuestion survey : surveys) {
            guids.add(survey.getGuid());
        }
        return guids.toString();
    }
}
