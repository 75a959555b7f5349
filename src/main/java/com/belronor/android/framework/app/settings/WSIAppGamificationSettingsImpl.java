/*
 * Keeps the gamification type read from the configuration and the user's on/off choice from the
 * preferences; gamification counts as enabled only when both allow it. The parser reads the type
 * when the element starts, and onAfterSettingsParse publishes it to the volatile field. With no
 * Gamification element the type stays NONE.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.gamification.WSIAppGamificationType;
import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;

import org.xml.sax.Attributes;

/**
 * The gamification service, from the &lt;Gamification type="SESSION_M"&gt; element of the
 * application configuration (none without it); the user turns it on and off in the settings.
 */
class WSIAppGamificationSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppGamificationSettings {

    private volatile WSIAppGamificationType mType = WSIAppGamificationType.NONE;

    private final String mGamificationEnabledKey;

    WSIAppGamificationSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
        mGamificationEnabledKey = wsiApp.getString(R.string.gamification_enabled_key);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIGamificationSettingsParser();
    }

    @Override
    public void setGamificationEnabled(boolean enabled) {
        // commit stores the choice before returning.
        mPrefs.edit().putBoolean(mGamificationEnabledKey, enabled).commit();
    }

    @Override
    public boolean isGamificationFeatureEnabled() {
        // Depends only on the configuration, not on the user's choice.
        return mType != WSIAppGamificationType.NONE;
    }

    @Override
    public boolean isGamificationEnabled() {
        // A missing preference counts as on: type SESSION_M with no stored choice gives true,
        // while type NONE gives false whatever is stored.
        return isGamificationFeatureEnabled() && mPrefs.getBoolean(mGamificationEnabledKey, true);
    }

    @Override
    public WSIAppGamificationType getGamificationType() {
        return mType;
    }

    private class WSIGamificationSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private WSIAppGamificationType mParsedType = WSIAppGamificationType.NONE;

        @Override
        protected String getTargetElementName() {
            return "Gamification";
        }

        @Override
        protected void onParseElementStart(Attributes attributes) {
            // valueOf needs the attribute to match a constant name exactly, case included; any
            // other value throws IllegalArgumentException, and a missing attribute throws
            // NullPointerException.
            mParsedType = WSIAppGamificationType.valueOf(attributes.getValue("", "type"));
        }

        @Override
        protected void initSettingsElement(Element gamificationElement) {
        }

        @Override
        public void onAfterSettingsParse() {
            mType = mParsedType;
        }
    }
}
