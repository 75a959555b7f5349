/*
 * A settings parser that is also a WSIAppSettingsParser, with an empty onAfterSettingsParse for
 * subclasses to override.
 */
package com.belronor.android.framework.map;

public abstract class AbstractWSIAppSettingsParser<T> extends AbstractWSISettingsParser<T> implements
        WSIAppSettingsParser {

    @Override
    public void onAfterSettingsParse() {
    }
}
