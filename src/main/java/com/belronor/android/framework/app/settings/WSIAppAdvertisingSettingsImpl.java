/*
 * Reads the configured ads into a list through a SAX element parser, then publishes that list for
 * readers. Each createParser call returns a fresh parser that collects the ads into its own list.
 * onAfterSettingsParse swaps that list in with a single volatile write. As long as it runs after
 * the parse, getAdvertising returns either the earlier list or the complete new one, never a list
 * still being filled.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;
import android.sax.StartElementListener;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.advertising.Advertising;
import com.belronor.android.framework.app.settings.advertising.WSIAppAdvertisingSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.utils.TypedWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The ads, from the &lt;Advertising&gt; element of the application configuration: one
 * &lt;Ad provider="..." id="..."&gt; with &lt;Parameter name="..."&gt; children for each ad, in the
 * order they fall back to each other.
 */
class WSIAppAdvertisingSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppAdvertisingSettings {

    /**
     * An immutable empty list until a parse completes, so callers never get null.
     */
    private volatile List<Advertising> mAdvertising = Collections.emptyList();

    WSIAppAdvertisingSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIAdvertisingSettingsParser();
    }

    @Override
    public List<Advertising> getAdvertising() {
        return mAdvertising;
    }

    private class WSIAdvertisingSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private final List<Advertising> mParsedAdvertising = new ArrayList<Advertising>();

        @Override
        protected String getTargetElementName() {
            return "Advertising";
        }

        @Override
        protected void initSettingsElement(Element advertisingElement) {
            final TypedWrapper<ConfigParameters> parameters = new TypedWrapper<ConfigParameters>();
            final Element adElement = advertisingElement.getChild("Ad");
            adElement.setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    // Creates new parameters for each Ad and shares them with the Advertising
                    // built here, so one Ad's parameters never reach another Ad; a missing
                    // provider or id attribute gives null.
                    parameters.v = new ConfigParameters();
                    mParsedAdvertising.add(new Advertising(attributes.getValue("", "provider"),
                            attributes.getValue("", "id"), parameters.v));
                }
            });
            // Passes the wrapper rather than a parameters object, because the wrapper's value is
            // replaced at each Ad start; the Advertising built there holds that same object.
            initParametersElement(adElement, parameters);
        }

        @Override
        public void onAfterSettingsParse() {
            mAdvertising = mParsedAdvertising;
        }
    }
}
