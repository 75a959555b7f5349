/*
 * Base pager adapter for weather pages. It holds an inflater, a settings manager and a page count
 * fixed at construction, and recreates every page whenever the data set changes. Subclasses create
 * the pages and refresh them through updateView.
 */
package com.belronor.android.framework.app.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;

import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.weather.WeatherInfo;

public abstract class AbstractWeatherPagerAdapter extends PagerAdapter {

    protected LayoutInflater mLayoutInflater;
    protected WSIAppSettingsManager mSettingsManager;
    /**
     * Starts at -1 but is always replaced in the constructor; getCount returns it as given.
     */
    protected int mPageCount = -1;

    public AbstractWeatherPagerAdapter(
            final LayoutInflater layoutInflater,
            final int pagesCount,
            final WSIAppSettingsManager settingsManager
    ) {
        mLayoutInflater = layoutInflater;
        mPageCount = pagesCount;
        mSettingsManager = settingsManager;
    }

    public Context getContext() {
        return mLayoutInflater.getContext();
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own.
        return null;
    }

    /**
     * Always reports every item as changed, so all pages are recreated when the
     * data set changes.
     *
     * @param object - instantiated item object
     * @return - {@link PagerAdapter#POSITION_NONE}
     */
    @Override
    public int getItemPosition(final Object object) {
        return POSITION_NONE;
    }

    abstract public void updateView(final WeatherInfo weatherData);
}
