/*
 * Persists one location (type, latitude, longitude) per question in the app's default shared
 * preferences, under three keys that each start with the question's GUID. saveLocationData writes
 * all three together, and getLocationData rebuilds a LocationData only when all three are present.
 * onQuestionRemoved deletes all three, so callers see either a full stored location or none.
 */
package com.belronor.android.framework.app.survey;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belronor.android.framework.yoursay.WSIYourSayQuestion;

class WSIYourSayQuestionLocationManagerImpl implements WSIYourSayQuestionLocationManager {

	/**
	 * Suffixes appended to the question GUID: with GUID "q1" the type key becomes
	 * "q1_wsi_yoursay_question_location_type", which keeps each question's entries separate in the
	 * shared preferences file.
	 */
	private static final String LOCATION_TYPE_KEY_SUFFIX = "_wsi_yoursay_question_location_type";
	private static final String LOCATION_LATITUDE_KEY_SUFFIX = "_wsi_yoursay_question_location_latitude";
	private static final String LOCATION_LONGITUDE_KEY_SUFFIX = "_wsi_yoursay_question_location_longitude";
	
	private Context mContext;
	private final String mLocationTypeKey;
	private final String mLocationLatitudeKey;
	private final String mLocationLongitudeKey;
	
	WSIYourSayQuestionLocationManagerImpl(WSIYourSayQuestion question, Context context) {
		
		final String questionGuid = question.getGuid();
		
		this.mLocationTypeKey = questionGuid + LOCATION_TYPE_KEY_SUFFIX;
		this.mLocationLatitudeKey = questionGuid + LOCATION_LATITUDE_KEY_SUFFIX;
		this.mLocationLongitudeKey = questionGuid + LOCATION_LONGITUDE_KEY_SUFFIX;
		
		this.mContext = context;
	}
	
	@Override
	public void saveLocationData(LocationData locationData) {
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mContext);
		
		// Values are stored as strings: the type through toString and the coordinates through
		// String.valueOf. getLocationData parses them back with LocationType.valueOf and
		// Double.valueOf. commit writes synchronously before returning.
		prefs.edit()
			.putString(this.mLocationTypeKey, locationData.mLocationType.toString())
			.putString(this.mLocationLatitudeKey, String.valueOf(locationData.mLatitude))
			.putString(this.mLocationLongitudeKey, String.valueOf(locationData.mLongitude))
			.commit();
	}
	
	@Override
	public LocationData getLocationData() {
		
		LocationData locationData = null;
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mContext);
		
		// All three keys must exist, so a partial set gives null, the same result as no saved
		// location.
		if ( prefs.contains(this.mLocationTypeKey) && prefs.contains(this.mLocationLatitudeKey) && prefs.contains(this.mLocationLongitudeKey)) {
			locationData = new LocationData(WSIYourSayQuestion.LocationType.valueOf(prefs.getString(this.mLocationTypeKey, null)),
											Double.valueOf(prefs.getString(this.mLocationLatitudeKey, null)), 
											Double.valueOf(prefs.getString(this.mLocationLongitudeKey, null))); 
		}
			
		return locationData;
	}
	
	@Override
	public void onQuestionRemoved() {

		PreferenceManager.getDefaultSharedPreferences(this.mContext).edit()
			.remove(this.mLocationTypeKey)
			.remove(this.mLocationLatitudeKey)
			.remove(this.mLocationLongitudeKey)
			.commit();
		
	}
	
}
