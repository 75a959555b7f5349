/*
 * Settings for the surveys feature: an enable flag, the URLs to fetch and answer surveys, the
 * feature name, a service key and polling, and a flag that can be read and set for showing the
 * surveys notification alert.
 */
package com.belronor.android.framework.app.settings.survey;

import com.belronor.android.framework.app.settings.WSIAppSettings;
import com.belronor.android.framework.map.settings.Polling;

public interface WSIAppSurveySettings extends WSIAppSettings{
    public boolean isSurveysFeatureEnabled();
    public String getGetSurveysUrl();
    public String getAnswerSurveysUrl();
    public String getSurveysFeatureName();
    public String getSurveysServiceAuthKey();
    public Polling getSurveysPolling();

    public boolean showSurveysNotificationAlert();
    public void setShowSurveysNotificationAlert(final boolean b);
}
