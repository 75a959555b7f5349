/*
 * Bundles the app's data-layer services so callers reach them through one object. Four services
 * are passed in by the constructor. The two RSS providers are built on first request and reused
 * after that. shutdown stops the settings manager and the weather provider. Between those two
 * steps it cancels mobile location updates only when the location manager is initialized and the
 * mobile location is not set as home.
 */
package com.belronor.android.framework.app;

import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.mrss.MRSSDataProvider;
import com.belronor.android.framework.app.notification.PushNotificationManager;
import com.belronor.android.framework.app.rss.RSSDataProvider;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.weather.WeatherForecastDataProvider;

public class WSIAppDataLayerAccessor {

    private WSIAppSettingsManager mSettingsManager;
    private LocationManager mLocationManager;
    private WeatherForecastDataProvider mWeatherDataProvider;
    private MRSSDataProvider mMediaRSSDataProvider;
    private RSSDataProvider mRssDataProvider;
    private PushNotificationManager mPushNotificationManager;
   
    /**
     * The RSS providers are not arguments here. The settings, location and weather objects must be
     * non-null, because shutdown calls them without null checks.
     */
    public WSIAppDataLayerAccessor(LocationManager locationManager, WeatherForecastDataProvider weatherDataProvider,
    		WSIAppSettingsManager settingsManager, PushNotificationManager pushNotificationManager)
    {
        mSettingsManager = settingsManager;
        mLocationManager = locationManager;
        mWeatherDataProvider = weatherDataProvider;
        mPushNotificationManager = pushNotificationManager;
    }

    public WSIAppSettingsManager getSettingsManager() {
        return mSettingsManager;
    }


    public LocationManager getLocationManager() {
        return mLocationManager;
    }

    public WeatherForecastDataProvider getWeatherDataProvider() {
        return mWeatherDataProvider;
    }

    public MRSSDataProvider getMediaRSSDataProvider() {
        // The provider is created on the first call, and each later call returns that same
        // instance.
        if(mMediaRSSDataProvider == null)
            mMediaRSSDataProvider = new MRSSDataProvider();
        return mMediaRSSDataProvider;
    }

    public RSSDataProvider getRSSDataProvider() {
        if(mRssDataProvider == null)
            mRssDataProvider = new RSSDataProvider();
        return mRssDataProvider;
    }
    
    public PushNotificationManager getPushNotificationManager() {
        return mPushNotificationManager;
    }
    
    /**
     * The push notification manager is left running. Only settings, location and weather are acted
     * on.
     */
    public void shutdown() {
        mSettingsManager.stop();
        // isInitialized is checked first, so isMobileLocationSetAsHome is only queried on an
        // initialized manager.
        if (mLocationManager.isInitialized() && !mLocationManager.isMobileLocationSetAsHome())
            mLocationManager.cancelMobileLocationUpdate();
        mWeatherDataProvider.stop();
    }
}
