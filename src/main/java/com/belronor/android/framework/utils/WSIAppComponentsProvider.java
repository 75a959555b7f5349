package com.belronor.android.framework.utils;

import com.belronor.android.framework.app.gamification.WSIAppGamificationProvider;
import com.belronor.android.framework.app.location.LocationManager;

/**
 * What the host activity hands to the views and fragments it shows.
 */
public interface WSIAppComponentsProvider {

    LocationManager getLocationManager();

    WSIAppGamificationProvider getGamificationProvider();
}
