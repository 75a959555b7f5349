/*
 * Checks RSSDataProvider and MRSSDataProvider against feeds served by StandInServer. A listener
 * registered with a configured provider hears "pre" and then the parsed feed, or "failed" when the
 * URL is missing. A feed younger than its polling interval is handed at once to a newly registered
 * listener, while an older one is fetched again. Polling continues as long as one listener stays
 * registered. The media parsers are also checked: content chosen by MIME type, downloaded
 * thumbnails, the BrightcoveMRSSItem fields, and plain enclosures.
 */
package com.belronor.android.framework.app.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.mrss.MRSSDataProvider;
import com.belronor.android.framework.app.mrss.MRSSItem;
import com.belronor.android.framework.app.mrss.MRSSParser;
import com.belronor.android.framework.app.mrss.brightcove.BrightcoveMRSSItem;
import com.belronor.android.framework.app.mrss.brightcove.BrightcoveMRSSParser;
import com.belronor.android.framework.app.settings.mrss.WSIAppMrssSettings;
import com.belronor.android.framework.map.settings.Polling;
import com.belronor.android.framework.map.settings.PollingUnit;
import com.belronor.android.framework.utils.ServerConnectivityUtils;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RSSDataProviderTest {

    private static final String FEEDS = "http://localhost:" + StandInServer.PORT + "/";

    /** Records what a provider tells it. */
    static class Listener implements RSSUpdateListener {

        /**
         * Holds "pre", "failed" or the RSSFeed object itself, in the order heard.
         */
        final List<Object> events = new ArrayList<Object>();

        @Override
        public void onPreRSSUpdate() {
            events.add("pre");
        }

        @Override
        public void onRSSUpdated(RSSFeed feed) {
            events.add(feed);
        }

        @Override
        public void onRSSUpdateFailed() {
            events.add("failed");
        }

        /** Runs the main looper until the provider has answered, as the list screen waits. */
        Object await() throws InterruptedException {
            // Done once the last event heard is anything but "pre"; the method returns the feed or
            // "failed".
            AppStart.await(() -> !events.isEmpty() && !"pre".equals(events.get(events.size() - 1)));
            return events.get(events.size() - 1);
        }
    }

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void feedFetchedInOrderAndFailureReported() throws Exception {
        final RSSDataProvider provider = new RSSDataProvider();
        // A 3600-second interval, so no second fetch happens during the test.
        provider.updateConfiguration(FEEDS + "rss/news.xml", new Polling(PollingUnit.SEC, 3600));
        final Listener listener = new Listener();
        // Registering alone starts the fetch; there is no separate start call.
        provider.registerListener(listener);
        final RSSFeed feed = (RSSFeed) listener.await();
        assertEquals("pre", listener.events.get(0));
        assertEquals("Station news", feed.getTitle());
        assertEquals(5, feed.getItems().size());
        final RSSItem first = feed.getItems().get(0);
        // An item prints as its title.
        assertEquals("Winter storm to bring heavy snow to the Northeast", first.toString());
        assertEquals(FEEDS + "rss/item/1.html", first.getUrl());
        assertTrue(first.getDescription().startsWith("A powerful storm"));
        // Items are listed newest first: the first item's date is after the second's.
        assertTrue(first.getPubDate().after(feed.getItems().get(1).getPubDate()));

        final RSSDataProvider missing = new RSSDataProvider();
        missing.updateConfiguration(FEEDS + "rss/missing.xml", new Polling(PollingUnit.SEC, 3600));
        final Listener failed = new Listener();
        missing.registerListener(failed);
        assertEquals("failed", failed.await());
    }

    @Test
    public void actualFeedSharedStaleFeedFetchedAgain() throws Exception {
        final RSSDataProvider provider = new RSSDataProvider();
        // A one-second interval, so the feed becomes stale after a short sleep.
        provider.updateConfiguration(FEEDS + "rss/news.xml", new Polling(PollingUnit.SEC, 1));
        final Listener first = new Listener();
        provider.registerListener(first);
        final Object feed = first.await();
        provider.unregisterListener(first);

        final Listener second = new Listener();
        provider.registerListener(second);
        // The second listener hears the kept feed during registerListener itself: one event, no
        // "pre", the very same object.
        assertEquals(1, second.events.size());
        assertSame(feed, second.events.get(0));
        provider.unregisterListener(second);

        // Sleeping past the one-second interval makes the kept feed stale.
        Thread.sleep(1100);
        final Listener third = new Listener();
        provider.registerListener(third);
        // A stale feed is fetched again: a new object, preceded by "pre".
        assertNotSame(feed, third.await());
        assertEquals("pre", third.events.get(0));
    }

    @Test
    public void pollGoesOnForTheListenerThatStays() throws Exception {
        final RSSDataProvider provider = new RSSDataProvider();
        provider.updateConfiguration(FEEDS + "rss/news.xml", new Polling(PollingUnit.SEC, 1));
        final Listener staying = new Listener();
        final Listener leaving = new Listener();
        provider.registerListener(staying);
        provider.registerListener(leaving);
        final Object feed = staying.await();
        // Removing one of the two listeners must not stop the polling.
        provider.unregisterListener(leaving);
        // Cleared so that await waits for the next poll rather than returning the first feed.
        staying.events.clear();
        assertNotSame(feed, staying.await());
    }

    @Test
    public void videoFeedWithThumbnailsAndBrightcoveFields() throws Exception {
        final WSIApp app = (WSIApp) RuntimeEnvironment.getApplication();
        final MRSSDataProvider provider = app.getDataLayerAccessor().getMediaRSSDataProvider();
        // The media provider takes its URL and polling from the app's MRSS settings.
        provider.updateConfiguration(app.getDataLayerAccessor().getSettingsManager().getSettings(WSIAppMrssSettings.class));
        final Listener listener = new Listener();
        provider.registerListener(listener);
        final RSSFeed feed = (RSSFeed) listener.await();
        assertEquals("Forecast videos", feed.getTitle());
        final MRSSItem video = (MRSSItem) feed.getItems().get(0);
        assertEquals("Northeast snowstorm forecast", video.toString());
        assertEquals(FEEDS + "mrss/video/4801000001-320000.mp4", video.getContent().getUrl());
        assertEquals(320, video.getContent().getBitrate());
        assertEquals(FEEDS + "mrss/thumb/4801000001.png", video.getThumbnail().getUrl());
        // The thumbnail image is downloaded and decoded; its bitmap is 120 pixels wide.
        assertEquals(120, video.getThumbnail().getImage().getBitmap().getWidth());
        assertTrue(video.getKeywords().contains("new york"));
        assertTrue(video.getPubDate().after(feed.getItems().get(1).getPubDate()));

        // This parser accepts only video/webm content and parses the same feed directly, without a
        // provider.
        final BrightcoveMRSSParser brightcove = new BrightcoveMRSSParser("video/webm");
        ServerConnectivityUtils.executeHTTPGetAndParseXML(FEEDS + "mrss/videos.xml", brightcove);
        final BrightcoveMRSSItem bcVideo = (BrightcoveMRSSItem) brightcove.getFeed().getItems().get(0);
        assertEquals(4801000001L, bcVideo.getTitleId());
        assertEquals(95000L, bcVideo.getDuration());
        assertTrue(bcVideo.isEmbeddable());
        // The view count is checked only as a lower bound.
        assertTrue(bcVideo.getViewCount().getCount() >= 1520);
        // content of another type than the settings ask for is left out
        assertEquals(null, bcVideo.getContent());
        // The thumbnail is kept even though the content is dropped.
        assertEquals(FEEDS + "mrss/thumb/4801000001.png", bcVideo.getThumbnail().getUrl());

        // a plain RSS enclosure is the video itself
        final MRSSParser enclosures = new MRSSParser("video/mp4");
        // Inline XML parsed with Android's Xml.parse; the media namespace is declared even though
        // only a plain enclosure is used.
        Xml.parse("<rss xmlns:media=\"" + MRSSParser.MRSS_NS + "\"><channel><title>Clips</title><item><title>Snow</title>"
                + "<enclosure url=\"" + FEEDS + "snow.mp4\" type=\"video/mp4\"/></item></channel></rss>", enclosures);
        final MRSSItem clip = (MRSSItem) enclosures.getFeed().getItems().get(0);
        assertEquals(FEEDS + "snow.mp4", clip.getContent().getUrl());
        // Without a media thumbnail the item has none.
        assertNull(clip.getThumbnail());
    }
}
