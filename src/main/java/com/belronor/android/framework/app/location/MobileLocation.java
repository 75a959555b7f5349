/*
 * A Location for the device's current position that adds the time of its fix and a setter, so its
 * coordinates can be replaced after the service lookup.
 */
package com.belronor.android.framework.app.location;

import com.google.android.gms.maps.model.LatLng;

public class MobileLocation extends Location {
	
	private long mFixTime;
	
	public MobileLocation(String id, String city, double latitude,
			double longitude, String stateName, String stateAbbreviation,
			String countryName, String countyName, String zipCode, long fixTime) {
		// Locations built this way are never marked as default.
		this(id, city, latitude, longitude, stateName, stateAbbreviation, countryName, countyName, zipCode, false, fixTime);
	}
    
    public MobileLocation(String id, String city, double latitude, double longitude, String stateName, String stateAbbreviation,
            String countryName, String countyName, String zipCode, boolean isDefault, long fixTime) {
        super(id, city, latitude, longitude, stateName, stateAbbreviation, countryName, countyName, zipCode, null, isDefault);
        mFixTime = fixTime;
    }
    
    /**
     * Copies the fields of a looked-up Location; its default flag is not carried over and becomes
     * false.
     */
    public MobileLocation(Location location, long fixTime) {
        this(location.getId(), location.getCity(), location.getGeoPoint().latitude, location.getGeoPoint().longitude, 
                location.getStateName(), location.getStateAbbreviation(), 
                location.getCountryName(), location.getCountyName(), location.getZipCode(),
                fixTime);
    }
    
    /**
     * Overwrites the inherited point directly, so the coordinates can differ from those the
     * service returned.
     */
    public void setGeoPoint(LatLng geoPoint) {
    	mGeoPoint = geoPoint;
    }
    
    public long getFixTime() {
    	return mFixTime;
    }
    
    public void setFixTime(long fixTime) {
    	mFixTime = fixTime;
    }

    @Override
    public boolean isMobileLocation() {
        return true;
    }
}
