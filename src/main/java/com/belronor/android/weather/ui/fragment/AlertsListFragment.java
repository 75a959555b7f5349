/*
 * Alerts screen built on the shared weather fragment base. It supplies the base class with a
 * layout, screen id 4, portrait orientation, the alerts screen details and the id of the view that
 * gets the background. It also builds the adapter that fills the alerts list. Dialog builders come
 * from the shared master activity provider, keyed by this screen's id.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.weather.app.WeatherApp;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;
import com.belronor.android.weather.ui.adapter.alert.AlertsListWeatherAdapter;

public class AlertsListFragment extends WeatherAppWeatherFragment {

    @Override
    protected int getScreenId() {
        return 4;
    }

    @Override
    protected void initDialogBuilders() {
        // getScreenId() is passed so the shared provider registers its dialogs under this screen's
        // id.
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider)
                .initDialogFragmentBuilders(getScreenId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_alerts_list;
    }

    @Override
    protected WeatherViewAdapter initWeatherViewAdapter(View content) {

        TextView emptyView = (TextView) content.findViewById(android.R.id.empty);
        ListView alertsList = (ListView) content.findViewById(R.id.alert_list);
        // The ListView shows the empty TextView whenever its adapter has no items, and hides the
        // TextView otherwise.
        alertsList.setEmptyView(emptyView);

        // mWsiApp is cast to WeatherApp, so a different application type would throw
        // ClassCastException here.
        AlertsListWeatherAdapter adapter = new AlertsListWeatherAdapter( alertsList, emptyView,
				 mComponentsProvider.getNavigator(),
                 mComponentsProvider.getLocationManager(),
                (WeatherApp)mWsiApp);

        return adapter;
    }

    @Override
    protected int getViewForBackground() {
        // The background is applied to this holder view inside fragment_alerts_list.
        return R.id.background_holder;
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.ALERTS;
    }

}
