/*
 * Decides whether the compass is shown: a boolean the user saved in the preferences wins, and
 * without one the value parsed from the Compass element is used. The parser built by createParser
 * keeps what it reads in its own field and copies it into the shared default only when
 * onAfterSettingsParse runs.
 */
package com.belronor.android.framework.map;

import android.sax.Element;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.map.settings.location.WSIMapLocationBasedOverlaySettings;
import com.belronor.android.framework.utils.ParserUtils;

/**
 * Whether the compass is drawn at the device location: the user's choice, until then the
 * &lt;Compass&gt; of the master configuration.
 */
public class WSIMapLocationBasedOverlaySettingsImpl extends AbstractWSIAppSettingsImpl implements
        WSIMapLocationBasedOverlaySettings {

    private final String mCompassKey;

    /**
     * False until a parse completes; volatile so a value written by onAfterSettingsParse is seen
     * by readers on other threads.
     */
    private volatile boolean mCompassEnabledByDefault;

    public WSIMapLocationBasedOverlaySettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
        mCompassKey = wsiApp.getString(R.string.location_based_overlay_key);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIMapLocationBasedOverlaySettingsParser();
    }

    @Override
    public boolean isCompassEnabled() {
        // The stored choice wins; the parsed default applies only while no value exists under
        // mCompassKey.
        return mPrefs.getBoolean(mCompassKey, mCompassEnabledByDefault);
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        // commit writes synchronously; from then on the parsed default no longer affects
        // isCompassEnabled.
        mPrefs.edit().putBoolean(mCompassKey, enabled).commit();
    }

    private class WSIMapLocationBasedOverlaySettingsParser extends AbstractWSIAppSettingsParser<String> {

        /**
         * Stays false when the document has no Compass element, so such a parse resets the default
         * to false.
         */
        private boolean mParsedCompassEnabled;

        @Override
        protected void initSettingsElement(Element root) {
            root.getChild("Compass").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedCompassEnabled = ParserUtils.booleanValue(body);
                }
            });
        }

        @Override
        public void onAfterSettingsParse() {
            mCompassEnabledByDefault = mParsedCompassEnabled;
        }
    }
}
