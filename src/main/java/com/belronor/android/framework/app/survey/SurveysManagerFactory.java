/*
 * Static factory that lets callers outside the package get a SurveysManager without seeing the
 * package-private implementation.
 */
package com.belronor.android.framework.app.survey;

import android.content.Context;

import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;

public class SurveysManagerFactory {
    private SurveysManagerFactory() {}

    public static SurveysManager createManager( final WSIAppSurveySettings surveySettings, final Context context ) {
        return new SurveysManagerImpl( surveySettings, context );
    }
}
