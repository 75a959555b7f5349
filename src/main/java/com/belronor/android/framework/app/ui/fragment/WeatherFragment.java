/*
 * Weather screen that creates its view adapter from its content and tells the activity when it
 * starts and stops, so the activity can push weather to it in between through
 * onWeatherDataUpdated. The activity must implement WeatherFragmentAppearanceListener and be a
 * WSIAppFragmentActivity, or the casts here fail.
 */
package com.belronor.android.framework.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapterHolder;
import com.belronor.android.framework.app.weather.WeatherInfo;

/**
 * A screen showing the weather of the current location: while it is shown, its activity hands it
 * the weather.
 */
public abstract class WeatherFragment extends WSIAppFragment implements WeatherViewAdapterHolder {

    private WeatherViewAdapter mWeatherViewAdapter;

    private WeatherFragmentAppearanceListener mAppearanceListener;

    protected abstract WeatherViewAdapter initWeatherViewAdapter(View content);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException on attach if the activity doesn't implement the listener.
        mAppearanceListener = (WeatherFragmentAppearanceListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View content = super.onCreateView(inflater, container, savedInstanceState);
        // Made after the base class has inflated and set up the content; onStart follows
        // onCreateView, so the adapter exists before the activity is told the screen appeared.
        mWeatherViewAdapter = initWeatherViewAdapter(content);
        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        mAppearanceListener.onWeatherFragmentAppeared(this);
    }

    @Override
    public void onStop() {
        mAppearanceListener.onWeatherFragmentDisappeared(this);
        super.onStop();
    }

    @Override
    public WeatherViewAdapter getWeatherViewAdapter() {
        return mWeatherViewAdapter;
    }

    @Override
    public void onWeatherDataUpdated(WeatherInfo weatherInfo) {
        // A null weatherInfo makes the adapter reset its views; the settings manager comes from
        // the current activity.
        mWeatherViewAdapter.update(weatherInfo, ((WSIAppFragmentActivity) getActivity()).getSettingsManager());
    }
}
