/*
 * Gives the map type to draw: the name stored under the map view type key if there is one, else
 * the type parsed from the MapType element, else NORMAL. The parser records a type only when the
 * trimmed text is exactly the name of a WSIMapType constant, and onAfterSettingsParse publishes it
 * as the default.
 */
package com.belronor.android.framework.map;

import android.sax.Element;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.map.settings.skin.WSIMapSkinSettings;

/**
 * The map type the user chose; until then the &lt;MapType&gt; of the master configuration.
 */
public class WSIMapSkinSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIMapSkinSettings {

    private final String mMapViewTypeKey;

    /**
     * NORMAL until the first parse; volatile so the published default is seen on all threads.
     */
    private volatile WSIMapType mDefaultMapViewType = WSIMapType.NORMAL;

    public WSIMapSkinSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
        mMapViewTypeKey = wsiApp.getString(R.string.map_view_type);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIMapSkinSettingsParser();
    }

    @Override
    public WSIMapType getMapViewType() {
        // Example: with nothing stored and MapType text " HYBRID " parsed, this returns HYBRID;
        // once the user stores TERRAIN, TERRAIN wins.
        return WSIMapType.valueOf(mPrefs.getString(mMapViewTypeKey, mDefaultMapViewType.name()));
    }

    @Override
    public void setMapViewType(WSIMapType mapType) {
        mPrefs.edit().putString(mMapViewTypeKey, mapType.name()).commit();
    }

    private class WSIMapSkinSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private WSIMapType mParsedMapViewType = WSIMapType.NORMAL;

        @Override
        protected void initSettingsElement(Element root) {
            root.getChild("MapType").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    try {
                        // valueOf is case-sensitive, so "hybrid" counts as unknown and leaves the
                        // earlier value.
                        mParsedMapViewType = WSIMapType.valueOf(body.trim());
                    } catch (IllegalArgumentException e) {
                        // an unknown map type: the default one stays
                    }
                }
            });
        }

        @Override
        public void onAfterSettingsParse() {
            mDefaultMapViewType = mParsedMapViewType;
        }
    }
}
