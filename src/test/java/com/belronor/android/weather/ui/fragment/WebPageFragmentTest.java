/*
 * Opens tab 9 of the app, whose web view first loads an item page from the local server. It then
 * probes the web view client's link handling through Robolectric's ShadowWebView: returning false
 * from shouldOverrideUrlLoading lets the web view follow a link, and true stops it. The back
 * button must call goBack on the web view exactly once.
 */
package com.belronor.android.weather.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.belronor.android.weather.ui.MasterActivity;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageFragmentTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void theWebTabShowsItsPageAndFollowsLinksUpToItsLinkDepth() throws Exception {
        final MasterActivity master = AppStart.start().get();
        AppStart.tab(master, 9);
        final WebView page = (WebView) master.findViewById(R.id.content_web_view);
        final ShadowWebView shadow = shadowOf(page);
        assertEquals("http://localhost:8089/rss/item/1.html", shadow.getLastLoadedUrl());

        // the tab's MaxLinkDepth is 2: a link on the page and one on the page it leads to are followed, no third
        final WebViewClient client = shadow.getWebViewClient();
        // Each pushed entry records a page as visited before the next link is tried, so the three
        // answers below are given with one, two and then three entries in the history.
        shadow.pushEntryToHistory("http://localhost:8089/rss/item/1.html");
        assertFalse(client.shouldOverrideUrlLoading(page, "http://localhost:8089/rss/item/2.html"));
        shadow.pushEntryToHistory("http://localhost:8089/rss/item/2.html");
        assertFalse(client.shouldOverrideUrlLoading(page, "http://localhost:8089/rss/item/3.html"));
        shadow.pushEntryToHistory("http://localhost:8089/rss/item/3.html");
        assertTrue(client.shouldOverrideUrlLoading(page, "http://localhost:8089/rss/item/4.html"));

        master.findViewById(R.id.back_button).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
    }
}
