/*
 * Checks the application's analytics provider by reading back what it logs under Robolectric. With
 * the configuration the app starts with, page opens and an RSS item open are logged under the
 * AppMeasurement tag, with the server, account, app name, version and page name filled into each
 * line. After the analytics settings are parsed again to name Flurry, an event, an uncaught crash
 * and a version report are logged under the FlurryAnalytics tag instead. Each test compares the
 * message list that logs collects for one tag.
 */
package com.belronor.android.framework.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.analytics.IAnalyticsProvider;
import com.belronor.android.framework.app.settings.analytics.WSIAppAnalyticsSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.SettingsFileParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    @Test
    public void pagesAndContentReachTheConfiguredOmnitureWithTheMacrosExpanded() {
        final IAnalyticsProvider analytics = mApp.getAnalyticsProvider();
        // A second call returns the same instance, so the provider is kept rather than built again
        // on each call.
        assertSame(analytics, mApp.getAnalyticsProvider());

        ApplicationScreenDetails.HOURLY_FORECAST.setScreenRawName("Hourly");
        ApplicationScreenDetails.RSS.setScreenRawName("News");
        analytics.onPageOpen(ApplicationScreenDetails.HOURLY_FORECAST);
        analytics.onPageOpen(ApplicationScreenDetails.RSS);
        // The RSS item open names no page; the expected third line carries "news", the page opened
        // last.
        analytics.onRSSItemOpened("http://localhost:8089/rss/item/1.html", "Snow ahead");

        // Every expected line starts with this prefix, followed by the event type and the page
        // name.
        final String track = "track :: http://localhost:8089 account = standin-weather, channel = Android: "
                + mApp.getAppName() + " " + mApp.getAppVersion() + " ";
        final String page = "pageName = " + mApp.getAppName() + ": ";
        // List equality means exactly these three messages, in call order, and nothing else under
        // the tag.
        assertEquals(List.of(track + "PAGE_OPENED, " + page + "hourly forecast", track + "PAGE_OPENED, " + page + "news",
                track + "RSS_ITEM_OPENED, " + page + "news"), logs("AppMeasurement"));
    }

    @Test
    public void withFlurryConfiguredEventsAndCrashReportsReachFlurry() throws Exception {
        // The analytics settings object is parsed again in place from an inline AppConfig, before
        // this test first asks for the provider.
        SettingsFileParser.parse("AppConfig", "<AppConfig><Analytics provider='Flurry'/></AppConfig>",
                (AbstractWSIAppSettingsImpl) mApp.mSettingsManager.getSettings(WSIAppAnalyticsSettings.class));
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            final IAnalyticsProvider analytics = mApp.getAnalyticsProvider();
            analytics.onEvent("Legend toggled");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("No weather", new ArithmeticException("/ by zero")));
        } finally {
            // Restored in finally, so a failure here doesn't leave the crash reporter as the
            // default handler for later code.
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }

        final List<String> reports = logs("FlurryAnalytics");
        assertEquals("onEvent :: Legend toggled", reports.get(0));
        // The crash report is split over several log lines ("part 1 & 2 of N"); the lines between
        // the event (first) and the version report (last) are joined back together before
        // matching.
        final String crash = String.join("", reports.subList(1, reports.size() - 1));
        // Expected order: the exception's class and message, a tab, a stack frame in
        // AnalyticsTest, and then the cause with its class and message.
        assertTrue(crash, crash.matches("onError :: .*; part 1 & 2 of \\d+; IllegalStateException:No weather\tAnalyticsTest\\..*"
                + "Cause\tArithmeticException:/ by zero.*"));
        assertTrue(reports.get(reports.size() - 1), reports.get(reports.size() - 1)
                .matches("reportAppAndOSVersion :: .*; version info " + mApp.getAppVersion() + ", Android .*"));
    }

    private static List<String> logs(String tag) {
        final List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
