/*
 * Shows the UGC terms of service, which come from a string resource loaded as HTML into the web
 * view rather than from a URL. The back button pops the navigator's back stack. The screen
 * registers no dialog builders and returns null screen details.
 */
package com.belronor.android.weather.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;

/**
 * The terms of service the UGC form asks the user to agree to.
 */
public class UGCTermsOfServiceFragment extends WeatherAppFragment {

    @Override
    protected int getScreenId() {
        return 1005;
    }

    @Override
    protected void initDialogBuilders() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ugc_terms_of_service;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return null;
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        ((WebView) content.findViewById(R.id.content_web_view)).loadDataWithBaseURL(null,
                getString(R.string.ugc_term_of_service), "text/html", "UTF-8", null);
        content.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mComponentsProvider.getNavigator().popBackStack();
            }
        });
    }
}
