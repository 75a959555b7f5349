/*
 * Reads the main screen's tab list and the alert-display flag from the UI element of the
 * application configuration. A new parser per parse collects tabs into its own TabsHolder and the
 * flag into a staging field. onAfterSettingsParse then swaps both into the volatile fields, so
 * getTabs never returns a holder still being filled. A caller holding an older holder keeps it
 * unchanged.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.ui.Tab;
import com.belronor.android.framework.app.settings.ui.TabsHolder;
import com.belronor.android.framework.app.settings.ui.WSIAppUiSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.TypedWrapper;

import org.xml.sax.Attributes;

/**
 * The main screen, from the &lt;UI&gt; element of the application configuration: its tabs
 * (&lt;Tab id="..."&gt; with &lt;Parameter name="..."&gt; children) and whether alerts are shown.
 */
class WSIAppUiSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppUiSettings {

    /**
     * Starts as an empty holder so getTabs returns non-null before loading.
     */
    private volatile TabsHolder mTabs = new TabsHolder();

    private volatile boolean mDisplayAlertData;

    WSIAppUiSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIUiSettingsParser();
    }

    @Override
    public TabsHolder getTabs() {
        return mTabs;
    }

    @Override
    public boolean isDisplayAlertData() {
        return mDisplayAlertData;
    }

    private class WSIUiSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private final TabsHolder mParsedTabs = new TabsHolder();

        private boolean mParsedDisplayAlertData;

        @Override
        protected String getTargetElementName() {
            return "UI";
        }

        @Override
        protected void initSettingsElement(Element uiElement) {
            uiElement.getChild("DisplayAlertData").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedDisplayAlertData = ParserUtils.booleanValue(body);
                }
            });
            // Holds the current tab's parameters. The anonymous listener can only capture a final
            // variable, so it swaps the object inside this wrapper, and the same wrapper is passed
            // to initParametersElement.
            final TypedWrapper<ConfigParameters> parameters = new TypedWrapper<ConfigParameters>();
            final Element tabElement = uiElement.getChild("Tabs").getChild("Tab");
            tabElement.setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    // A new object at each Tab element start. The Tab keeps this same reference,
                    // so anything put into parameters.v until the next Tab starts belongs to this
                    // tab.
                    parameters.v = new ConfigParameters();
                    mParsedTabs.putTab(new Tab(ParserUtils.intValue(attributes, "id", 0), parameters.v));
                }
            });
            initParametersElement(tabElement, parameters);
        }

        @Override
        public void onAfterSettingsParse() {
            mTabs = mParsedTabs;
            mDisplayAlertData = mParsedDisplayAlertData;
        }
    }
}
