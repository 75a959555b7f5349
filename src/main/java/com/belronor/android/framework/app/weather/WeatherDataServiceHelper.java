package com.belronor.android.framework.app.weather;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belronor.android.framework.app.location.HomeLocationChangeListener;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.location.MobileLocationStateListener;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.weatherwidget.AppWidgetUpdateScheduler;
import com.belronor.android.framework.utils.ConfigurationChangeListener;

/**
 * 
 * Class that uses as an util for background update configuration settings
 * based on listeners calls.  
 * 
 */
public class WeatherDataServiceHelper implements MobileLocationStateListener, HomeLocationChangeListener {

    /**
     * Log tag; every debug line below is written only when AppConfigInfo.DEBUG is set.
     */
    private static final String TAG = WeatherDataServiceHelper.class.getSimpleName();

    private Context mContext;

    private LocationManager mLocationManager;

    /**
     * The four intents are built once in the constructor and reused for every broadcast, so each
     * callback only sends and never allocates.
     */
    private final Intent mMobileLocationDetectedIntent;
    private final Intent mHomeLocationChangedIntent;
    private final Intent mGpsRetrievingFailedIntent;
    private final Intent mConfigChangedIntent;

    /**
     * 
     * Constructor for the helper
     * @param context - source application context
     * @param locationManager - location manager
     */
    public WeatherDataServiceHelper(Context context, LocationManager locationManager) {
        mContext = context;
        mLocationManager = locationManager;

        // create intent for call base weatherDataService update location call back 
        mMobileLocationDetectedIntent = new Intent(mContext, AppWidgetUpdateScheduler.class);
        mMobileLocationDetectedIntent.setAction("wsi.intent.action.framework.app.GPS_LOCATION_DETECTED");

        // create intent for call base weatherDataService update location call back 
        mHomeLocationChangedIntent = new Intent(mContext, AppWidgetUpdateScheduler.class);
        mHomeLocationChangedIntent.setAction("wsi.intent.action.framework.app.HOME_LOCATION_CHANGED");

        mGpsRetrievingFailedIntent = new Intent(mContext, AppWidgetUpdateScheduler.class);
        mGpsRetrievingFailedIntent.setAction("wsi.intent.action.framework.app.GPS_FAILED");

        // Configuration changes go to ConfigurationChangeListener, not to AppWidgetUpdateScheduler
        // like the three location events.
        mConfigChangedIntent = new Intent(mContext, ConfigurationChangeListener.class);
        mConfigChangedIntent.setAction("wsi.intent.action.framework.app.WIDGET_PREFERENCES_CHANGED");
    }

    /**
     * Notification of configuration change.
     */
    public void onConfigChanged() {

        if(AppConfigInfo.DEBUG) Log.d(TAG, "onConfigChanged");

        fireIntentForWeatherDataService(mConfigChangedIntent);
    }

    /** 
     * Location pre-notification callback. 
     */
    public void onMobileLocationPreGet(boolean isLastKnownLocation) {
        if(AppConfigInfo.DEBUG) Log.d(TAG, "onMobileLocationPreGet :: isMobileCurrent = " + isLastKnownLocation);
    }

    /** 
     * Location failing notification callback. 
     */
    @Override 
    public void onMobileLocationFailedObtain(boolean isLastKnownLocation) {

        if(AppConfigInfo.DEBUG) Log.d(TAG, "onMobileLocationFailedObtain :: isMobileCurrent = " + isLastKnownLocation);

        // The failure is broadcast only when the mobile location is the home location; otherwise
        // the widget's location does not depend on GPS.
        if (mLocationManager.isMobileLocationSetAsHome()) {
            fireIntentForWeatherDataService(mGpsRetrievingFailedIntent);
        }
    }

    /** 
     * Location retrieval callback. 
     */
    public void onMobileLocationObtained(boolean isLastKnownLocation) {

        if(AppConfigInfo.DEBUG) Log.d(TAG, "onMobileLocationObtained :: isMobileCurrent = " + isLastKnownLocation);

        // A newly obtained location is broadcast only when the mobile location is the home
        // location, the reverse of the check in onHomeLocationChanged.
        if (mLocationManager.isMobileLocationSetAsHome()) {
            fireIntentForWeatherDataService(mMobileLocationDetectedIntent);
        }
    }

    @Override
    public void onHomeLocationChanged() {

        if(AppConfigInfo.DEBUG) Log.d(TAG, "onHomeLocationChanged");

        // notify only when the mobile location is not used as home,
        // so widget data gets updated with the new home location.
        if (!mLocationManager.isMobileLocationSetAsHome()) {
            fireIntentForWeatherDataService(mHomeLocationChangedIntent);
        }
    }

    /**
     * Send a broadcast, which will make an appropriate action
     * with weather widget service.
     * 
     * @param intentToFire - to fire
     */
    private void fireIntentForWeatherDataService(Intent intentToFire) {
        // sendBroadcast is asynchronous, so this returns before any receiver runs and failures in
        // the receiver never reach the caller.
        mContext.sendBroadcast(intentToFire);
    }
}
