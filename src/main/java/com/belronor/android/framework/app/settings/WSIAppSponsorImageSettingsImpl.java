/*
 * Holds the sponsor image settings parsed from the XML settings: an image URL, a display time and
 * a polling interval. A SAX listener on the sponsorImage element reads both numbers from its
 * attributes when the element opens, multiplies them by 1000 and 60000 into parser fields, and on
 * close publishes them with the element text as the URL under the write lock. Getters read single
 * fields under the read lock.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;
import android.sax.TextElementListener;
import android.text.TextUtils;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.sponsor.WSIAppSponsorImageSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.utils.ParserUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.xml.sax.Attributes;

class WSIAppSponsorImageSettingsImpl extends AbstractWSIAppSettingsImpl implements
    WSIAppSponsorImageSettings {

    private final ReadWriteLock mInstanceStateLock = new ReentrantReadWriteLock();

    private int mDisplayTime;

    private int mPollingInterval;

    private String mUrl;

    WSIAppSponsorImageSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSISponsorImageSettingsParser();
    }

    @Override
    public int getSponsorImageDisplayTime() {
        try {
            mInstanceStateLock.readLock().lock();
            return mDisplayTime;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public int getSponsorImagePollingInterval() {
        try {
            mInstanceStateLock.readLock().lock();
            return mPollingInterval;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public String getSponsorImageUrl() {
        try {
            mInstanceStateLock.readLock().lock();
            return mUrl;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    @Override
    public boolean sponsorImageSettingsInitialized(){
        try {
            mInstanceStateLock.readLock().lock();
            // Initialized means a non-empty URL and positive values for both scaled numbers;
            // before any parse the int fields are 0, so this returns false.
            return !TextUtils.isEmpty(mUrl)
                && mPollingInterval > 0
                && mDisplayTime > 0;
        } finally {
            mInstanceStateLock.readLock().unlock();
        }
    }

    private class WSISponsorImageSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private static final String E_SPONSOR_IMAGE = "sponsorImage";

        private static final String A_DISPLAY_TIME = "displayTime";

        private static final String A_POLLING_INTERVAL = "pollingInterval";

        /**
         * Fallback handed to ParserUtils.intValue for displayTime; after scaling by 1000 it
         * becomes 2000.
         */
        private static final int DEFAULT_SPONSOR_IMAGE_DISPLAY_TIME = 2;

        /**
         * Fallback for pollingInterval; after scaling by 60000 it becomes 43,200,000.
         */
        private static final int DEFAULT_SPONSOR_IMAGE_POLLING_INTERVAL = 720;

        private int mParsedDisplayTime;

        private int mParsedPollingInterval;

        @Override
        protected void initSettingsElement(Element elementRoot) {
            initSponsorImage(elementRoot);
        }

        /**
         * Creates SAX parser for Sponsor Image part of settings
         */
        private void initSponsorImage(Element sponsorImageElem) {
            sponsorImageElem.getChild(E_SPONSOR_IMAGE).setTextElementListener(
                new TextElementListener() {

                    // Copies the numbers scaled in start and the element text as URL in one
                    // write-locked step, so readers never see a URL paired with another element's
                    // numbers.
                    @Override
                    public void end(String body) {

                        try {
                            mInstanceStateLock.writeLock().lock();
                            mDisplayTime = mParsedDisplayTime;
                            mPollingInterval = mParsedPollingInterval;
                            mUrl = body;
                        } finally {
                            mInstanceStateLock.writeLock().unlock();
                        }
                    }

                    // Runs before end for the same element, which is why end can rely on the
                    // parser fields already holding this element's numbers.
                    @Override
                    public void start(Attributes atts) {
                        setSponsorImageDisplayTime(ParserUtils.intValue(
                            atts.getValue("", A_DISPLAY_TIME), DEFAULT_SPONSOR_IMAGE_DISPLAY_TIME));
                        setSponsorImagePollingInterval(ParserUtils.intValue(
                            atts.getValue("", A_POLLING_INTERVAL),
                            DEFAULT_SPONSOR_IMAGE_POLLING_INTERVAL));
                    }
                });
        }

        private void setSponsorImageDisplayTime(int displayTime) {
            // Multiplies by 1000; for example 5 becomes 5000.
            mParsedDisplayTime = displayTime * 1000;
        }

        private void setSponsorImagePollingInterval(int pollingInterval) {
            // Integer arithmetic: 720 gives 43,200,000, but any value above 35791 exceeds the int
            // range and wraps to a negative number, which sponsorImageSettingsInitialized then
            // treats as not initialized.
            mParsedPollingInterval = pollingInterval * 60000;
        }
    }
}
