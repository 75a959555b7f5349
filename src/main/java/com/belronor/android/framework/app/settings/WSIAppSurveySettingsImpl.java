/*
 * Holds the survey service settings parsed from the SurveySettings XML element and combines them
 * with two shared preferences, a feature flag and the user's notification choice. The parser fills
 * scratch fields while the element is read and publishes them together under the write lock when
 * it closes; getters read under the read lock. The feature counts as enabled only when the auth
 * key, both URLs and polling were parsed and the preference set by updateSurveyFeatureEnabledFlag
 * from the tabs is true. The notification preference is seeded from the parsed default the first
 * time it is read while the feature is enabled.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.TextElementListener;
import android.text.TextUtils;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.settings.ui.TabsHolder;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.map.settings.Polling;
import com.belronor.android.framework.map.settings.PollingUnit;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.WSIAppConstants;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.xml.sax.Attributes;

class WSIAppSurveySettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppSurveySettings {

    private final ReadWriteLock mInstanceStateLock = new ReentrantReadWriteLock();

    private boolean mSurveyNotificationsEnabledByDefault;

    private String mGetSurveysUrl;

    private String mAnswerSurveysUrl;

    private String mAuthKey;

    private Polling mPolling;

    /**
     * Feature display names keyed by the locale attribute, in XML order; getSurveysFeatureName
     * picks one.
     */
    private Map<String, String> mLocalizedFeatureNames;

    private final String mShowSurveysNotificationsKey;

    private final String mIsSurveysFeatureEnabledKey;


    WSIAppSurveySettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
        // Both preference keys are string resources read once here; every read and write of the
        // two flags uses these keys.
        mShowSurveysNotificationsKey = wsiApp.getString(R.string.show_survey_notification);
        mIsSurveysFeatureEnabledKey = wsiApp.getString(R.string.surveys_feature_enabled);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSISurveySettingsParser();
    }

    @Override
    public String getGetSurveysUrl() {
        try {
            mInstanceStateLock.readLock().lock();
            return mGetSurveysUrl;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public String getAnswerSurveysUrl() {
        try {
            mInstanceStateLock.readLock().lock();
            return mAnswerSurveysUrl;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public String getSurveysServiceAuthKey() {
        try {
            mInstanceStateLock.readLock().lock();
            return mAuthKey;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public Polling getSurveysPolling() {
        try {
            mInstanceStateLock.readLock().lock();
            return mPolling;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public boolean showSurveysNotificationAlert() {
        boolean showNotififcationAlert;
        final boolean surveyNotificationsEnabledByDefault;
        // Only the parsed default needs the lock; it is copied out so the preference work below
        // runs without holding it.
        try {
            mInstanceStateLock.readLock().lock();
            surveyNotificationsEnabledByDefault = mSurveyNotificationsEnabledByDefault;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
        if (isSurveysFeatureEnabled()) {
            // Seeds the preference with the parsed default only if no value was ever stored, so a
            // later settings parse cannot override the user's choice; commit writes synchronously,
            // so the read below sees it.
            if (!mPrefs.contains(mShowSurveysNotificationsKey)) {
                mPrefs.edit().putBoolean(mShowSurveysNotificationsKey,
                    surveyNotificationsEnabledByDefault).commit();
            }
            showNotififcationAlert = mPrefs.getBoolean(mShowSurveysNotificationsKey, false);
        }
        else{
            // With the feature off, the stored choice is ignored and nothing is seeded.
            showNotififcationAlert = false;
        }

        return showNotififcationAlert;
    }

    @Override
    public void setShowSurveysNotificationAlert(boolean showSurveysNotififcation) {
        // Writes the choice whether or not the feature is enabled; showSurveysNotificationAlert
        // honours it only while the feature is.
        mPrefs.edit().putBoolean(mShowSurveysNotificationsKey, showSurveysNotififcation).commit();
    }

    /**
     * Checks has tabs settings for Surveys Flag
     */
    @Override
    public boolean isSurveysFeatureEnabled() {
        boolean featureEnabled ;
        try {
            mInstanceStateLock.readLock().lock();
            // The preference read sits in the same locked block as the parsed fields; the flag is
            // written by updateSurveyFeatureEnabledFlag and defaults to false.
            featureEnabled = !TextUtils.isEmpty(mAuthKey)
                && !TextUtils.isEmpty(mGetSurveysUrl)
                && !TextUtils.isEmpty(mAnswerSurveysUrl)
                && mPolling != null
                && mPrefs.getBoolean(mIsSurveysFeatureEnabledKey, false);

        } finally {
            mInstanceStateLock.readLock().unlock();
        }
        return featureEnabled;
    }

    @Override
    public String getSurveysFeatureName() {
        Map<String, String> localizedFeatureNames;
        String localizedFeatureName = null;
        try {
            mInstanceStateLock.readLock().lock();
            localizedFeatureNames = mLocalizedFeatureNames;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
        // Fallback order is the device language, then the language of
        // WSIAppConstants.DEFAULT_LOCALE, then the first name in XML order, with an empty name
        // counting as missing; for example with names only for "fr" and "de" and neither language
        // matching, the "fr" name is returned. Null if no names were parsed.
        if (localizedFeatureNames != null && !localizedFeatureNames.isEmpty()) {
            localizedFeatureName = localizedFeatureNames.get(Locale.getDefault().getLanguage());
            if (TextUtils.isEmpty(localizedFeatureName)) {
                localizedFeatureName = localizedFeatureNames.get(WSIAppConstants.DEFAULT_LOCALE
                    .getLanguage());
                if (TextUtils.isEmpty(localizedFeatureName)) {
                    Iterator<String> localizedNamesIterator = localizedFeatureNames.values()
                        .iterator();
                    if (localizedNamesIterator.hasNext()) {
                        localizedFeatureName = localizedNamesIterator.next();
                    }
                }
            }
        }
        return localizedFeatureName;
    }

    /**
     * Stores whether the tab set contains the surveys tab; a null holder turns the flag off, which
     * disables the feature in isSurveysFeatureEnabled.
     */
    void updateSurveyFeatureEnabledFlag(TabsHolder tabs) {
        // 16 is the id of the surveys tab
        mPrefs.edit().putBoolean(mIsSurveysFeatureEnabledKey,
             tabs != null && tabs.containsTab(16)).commit();
    }

    private class WSISurveySettingsParser extends AbstractWSIAppSettingsParser<String> {

        private static final String E_SURVEY_SETTINGS = "SurveySettings";

        private static final String E_GET_SURVEY_URL = "GetSurveyUrl";

        private static final String E_ANSWER_SURVEY_URL = "AnswerSurveyUrl";

        private static final String E_SURVEY_NOTIFICATIONS_ENABLED = "SurveyNotificationsEnabled";

        private static final String E_SURVEYS_FEATURE_NAME = "YourSayName";

        private String mParsedGetSurveysUrl;

        private String mParsedAnswerSurveysUrl;

        private boolean mParsedSurveyNotificationsEnabledByDefault;

        private String mParsedAuthKey;

        private Polling mParsedPolling;

        private Map<String, String> mParsedLocalizedFeatureNames;

        @Override
        protected void initSettingsElement(Element elementRoot) {
            initSurveys(elementRoot);
        }

        @Override
        protected String getTargetElementName() {
            return E_SURVEY_SETTINGS;
        }

        /**
         * Resets scratch values when SurveySettings opens, so elements absent from this XML
         * publish as null or false; a fresh map is made each time because the previous one has
         * been handed to readers.
         */
        @Override
        protected void onParseElementStart(Attributes attributes) {
            mParsedGetSurveysUrl = null;
            mParsedAnswerSurveysUrl = null;
            mParsedSurveyNotificationsEnabledByDefault = false;
            mParsedAuthKey = null;
            mParsedPolling = null;
            mParsedLocalizedFeatureNames = new LinkedHashMap<>(2);
        }

        /**
         * Publishes all six values at once under the write lock; the published map is the parser's
         * own map object, replaced rather than cleared on the next parse.
         */
        @Override
        protected void onParseElementEnd(String result) {
            try {
                mInstanceStateLock.writeLock().lock();
                mGetSurveysUrl = mParsedGetSurveysUrl;
                mAnswerSurveysUrl = mParsedAnswerSurveysUrl;
                mSurveyNotificationsEnabledByDefault = mParsedSurveyNotificationsEnabledByDefault;
                mAuthKey = mParsedAuthKey;
                mPolling = mParsedPolling;
                mLocalizedFeatureNames = mParsedLocalizedFeatureNames;
            } finally {
                mInstanceStateLock.writeLock().unlock();
            }
        }

        /**
         * Creates SAX parser for Surveys part of settings
         */
        private void initSurveys(Element surveySettingsElem) {
            surveySettingsElem.getChild(E_GET_SURVEY_URL).setEndTextElementListener(new
                 EndTextElementListener() {
                 @Override
                 public void end(String body) {
                     // Splits at the last slash: text before it becomes the get-surveys URL and
                     // text after it the auth key, so "a/b/KEY" gives "a/b" and "KEY". Text
                     // without a slash makes lastIndexOf return -1 and substring(0, -1) throws
                     // StringIndexOutOfBoundsException; a trailing slash leaves an empty key,
                     // which keeps the feature disabled.
                     final int lastSlashPosition = body.lastIndexOf("/");
                     mParsedGetSurveysUrl = body.substring(0, lastSlashPosition);
                     mParsedAuthKey = body.substring(lastSlashPosition + 1, body.length());
                 }
             }
            );
            surveySettingsElem.getChild(E_ANSWER_SURVEY_URL).setEndTextElementListener(new
                 EndTextElementListener() {
                 @Override
                 public void end(String body) {
                     mParsedAnswerSurveysUrl = body;
                 }
             }
            );
            // Units are read from the attribute at start and the text is parsed at end with 0 as
            // the ParserUtils.intValue fallback, giving one Polling per element.
            surveySettingsElem.getChild("Polling").setTextElementListener(new
                 TextElementListener() {

                 private PollingUnit unit;

                 @Override
                 public void end(String body) {
                     mParsedPolling = new Polling(unit, ParserUtils.intValue(body, 0));
                 }

                 @Override
                 public void start(Attributes attributes) {
                     unit = PollingUnit.getUnitFromString(
                         attributes.getValue("", "units"));
                 }

             }
            );
            surveySettingsElem.getChild(E_SURVEY_NOTIFICATIONS_ENABLED)
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        mParsedSurveyNotificationsEnabledByDefault = ParserUtils
                             .getBooleanValue(body);
                    }
                });
            // Each YourSayName element adds one localized name under its locale attribute; a
            // repeated locale overwrites the earlier name but keeps its original position in the
            // LinkedHashMap.
            surveySettingsElem.getChild(E_SURVEYS_FEATURE_NAME)
                .setTextElementListener(new TextElementListener() {
                    private String locale;

                    @Override
                    public void end(String body) {
                        addSurveysFeatureName(locale, body);
                        locale = null;
                    }

                    @Override
                    public void start(Attributes atts) {
                        locale = atts.getValue("", "locale");
                    }
                });

        }

        private void addSurveysFeatureName(String locale, String surveysFeatureName) {
            mParsedLocalizedFeatureNames.put(locale, surveysFeatureName);
        }
    }
}
