/*
 * Shows the ten-day forecast details bar with ten day slots. When opened with a day number in its
 * arguments, it asks the adapter to show that day once. The adapter, screen details and dialog
 * setup are supplied through the base weather fragment's hooks. onStart also reports to the shared
 * usage tracker that the details feature is in use.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;
import com.belronor.android.weather.ui.adapter.tenday.TenDayWeatherDetailsBarAdapter;
import com.belronor.android.weather.utils.TenDayDetailsUsageTracker;

public class TenDayForecastDetailsFragment extends WeatherAppWeatherFragment {

    /**
     * Written back into the arguments after a day has been applied, so later onStart calls skip
     * it.
     */
    private static final int INVALID_DAY_NUMBER = -1;

    @Override
    protected int getScreenId() {
        return 1000;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ten_day_forecast_details;
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider).initDialogFragmentBuilders(
                getScreenId());
    }

    @Override
    public TenDayWeatherDetailsBarAdapter getWeatherViewAdapter() {
        // The cast holds because initWeatherViewAdapter always returns a
        // TenDayWeatherDetailsBarAdapter.
        return (TenDayWeatherDetailsBarAdapter) super.getWeatherViewAdapter();
    }

    @Override
    protected WeatherViewAdapter initWeatherViewAdapter(View content) {
        final WeatherAppSkinSettings skinSettings = mComponentsProvider.getSettingsManager().getSettings(
                WeatherAppSkinSettings.class);
        final TenDayWeatherDetailsBarAdapter detailsAdapter = new TenDayWeatherDetailsBarAdapter(content
                .findViewById(R.id.ten_day_weather_details_bar), skinSettings.getTenDayDetailViewSkin(), skinSettings
                .getDayOfWeekText10DayDetailViewSkin(), 10, mComponentsProvider.getNavigator());
        return detailsAdapter;
    }

    @Override
    public void onStart() {
        super.onStart();

        TenDayDetailsUsageTracker.getInstance().onFeatureIsInUse(getActivity());

        final Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing argument is treated as day
        // 0 rather than as the sentinel.
        final int day = args.getInt("ten_day_details_day_number");
        if (day != INVALID_DAY_NUMBER) {
            // Clearing the argument makes the day jump one-shot: a later onStart, such as after
            // returning from another screen, leaves the adapter's current day as it is.
            args.putInt("ten_day_details_day_number", INVALID_DAY_NUMBER);
            getWeatherViewAdapter().setDayToShow(day);
        }
    }

    @Override
    public int getExitAnimation() {
        return R.anim.ten_day_details_disappear;
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.ten_day_details_appear;
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public IApplicationScreenDetails getScreenDetails() {
        // The raw name is set on the shared constant only the first time; later calls reuse it.
        if (!ApplicationScreenDetails.TEN_DAYS_DETAIL.isScreenRawNameSet()) {
            ApplicationScreenDetails.TEN_DAYS_DETAIL.setScreenRawName("10-Day Details");
        }
        return ApplicationScreenDetails.TEN_DAYS_DETAIL;
    }
}
