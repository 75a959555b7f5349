package com.belronor.android.framework.app.location;

import android.app.Service;
import android.content.Intent;
import android.location.LocationListener;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.AppConfigInfo;

/**
 * Turns the device's location providers on to get one fix when the application asks for the mobile
 * location ({@link LocationManager#checkUpdateMobileLocation(boolean)}), and off again when it no longer
 * needs it. The fix is resolved to a weather location off the main thread by {@link MobileLocationUpdateHelper},
 * which hands it to the {@link LocationManager}; no provider on, or no fix in time, hands it <code>null</code>.
 */
public class GpsLocationUtilService extends Service {

    private static final String TAG = GpsLocationUtilService.class.getSimpleName();

    private static final String ACTION_GPS_FEATURE_ACTIVATED = "wsi.intent.action.framework.app.GPS_FEATURE_ACTIVATED";

    private static final String ACTION_GPS_FEATURE_DEACTIVATED = "wsi.intent.action.framework.app.GPS_FEATURE_DEACTIVATED";

    /** How long a fix is waited for. */
    private static final long FIX_TIMEOUT_MS = 60000;

    private android.location.LocationManager mLocationManager;

    private MobileLocationUpdateHelper mLocationUpdateHelper;

    private final Handler mHandler = new Handler();

    private boolean mUpdating;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location location) {
            if (AppConfigInfo.DEBUG) Log.d(TAG, "onLocationChanged :: " + location);
            stopUpdates();
            processGeoLocationUpdate(location);
        }
    };

    private final Runnable mFixTimeout = new Runnable() {
        @Override
        public void run() {
            if (AppConfigInfo.DEBUG) Log.d(TAG, "run :: no fix in time");
            stopUpdates();
            processGeoLocationUpdate(null);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        final WSIApp wsiApp = (WSIApp) getApplication();
        mLocationManager = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
        mLocationUpdateHelper = new MobileLocationUpdateHelper(wsiApp, wsiApp.getDataLayerAccessor().getSettingsManager(),
                wsiApp.getDataLayerAccessor().getLocationManager());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String action = intent == null ? null : intent.getAction();
        if (AppConfigInfo.DEBUG) Log.d(TAG, "onStartCommand :: " + action);
        if (ACTION_GPS_FEATURE_ACTIVATED.equals(action)) {
            requestFix();
        } else if (ACTION_GPS_FEATURE_DEACTIVATED.equals(action)) {
            stopUpdates();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopUpdates();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void requestFix() {
        if (mUpdating) {
            return;
        }
        final String provider = mLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                ? android.location.LocationManager.GPS_PROVIDER
                : mLocationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
                ? android.location.LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            processGeoLocationUpdate(null);
        } else {
            mUpdating = true;
            mLocationManager.requestLocationUpdates(provider, 0, 0, mLocationListener);
            mHandler.postDelayed(mFixTimeout, FIX_TIMEOUT_MS);
        }
    }

    private void stopUpdates() {
        if (mUpdating) {
            mUpdating = false;
            mHandler.removeCallbacks(mFixTimeout);
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    /**
     * Resolves the fix to a weather location on a worker thread (geocoder and location search).
     */
    private void processGeoLocationUpdate(final android.location.Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mLocationUpdateHelper.processGeoLocationUpdate(location);
            }
        }, TAG).start();
    }
}
