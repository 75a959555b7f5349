/*
 * Callbacks around each survey update: before, success with a new-surveys flag, failure.
 */
package com.belronor.android.framework.app.survey;

public interface SurveysUpdateListener {
    void onPreSurveysUpdate();
    void onSurveysUpdateSucceeded( final boolean newSurveysCome );
    void onSurveysUpdateFailed();
}
