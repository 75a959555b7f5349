package com.belronor.android.framework.utils;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A text given in several languages by the configuration; a text without locale has the key null.
 */
public class LocalizedStrings {

    private final Map<String, String> mStrings = new LinkedHashMap<String, String>(2);

    public void put(String locale, String text) {
        mStrings.put(locale, text);
    }

    /**
     * @return the text in the device language, else in the default language, else the first one;
     * null when there is none
     */
    public String get() {
        String text = mStrings.get(Locale.getDefault().getLanguage());
        if (TextUtils.isEmpty(text)) {
            text = mStrings.get(WSIAppConstants.DEFAULT_LOCALE.getLanguage());
        }
        if (TextUtils.isEmpty(text) && !mStrings.isEmpty()) {
            text = mStrings.values().iterator().next();
        }
        return text;
    }
}
