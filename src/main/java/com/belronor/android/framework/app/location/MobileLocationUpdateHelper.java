/*
 * Resolves a raw device position into a MobileLocation by reverse geocoding it and then querying
 * LocationSearchProvider, and hands the outcome to a MobileLocationUpdateListener.
 * processGeoLocationUpdate runs the blocking lookups on the caller's thread. It then posts the
 * result through a Handler, so the listener is called on the thread that built the helper.
 * getLocation tries the zip code, then city and state, then coordinates, and stops at the first
 * search that yields a location.
 */
package com.belronor.android.framework.app.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.framework.utils.ServiceUtils;
import com.belronor.android.framework.utils.WSIAppConstants;

import java.io.IOException;
import java.util.List;

public class MobileLocationUpdateHelper {

    private final static String TAG = "MobileLocationUpdateHelper";
    private Context mContext;
    private WSIAppSettingsManager mSettingsManager;
    private MobileLocationUpdateListener mLocationManager;
    private Handler mCallbackHandler;
    
    public MobileLocationUpdateHelper(
            Context context,
            WSIAppSettingsManager settingsManager,
            MobileLocationUpdateListener locationUpdateListener) {
        mContext = context;
        mSettingsManager = settingsManager;
        mLocationManager = locationUpdateListener;
        // A Handler built with no Looper argument binds to the constructing thread's looper, so
        // the helper must be created on a thread that has one. The message object may be null.
        mCallbackHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                MobileLocation mobileLocation=(MobileLocation)msg.obj;
                mLocationManager.onMobileLocationUpdated(mobileLocation);
            }
        };
    }

    public void processGeoLocationUpdate(android.location.Location geoLocation) {
        if (AppConfigInfo.DEBUG) Log.d(TAG,"processGeoLocationUpdate :: start; GPS location = "+geoLocation);
        MobileLocation ml = null;
        if (geoLocation != null) {
            try {              
                // Network or parse failures are caught below, so the listener is still told, with
                // null.
                ml = getLocation(geoLocation);                
                // Keeps the city data from the service but replaces its coordinates with the exact
                // device fix.
                if(ml!=null){ml.setGeoPoint(new LatLng(geoLocation.getLatitude(), geoLocation.getLongitude()));}
                if (AppConfigInfo.DEBUG) Log.d(TAG,"processGeoLocationUpdate :: end; resolved location = "+ml);                
            } catch (Exception e) {
                Log.e(TAG, "Problems with retrieving location", e);
            }        
        }
        // Sent even when resolution failed or the position was null, so each call produces exactly
        // one callback.
        Message mes=Message.obtain();
        mes.obj=ml;
        mCallbackHandler.sendMessage(mes);
    }
    
    public MobileLocation getLocation(android.location.Location geoLocation) throws ConnectionException, XmlParseException {        
        Log.d(TAG,"getLocation :: start thread = "+Thread.currentThread());

        MobileLocation firstMobileLocation=null;
        
        // Requires the context to be the WSIApp application object; any other context fails this
        // cast.
        LocationSearchProvider locationSearchProvider = ((WSIApp)(mContext)).getLocationSearchProvider();

        if(geoLocation!=null){
                Address a = getAddress(geoLocation.getLatitude(),  geoLocation.getLongitude());
                   if (a != null) {
                       String zipCode = a.getPostalCode();
                       
                       if (zipCode != null && !"".equals(zipCode)) {
                           // A zip code hit returns at once, with no city or coordinate queries.
                           firstMobileLocation = getFirstMobileLocation(locationSearchProvider.searchLocationByZipCode(zipCode, mSettingsManager));
                           if (firstMobileLocation != null) {
                               return firstMobileLocation;
                           }
                       }
                       
                       String city = a.getLocality();
                       String state = a.getAdminArea();
                       if (city != null && !"".equals(city) && state != null && !"".equals(state)) {
                           firstMobileLocation = getFirstMobileLocation(locationSearchProvider.searchLocationByCityState(city, state, mSettingsManager));
                           if (firstMobileLocation != null) {
                               return firstMobileLocation;
                           }
                       }                       
                       
                       // Falls back to the geocoded address's coordinates, not the raw device
                       // ones.
                       firstMobileLocation = getFirstMobileLocation(locationSearchProvider.searchLocationByCoordinates(a.getLatitude(), a.getLongitude(), mSettingsManager));
                     }else{
                         // With no address at all, the raw device coordinates go straight to the
                         // coordinate search.
                         firstMobileLocation = getFirstMobileLocation(locationSearchProvider.searchLocationByCoordinates(geoLocation.getLatitude(), geoLocation.getLongitude(), mSettingsManager));
                     }
        }
           return firstMobileLocation;
     }
    
   /**
    * Only the first search result is used, stamped with the current time as its fix time; a null
    * or empty list gives null.
    */
   private MobileLocation getFirstMobileLocation(List<Location> locations) {
      return locations != null && !locations.isEmpty() ? 
            new MobileLocation(locations.get(0), ServiceUtils.getCurrentTimeMs()) : null;
   }
    
    /**
     * Retries only on IOException, allowing up to six attempts before giving up with null. A null
     * or empty geocoder result ends the loop at once, also with null.
     */
    private Address getAddress(double latitude, double longitude)  {
        Geocoder gc = new Geocoder(mContext, WSIAppConstants.SERVICE_LOCALE);
        int failedAttempts = 0;
        Address address = null;
        while (true) {
            try {
                // Asks for a single match, so only the geocoder's top address is considered.
                List<Address> res = gc.getFromLocation(latitude, longitude, 1);
                address =  res != null && !res.isEmpty() ? res.get(0) : null;
                break;
            } catch (IOException ioe) {
                Log.d(TAG, "Problems with retrieving address. Retrying...");
                failedAttempts++;
                if (failedAttempts > 5) {
                    Log.e(TAG, "Can't get address from the Geocoder", ioe);
                    break;
                } 
            }
          }
        return address;
    }

}
