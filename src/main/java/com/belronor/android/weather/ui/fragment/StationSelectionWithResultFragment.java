package com.belronor.android.weather.ui.fragment;

import android.app.Activity;

/**
 * The station selection the init screens show for a result: after the pick, the sign-in for a
 * result when it is required, else the result at once.
 */
public class StationSelectionWithResultFragment extends StationSelectionFragment {

    @Override
    protected int getScreenId() {
        return 1007;
    }

    @Override
    protected void onStationSelected() {
        if (mWsiApp.getSecurity().requiresAuthentication()) {
            mComponentsProvider.getNavigator().navigateTo(1009);
        } else {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
