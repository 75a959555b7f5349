/*
 * Shows a web page tab. initializeContent finds this screen's tab in the UI settings by screen id,
 * reads its maximum link depth (defaulting to 0) and its URL, enables JavaScript and loads the
 * URL. A WebViewClient refuses link navigation once the history's current index reaches the depth,
 * and the back button steps back through the web history.
 */
package com.belronor.android.weather.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.settings.ui.Tab;
import com.belronor.android.framework.app.settings.ui.WSIAppUiSettings;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;

/**
 * The web page tab: the page at the tab's URL; its links are followed up to the tab's link depth.
 */
public class WebPageFragment extends WeatherAppFragment {

    private WebView mWebView;

    /**
     * This is the limit that shouldOverrideUrlLoading compares against the history index.
     */
    private int mMaxLinkDepth;

    @Override
    protected int getScreenId() {
        return 9;
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider).initDialogFragmentBuilders(
                getScreenId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_web_page;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.WEB_PAGE;
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        final Tab tab = mComponentsProvider.getSettingsManager().getSettings(WSIAppUiSettings.class).getTabs()
                .getTabById(getScreenId());
        mMaxLinkDepth = ParserUtils.intValue(tab.getParameter(getString(R.string.tab_params_max_link_depth_key)), 0);
        mWebView = (WebView) content.findViewById(R.id.content_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true means the WebView does not load the link, and nothing else opens it.
            // With depth 0 no link is followed. With depth 2, links work from history index 0 and
            // 1 but not from index 2. Going back lowers the index, so links work again.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the tab's page is the first in the history; a link deeper than allowed is not followed
                return view.copyBackForwardList().getCurrentIndex() >= mMaxLinkDepth;
            }
        });
        content.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On the tab's own page there is nothing to go back to, so the button does nothing
                // and the screen stays.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
        mWebView.loadUrl(tab.getParameter(getString(R.string.tab_params_url_key)));
    }
}
