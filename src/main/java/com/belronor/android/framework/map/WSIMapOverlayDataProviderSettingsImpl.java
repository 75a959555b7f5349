/*
 * Holds the three values of the overlay data provider element: the layer tiles URL, the token
 * shared key and the token member id. The parser built by createParser records the text of each
 * child element in its own fields, and onAfterSettingsParse copies all three into the volatile
 * fields the getters read. Until a parse finishes, every getter returns null.
 */
package com.belronor.android.framework.map;

import android.sax.Element;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.map.settings.overlaydataprovider.WSIMapOverlayDataProviderSettings;

/**
 * The map layer data server (TeSerra 2.0), from the &lt;OverlayDataProvider&gt; element of the
 * master configuration.
 */
public class WSIMapOverlayDataProviderSettingsImpl extends AbstractWSIAppSettingsImpl implements
        WSIMapOverlayDataProviderSettings {

    /**
     * Volatile so values published by onAfterSettingsParse are seen by getters on other threads;
     * the three are written one after another, not as one unit.
     */
    private volatile String mLayerTilesUrl;

    private volatile String mTokenSharedKey;

    private volatile String mTokenMemberId;

    public WSIMapOverlayDataProviderSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIMapOverlayDataProviderSettingsParser();
    }

    @Override
    public String getLayerTilesUrl() {
        return mLayerTilesUrl;
    }

    @Override
    public String getTokenSharedKey() {
        return mTokenSharedKey;
    }

    @Override
    public String getTokenMemeberId() {
        return mTokenMemberId;
    }

    private class WSIMapOverlayDataProviderSettingsParser extends AbstractWSIAppSettingsParser<String> {

        /**
         * Each parsed field stays null when its child element is missing, and a child that appears
         * more than once leaves the text of the last one.
         */
        private String mParsedLayerTilesUrl;

        private String mParsedTokenSharedKey;

        private String mParsedTokenMemberId;

        @Override
        protected String getTargetElementName() {
            return "OverlayDataProvider";
        }

        @Override
        protected void initSettingsElement(Element dataProviderElement) {
            dataProviderElement.getChild("LayerTilesUrl").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedLayerTilesUrl = body;
                }
            });
            dataProviderElement.getChild("TokenSharedKey").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedTokenSharedKey = body;
                }
            });
            dataProviderElement.getChild("TokenMemberId").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedTokenMemberId = body;
                }
            });
        }

        @Override
        public void onAfterSettingsParse() {
            // Copies all three even when null, so a later parse without a child clears the value
            // an earlier parse set.
            mLayerTilesUrl = mParsedLayerTilesUrl;
            mTokenSharedKey = mParsedTokenSharedKey;
            mTokenMemberId = mParsedTokenMemberId;
        }
    }
}
