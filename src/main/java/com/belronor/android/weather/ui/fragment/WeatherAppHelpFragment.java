/*
 * Shows the help screen. initializeContent adds one clickable row per SECTIONS entry to the list.
 * A click calls openSection, which either starts an e-mail chooser or fills the view flipper's
 * second child and flips to it. That child holds either the About text or a web view of a bundled
 * asset page, and each opened page is also reported to analytics. The back button returns the
 * flipper to child 0, the list. Each section's string resource id serves as both the row title and
 * the key that openSection compares against.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;

/**
 * The help screen: a list of sections; a section shows a local page or the application's name and
 * version, Feedback starts an e-mail.
 */
public class WeatherAppHelpFragment extends WeatherAppFragment {

    /**
     * The array order sets the row order, and each id is used both as a title and as the value
     * openSection tests.
     */
    private static final int[] SECTIONS = {R.string.help_screen_header, R.string.help_screen_header_about,
            R.string.help_screen_header_feedback, R.string.help_screen_header_privacy,
            R.string.help_screen_header_termsuse};

    /**
     * These three views are set in initializeContent. openSection relies on them and is reached
     * only from the row click listeners registered there.
     */
    private ViewFlipper mViewFlipper;

    private TextView mSectionTitle;

    private ViewGroup mSectionContent;

    @Override
    protected int getScreenId() {
        return 6;
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider).initDialogFragmentBuilders(
                getScreenId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_help;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.HELP;
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        mViewFlipper = (ViewFlipper) content.findViewById(R.id.help_screen_view_flipper);
        mSectionTitle = (TextView) content.findViewById(R.id.help_screen_section_content_header_title);
        mSectionContent = (ViewGroup) content.findViewById(R.id.help_screen_section_content);
        content.findViewById(R.id.help_screen_back_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Child 0 of the flipper is the section list, and openSection switches to child 1.
                mViewFlipper.setDisplayedChild(0);
            }
        });
        final ViewGroup items = (ViewGroup) content.findViewById(R.id.help_screen_section_items_holder);
        for (final int section : SECTIONS) {
            // The row is inflated with attachToRoot false, so it takes the holder's layout
            // parameters, and it is added explicitly on the lines below.
            final View item = inflater.inflate(R.layout.help_screen_section_item, items, false);
            ((TextView) item.findViewById(R.id.help_screen_section_item_text)).setText(section);
            item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openSection(section);
                }
            });
            items.addView(item);
        }
    }

    private void openSection(int section) {
        // Feedback opens no page. It offers the apps that handle a bare mailto: with a subject
        // made of the app name and version, and returns before the flipper changes.
        if (section == R.string.help_screen_header_feedback) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(
                    Intent.EXTRA_SUBJECT, mWsiApp.getAppName() + " " + mWsiApp.getAppVersion()), null));
            return;
        }
        mSectionTitle.setText(section);
        // Clearing the old section first keeps two sections from stacking, and it means the
        // findViewById calls below can only find the views just inflated.
        mSectionContent.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The About text is the app name, then the version_info line, then a blank line, then the
        // about text.
        if (section == R.string.help_screen_header_about) {
            inflater.inflate(R.layout.help_screen_about_section_view, mSectionContent);
            ((TextView) mSectionContent.findViewById(R.id.help_screen_about_section_inrix_version)).setText(
                    mWsiApp.getAppName() + "\n" + getString(R.string.version_info, mWsiApp.getAppVersion()) + "\n\n"
                            + getString(R.string.help_screen_about_inrix));
            mWsiApp.getAnalyticsProvider().onPageOpen(ApplicationScreenDetails.HELP_ABOUT,
                    Navigator.NavigationAction.CLICK_ON_HELP_ABOUT);
        } else {
            // By this point Feedback and About have returned, so any other section ends up on the
            // terms-of-use file.
            final int file = section == R.string.help_screen_header ? R.string.help_file
                    : section == R.string.help_screen_header_privacy ? R.string.privacy_policy_file
                            : R.string.terms_of_use_file;
            inflater.inflate(R.layout.help_screen_html_content_holder, mSectionContent);
            ((WebView) mSectionContent.findViewById(R.id.content_web_view)).loadUrl("file:///android_asset/"
                    + getString(file));
            mWsiApp.getAnalyticsProvider().onPageOpen(ApplicationScreenDetails.HELP_DETAIL,
                    Navigator.NavigationAction.CLICK_ON_HELP_DETAIL);
        }
        // The flip happens only after the content and the analytics event are in place.
        mViewFlipper.setDisplayedChild(1);
    }
}
