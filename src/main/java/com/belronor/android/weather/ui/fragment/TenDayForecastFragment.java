/*
 * Shows the ten-day forecast bar, built from the skin settings with ten day slots and the
 * navigator. During dialog setup it registers its navigator, activity and screen id with the
 * shared ten-day details usage tracker. Each time it resumes, it tells the tracker the details
 * feature is not in use, the counterpart of the details fragment's onStart report.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;
import com.belronor.android.weather.ui.adapter.tenday.TenDayWeatherBarAdapter;
import com.belronor.android.weather.utils.TenDayDetailsUsageTracker;

public class TenDayForecastFragment extends WeatherAppWeatherFragment {

    @Override
    protected int getScreenId() {
        return 2;
    }

    @Override
    protected WeatherViewAdapter initWeatherViewAdapter(View content) {
        final WeatherAppSkinSettings skinSettings = mComponentsProvider.getSettingsManager().getSettings(
                WeatherAppSkinSettings.class);
        final Navigator navigator = mComponentsProvider.getNavigator();
        final TenDayWeatherBarAdapter daysAdapter = new TenDayWeatherBarAdapter(content
                .findViewById(R.id.weather_bar_days), skinSettings.getTenDayPanelSkin(),
                skinSettings.getTempLimit10MinSkin(), skinSettings.getTempLimit10MaxSkin(), skinSettings
                        .getPrecipPercent10Skin(), skinSettings.getDayOfWeekText10DaysSkin(), 10,
                navigator);
        return daysAdapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ten_day_forecast;
    }

    /**
     * The forecast bar's id is given to the base class as the view that takes the background.
     */
    @Override
    protected int getViewForBackground() {
        return R.id.weather_bar_days;
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider).initDialogFragmentBuilders(
                getScreenId());

        // Any navigator the singleton tracker holds is released before the current one is set, so
        // the tracker keeps this instance's navigator rather than one from an earlier instance of
        // this screen.
        TenDayDetailsUsageTracker.getInstance().releaseNavigator();
        TenDayDetailsUsageTracker.getInstance()
                .setNavigator(mComponentsProvider.getNavigator(), getActivity(), getScreenId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the tracker returns to not-in-use whenever this screen is in
        // front again.
        TenDayDetailsUsageTracker.getInstance().onFeatureNotInUse(getActivity());
    }

    @Override
    public IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.TEN_DAYS_FORECAST;
    }
}
