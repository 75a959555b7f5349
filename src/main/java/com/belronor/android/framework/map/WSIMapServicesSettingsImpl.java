/*
 * Holds the services URL, the service id and the short-phrase flag from the Services element. The
 * parser from createParser keeps the text of each child in its own fields, and
 * onAfterSettingsParse copies them into the volatile fields the getters read. Before that, the
 * strings are null and the flag is false.
 */
package com.belronor.android.framework.map;

import android.sax.Element;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.map.settings.services.WSIMapServicesSettings;
import com.belronor.android.framework.utils.ParserUtils;

/**
 * The weather, location and callout services, from the &lt;Services&gt; element of the master
 * configuration.
 */
public class WSIMapServicesSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIMapServicesSettings {

    private volatile String mServicesUrl;

    private volatile String mServiceId;

    /**
     * False both before any parse and after a parse whose Services element has no UseShortPhrase
     * child.
     */
    private volatile boolean mUseShortPhrase;

    public WSIMapServicesSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIMapServicesSettingsParser();
    }

    @Override
    public String getServicesUrl() {
        return mServicesUrl;
    }

    @Override
    public String getServiceId() {
        return mServiceId;
    }

    @Override
    public boolean isUseShortPhrase() {
        return mUseShortPhrase;
    }

    private class WSIMapServicesSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private String mParsedServicesUrl;

        private String mParsedServiceId;

        private boolean mParsedUseShortPhrase;

        @Override
        protected String getTargetElementName() {
            return "Services";
        }

        @Override
        protected void initSettingsElement(Element servicesElement) {
            // The text is kept as given, without trimming.
            servicesElement.getChild("ServicesUrl").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedServicesUrl = body;
                }
            });
            servicesElement.getChild("ServiceId").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedServiceId = body;
                }
            });
            servicesElement.getChild("UseShortPhrase").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    // ParserUtils.booleanValue converts the text; a repeated child leaves the
                    // value of its last occurrence.
                    mParsedUseShortPhrase = ParserUtils.booleanValue(body);
                }
            });
        }

        @Override
        public void onAfterSettingsParse() {
            // Replaces all three values on every parse, so values missing from the new document
            // become null or false.
            mServicesUrl = mParsedServicesUrl;
            mServiceId = mParsedServiceId;
            mUseShortPhrase = mParsedUseShortPhrase;
        }
    }
}
