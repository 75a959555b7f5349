/*
 * Contract for registering two kinds of survey listeners and sending events to them: update events
 * (before, success with a new-surveys flag, failure) and response-submission events (before,
 * success, failure). Add and remove declare IllegalArgumentException.
 */
package com.belronor.android.framework.app.survey;

interface SurveyListenersNotificationManager {
    void addSurveysUpdateListener( SurveysUpdateListener listener ) throws IllegalArgumentException;
    void removeSurveysUpdateListener( SurveysUpdateListener listener ) throws IllegalArgumentException;

    void addSurveySubmissionListener( SurveyResponseSubmissionListener listener ) throws IllegalArgumentException;
    void removeSurveySubmissionListener( SurveyResponseSubmissionListener listener ) throws IllegalArgumentException;

    void notifyPreSurveysUpdate();
    void notifySurveysUpdateSucceeded( final boolean newSurveysCome );
    void notifySurveyUpdateFailed();

    void notifyPreSurveyResponseSubmission();
    void notifySurveyResponseSubmissionSucceeded();
    void notifySurveyResponseSubmissionFailed();
}
