/*
 * Answers the notification choices from the preferences, and falls back to defaults read from the
 * configuration for any key the user hasn't set. The parser reads each child's text into its own
 * fields. onAfterSettingsParse copies them into the volatile default fields, so a later parse
 * changes the defaults but never a choice the user has stored. The setters write through commit.
 * Switching the status bar notification on or off also sends a broadcast.
 */
package com.belronor.android.framework.app.settings;

import android.content.Intent;
import android.sax.Element;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.settings.notification.WeatherAlertNotificationMode;
import com.belronor.android.framework.app.ui.weatherwidget.AppWidgetStatusBroadcastReceiver;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.utils.ParserUtils;

/**
 * The user's status bar notification choices, kept in the default preferences; until the user
 * chooses, the defaults of the &lt;Notifications&gt; element of the application configuration.
 */
class WSIAppNotificationSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppNotificationSettings {

    /**
     * Preference keys, read once from resources in the constructor, so the getters and setters use
     * the same names.
     */
    private final String mStatusBarKey;

    private final String mSoundKey;

    private final String mLedLightsKey;

    private final String mVibroKey;

    private final String mAlertsModeKey;

    /**
     * These defaults are false until a parse sets them, and they apply only when the preference
     * holds no value.
     */
    private volatile boolean mStatusBarByDefault;

    private volatile boolean mSoundByDefault;

    private volatile boolean mLedLightsByDefault;

    private volatile boolean mVibroByDefault;

    /**
     * ALL until a parse says otherwise.
     */
    private volatile WeatherAlertNotificationMode mAlertsModeByDefault = WeatherAlertNotificationMode.ALL;

    WSIAppNotificationSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
        mStatusBarKey = wsiApp.getString(R.string.status_bar_notification);
        mSoundKey = wsiApp.getString(R.string.sb_notification_sound);
        mLedLightsKey = wsiApp.getString(R.string.sb_notification_led_lights);
        mVibroKey = wsiApp.getString(R.string.sb_notification_vibro);
        mAlertsModeKey = wsiApp.getString(R.string.sb_notification_alerts_pref_key);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSINotificationSettingsParser();
    }

    @Override
    public WeatherAlertNotificationMode getWeatherAlertNotificationMode() {
        // The stored text must exactly match a constant name, because valueOf rejects anything
        // else with IllegalArgumentException; with nothing stored, the default's own name is
        // passed in, so it turns back into the default.
        return WeatherAlertNotificationMode.valueOf(mPrefs.getString(mAlertsModeKey, mAlertsModeByDefault.name()));
    }

    @Override
    public boolean useStatusBarNotification() {
        // For example, with StatusBar true in the configuration and no stored choice this gives
        // true; once the user stores false, false wins whatever the configuration says.
        return mPrefs.getBoolean(mStatusBarKey, mStatusBarByDefault);
    }

    /**
     * Keeps the choice and tells the status bar receiver, which schedules or cancels the updates.
     */
    @Override
    public void setUseStatusBarNotification(boolean use) {
        // commit finishes storing the value before the broadcast goes out, so a receiver that
        // reads the preference sees the new value.
        mPrefs.edit().putBoolean(mStatusBarKey, use).commit();
        // The Intent names the receiver class explicitly, so it goes only to that receiver; the
        // new value picks which of the two actions is sent.
        mContext.sendBroadcast(new Intent(mContext, AppWidgetStatusBroadcastReceiver.class).setAction(use
                ? "wsi.intent.action.framework.app.SB_ENABLED" : "wsi.intent.action.framework.app.SB_DISABLED"));
    }

    @Override
    public boolean useNotificationSounds() {
        return mPrefs.getBoolean(mSoundKey, mSoundByDefault);
    }

    @Override
    public void setUseNotificationSound(boolean use) {
        mPrefs.edit().putBoolean(mSoundKey, use).commit();
    }

    @Override
    public boolean useNotificationLedLights() {
        return mPrefs.getBoolean(mLedLightsKey, mLedLightsByDefault);
    }

    @Override
    public void setUseNotificationLedLights(boolean use) {
        mPrefs.edit().putBoolean(mLedLightsKey, use).commit();
    }

    @Override
    public boolean useNotificationVibro() {
        return mPrefs.getBoolean(mVibroKey, mVibroByDefault);
    }

    @Override
    public void setUseNotificationVibro(boolean use) {
        mPrefs.edit().putBoolean(mVibroKey, use).commit();
    }

    private class WSINotificationSettingsParser extends AbstractWSIAppSettingsParser<String> {

        /**
         * The parsed values start at false, and at ALL for the mode, so a configuration that
         * leaves a child out publishes false, or ALL, for that default.
         */
        private boolean mParsedStatusBar;

        private boolean mParsedSound;

        private boolean mParsedLedLights;

        private boolean mParsedVibro;

        private WeatherAlertNotificationMode mParsedAlertsMode = WeatherAlertNotificationMode.ALL;

        @Override
        protected String getTargetElementName() {
            return "Notifications";
        }

        @Override
        protected void initSettingsElement(Element notificationsElement) {
            notificationsElement.getChild("StatusBar").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    // ParserUtils.booleanValue turns the element text into the flag; a repeated
                    // element overwrites the earlier value.
                    mParsedStatusBar = ParserUtils.booleanValue(body);
                }
            });
            notificationsElement.getChild("Sound").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedSound = ParserUtils.booleanValue(body);
                }
            });
            notificationsElement.getChild("LedLights").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedLedLights = ParserUtils.booleanValue(body);
                }
            });
            notificationsElement.getChild("Vibro").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedVibro = ParserUtils.booleanValue(body);
                }
            });
            notificationsElement.getChild("AlertsMode").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    // Trims the text, ignores case and maps everything other than CRITICAL to ALL,
                    // e.g. " critical " gives CRITICAL while "none" gives ALL.
                    mParsedAlertsMode = "CRITICAL".equalsIgnoreCase(body.trim())
                            ? WeatherAlertNotificationMode.CRITICAL : WeatherAlertNotificationMode.ALL;
                }
            });
        }

        @Override
        public void onAfterSettingsParse() {
            // Each default gets its own volatile write, so a reader between these lines can see
            // some new defaults alongside old ones.
            mStatusBarByDefault = mParsedStatusBar;
            mSoundByDefault = mParsedSound;
            mLedLightsByDefault = mParsedLedLights;
            mVibroByDefault = mParsedVibro;
            mAlertsModeByDefault = mParsedAlertsMode;
        }
    }
}
