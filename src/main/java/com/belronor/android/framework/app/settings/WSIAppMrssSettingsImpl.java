/*
 * Holds the MRSS video settings read from the app's XML settings and serves them to other threads.
 * The SAX parser returned by createParser registers listeners under the Videos element that fill
 * the parser's own mParsed fields during parsing. Only when onAfterSettingsParse runs are those
 * values copied into the instance fields under the write lock, so readers see the old set or the
 * new set as a whole. Each getter takes the read lock for its single field. Whether forecast
 * videos are switched on is not stored here but asked of the features settings.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;
import android.sax.ElementListener;
import android.sax.EndTextElementListener;
import android.sax.TextElementListener;
import android.text.TextUtils;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.mrss.VideoForecastHolder;
import com.belronor.android.framework.app.settings.mrss.WSIAppMrssSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.map.settings.Polling;
import com.belronor.android.framework.map.settings.PollingUnit;
import com.belronor.android.framework.map.settings.features.WSIMapFeaturesSettings;
import com.belronor.android.framework.utils.ParserUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.xml.sax.Attributes;

class WSIAppMrssSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppMrssSettings {

    private static final String FORECASTS_VIDEO_FEATURE_NAME = "ForecastsVideo";

    /**
     * Guards the five published fields, shared by the write in onAfterSettingsParse and every
     * getter's read.
     */
    private final ReadWriteLock mInstanceStateLock = new ReentrantReadWriteLock();

    private String mUrl;

    private Polling mPolling;

    private String mBrightcoveToken;

    private String mVideoType;

    private VideoForecastHolder mVideoForecastHolder;

    WSIAppMrssSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIMRSSSettingsParser();
    }

    @Override
    public String getObtainMrssVideosUrl() {
        try {
            mInstanceStateLock.readLock().lock();
            return mUrl;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public Polling getMrssVideosPolling() {
        try {
            mInstanceStateLock.readLock().lock();
            return mPolling;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public String getMrssBrightcoveToken() {
        try {
            mInstanceStateLock.readLock().lock();
            return mBrightcoveToken;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public String getMrssVideoType() {
        try {
            mInstanceStateLock.readLock().lock();
            return mVideoType;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public VideoForecastHolder getVideoForecastHolder() {
        try {
            mInstanceStateLock.readLock().lock();
            return mVideoForecastHolder;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    /**
     * True only when a non-empty URL and a polling value were both published; token, type and
     * holder are not checked.
     */
    @Override
    public boolean mrssSettingsInititalized() {
        try {
            mInstanceStateLock.readLock().lock();
            return !TextUtils.isEmpty(mUrl)
                    && mPolling != null;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    /**
     * Asks the features settings from the same settings manager for the ForecastsVideo feature,
     * without taking this class's lock.
     */
    @Override
    public boolean isForecastVideoFeatureEnabled() {
        return mSettingsManager.getSettings(WSIMapFeaturesSettings.class)
                                   .isFeatureEnabled(FORECASTS_VIDEO_FEATURE_NAME);
    }

    /**
     * Parser for the Videos element; its mParsed fields are scratch state for one parse and reach
     * readers only when onAfterSettingsParse copies them.
     */
    private class WSIMRSSSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private static final String E_VIDEOS = "Videos";

        private static final String E_MRSS = "MRSS";

        private static final String E_VIDEO_URL = "URL";

        private static final String E_BRIGHTCOVE = "Brightcove";

        private static final String E_VIDEO_TYPE = "type";

        private static final String E_BRIGHTCOVE_TOKEN = "token";

        private String mParsedUrl;

        private Polling mParsedPolling;

        private String mParsedBrightcoveToken;

        private String mParsedVideoType;

        private VideoForecastHolder mParsedVideoForecastHolder;

        /**
         * Clears every scratch value when the Videos element opens, so anything absent from the
         * new XML is published as null instead of surviving from an earlier parse.
         */
        @Override
        protected void onParseElementStart(Attributes attributes) {
            mParsedUrl = null;
            mParsedPolling = null;
            mParsedBrightcoveToken = null;
            mParsedVideoType = null;
            mParsedVideoForecastHolder = null;
        }

        /**
         * Publishes all five scratch values in one write-locked step after parsing, so a reader
         * under the read lock never sees old and new fields mixed.
         */
        @Override
        public void onAfterSettingsParse() {
            try {
                mInstanceStateLock.writeLock().lock();
                mUrl = mParsedUrl;
                mPolling = mParsedPolling;
                mBrightcoveToken = mParsedBrightcoveToken;
                mVideoType = mParsedVideoType;
                mVideoForecastHolder = mParsedVideoForecastHolder;
            } finally {
                mInstanceStateLock.writeLock().unlock();
            }
        }

        @Override
        protected void initSettingsElement(Element elementRoot) {
            initVideo(elementRoot);
        }

        @Override
        protected String getTargetElementName() {
            return E_VIDEOS;
        }

        /**
         * Creates SAX parser Video part of settings
         */
        private void initVideo(Element videoSettingsElem) {
            Element mrssElem = videoSettingsElem.getChild(E_MRSS);
            // Resets URL, token, polling and type at each MRSS start; the video forecast holder is
            // cleared only at the Videos start, in onParseElementStart.
            mrssElem.setElementListener(new ElementListener() {
                @Override
                public void start(Attributes attributes) {
                    mParsedUrl = null;
                    mParsedBrightcoveToken = null;
                    mParsedPolling = null;
                    mParsedVideoType = null;
                }

                @Override
                public void end() {
                }
            });
            mrssElem.getChild(E_VIDEO_URL).setEndTextElementListener(new EndTextElementListener() {

                @Override
                public void end(String body) {
                    mParsedUrl = body;
                }
            });
            mrssElem.getChild(E_VIDEO_TYPE).setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    setMrssVideoType(body);
                }
            });

            // The unit comes from the units attribute when the element opens and the count from
            // its text when it closes, with 0 passed to ParserUtils.intValue as the fallback; for
            // example a body of 30 yields a Polling with the attribute's unit and count 30.
            mrssElem.getChild("Polling").setTextElementListener(new TextElementListener() {
                private PollingUnit unit;

                @Override
                public void end(String body) {
                    mParsedPolling = new Polling(unit, ParserUtils.intValue(body, 0));
                    // Clears the unit so the listener holds no value between Polling elements.
                    unit = null;
                }

                @Override
                public void start(Attributes attributes) {
                    unit = PollingUnit.getUnitFromString(attributes.getValue("", "units"));
                }

            });
            // Only a token nested inside a Brightcove element under MRSS is picked up.
            mrssElem.getChild(E_BRIGHTCOVE).getChild(E_BRIGHTCOVE_TOKEN)
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        mParsedBrightcoveToken = body;
                    }
                });
        }

        /**
         * Stores the type and builds a VideoForecastHolder from it and the context inherited from
         * the settings base class, so each parsed type element replaces the holder as well.
         */
        private void setMrssVideoType(String videoType) {
            mParsedVideoType = videoType;
            mParsedVideoForecastHolder = new VideoForecastHolder(mParsedVideoType, mContext);
        }
    }

}
