/*
 * Loads surveys and submits responses through a WSIYourSaySdkController and keeps the latest
 * questions as wrapper objects. The constructor builds every collaborator from the settings. These
 * are an inner listener that supplies both service URLs and receives SDK callbacks, the
 * controller, a poller that calls back into updateSurveys and stopCurrentSurveysUpdate, one shared
 * notification manager and one shared submission tracker. Every wrapper receives that same
 * manager, tracker and context. SDK callbacks drive retries, the activity indicator, the survey
 * list and listener notifications, while the public listener methods only delegate.
 */
package com.belronor.android.framework.app.survey;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.utils.ApplicationFacilities;
import com.belronor.android.framework.utils.ServerActivityObject;
import com.belronor.android.framework.yoursay.WSIYourSayQuestion;
import com.belronor.android.framework.yoursay.WSIYourSaySdk;
import com.belronor.android.framework.yoursay.WSIYourSaySdkController;
import com.belronor.android.framework.yoursay.WSIYourSaySdkError;
import com.belronor.android.framework.yoursay.WSIYourSaySdkListener;
import com.belronor.android.framework.yoursay.settings.YourSayUrlsProvider;

import java.util.ArrayList;
import java.util.List;

class SurveysManagerImpl implements SurveysManager {
    private static final String TAG = SurveysManagerImpl.class.getSimpleName();

    /**
     * Counts failed-load retries. Success and giving up both reset it to 0, and
     * onFailedToGetQuestions caps it at 10.
     */
    private int mLoadSurveysRetriesCount = 0;
    /**
     * The same kind of counter for response submissions, reset on success or after giving up.
     */
    private int mSubmitSurveyResponseRetriesCount = 0;
    private Context mContext;
    private WSIYourSaySdkController mYourSaySdkController;
    private WSIYourSaySdkListener mYourSaySdkListener;
    /**
     * Null until a restore or a non-empty load fills it, and set back to null when a load returns
     * nothing. getSurveys returns it as is, so callers must handle null.
     */
    private List< WSIYourSayQuestionWrapper > mSurveys;
    private SurveysPollingController mSurveysPollingController;
    private SurveyListenersNotificationManager mListenersNotificationManager;
    private WSIYourSayQuestionWrapperResponseSubmissionTracker mResponseSubmissionTracker;

    SurveysManagerImpl( final WSIAppSurveySettings surveySettings, final Context context ) {
        mContext = context;
        // The listener is built first because the controller takes it. It also implements
        // YourSayUrlsProvider, returning these two URLs.
        mYourSaySdkListener = new WSIYourSaySdkListenerImpl( surveySettings.getGetSurveysUrl(), surveySettings.getAnswerSurveysUrl() );
        mYourSaySdkController = WSIYourSaySdk.createController( surveySettings.getSurveysServiceAuthKey(), mYourSaySdkListener, mContext );
        // Passing this lets the poller call the package-private updateSurveys and
        // stopCurrentSurveysUpdate; the interval is taken in milliseconds.
        mSurveysPollingController = new SurveysPollingControllerImpl( this, surveySettings.getSurveysPolling().getPollingIntervalInMilliseconds() );
        mListenersNotificationManager = new SurveyListenersNotificationManagerImpl();
        // One tracker is shared by all wrappers and by the submission retry logic in the inner
        // listener.
        mResponseSubmissionTracker = new WSIYourSayQuestionWrapperResponseSubmissionTrackerImpl();
    }

    @Override
    public void saveInstanceState( final Bundle oState ) {
        mYourSaySdkController.saveInstanceState( oState );
    }

    @Override
    public void restoreInstanceState( final Bundle iState ) {
        // A null bundle leaves every field untouched.
        if ( null != iState ) {
            mYourSaySdkController.restoreInstanceState( iState );
            // The survey list is rebuilt by wrapping whatever questions the controller holds after
            // its own restore.
            final List< WSIYourSayQuestion > restoredSurveys = mYourSaySdkController.getQuestions();

            // If no questions were restored, mSurveys keeps its current value instead of being
            // cleared.
            if ( null != restoredSurveys && !restoredSurveys.isEmpty() ) {
                mSurveys = new ArrayList<>( restoredSurveys.size() );

                for ( final WSIYourSayQuestion restoredSurvey: restoredSurveys ) {
                    mSurveys.add( new WSIYourSayQuestionWrapperImpl( restoredSurvey, mListenersNotificationManager,
                                                                            mResponseSubmissionTracker, mContext ) );
                }
            }
        }
    }

    @Override
    public SurveysPollingController getPollingController() {
        return mSurveysPollingController;
    }

    @Override
    public List< WSIYourSayQuestionWrapper > getSurveys() {
        return mSurveys;
    }

    @Override
    public int getCountOfUnviewedSurveys() {
        // The count comes from the controller, not from mSurveys.
        return mYourSaySdkController.getNumUnviewedQuestions();
    }

    @Override
    public void addSurveysUpdateListener( final SurveysUpdateListener listener ) throws IllegalArgumentException {
        mListenersNotificationManager.addSurveysUpdateListener( listener );
    }

    @Override
    public void removeSurveysUpdateListener( final SurveysUpdateListener listener ) throws IllegalArgumentException {
        mListenersNotificationManager.removeSurveysUpdateListener( listener );
    }

    @Override
    public void addSurveySubmissionListener( final SurveyResponseSubmissionListener listener ) throws IllegalArgumentException {
        mListenersNotificationManager.addSurveySubmissionListener( listener );
    }

    @Override
    public void removeSurveySubmissionListener( final SurveyResponseSubmissionListener listener ) throws IllegalArgumentException {
        mListenersNotificationManager.removeSurveySubmissionListener( listener );
    }

    /**
     * Called on each poll. It turns on the activity indicator, tells update listeners a load is
     * starting, then requests questions; the result arrives later in onQuestionsReceived or
     * onFailedToGetQuestions.
     */
    void updateSurveys() {
        ApplicationFacilities.getInstance().startServerActivityIndicator( ServerActivityObject.SURVEYS_DATA );
        mListenersNotificationManager.notifyPreSurveysUpdate();
        mYourSaySdkController.getQuestionsFromServerAsynchronous();
    }

    /**
     * Called from stopPolling. It turns off the indicator and stops the controller's load, and
     * sends no listener callback.
     */
    void stopCurrentSurveysUpdate() {
        ApplicationFacilities.getInstance().stopServerActivityIndicator( ServerActivityObject.SURVEYS_DATA );
        mYourSaySdkController.stopLoadingQuestions();
    }

    /**
     * Inner class, so it reads and updates the outer manager's retry counters, survey list,
     * tracker and notification manager directly.
     */
    private class WSIYourSaySdkListenerImpl implements WSIYourSaySdkListener, YourSayUrlsProvider {
        private String mGetQuestionsUrl;
        private String mSubmitAnswersUrl;

        private WSIYourSaySdkListenerImpl( final String getQuestionsUrl, final String submitAnswerUrl ) {
            mGetQuestionsUrl = getQuestionsUrl;
            mSubmitAnswersUrl = submitAnswerUrl;
        }

        @Override
        public String getGetQuestionsUrl() {
            return mGetQuestionsUrl;
        }

        @Override
        public String getSubmitAnswersUrl() {
            return mSubmitAnswersUrl;
        }

        /**
         * Data errors are only logged; they neither retry nor notify listeners.
         */
        @Override
        public void onDataError( final String errMessage ) {
            if ( AppConfigInfo.DEBUG ) Log.e( TAG, "onDataError :: errMessage [" + errMessage + "]" );
        }

        @Override
        public void onFailedToGetQuestions( final WSIYourSaySdkError error, final String errMessage ) {
            if ( AppConfigInfo.DEBUG ) {
                Log.d( TAG, "onFailedToGetQuestions :: error [" + error + "], errMessage [" + errMessage + "]" );
            }

            // Retries only for errors other than NO_NETWORK_CONNECTION, up to 10 times. With the
            // count at 9, a failure raises it to 10 and retries; the next failure sees 10 and
            // gives up, so a load gets at most 11 attempts. A retry sends no new
            // onPreSurveysUpdate and leaves the indicator on.
            if ( WSIYourSaySdkError.NO_NETWORK_CONNECTION != error && 10 > mLoadSurveysRetriesCount ) {
                ++mLoadSurveysRetriesCount;
                mYourSaySdkController.getQuestionsFromServerAsynchronous();
            } else {
                // Giving up turns off the indicator and resets the count for the next load before
                // failure is reported.
                ApplicationFacilities.getInstance().stopServerActivityIndicator( ServerActivityObject.SURVEYS_DATA );
                mLoadSurveysRetriesCount = 0;
                mListenersNotificationManager.notifySurveyUpdateFailed();
            }
        }

        @Override
        public void onFailedToSendQuestionAnswer( final WSIYourSaySdkError error, final String errMessage ) {
            if ( AppConfigInfo.DEBUG ) {
                Log.d( TAG, "onFailedToSendQuestionAnswer :: error [" + error + "], errMessage [" + errMessage + "]" );
            }

            // Same 10-retry rule as loading, but a retry goes through the tracker's restart
            // instead of a direct controller call.
            if ( WSIYourSaySdkError.NO_NETWORK_CONNECTION != error
                    && 10 > mSubmitSurveyResponseRetriesCount ) {
                ++mSubmitSurveyResponseRetriesCount;
                mResponseSubmissionTracker.restart();
            } else {
                // Giving up resets the count and tells the tracker submission has stopped before
                // listeners hear of the failure.
                mSubmitSurveyResponseRetriesCount = 0;
                mResponseSubmissionTracker.onResponseSubmissionStopped();
                mListenersNotificationManager.notifySurveyResponseSubmissionFailed();
            }
        }

        @Override
        public void onQuestionAnswerSentSuccess() {
            if ( AppConfigInfo.DEBUG ) Log.d( TAG, "onQuestionAnswerSentSuccess" );

            // Resetting here gives a later submission its full 10 retries.
            mSubmitSurveyResponseRetriesCount = 0;
            mResponseSubmissionTracker.onResponseSubmissionStopped();
            mListenersNotificationManager.notifySurveyResponseSubmissionSucceeded();
        }

        @Override
        public void onQuestionsReceived( final List< WSIYourSayQuestion > questions ) {
            if ( AppConfigInfo.DEBUG ) Log.d( TAG, "onQuestionsReceived :: questions = " + questions );

            // Any result, even an empty one, ends the load: the indicator goes off and the retry
            // count is reset.
            ApplicationFacilities.getInstance().stopServerActivityIndicator( ServerActivityObject.SURVEYS_DATA );
            mLoadSurveysRetriesCount = 0;
            boolean newSurveysCome = false;
            List< WSIYourSayQuestionWrapper > surveyWrappersList = null;
            // Null and empty lists both count as nothing loaded.
            final boolean somethingLoaded = !( null == questions || questions.isEmpty() );

            if ( somethingLoaded ) {
                // Each loaded question is looked up by equals among the held surveys, and the
                // first one missing sets newSurveysCome and ends the search. Example: held A and
                // B, loaded B and C gives true at C; loaded A alone gives false.
                if ( null != mSurveys && !mSurveys.isEmpty() ) {
                    for ( final WSIYourSayQuestion loadedQuestion: questions ) {
                        boolean foundLoadedQuestion = false;

                        for ( final WSIYourSayQuestion availableQuestion: mSurveys ) {
                            if ( availableQuestion.equals( loadedQuestion ) ) {
                                foundLoadedQuestion = true;
                                break;
                            }
                        }

                        if ( !foundLoadedQuestion ) {
                            newSurveysCome = true;
                            break;
                        }
                    }

                    // Held wrappers whose question is not in the loaded list get onQuestionRemoved
                    // before they are dropped; in the example above, A's wrapper is told. This
                    // step runs only when something was loaded.
                    for ( final WSIYourSayQuestionWrapper availableSurvey: mSurveys ) {
                        if ( !questions.contains( availableSurvey ) ) {
                            availableSurvey.onQuestionRemoved();
                        }
                    }
                } else {
                    // With nothing held before, any non-empty load counts as new.
                    newSurveysCome = true;
                }

                // Every loaded question gets a fresh wrapper, including questions already held;
                // old wrappers are not reused.
                surveyWrappersList = new ArrayList<>( questions.size() );

                for ( final WSIYourSayQuestion loadedQuestion: questions ) {
                    surveyWrappersList.add( new WSIYourSayQuestionWrapperImpl( loadedQuestion, mListenersNotificationManager,
                                                                                mResponseSubmissionTracker, mContext ) );
                }
            }

            // When nothing was loaded, surveyWrappersList is still null, so mSurveys becomes null
            // and listeners receive false.
            mSurveys = surveyWrappersList;
            mListenersNotificationManager.notifySurveysUpdateSucceeded( newSurveysCome );
        }
    }
}
