/*
 * Reads the alert-loading URL and the TruPoint data-source flag from the Services element of the
 * application configuration and publishes them to readers. A fresh parser is made for each parse.
 * Its listeners store element text in parser-private fields while the document streams. Only
 * onAfterSettingsParse copies those into the volatile fields that the getters read, so a reader
 * sees new values only once a parse has completed.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.services.WSIAppServicesSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.utils.ParserUtils;

/**
 * The application services, from the &lt;Services&gt; element of the application configuration.
 */
class WSIAppServicesSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppServicesSettings {

    /**
     * Null and false until the first parse completes. A configuration without the element leaves
     * the staged value null, and that null then replaces any earlier value.
     */
    private volatile String mLoadWeatherAlertUrl;

    private volatile boolean mTruPointDataSourceEnabled;

    WSIAppServicesSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIServicesSettingsParser();
    }

    @Override
    public String getLoadWeatherAlertUrl() {
        return mLoadWeatherAlertUrl;
    }

    @Override
    public boolean isTruPointDataSourceEnabled() {
        return mTruPointDataSourceEnabled;
    }

    private class WSIServicesSettingsParser extends AbstractWSIAppSettingsParser<String> {

        /**
         * Staging fields, written only by the SAX listeners during the parse and read back once in
         * onAfterSettingsParse.
         */
        private String mParsedLoadWeatherAlertUrl;

        private boolean mParsedTruPointDataSourceEnabled;

        @Override
        protected String getTargetElementName() {
            return "Services";
        }

        @Override
        protected void initSettingsElement(Element servicesElement) {
            servicesElement.getChild("LoadWeatherAlertUrl").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedLoadWeatherAlertUrl = body;
                }
            });
            servicesElement.getChild("TruPointDataSourceEnabled").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    // The element's text goes through ParserUtils.booleanValue; when the element
                    // is absent the staged flag stays false.
                    mParsedTruPointDataSourceEnabled = ParserUtils.booleanValue(body);
                }
            });
        }

        @Override
        public void onAfterSettingsParse() {
            mLoadWeatherAlertUrl = mParsedLoadWeatherAlertUrl;
            mTruPointDataSourceEnabled = mParsedTruPointDataSourceEnabled;
        }
    }
}
