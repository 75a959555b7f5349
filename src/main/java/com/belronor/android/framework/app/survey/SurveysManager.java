/*
 * Public surface of the survey feature. It covers saving and restoring state through a Bundle,
 * access to the poller, the current surveys and the unviewed count, and registration of update and
 * submission listeners.
 */
package com.belronor.android.framework.app.survey;

import android.os.Bundle;

import com.belronor.android.framework.yoursay.WSIYourSayQuestion;

import java.util.List;

public interface SurveysManager {
    void saveInstanceState( final Bundle oState );
    void restoreInstanceState( final Bundle iState );

    SurveysPollingController getPollingController();

    /**
     * The wildcard lets an implementation return a list of its own question subtype.
     */
    List< ? extends WSIYourSayQuestion > getSurveys();

    int getCountOfUnviewedSurveys();

    void addSurveysUpdateListener( SurveysUpdateListener listener ) throws IllegalArgumentException;
    void removeSurveysUpdateListener( SurveysUpdateListener listener ) throws IllegalArgumentException;

    void addSurveySubmissionListener( SurveyResponseSubmissionListener listener ) throws IllegalArgumentException;
    void removeSurveySubmissionListener( SurveyResponseSubmissionListener listener ) throws IllegalArgumentException;
}
