/*
 * Hourly forecast screen built on the shared weather fragment base. It supplies the base class
 * with a layout, screen id 3, portrait orientation, the hourly screen details and the scroll view
 * that gets the background. It also builds a HourlyWeatherListAdapter from the app's skin
 * settings. Dialog builders come from the shared master activity provider, keyed by this screen's
 * id.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;
import com.belronor.android.weather.ui.adapter.hourly.HourlyWeatherListAdapter;

public class HourlyForecastFragment extends WeatherAppWeatherFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_hourly_forecast;
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider)
                .initDialogFragmentBuilders(getScreenId());
    }

    @Override
    protected WeatherViewAdapter initWeatherViewAdapter(View content) {

        // The skin settings provide the header, content and temperature panel skins that the
        // adapter uses to style each hourly row.
        WeatherAppSkinSettings settings = mComponentsProvider.getSettingsManager().getSettings(WeatherAppSkinSettings.class);

        // The container is cast to ViewGroup, and the id is used as spelled in the layout. The
        // final argument 24 is passed straight to the adapter.
        HourlyWeatherListAdapter adapter = new HourlyWeatherListAdapter(
                (ViewGroup)content.findViewById(R.id.hourly_forecarst_view),
                settings.getHourlyHeaderPanelSkin(),
                settings.getHourlyContentPanelSkin(),
                settings.getHourlyTempPanelSkin(),
                24);

        return adapter;
    }

    @Override
    protected int getViewForBackground() {
        // The background goes on the scroll view, so it covers the whole scrolling hourly list.
        return R.id.hourly_forecast_scroll_view;
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.HOURLY_FORECAST;
    }

    @Override
    protected int getScreenId() {
        return 3;
    }
}
