/*
 * Keeps the stationary locations in a map keyed by location id, next to one optional mobile
 * location that is held apart. Lookups and list views treat the mobile location as an extra entry:
 * getLocation reaches it through the id "_", containsLocationId and contains check it first, and
 * getAllLocations puts it at the head. The add, delete and mobile-location methods synchronize on
 * the holder, while the counting, listing and lookup methods do not.
 */
package com.belronor.android.framework.app.location;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder for the stationary locations and the mobile location.
 * 
 */
class LocationsHolder {
    
    /**
     * When the constructor gets null, a LinkedHashMap is used, so list views follow insertion
     * order.
     */
    private final Map<String, Location> mLocations;
    private MobileLocation mMobileLocation;
  
    LocationsHolder(Map<String, Location> data,MobileLocation mobileLocation) {
       // A non-null map passed in becomes the live store itself rather than a copy.
       mLocations = data == null ? new LinkedHashMap<String, Location>() : data;
       mMobileLocation=mobileLocation;
    }
    
    synchronized void addLocation(Location location) {
        if (location != null) {
            // A location with an id already present replaces the earlier entry.
            mLocations.put(location.getId(), location);
        }
    }
    
    synchronized void addAllLocations(Map<String, Location> data) {
        if (data != null) {
            for (Map.Entry<String, Location> pair : data.entrySet()) {                
                // Ids already held win; incoming entries with the same key are skipped.
                if (!mLocations.containsKey(pair.getKey())) {
                    mLocations.put(pair.getKey(), pair.getValue());
                }
            }
        }
    }
    
    /**
     * Removes by id, so any Location with the same id matches; it returns true only if such an
     * entry existed.
     */
    synchronized boolean deleteLocation(Location location) {
        boolean successfullyDeleted = false;
        if (location != null) {
            Location res = mLocations.remove(location.getId());
            if (res != null) {
                successfullyDeleted = true;
            }
        }
        
        return successfullyDeleted;
    }
    
    public int getLocationCount() {
       return mLocations.size();
    }
    
    synchronized void setMobileLocation(MobileLocation location) {
        mMobileLocation = location;
    }

    synchronized MobileLocation getMobileLocation() {
        return mMobileLocation;
    }
    
    synchronized boolean isMobileLocationSet() {
        return mMobileLocation != null;
    }
   
    /**
     * Returns a new list, so later changes to the holder do not show in it.
     */
    List<Location> getStationaryLocations() {
        return new ArrayList<Location>(mLocations.values());
    }
    
    List<Location> getAllLocations() {
       return mMobileLocation != null ? getLocationsStartingWith(mMobileLocation) : getStationaryLocations();
    }
    
    Location getLocation(String locationId) {
        Location result;
        
        // "_" identifies the mobile location
        if ("_".equals(locationId)) {
            result = mMobileLocation;
        } else {
            result = mLocations.get(locationId);
        }        
        return result;
    }
    
    boolean containsStationaryLocationId(String locationId) {
       return mLocations.containsKey(locationId);
    }
    
    boolean containsLocationId(String locationId) {
        boolean result;
        // The mobile location matches by id here, but by equals in contains.
        if (mMobileLocation != null && mMobileLocation.getId().equals(locationId)) {
            result = true;
        } else {
            result = containsStationaryLocationId(locationId);
        }
        return result;
    }
    
    boolean contains(Location location) {
        boolean result;
        if (mMobileLocation != null && mMobileLocation.equals(location)) {
            result = true;
        } else {
            result = mLocations.containsValue(location);
        }
        return result;
    }
    
    private List<Location> getLocationsStartingWith(Location firstLocation) {        
        // Sized for the stationary entries plus the leading location.
        List<Location> res = new ArrayList<Location>(mLocations.size() + 1);
        res.add(firstLocation);
        res.addAll(mLocations.values());
        return res;
    }

}
