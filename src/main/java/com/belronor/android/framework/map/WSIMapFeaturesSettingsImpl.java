/*
 * Answers whether a feature name is listed as a Feature child of the settings root's Features
 * element. Each parser from createParser collects names into its own fresh set while the file is
 * read. Only when onAfterSettingsParse runs does that set replace the live one, so
 * isFeatureEnabled sees either the old complete set or the new one, never a half-filled set.
 */
package com.belronor.android.framework.map;

import android.sax.Element;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.map.settings.features.WSIMapFeaturesSettings;

import java.util.HashSet;
import java.util.Set;

/**
 * The features the &lt;Features&gt; element of the master configuration lists.
 */
public class WSIMapFeaturesSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIMapFeaturesSettings {

    /**
     * Volatile, so the set swapped in after a parse is visible to reading threads. It is empty
     * until the first parse completes, so until then every feature reads as off.
     */
    private volatile Set<String> mEnabledFeatures = new HashSet<String>();

    public WSIMapFeaturesSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIMapFeaturesSettingsParser();
    }

    @Override
    public boolean isFeatureEnabled(String featureName) {
        // An exact, case-sensitive match against the text of a Feature element.
        return mEnabledFeatures.contains(featureName);
    }

    private class WSIMapFeaturesSettingsParser extends AbstractWSIAppSettingsParser<String> {

        /**
         * Filled by this parser instance only; it becomes the live set as it is.
         */
        private final Set<String> mParsedFeatures = new HashSet<String>();

        @Override
        protected String getTargetElementName() {
            return "Features";
        }

        @Override
        protected void initSettingsElement(Element featuresElement) {
            featuresElement.getChild("Feature").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    // Each Feature's text is one name; repeated names collapse in the set.
                    mParsedFeatures.add(body);
                }
            });
        }

        @Override
        public void onAfterSettingsParse() {
            mEnabledFeatures = mParsedFeatures;
        }
    }
}
