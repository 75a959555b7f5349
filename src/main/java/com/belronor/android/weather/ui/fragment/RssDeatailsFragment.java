/*
 * Shows one RSS item's web page inside a WebView and sends links the user taps on that page to an
 * external browser, but only after the user confirms in a dialog. onStart reads the URL and title
 * from the fragment arguments, loads the page through prepareDetailsView and reports the opened
 * item to the analytics provider if one exists. RSSDetailsWebViewClient counts page loads in
 * progress and sets the shared finished flag, which onStop reads to decide how to halt the view.
 * The dialog's URL lives in mOpenPageDialogUrl, which is saved and restored with the instance
 * state and read by the positive button listener when it is clicked.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.analytics.IAnalyticsProvider;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.weather.app.WeatherApp;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;

/**
 * A fragment to present the detail of rss.
 */
public class RssDeatailsFragment extends WeatherAppFragment {

    public static final String TAG = RssDeatailsFragment.class.getSimpleName();

    /**
     * Bundle key under which mOpenPageDialogUrl survives recreation of the fragment.
     */
    private static final String KEY_OPEN_PAGE_DIALOG_URL        = "key_open_page_dialog_url";

    /**
     * Set true by onPageFinished and false by onPageStarted or by a restart after a stop; onStop
     * uses it to tell a finished page from a load still in progress.
     */
    protected boolean           finished;

    private WebView             detailsView;

    private ProgressBar detailsLoadingIndicator;

    private String              lastUrl;

    private String              lastTitle;

    /**
     * True when onStop interrupted a load; onStart then shows the progress indicator again before
     * reloading.
     */
    private boolean             stopped;

    /**
     * URL offered by the open page dialog; it is rewritten before each showing and stays null
     * until a link has been tapped or a saved value is restored.
     */
    private String              mOpenPageDialogUrl;

    /**
     * Reads mOpenPageDialogUrl at click time, so this one listener serves whatever URL was set
     * last.
     */
    private final View.OnClickListener mOpenPageDialogPositiveBtnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mOpenPageDialogUrl)));
        }
    };

    @Override
    protected int getScreenId() {
        return 1002;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the dialog URL; on a first creation savedInstanceState is null and the field
        // stays unset.
        onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance((WeatherApp) mWsiApp, mComponentsProvider)
                                       .initDialogFragmentBuilders(getScreenId());
        // Registers the open page dialog under id 10015 for this screen, using whatever URL is
        // known at that moment; showOpenPageDialog updates it later.
        mComponentsProvider.getNavigator().addDialogBuilder(createOpenPageDialogBuider(mOpenPageDialogUrl),
                                                            10015,
                                                            getScreenId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_rss_details;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_OPEN_PAGE_DIALOG_URL, mOpenPageDialogUrl);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mOpenPageDialogUrl = savedInstanceState.getString(KEY_OPEN_PAGE_DIALOG_URL);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // A load was cut off by onStop, so the reload below starts from a not finished state with
        // the indicator visible.
        if (stopped) {
            showProgress();
            finished = false;
            stopped = false;
        }
        // Arguments must be present; the keys match the Bundle that RssListFragment builds. A null
        // URL skips both the load and the analytics report.
        final String url = getArguments().getString("rss_details_url");
        final String title = getArguments().getString("rss_details_title");
        if (url != null) {
            lastUrl = url;
            lastTitle = title;
            // The page is reloaded on every start, so a return to this fragment loads it again
            // from the beginning.
            prepareDetailsView(url);
            IAnalyticsProvider analyticsProvider = mComponentsProvider.getAnalyticsProvider();
            if (analyticsProvider != null) {
                analyticsProvider.onRSSItemOpened(lastUrl, lastTitle);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // An unfinished load is stopped and marked so onStart can restart it; for a finished page
        // the chrome client is dropped. In both cases about:blank then replaces the content while
        // the fragment is stopped.
        if (!finished) {
            stopped = true;
            detailsView.stopLoading();
        } else {
            detailsView.setWebChromeClient(null);
        }
        detailsView.loadUrl("about:blank");
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        detailsView = (WebView) content.findViewById(R.id.rss_details_view);
        detailsLoadingIndicator = (ProgressBar) content.findViewById(R.id.rss_details_loading_indicator);
        // The view must be configured here, before onStart calls prepareDetailsView.
        configureWebView();
        initBackButton (content);
    }

    private void initBackButton (View content) {
        View backButton = content.findViewById(R.id. back_button);
            backButton.setOnClickListener( new View.OnClickListener() {

                public void onClick(View v) {
                    mComponentsProvider.getNavigator().popBackStack();
                }
            });
    }

    private void configureWebView() {
        detailsView.setWebViewClient(new RSSDetailsWebViewClient());
        final WebSettings webSettings = detailsView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        // Passwords and form data are not stored, JavaScript and DOM storage are on for feed
        // pages, and the wide viewport with overview mode scales the page to the screen width.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
    }
    
    private void prepareDetailsView(final String url) {
        // A fresh chrome client is set for each load; it is cleared again in onStop().
        detailsView.setWebChromeClient(new WebChromeClient());
        // Loading about:blank first replaces any page left from an earlier load before the item
        // URL is requested.
        detailsView.loadUrl("about:blank");
        detailsView.loadUrl(url);
    }

    public int getEnterAnimation() {
        return R.anim.slide_in_from_right;
    }

    public int getExitAnimation() {
        return R.anim.slide_out_to_right;
    }

    public IApplicationScreenDetails getScreenDetails() {
        // The raw name is set once on the shared RSS_DETAILS value and reused by later calls.
        if (!ApplicationScreenDetails.RSS_DETAILS.isScreenRawNameSet()) {
            ApplicationScreenDetails.RSS_DETAILS.setScreenRawName("RSS Item Details");
        }
        return ApplicationScreenDetails.RSS_DETAILS;
    }

    /**
     * Decides whether a navigation is part of the current load or a link the user tapped, and
     * keeps the progress indicator and finished flag in step with page loads.
     */
    class RSSDetailsWebViewClient extends WebViewClient {

        // Number of page loads started since the last finished one;
        // zero means the page is loaded and a navigation comes from the user
        private int pageStarted = 0;

        @Override
        public void onPageFinished(WebView view, String url) {
            finished = true;
            hideProgress();
            // Resets the counter, so the next shouldOverrideUrlLoading call is treated as a tap on
            // a link.
            pageStarted = 0;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            finished = false;
            showProgress();
            ++pageStarted;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself.
            boolean isOverrideUrlLoading = true;
            // If pageStarted is equal to zero then the user selected a link
            // on the loaded page and the application shows a dialog instead
            // of loading it, otherwise loading of the current page goes on
            if (pageStarted == 0) {
                showOpenPageDialog (url);
                isOverrideUrlLoading = true;
            } else {
                // While a load is still running (pageStarted above zero, as during redirects), the
                // default WebViewClient answer is used.
                isOverrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
            }
            return isOverrideUrlLoading;
        }
    }

    protected void hideProgress() {
        detailsLoadingIndicator.setVisibility(View.INVISIBLE);
    }

    protected void showProgress() {
        detailsLoadingIndicator.setVisibility(View.VISIBLE);
    }

    private void showOpenPageDialog(String url) {
        // Looks up the builder registered in initDialogBuilders; if none is found or it is not an
        // alert builder, no dialog appears and the tapped link is not loaded.
        final DialogFragmentBuilder builder = mComponentsProvider.getNavigator()
                             .getBuilder(10015, getScreenId());
        if (builder != null && builder.isAlertDialogFragmentBuilder()) {
            updateOpenPageDialogBuildParams(builder.asAlertDialogFragmentBuilder(), url);
            mComponentsProvider.getNavigator().showDialog(10015);
        }
    }
    private DialogFragmentBuilder createOpenPageDialogBuider(String url) {
        final AlertDialogFragmentBuilder builder = DialogBuildersFactory.createAlertDialogFragmentBuilder(
                                                               mWsiApp,
                                                               mComponentsProvider.getNavigator(),
                                                               10015);
        builder.setMessage(R.string.rss_dialog_open_link_in_browser);
        builder.setCancelable(true);
        // The cancel button has no click handler attached.
        builder.setNegativeButton(R.string.button_cancel, null);
        updateOpenPageDialogBuildParams(builder, url);
        return builder;
    }
    
    private void updateOpenPageDialogBuildParams(AlertDialogFragmentBuilder builder, String url) {
        // The field holds the URL the positive button listener will open, and the button is set
        // again on the given builder.
        mOpenPageDialogUrl = url;
        builder.setPositiveButton(R.string.button_ok,mOpenPageDialogPositiveBtnClickListener);
    }
}
