/*
 * Builds one RootElement and lets each settings object's parser attach its element listeners to
 * it. It then runs a single SAX pass over the text and calls every parser's after-parse hook in
 * argument order, so no hook runs before the whole text is read.
 */
package com.belronor.android.framework.map;

import android.sax.RootElement;
import android.util.Xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a settings file given as text into settings, as the settings manager parses its files.
 */
public final class SettingsFileParser {

    private SettingsFileParser() {
    }

    public static void parse(String rootElementName, String xml, AbstractWSIAppSettingsImpl... settings) throws Exception {
        final RootElement root = new RootElement(rootElementName);
        final List<WSIAppSettingsParser> parsers = new ArrayList<WSIAppSettingsParser>();
        for (AbstractWSIAppSettingsImpl s : settings) {
            final WSIAppSettingsParser parser = s.createParser();
            parser.initSettingsParser(root);
            parsers.add(parser);
        }
        Xml.parse(xml, root.getContentHandler());
        for (WSIAppSettingsParser parser : parsers) {
            parser.onAfterSettingsParse();
        }
    }
}
