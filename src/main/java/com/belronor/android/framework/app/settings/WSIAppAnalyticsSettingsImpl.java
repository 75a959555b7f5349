/*
 * Reads the analytics provider and its parameters through a SAX element parser. While parsing, the
 * parser collects values into its own fields. onAfterSettingsParse then copies them into the
 * volatile fields that the getters read, so a parse in progress doesn't change what callers see.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.analytics.WSIAppAnalyticsSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.utils.TypedWrapper;

import org.xml.sax.Attributes;

/**
 * The analytics service, from the &lt;Analytics provider="..."&gt; element of the application
 * configuration, with its &lt;Parameter name="..."&gt; children.
 */
class WSIAppAnalyticsSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppAnalyticsSettings {

    private volatile String mProvider;

    /**
     * Starts empty rather than null, so callers can read the parameters before any parse.
     */
    private volatile ConfigParameters mParameters = new ConfigParameters();

    WSIAppAnalyticsSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIAnalyticsSettingsParser();
    }

    @Override
    public String getAnalyticsProvider() {
        return mProvider;
    }

    @Override
    public ConfigParameters getAnalyticsParameters() {
        return mParameters;
    }

    private class WSIAnalyticsSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private final TypedWrapper<ConfigParameters> mParsedParameters = new TypedWrapper<ConfigParameters>();

        private String mParsedProvider;

        @Override
        protected String getTargetElementName() {
            return "Analytics";
        }

        @Override
        protected void onParseElementStart(Attributes attributes) {
            // A missing provider attribute gives null.
            mParsedProvider = attributes.getValue("", "provider");
            // Creates fresh parameters at each element start, so a second Analytics element
            // replaces the first one's parameters instead of adding to them.
            mParsedParameters.v = new ConfigParameters();
        }

        @Override
        protected void initSettingsElement(Element analyticsElement) {
            initParametersElement(analyticsElement, mParsedParameters);
        }

        @Override
        public void onAfterSettingsParse() {
            mProvider = mParsedProvider;
            // Without an Analytics element the wrapper stays null, so an empty parameters object
            // is kept and the provider becomes null.
            mParameters = mParsedParameters.v != null ? mParsedParameters.v : new ConfigParameters();
        }
    }
}
