/*
 * Keeps the app's saved places, the GPS-based mobile location, and which of them are current and
 * home, and persists them as JSON in SharedPreferences. Loading builds a LocationsHolder at once
 * from stored data, then an AsyncTask re-resolves default locations from settings zip codes before
 * onInitialized marks the manager ready and replays any notifications held back during startup.
 * Selection methods change the current or home id and notify listeners. A fresh GPS fix is
 * requested by sending intents to GpsLocationUtilService, and the answer comes back through
 * onMobileLocationUpdated. The reserved id "_" stands for the mobile location in both the current
 * id and the home id.
 */
package com.belronor.android.framework.app.location;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.WSIAppInitializationGuardian;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.WSIAppSkinSettings;
import com.belronor.android.framework.exception.WxFrameworkException;
import com.belronor.android.framework.map.overlay.location.model.OnWSIMapLocationChangedListener;
import com.belronor.android.framework.map.overlay.location.model.WSIMapLocation;
import com.belronor.android.framework.map.overlay.location.model.WSIMapLocationSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationManager implements MobileLocationUpdateListener,
        WSIMapLocationSource {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Key of the JSON array that holds the stationary locations inside the object stored under
     * PREF_KEY_LOCATIONS; serializeLocations writes it and deserializeLocations requires it.
     */
    private static final String KEY_LOCATIONS = "la";

    /**
     * Read only at load time, as a fallback home id inside the stored locations object when
     * PREF_KEY_HOME_LOCATION is empty; nothing in this class writes it.
     */
    private static final String KEY_HOME_LOCATION = "dli";

    /**
     * Stores the currently selected location
     */
    private String mCurLocationId;

    /**
     * The previous currently selected location
     * We should care about it for the case user tries to use
     * auto-location ,but GPS is disabled. We should
     * automatically roll back to the previous current location
     */
    private String mPrevLocationId;

    /**
     * Stores the home location
     */
    private String mHomeLocationID;

    private final WSIApp mWsiApp;

    /**
     * Created in loadLocationsHolder from stored data before initialization finishes, then topped
     * up by onInitialized once the default locations are resolved.
     */
    private LocationsHolder mLocationsHolder;

    private final WSIAppSettingsManager mSettingsManager;

    /**
     * Each listener set is a LinkedHashSet, so a listener is held once and notified in
     * registration order; each set is also its own lock while iterating or changing it.
     */
    private Set<CurrentLocationChangeListener> mCurrentLocationChangeListeners = new LinkedHashSet<CurrentLocationChangeListener>();

    private Set<HomeLocationChangeListener> mHomeLocationChangeListeners = new LinkedHashSet<HomeLocationChangeListener>();

    private Set<MobileLocationStateListener> mMobileLocationStateListeners = new LinkedHashSet<MobileLocationStateListener>();

    private Set<OnWSIMapLocationChangedListener> mOnWSIMapLocationChangedListeners = new LinkedHashSet<OnWSIMapLocationChangedListener>();

    /**
     * Set to true only in onInitialized; until then getCurrentLocation returns null and mobile
     * location results are recorded in the pre-init flags for later replay.
     */
    private boolean mInitialized;

    /**
     * Mark that a mobile location result arrived before initialization finished, so onInitialized
     * can replay the matching notification and then clear the flag.
     */
    private boolean mPreInitMobileLocObtained,
            mPreInitMobileLocFailedObtain;

    /**
     * Last GPS state broadcast to state listeners; shareGPSLocationState replays it to each newly
     * registered listener.
     */
    private GPSLocationState mGpsLocationDataState = GPSLocationState.NONE;

    /**
     * Set when getCurrentLocation is called before initialization; onInitialized then pushes the
     * current location to the current-location listeners.
     */
    private boolean mUpdateRequested;

    /**
     * Longest age of a mobile fix that checkUpdateMobileLocation will reuse, in the same units as
     * the difference between System.currentTimeMillis() and the fix time.
     */
    private final long mTimeToCacheMobileLocation;

    private static final String PREF_KEY_LOCATIONS = "locations";

    private static final String PREF_KEY_MOBILE_LOCATION = "mobile_location";

    private static final String PREF_KEY_HOME_LOCATION = "home_location";

    /**
     * Preference that holds default locations per station key, as a JSON object mapping each key
     * to an array of serialized locations.
     */
    private static final String PREF_KEY_DEFAULT_LOCATIONS = "default_locations";

    private final SharedPreferences mSharedPreferences;

    public LocationManager(final WSIApp applicationContext, final SharedPreferences sharedPreferences,
            final WSIAppSettingsManager settingsManager, final long timeToCacheMobileLocation) {
        mWsiApp = applicationContext;
        mSettingsManager = settingsManager;
        mSharedPreferences = sharedPreferences;
        mTimeToCacheMobileLocation = timeToCacheMobileLocation;
        // Loading hands the slow part to an AsyncTask, so isInitialized() stays false after the
        // constructor returns until that task's result is applied.
        loadLocationsHolder();
    }

    public synchronized boolean isInitialized() {
        return mInitialized;
    }

    /**
     * The reserved id "_" stands for the mobile location in mCurLocationId and mHomeLocationID;
     * getters resolve it through the holder's mobile location rather than by id lookup.
     */
    public boolean isMobileLocationSetAsCurrent() {
        return "_".equals(mCurLocationId);
    }

    public boolean isMobileLocationSetAsHome() {
        return "_".equals(mHomeLocationID);
    }

    /**
     * Compares with Location.equals against the resolved home, so when the mobile location is
     * home, the holder's current mobile location object matches.
     */
    public boolean isHomeLocation(final Location location) {
        return location != null && location.equals(getHomeLocation());
    }

    /**
     * Returns the current location, or <code>null</code> if no current location was found.
     */
    public synchronized Location getCurrentLocation() {
        Location location;
        // A request made before initialization is remembered, so onInitialized can notify the
        // current-location listeners once data is ready.
        if (!mInitialized) {
            mUpdateRequested = true;
            location = null;
        } else {
            // With no explicit current id the home location is used; "_" resolves to the mobile
            // location, which may be null until a fix arrives.
            location = mCurLocationId == null
                    ? getHomeLocation()
                    : isMobileLocationSetAsCurrent()
                    ? mLocationsHolder.getMobileLocation()
                    : mLocationsHolder.getLocation(mCurLocationId);
        }
        return location;
    }

    public synchronized Location getHomeLocation() {
        // "_" resolves to the mobile location; any other id, null included, is passed to the
        // holder's id lookup.
        return "_".equals(mHomeLocationID)
                ? mLocationsHolder.getMobileLocation()
                : mLocationsHolder.getLocation(mHomeLocationID);
    }

    public MobileLocation getMobileLocation() {
        return mLocationsHolder.getMobileLocation();
    }

    public Location getLocation(final String locationId) {
        return mLocationsHolder.getLocation(locationId);
    }

    public List<Location> getStationaryLocations() {
        return mLocationsHolder.getStationaryLocations();
    }

    public List<Location> getAllLocations() {
        return mLocationsHolder.getAllLocations();
    }

    /**
     * Home listeners are told only when the renamed location is the home; the whole stationary
     * list is re-saved either way so the alias persists.
     */
    public void setLocationAlias(final Location location, final String locationAlias) {
        location.setAlias(locationAlias);
        if (isHomeLocation(location)) {
            notifyHomeLocationChanged();
        }
        onLocationsDataChanged();
    }

    public synchronized void setStationaryLocationAsCurrent(final Location location) {
        // Null clears the explicit current id so getCurrentLocation falls back to home; listeners
        // are notified only if an id was set before.
        if (location == null) {
            if (mCurLocationId != null) {
                mCurLocationId = null;
                notifyCurrentLocationChanged();
            }
        } else {
            setStationaryLocationIdAsCurrent(location.getId());
        }
        // Whatever ends up current becomes the fallback that setPreviousLocationAsCurrent returns
        // to after a failed mobile search.
        mPrevLocationId = mCurLocationId;
        // GPS is turned off unless the home still depends on the mobile location.
        if (!isMobileLocationSetAsHome()) {
            cancelMobileLocationUpdate();
        }
    }

    /**
     * A null argument makes the mobile location home and forces a new fix; a non-null one is
     * applied only if the holder contains its id. Returns true when the home changed, and only
     * then notifies home listeners.
     */
    public synchronized boolean setHomeLocation(final Location location) {
        boolean result = false;
        if (location != null) {
            boolean changeHomeLocation;
            // A location that is already home is reassigned only when the mobile location is home
            // and the argument is a mobile location; mHomeLocationID then switches from "_" to
            // that location's own id.
            if (isHomeLocation(location)) {
                changeHomeLocation = isMobileLocationSetAsHome() &&
                        location.isMobileLocation();
            } else {
                changeHomeLocation = true;
            }
            if (changeHomeLocation && mLocationsHolder.containsLocationId(location.getId())) {
                mHomeLocationID = location.getId();
                // GPS is stopped once neither the home nor the current location needs the mobile
                // location.
                if (!isMobileLocationSetAsCurrent()) {
                    cancelMobileLocationUpdate();
                }
                result = true;
            }
        } else if (!isMobileLocationSetAsHome()) {
            setMobileLocationAsHome();
            checkUpdateMobileLocation(true);
            result = true;
        }
        if (result) {
            notifyHomeLocationChanged();
        }
        // The home id is saved on every call, even when nothing changed.
        saveHomeLocation();
        return result;
    }

    public synchronized void setMobileLocationAsCurrent() {
        // The previous id is saved only when switching away from a stationary location, so
        // repeated calls don't overwrite it with "_".
        if (!isMobileLocationSetAsCurrent()) {
            mPrevLocationId = mCurLocationId;
        }
        // The cached fix is dropped, along with its preference, and current is set to mobile
        // without notifying; listeners hear of it from onMobileLocationUpdated once the forced
        // request answers.
        setMobileLocation(null);
        setMobileLocationIdAsCurrent(false);
        checkUpdateMobileLocation(true);
    }

    public synchronized void addLocation(final Location location) {
        mLocationsHolder.addLocation(location);
        onLocationsDataChanged();
    }

    public synchronized boolean deleteStationaryLocation(final Location location) {
        final boolean result = mLocationsHolder.deleteLocation(location);
        if (result) {
            onLocationsDataChanged();
        }
        // If the deleted location was home, checkCorrectHomeLocation moves home to the first
        // remaining stationary location and returns true, which triggers the notification; if none
        // remain, home becomes null with no notification.
        if (result && checkCorrectHomeLocation()) {
            notifyHomeLocationChanged();
        }
        return result;
    }

    public synchronized void cancelMobileLocationSearch() {
        // Returns to the location that was current before the mobile location was chosen.
        setPreviousLocationAsCurrent();
    }

    public void cancelMobileLocationUpdate() {
            // Sends the deactivate action to GpsLocationUtilService; checkUpdateMobileLocation
            // sends the matching activate action.
            mWsiApp.startService(createGPSLocationUtilServiceIntent(
                    "wsi.intent.action.framework.app.GPS_FEATURE_DEACTIVATED"));
    }

    /**
     * Returns true when a cached fix is fresh enough to reuse, and false when a new fix was
     * requested, whose result arrives later through onMobileLocationUpdated.
     */
    public boolean checkUpdateMobileLocation(final boolean forced) {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "checkUpdateMobileLocation");
        }
        boolean result;

        MobileLocation ml = null;
        if (mLocationsHolder != null) {
            ml = mLocationsHolder.getMobileLocation();
        }

        // Example: with a cache time of 600000 and a fix taken 300000 ms ago, 300000 <= 600000, so
        // the cached fix is reused; forced = true always requests a new one.
        if (ml != null && !forced &&
                System.currentTimeMillis() - ml.getFixTime() <= mTimeToCacheMobileLocation) {
            if (AppConfigInfo.DEBUG) {
                Log.d(TAG, "checkUpdateMobileLocation :: gps location is up-to-date");
            }
            // 'Reuse cached GPS fix';
            result = true;
        } else {
            if (AppConfigInfo.DEBUG) {
                Log.d(TAG, "checkUpdateMobileLocation :: going to update gps location");
            }
            // Listeners learn of the pending update, and the state becomes PRE_UPDATE, before the
            // service is started.
            notifyMobileLocationPreGet(isMobileLocationSetAsCurrent());
            mWsiApp.startService(createGPSLocationUtilServiceIntent(
                    "wsi.intent.action.framework.app.GPS_FEATURE_ACTIVATED"));
            // 'Demand a new GPS fix and turn GPS on';
            result = false;
            if (AppConfigInfo.DEBUG) {
                Log.d(TAG, "checkUpdateMobileLocation :: end");
            }
        }
        return result;
    }

    public void registerMobileLocationStateListener(final MobileLocationStateListener listener) {
        synchronized (mMobileLocationStateListeners) {
            // Only a newly added listener receives the replay of the last GPS state, so
            // registering twice does not repeat it.
            if (mMobileLocationStateListeners.add(listener)) {
                shareGPSLocationState(listener);
            }
        }
    }

    public void unregisterMobileLocationStateListener(final MobileLocationStateListener listener) {
        synchronized (mMobileLocationStateListeners) {
            mMobileLocationStateListeners.remove(listener);
        }
    }

    public void registerCurrentLocationChangeListener(final CurrentLocationChangeListener listener) {
        registerCurrentLocationChangeListener(listener, false);
    }

    /**
     * Takes this manager's lock, then the set's lock. With notifyImmediately, a newly added
     * listener gets the current location at once, skipped when it is null; before initialization
     * the getCurrentLocation call also marks an update as requested.
     */
    public synchronized void registerCurrentLocationChangeListener(final CurrentLocationChangeListener listener,
            final boolean notifyImmediately) {
        synchronized (mCurrentLocationChangeListeners) {
            if (mCurrentLocationChangeListeners.add(listener) && notifyImmediately) {
                Location location = getCurrentLocation();
                if (location != null) {
                    listener.onCurrentLocationChanged(location);
                }
            }
        }
    }

    public void unregisterCurrentLocationChangeListener(
            final CurrentLocationChangeListener listener) {
        synchronized (mCurrentLocationChangeListeners) {
            mCurrentLocationChangeListeners.remove(listener);
        }
    }

    public void registerHomeLocationChangeListener(final HomeLocationChangeListener listener) {
        synchronized (mHomeLocationChangeListeners) {
            // Home listeners get no replay on registration; they hear only later changes.
            mHomeLocationChangeListeners.add(listener);
        }
    }

    public void unregisterHomeLocationChangeListener(final HomeLocationChangeListener listener) {
        synchronized (mHomeLocationChangeListeners) {
            mHomeLocationChangeListeners.remove(listener);
        }
    }

    /**
     * Cycles forward through the stationary locations, visiting the mobile location (when the
     * holder has one) after the last one and before wrapping. Example: with [A,B,C], current B
     * goes to C; current C goes to mobile if set, else A; with mobile current, the index is -1, so
     * it goes to A.
     */
    public synchronized void moveToNextLocation() {
        final List<Location> locations = mLocationsHolder.getStationaryLocations();
        int currentLocationIdx = getCurrentLocationIndex(locations);

        final int lastLocationIdx = locations.size() - 1;
        boolean locationSet;
        int errorCnt = 0;
        // moveToAdjacentLocation fails only for a mobile-location entry; the index then advances
        // past it and the loop makes at most two passes.
        do {
            if (currentLocationIdx >= 0 && currentLocationIdx < lastLocationIdx) {
                locationSet = moveToAdjacentLocation(locations.get(currentLocationIdx + 1));
                if (!locationSet) {
                    currentLocationIdx++;
                }
            } else if (currentLocationIdx >= 0 && mLocationsHolder.isMobileLocationSet()) {
                setMobileLocationIdAsCurrent(true);
                locationSet = true;
            } else {
                locationSet = locations.size() > 0
                        && moveToAdjacentLocation(locations.get(0));
                if (!locationSet) {
                    currentLocationIdx = 0;
                }
            }
            // if setting the location failed, try at most twice
        } while (!locationSet && ++errorCnt < 2);
    }

    /**
     * Cycles backward through the stationary locations. Example: with [A,B,C], current B goes to
     * A; current A goes to mobile if set, else C; with mobile current, the index is -1, so it goes
     * to C.
     */
    public synchronized void moveToPreviousLocation() {
        final List<Location> locations = mLocationsHolder.getStationaryLocations();
        int currentLocationIdx = getCurrentLocationIndex(locations);

        boolean locationSet;
        int errorCnt = 0;
        do {
            if (currentLocationIdx > 0) {
                locationSet = locations.size() > 0
                        && moveToAdjacentLocation(locations.get(currentLocationIdx - 1));
                if (!locationSet) {
                    currentLocationIdx--;
                }
            } else if (currentLocationIdx >= 0 && mLocationsHolder.isMobileLocationSet()) {
                setMobileLocationIdAsCurrent(true);
                locationSet = true;
            } else {
                locationSet = locations.size() > 0
                        && moveToAdjacentLocation(locations.get(locations.size() - 1));
                if (!locationSet) {
                    currentLocationIdx = locations.size() - 1;
                }
            }
            // if setting the location failed, try at most twice
        } while (!locationSet && ++errorCnt < 2);
    }


    /**
     * Returns false before initialization or when no home resolves. With mobile as home, a fresh
     * cached fix is made current and notified at once; otherwise mobile is marked current silently
     * and a fix is requested. If mobile is already current, nothing changes but it returns true.
     */
    public synchronized boolean moveToHomeLocation() {
        if (mInitialized) {
            if (isMobileLocationSetAsHome()) {
                if (!isMobileLocationSetAsCurrent()) {
                    boolean locationRequested = checkUpdateMobileLocation(false);
                    setMobileLocationIdAsCurrent(locationRequested);
                }
                return true;
            } else {
                final Location homeLocation = getHomeLocation();
                if (homeLocation != null) {
                    setStationaryLocationIdAsCurrent(homeLocation.getId());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void addOnWSIMapLocationChangedListener(
            final OnWSIMapLocationChangedListener listener) {
        synchronized (mOnWSIMapLocationChangedListeners) {
            mOnWSIMapLocationChangedListeners.add(listener);
        }
    }

    @Override
    public void removeOnWSIMapLocationChangedListener(
            final OnWSIMapLocationChangedListener listener) {
        synchronized (mOnWSIMapLocationChangedListeners) {
            mOnWSIMapLocationChangedListeners.remove(listener);
        }
    }

    @Override
    public void initiateWSIMapLocationUpdate() {
        // The map layer's request is answered at once with the current location, which may be
        // null.
        notifyCurrentLocationChanged();
    }

    @Override
    public WSIMapLocation getCurrentWSIMapLocation() {
        return getCurrentLocation();
    }

    @Override
    public void onMobileLocationUpdated(final MobileLocation location) {
        synchronized (this) {
            final boolean mobileLocationSetAsCurrent = isMobileLocationSetAsCurrent();
            if (location != null) {
                setMobileLocation(location);
                notifyMobileLocationObtained(mobileLocationSetAsCurrent);
                if (mobileLocationSetAsCurrent) {
                    // Notifying with true also clears mPrevLocationId, so the fix is now the
                    // settled current location.
                    setMobileLocationIdAsCurrent(true);
                }
            } else {
                notifyMobileLocationFailedObtain(mobileLocationSetAsCurrent);
                // On failure the manager falls back only when there is no earlier mobile fix;
                // otherwise the older fix stays current.
                if (mLocationsHolder.getMobileLocation() == null) {
                    setPreviousLocationAsCurrent();
                }
            }
        }
    }

    private void loadLocationsHolder() {
        // The dedicated home preference wins; the fallback key inside the locations object is read
        // only when this is empty.
        String homeLocationId = mSharedPreferences.getString(PREF_KEY_HOME_LOCATION, null);

        Map<String, Location> serializedLocations = null;
        String serializedLocationsStr = mSharedPreferences.getString(PREF_KEY_LOCATIONS, null);
        if (!TextUtils.isEmpty(serializedLocationsStr)) {
            try {
                final JSONObject serializedLocationsJsonObject = new JSONObject(
                        serializedLocationsStr);
                serializedLocations = deserializeLocations(serializedLocationsJsonObject);
                if (TextUtils.isEmpty(homeLocationId)) {
                    homeLocationId = serializedLocationsJsonObject.optString(KEY_HOME_LOCATION,
                            null);
                }
            } catch (JSONException je) {
                // Corrupt locations data leaves serializedLocations null, which the init task
                // treats like a first run and so resolves defaults.
                if (AppConfigInfo.DEBUG) {
                    Log.e(TAG, "loadLocationsHolder :: failed to read serialized locations", je);
                }
            }
        }

        MobileLocation serializedMobileLocation = null;
        final String serializedMobLocationStr = mSharedPreferences.getString(
                PREF_KEY_MOBILE_LOCATION, null);
        if (!TextUtils.isEmpty(serializedMobLocationStr)) {
            try {
                final JSONArray serializedMobileLocationJsonArr =
                        new JSONArray(serializedMobLocationStr);
                serializedMobileLocation = deserializeMobileLocation(serializedMobileLocationJsonArr);
            } catch (JSONException je) {
                if (AppConfigInfo.DEBUG) {
                    Log.e(TAG, "loadLocationsHolder :: failed to read serialized mobile location",
                            je);
                }
            }
        }

        // initialize objects instantly to keep possibility to use them in async task
        mLocationsHolder = new LocationsHolder(serializedLocations, serializedMobileLocation);
        // The holder already contains the stored locations, so the home id can be checked against
        // them now.
        setHomeLocationIfNeeded(homeLocationId);

        // process rest in background
        final InitializeLocatioHolderAsyncTaskImpl initTask =
                new InitializeLocatioHolderAsyncTaskImpl(serializedLocations,
                        serializedMobileLocation, homeLocationId);
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread, so the search calls stay off the main thread.
        initTask.execute();
    }

    /**
     * Completes initialization once the default locations have been resolved
     * and notifies the listeners about the resulting state.
     */
    private synchronized void onInitialized(final Map<String, Location> locs,
            final MobileLocation mobileLocation, final String homeLocationID) {
        // Stays true only if the mobile location is home and its cached fix is still fresh; an
        // obtained notification is then sent though no new fix arrived.
        boolean notifyMobileLocationAlreadyObtained = true;
        // locs may be null when nothing was stored and no defaults were resolved.
        mLocationsHolder.addAllLocations(locs);

        mLocationsHolder.setMobileLocation(mobileLocation);

        // Takes effect only if loadLocationsHolder left the home unset.
        setHomeLocationIfNeeded(homeLocationID);

        // With no current chosen yet, current starts at home; a home of "_" makes mobile current.
        if (mCurLocationId == null) {
            mCurLocationId = mHomeLocationID;
        }

        // Set before the notifications below, so getCurrentLocation inside them returns data
        // instead of deferring again.
        mInitialized = true;

        saveStationaryLocations();

        // Fires when a current id exists, which after the fallback above covers every case with a
        // home.
        if (mCurLocationId != null) {
            notifyHomeLocationChanged();
        }

        // Short-circuits, so checkUpdateMobileLocation runs, and may start a GPS request, only
        // when the mobile location is home.
        if (!isMobileLocationSetAsHome() || !checkUpdateMobileLocation(false)) {
            notifyMobileLocationAlreadyObtained = false;
        }

        final boolean isMobileLocationSetAsCurrent = isMobileLocationSetAsCurrent();
        synchronized (mCurrentLocationChangeListeners) {
            // Sent only if someone asked before init and there are listeners; a null location is
            // passed on only when mobile is not current, so waiting for a fix sends nothing.
            if (mUpdateRequested && !mCurrentLocationChangeListeners.isEmpty()) {
                Location location = getCurrentLocation();
                if (location != null || !isMobileLocationSetAsCurrent) {
                    notifyCurrentLocationChanged(location);
                }
            }
        }

        // Deferred results are replayed failure first, then success, each flag cleared after use.
        if (mPreInitMobileLocFailedObtain) {
            notifyMobileLocationFailedObtain(isMobileLocationSetAsCurrent);
            mPreInitMobileLocFailedObtain = false;
        }

        if (mPreInitMobileLocObtained || notifyMobileLocationAlreadyObtained) {
            notifyMobileLocationObtained(isMobileLocationSetAsCurrent);
            mPreInitMobileLocObtained = false;
        }
    }

    /**
     * An id already set keeps priority; checkCorrectHomeLocation then swaps an unknown id for the
     * first stationary location, or null when there are none.
     */
    private void setHomeLocationIfNeeded(final String homeLocationID) {
        if (mHomeLocationID == null) {
            mHomeLocationID = homeLocationID;
            checkCorrectHomeLocation();
        }
    }

    /**
     * onPreExecute checks whether the stored defaults still match settings; doInBackground
     * resolves zip codes through the search provider; onPostExecute passes the result to
     * onDefaultLocationsResolved unless cancelled.
     */
    private class InitializeLocatioHolderAsyncTaskImpl extends AsyncTask<Void, Void, List<Location>> {

        private final String mTag = getClass().getSimpleName();

        private final Map<String, Location> mSerializedLocations;

        private final MobileLocation mSerializedMobileLocation;

        private final String mHomeLocationId;

        /**
         * True when processDefaultLocations finds stored defaults that must be re-resolved by
         * search.
         */
        private boolean mProcessDefaultLocations;

        private InitializeLocatioHolderAsyncTaskImpl(
                final Map<String, Location> serializedLocations,
                final MobileLocation serializedMobileLocation, final String homeLocationId) {
            mSerializedLocations = serializedLocations;
            mSerializedMobileLocation = serializedMobileLocation;
            mHomeLocationId = homeLocationId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (AppConfigInfo.DEBUG) {
                Log.d(mTag, "onPreExecute :: mSerializedLocations = " + mSerializedLocations
                        + "; mSerializedMobileLocation = " + mSerializedMobileLocation
                        + "; mHomeLocationId = " + mHomeLocationId);
            }
            if (mSerializedLocations != null) {
                // Can reorder mSerializedLocations in place when cached defaults for the station
                // exist.
                mProcessDefaultLocations = processDefaultLocations(mSerializedLocations);
            }
        }

        @Override
        protected List<Location> doInBackground(final Void... params) {
            if (AppConfigInfo.DEBUG) {
                Log.d(mTag, "doInBackground :: params = " + params);
            }
            List<Location> defLocations = null;
            // Defaults are searched on a first run (nothing stored) or when replacement is needed;
            // otherwise null is returned and the stored list is kept.
            if (mSerializedLocations == null || mProcessDefaultLocations) {
                defLocations = new ArrayList<Location>();
                final String[] locStr = mSettingsManager.getSettings(
                        WSIAppSkinSettings.class).getDefaultLocationsZipCodes();
                if (locStr != null && locStr.length > 0) {
                    for (String zipCode : locStr) {
                        // Zip codes with no result or a failed search are skipped, so the list can
                        // be shorter than the settings or empty.
                        final Location l = getLocation(zipCode);
                        if (l != null) {
                            defLocations.add(l);
                        }
                    }
                }
            }
            return defLocations;
        }

        @Override
        protected void onPostExecute(final List<Location> result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                onDefaultLocationsResolved(result, mSerializedLocations,
                        mSerializedMobileLocation, mHomeLocationId);
            }
        }

        /**
         * Takes the first search result and marks it as a default location; a null or empty query,
         * no result, or a WxFrameworkException gives null.
         */
        private Location getLocation(String str) {
            Location res = null;
            if (str != null && !"".equals(str)) {
                try {
                    final List<Location> locations = mWsiApp
                            .getLocationSearchProvider()
                            .searchLocation(str, mSettingsManager);
                    if (locations != null && !locations.isEmpty()) {
                        res = locations.get(0);
                        res.setDefaultLocation(true);
                    }
                } catch (WxFrameworkException wfe) {
                    if (AppConfigInfo.DEBUG) {
                        Log.e(TAG, "getLocation :: failed to get the default location for the " +
                                "query string [" + str + "]", wfe);
                    }
                }
            }
            return res;
        }
    }

    /**
     * With a non-empty result, caches it under the station key and swaps it in for the stored
     * defaults; a null or empty result leaves the stored data as is. Initialization then completes
     * either way.
     */
    private void onDefaultLocationsResolved(final List<Location> resolvedDefLocs,
            Map<String, Location> serializedLocations,
            MobileLocation serializedMobileLocation, String homeLocationId) {
        // store new default locations in preferences
        if (resolvedDefLocs != null && !resolvedDefLocs.isEmpty()) {
            HashMap<String, List<Location>> defLocs = deserializeDefaultLocations();
            if (defLocs == null) {
                defLocs = new HashMap<String, List<Location>>(1);
            }

            // Overwrites the previous entry for this station while keeping the other stations'
            // entries.
            defLocs.put(getLocationsKey(), resolvedDefLocs);

            final SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(PREF_KEY_DEFAULT_LOCATIONS, serializeDefaultLocations(defLocs)
                    .toString());
            editor.commit();

            // we performed replace of default locations
            final List<Location> oldDefLocs;
            if (serializedLocations != null) {
                Location defHomeLocation = null;
                oldDefLocs = new ArrayList<Location>();
                // Relies on defaults sitting at the front of the map, as replaceDefaultLocations
                // arranges; the scan stops at the first user location.
                for (Location l : serializedLocations.values()) {
                    if (!l.isDefaultLocation()) {
                        break;
                    } else {
                        oldDefLocs.add(l);
                        if (l.getId().equals(homeLocationId)) {
                            defHomeLocation = l;
                        }
                    }
                }
                // Afterwards the map holds the new defaults first, then the remaining locations.
                replaceDefaultLocations(serializedLocations, oldDefLocs, resolvedDefLocs);
                // check if the previous home location was default, update home location
                if (defHomeLocation != null) {
                    homeLocationId = serializedLocations.values().iterator().next().getId();
                }
            } else {
                // there are no locations saved in preferences yet
                serializedLocations = new LinkedHashMap<String, com.belronor.android.framework.app.location.Location>(
                        resolvedDefLocs.size());
                for (Location l : resolvedDefLocs) {
                    serializedLocations.put(l.getId(), l);
                }
            }
        }
        onInitialized(serializedLocations, serializedMobileLocation, homeLocationId);
    }

    /**
     * Needs a non-null, non-empty map; deserializeLocations returns null rather than an empty map.
     * Only the first stored location's zip code is checked against settings. Returns true when
     * stored defaults are stale and no cached set exists for the current station.
     */
    private boolean processDefaultLocations(final Map<String, Location> serializedLocations) {
        // resolve default locations - we need to do it if:
        // 1. no locations were serialized
        // 2. default locations in applied settings are not equal to previously applied
        final WSIAppInitializationGuardian initGuardian = mWsiApp.getInitGuardian();
        boolean performReplace = false;
        // Nothing is checked unless the init guardian reports stations.
        if (initGuardian.hasStations()) {
            final Location firstLocation = serializedLocations.values().iterator().next();
            if (firstLocation.isDefaultLocation()) {
                final String[] defLocZipCodes = mSettingsManager.getSettings(
                        WSIAppSkinSettings.class).getDefaultLocationsZipCodes();

                boolean found = false;
                // A null settings array counts as no zip codes, so the first location is not
                // found.
                for (String zipCode : defLocZipCodes != null ? defLocZipCodes : new String[0]) {
                    if (firstLocation.getZipCode().equals(zipCode)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // the serialized stored default locations do not contain
                    // the current settings default locations.
                    // check if we have actual default locations for the current station
                    final Map<String, List<Location>> defLocations = deserializeDefaultLocations();
                    // Cached defaults for this station are swapped in at once without a search;
                    // only without them is a background re-resolve requested.
                    final List<Location> newDefLocs = defLocations == null ? null : defLocations.get(mWsiApp.getStationConfig().station);
                    if (newDefLocs != null) {
                        final List<Location> oldDefLocs = new ArrayList<Location>();
                        for (Location l : serializedLocations.values()) {
                            if (!l.isDefaultLocation()) {
                                break;
                            } else {
                                oldDefLocs.add(l);
                            }
                        }
                        replaceDefaultLocations(serializedLocations, oldDefLocs, newDefLocs);
                    } else {
                        performReplace = true;
                    }
                }
            }
        }
        return performReplace;
    }

    /**
     * The map must be a LinkedHashMap, because of the cast below. Example: {D1,U1,U2} with old
     * [D1] and new [N1,N2] becomes {N1,N2,U1,U2}.
     */
    private void replaceDefaultLocations(Map<String, Location> serializedLocations,
            List<Location> currentDefLocs,
            List<Location> newDefLocs) {
        // remove old
        for (Location l : currentDefLocs) {
            serializedLocations.remove(l.getId());
        }

        // The clone keeps the remaining locations in order; clearing and re-adding puts the new
        // defaults first, since a LinkedHashMap keeps insertion order and re-putting an existing
        // key keeps its position.
        final Map<String, Location> toMove = (Map<String, Location>) ((LinkedHashMap<String, Location>) serializedLocations).clone();
        // remove all locations
        serializedLocations.clear();
        // add new default locations
        for (Location l : newDefLocs) {
            serializedLocations.put(l.getId(), l);
        }
        // add again the rest non-default ones
        serializedLocations.putAll(toMove);
    }

    private void onLocationsDataChanged() {
        // Only persists the data; no listener is notified here.
        saveStationaryLocations();
    }

    private synchronized void saveStationaryLocations() {
        try {
            // Writes every stationary location in holder order; a JSON error is logged, not
            // thrown.
            final JSONObject serializedLocations = serializeLocations();
            if (serializedLocations != null) {
                mSharedPreferences.edit().putString(PREF_KEY_LOCATIONS,
                        serializedLocations.toString()).commit();
            }
        } catch (JSONException je) {
            Log.e(TAG, "An error occurred when saving locations to preferences.", je);
        }
    }

    private boolean checkCorrectHomeLocation() {
        boolean result = false;
        // A mobile home ("_") is left alone. With no stationary locations the home becomes null;
        // an id unknown to the holder becomes the first stationary id. Returns true only in that
        // last case.
        if (!"_".equals(mHomeLocationID)) {
            final List<Location> locations = mLocationsHolder.getStationaryLocations();
            if (locations == null || locations.isEmpty()) {
                mHomeLocationID = null;
            } else {
                if (mLocationsHolder.getLocation(mHomeLocationID) == null) {
                    mHomeLocationID = locations.get(0).getId();
                    result = true;
                }
            }
        }
        return result;
    }

    private synchronized void setMobileLocationAsHome() {
        mHomeLocationID = "_";
    }

    private synchronized void saveHomeLocation() {
        mSharedPreferences.edit().putString(PREF_KEY_HOME_LOCATION, mHomeLocationID).commit();
    }

    private void notifyOnWSIMapLocationChangedListeners(final Location location) {
        synchronized (mOnWSIMapLocationChangedListeners) {
            for (OnWSIMapLocationChangedListener listener : mOnWSIMapLocationChangedListeners) {
                // Map listeners are notified after the current-location listeners, with the same
                // location.
                listener.onLocationChanged(location);
            }
        }
    }

    private void notifyCurrentLocationChanged() {
        notifyCurrentLocationChanged(getCurrentLocation());
    }

    private void notifyCurrentLocationChanged(final Location location) {
        synchronized (mCurrentLocationChangeListeners) {
            for (CurrentLocationChangeListener listener : mCurrentLocationChangeListeners) {
                listener.onCurrentLocationChanged(location);
            }
        }
        notifyOnWSIMapLocationChangedListeners(location);
    }

    private void notifyMobileLocationPreGet(final boolean mobileLocationSetAsCurrent) {
        synchronized (mMobileLocationStateListeners) {
            // The state is changed while holding the listener lock, the same lock register holds
            // while replaying, so a new listener sees a consistent state.
            mGpsLocationDataState = GPSLocationState.PRE_UPDATE;
            for (MobileLocationStateListener listener : mMobileLocationStateListeners) {
                listener.onMobileLocationPreGet(mobileLocationSetAsCurrent);
            }
        }
    }

    private void notifyMobileLocationObtained(final boolean mobileLocationSetAsCurrent) {
        // Before initialization the result is also flagged so onInitialized replays it; listeners
        // registered now are still told at once.
        if (!mInitialized) {
            mPreInitMobileLocObtained = true;
        }
        synchronized (mMobileLocationStateListeners) {
            mGpsLocationDataState = GPSLocationState.UPDATED;
            for (MobileLocationStateListener listener : mMobileLocationStateListeners) {
                listener.onMobileLocationObtained(mobileLocationSetAsCurrent);
            }
        }
    }

    private void notifyMobileLocationFailedObtain(final boolean mobileLocationSetAsCurrent) {
        if (!mInitialized) {
            mPreInitMobileLocFailedObtain = true;
        }
        synchronized (mMobileLocationStateListeners) {
            mGpsLocationDataState = GPSLocationState.UPDATE_FAILED;
            for (MobileLocationStateListener listener : mMobileLocationStateListeners) {
                listener.onMobileLocationFailedObtain(mobileLocationSetAsCurrent);
            }
        }
    }

    private void notifyHomeLocationChanged() {
        synchronized (mHomeLocationChangeListeners) {
            for (HomeLocationChangeListener listener : mHomeLocationChangeListeners) {
                listener.onHomeLocationChanged();
            }
        }
    }

    private String getLocationsKey() {
        // Default locations are cached per station value; processDefaultLocations reads the same
        // value directly.
        return mWsiApp.getStationConfig().station;
    }

    private void setStationaryLocationIdAsCurrent(final String locationId) {
        // Does nothing for null, an unchanged id, or an id that is not a stationary location, so
        // listeners never get a duplicate notification.
        if (locationId != null && !locationId.equals(mCurLocationId) &&
                mLocationsHolder.containsStationaryLocationId(locationId)) {
            mCurLocationId = locationId;
            notifyCurrentLocationChanged();
        }
    }

    private void setMobileLocationIdAsCurrent(boolean changeCurrentLocation) {
        // Always sets "_"; with a notification it also drops the previous id, so a later failure
        // falls back to the first stationary location instead.
        mCurLocationId = "_";
        if (changeCurrentLocation) {
            mPrevLocationId = null;
            notifyCurrentLocationChanged();
        }
    }

    /**
     * Returns false only for a mobile-location entry; a null argument clears the current id
     * through setStationaryLocationAsCurrent and returns true.
     */
    private boolean moveToAdjacentLocation(final Location location) {
        final boolean mobileLocation = location != null
                && location.isMobileLocation();
        if (!mobileLocation) {
            setStationaryLocationAsCurrent(location);
            return true;
        }
        return false;
    }

    private int getCurrentLocationIndex(final List<Location> locations) {
        // -1 when mobile is current; indexOf also gives -1 when the current location is absent
        // from the list, for example null before initialization.
        return isMobileLocationSetAsCurrent()
                ? -1
                        : locations.indexOf(getCurrentLocation());
    }

    private void shareGPSLocationState(final MobileLocationStateListener listener) {
        switch (mGpsLocationDataState) {
            // NONE means no request was ever made, so nothing is replayed.
            case NONE:
                break;
            case PRE_UPDATE:
                listener.onMobileLocationPreGet(isMobileLocationSetAsCurrent());
                break;
            case UPDATED:
                listener.onMobileLocationObtained(isMobileLocationSetAsCurrent());
                break;
            case UPDATE_FAILED:
                listener.onMobileLocationFailedObtain(isMobileLocationSetAsCurrent());
                break;
        }
    }

    private void setMobileLocation(final MobileLocation location) {
        // The holder is updated first, then the preference; null removes the stored fix, so the
        // next load starts without a cached mobile location.
        mLocationsHolder.setMobileLocation(location);
        try {
            final JSONArray serializedMobLocation = serializeMobileLocation(location);
            if (serializedMobLocation != null) {
                mSharedPreferences.edit().putString(PREF_KEY_MOBILE_LOCATION,
                        serializedMobLocation.toString()).commit();
            } else {
                mSharedPreferences.edit().remove(PREF_KEY_MOBILE_LOCATION).commit();
            }
        } catch (JSONException je) {
            Log.e(TAG, "An error occurred when saving mobile location to preferences.", je);
        }
    }

    private void setPreviousLocationAsCurrent() {
        // Falls back in order: the saved id, else the first stationary location once initialized
        // (or clears current when there is none), else nothing before init.
        if (mPrevLocationId != null) {
            setStationaryLocationIdAsCurrent(mPrevLocationId);
        } else if (mInitialized) {
            final List<Location> locations = mLocationsHolder.getStationaryLocations();
            setStationaryLocationAsCurrent(!locations.isEmpty()
                    ? locations.get(0) : null);
        }
    }

    private Intent createGPSLocationUtilServiceIntent(final String action) {
        // Explicit intent to GpsLocationUtilService; the action selects activating or deactivating
        // GPS.
        final Intent intent = new Intent(mWsiApp, GpsLocationUtilService.class);
        intent.setAction(action);
        return intent;
    }

    //******************************************************************************
    // Serialization methods

    private JSONObject serializeDefaultLocations(final HashMap<String, List<Location>> locs) {
        // Returns null if any location fails to serialize.
        JSONObject serialized = null;
        try {
            serialized = new JSONObject();
            for (Map.Entry<String, List<Location>> e : locs.entrySet()) {
                final JSONArray jsonLocs = new JSONArray();
                for (Location l : e.getValue()) {
                    jsonLocs.put(serializeLocation(l));
                }
                serialized.put(e.getKey(), jsonLocs);
            }
        } catch (JSONException e) {
            Log.w(TAG, "serializeDefaultLocations: failed to serialize default locations", e);
            serialized = null;
        }
        return serialized;
    }

    private HashMap<String, List<Location>> deserializeDefaultLocations() {
        HashMap<String, List<Location>> defLocations = null;
        final String serDefLocs = mSharedPreferences.getString(PREF_KEY_DEFAULT_LOCATIONS, null);
        // Returns null when the preference is absent.
        if (serDefLocs != null) {
            // The map is created before parsing, so after a failure it is returned holding the
            // entries read so far, while the preference is removed.
            defLocations = new HashMap<String, List<Location>>();
            try {
                final JSONObject jsonDefaultLocations = new JSONObject(serDefLocs);
                final Iterator<?> keysIter = jsonDefaultLocations.keys();
                while (keysIter.hasNext()) {
                    String key = (String) keysIter.next();
                    final List<Location> defLocs = new ArrayList<Location>();
                    final JSONArray jsonDefLocs = jsonDefaultLocations.getJSONArray(key);
                    int i = 0;
                    try {
                        // Current format: each station key maps to an array of location arrays.
                        for (; i < jsonDefLocs.length(); ++i) {
                            final Location l = deserializeLocation(jsonDefLocs.getJSONArray(i));
                            defLocs.add(l);
                        }
                    }
                    // old format of serialized locations data, try to read in old way
                    catch (JSONException e) {
                        if (AppConfigInfo.DEBUG) {
                            Log.d(TAG, "Found old serialized default locations data, should be deserialized in old way",
                                    e);
                        }
                        // Older format: the key maps to a single location array.
                        defLocs.add(deserializeLocation(jsonDefLocs));
                    }
                    defLocations.put(key, defLocs);
                }

            } catch (JSONException e) {
                if (AppConfigInfo.DEBUG) {
                    Log.w(TAG, "processDefaultLocation failed to deserialize def locations. Cleaning...");
                }
                // Corrupt data is removed so the next read returns null.
                mSharedPreferences.edit().remove(PREF_KEY_DEFAULT_LOCATIONS).commit();
            }
        }
        return defLocations;
    }

    private synchronized JSONObject serializeLocations() throws JSONException {
        final JSONArray jaLocations = new JSONArray();
        final List<Location> locations = mLocationsHolder.getStationaryLocations();
        for (Location l : locations) {
            jaLocations.put(serializeLocation(l));
        }
        final JSONObject jsonObject = new JSONObject();
        // The result always has the KEY_LOCATIONS array, possibly empty.
        jsonObject.put(KEY_LOCATIONS, jaLocations);
        return jsonObject;
    }

    private Map<String, Location> deserializeLocations(final JSONObject jsonObject) throws JSONException {
        final JSONArray jaLocations = jsonObject.getJSONArray(KEY_LOCATIONS);
        // Returns null for an empty array rather than an empty map; with a repeated id the later
        // location wins but keeps the first position.
        Map<String, Location> locations = null;
        for (int i = 0; i < jaLocations.length(); i++) {
            final Location location = deserializeLocation(jaLocations.getJSONArray(i));
            if (locations == null) {
                locations = new LinkedHashMap<String, Location>();
            }
            locations.put(location.getId(), location);
        }
        return locations;
    }

    private static JSONArray serializeLocation(Location location) throws JSONException {
        // The field order is the storage format; deserializeLocation reads the same indexes, so
        // both must change together. Index 8 is the alias, 9 the default flag, 10 the county.
        return new JSONArray().put(location.getId()).put(location.getCity())
                .put(location.getGeoPoint().latitude)
                .put(location.getGeoPoint().longitude)
                .put(location.getStateName())
                .put(location.getStateAbbreviation())
                .put(location.getCountryName())
                .put(location.getZipCode())
                .put(location.getAlias())
                .put(location.isDefaultLocation())
                .put(location.getCountyName());
    }

    private static Location deserializeLocation(JSONArray jsonArr) throws JSONException {
        final String id = jsonArr.getString(0);
        final String city = jsonArr.getString(1);
        final double latitude = jsonArr.getDouble(2);
        final double longitude = jsonArr.getDouble(3);
        final String stateName = jsonArr.getString(4);
        final String stateAbbreviation = jsonArr.getString(5);
        final String countryName = jsonArr.getString(6);
        final String zipCode = jsonArr.getString(7);
        final String alias;
        // An explicit JSON null gives a null alias; the null fallback of optString covers other
        // non-string cases.
        if (jsonArr.isNull(8)) {
            alias = null;
        } else {
            alias = jsonArr.optString(8, null);
        }
        // A missing flag reads as false.
        final boolean defaultLocation = jsonArr.optBoolean(9);
        final String countyName;
        if (jsonArr.isNull(10)) {
            countyName = null;
        } else {
            countyName = jsonArr.optString(10);
        }

        return new Location(id, city, latitude, longitude,
                stateName, stateAbbreviation, countryName,
                countyName, zipCode, alias, defaultLocation);
    }

    private static JSONArray serializeMobileLocation(MobileLocation mobileLocation)
            throws JSONException {
        // Same layout as serializeLocation except that index 8 holds the fix time instead of the
        // alias; a null input gives null, which makes setMobileLocation remove the preference.
        return mobileLocation == null ? null
                : new JSONArray().put(mobileLocation.getId()).put(mobileLocation.getCity())
                .put(mobileLocation.getGeoPoint().latitude)
                .put(mobileLocation.getGeoPoint().longitude)
                .put(mobileLocation.getStateName())
                .put(mobileLocation.getStateAbbreviation())
                .put(mobileLocation.getCountryName())
                .put(mobileLocation.getZipCode())
                .put(mobileLocation.getFixTime())
                .put(mobileLocation.isDefaultLocation())
                .put(mobileLocation.getCountyName());
    }

    private static MobileLocation deserializeMobileLocation(JSONArray jsonArr)
            throws JSONException {
        final String id = jsonArr.getString(0);
        final String city = jsonArr.getString(1);
        final double latitude = jsonArr.getDouble(2);
        final double longitude = jsonArr.getDouble(3);
        final String stateName = jsonArr.getString(4);
        final String stateAbbreviation = jsonArr.getString(5);
        final String countryName = jsonArr.getString(6);
        final String zipCode = jsonArr.getString(7);
        // The fix time must be present; checkUpdateMobileLocation uses it to judge whether the
        // cached fix is fresh.
        final long fixTime = jsonArr.getLong(8);
        final boolean defaultLocation = jsonArr.optBoolean(9);
        final String countyName = jsonArr.optString(10);
        return new MobileLocation(id, city, latitude, longitude,
                stateName, stateAbbreviation, countryName,
                countyName, zipCode, defaultLocation, fixTime);
    }

    /// Serialization methods
    //******************************************************************************

    private static enum GPSLocationState {
        /**
         * No request made yet, so shareGPSLocationState replays nothing.
         */
        NONE,
        /**
         * A fix was requested and its answer is still pending.
         */
        PRE_UPDATE,
        /**
         * The last request produced a fix.
         */
        UPDATED,
        /**
         * The last request ended without a fix.
         */
        UPDATE_FAILED
    }
}
