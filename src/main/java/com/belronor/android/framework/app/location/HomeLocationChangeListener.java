package com.belronor.android.framework.app.location;

/**
 * Hears the home location change: another location, or its alias.
 */
public interface HomeLocationChangeListener {

    void onHomeLocationChanged();
}
