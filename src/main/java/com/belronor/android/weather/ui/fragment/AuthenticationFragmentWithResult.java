/*
 * Authentication screen that reports its result to the caller instead of opening the main
 * activity: it shows no content, and on success it sets RESULT_OK and finishes.
 */
package com.belronor.android.weather.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AuthenticationFragmentWithResult extends AuthenticationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This fragment shows no content of its own.
        return null;
    }

    @Override
    protected void moveToNextScreen() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
