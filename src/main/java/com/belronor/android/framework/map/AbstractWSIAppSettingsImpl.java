package com.belronor.android.framework.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettings;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;

/**
 * Base of the settings read from the configuration files: the settings manager asks each for a
 * parser whenever their file is parsed.
 */
public abstract class AbstractWSIAppSettingsImpl implements WSIAppSettings {

    protected final String mTag = getClass().getSimpleName();

    protected final WSIApp mWsiApp;

    protected final Context mContext;

    protected final WSIAppSettingsManager mSettingsManager;

    protected final SharedPreferences mPrefs;

    protected AbstractWSIAppSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        mWsiApp = wsiApp;
        mContext = wsiApp;
        mSettingsManager = settingsManager;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(wsiApp);
    }

    public abstract WSIAppSettingsParser createParser();
}
