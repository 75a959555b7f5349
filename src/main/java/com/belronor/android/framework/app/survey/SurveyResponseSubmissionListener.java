/*
 * Callbacks for the three stages of sending a survey response.
 */
package com.belronor.android.framework.app.survey;

public interface SurveyResponseSubmissionListener {
    void onPreSurveyResponseSubmission();
    void onSurveyResponseSubmissionSucceeded();
    void onSurveyResponseSubmissionFailed();
}
