package com.belronor.android.framework.map;

import android.sax.Element;

/**
 * A parser of one settings object, created by the settings for each parse of their file.
 */
public interface WSIAppSettingsParser {

    /**
     * Attaches the parser to the root element of the settings file.
     */
    void initSettingsParser(Element root);

    /**
     * Called when the whole settings file has been parsed.
     */
    void onAfterSettingsParse();
}
