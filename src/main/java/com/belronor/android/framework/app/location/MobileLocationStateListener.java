package com.belronor.android.framework.app.location;

/**
 * This listener is used to get notification when app has touched with MobileLocation state
 * Allows update UI in real time
 * <br>
 */
public interface MobileLocationStateListener {
	/**
	 * Notification about MobileLocation state being changed
	 * @param startMobileLocationObtain if <code>true</code> means processing of acquiring the MobileLocation was started
	 * otherwise - completed
	 */
	void onMobileLocationPreGet(boolean startMobileLocationObtain);
	/**
	 * Notification about MobileLocation has just been received
	 * @param hasRetrievedNewLocation if <code>true</code> ,means that 
	 * was created new device location received from the backend
	 */
	void onMobileLocationObtained(boolean hasRetrievedNewLocation);
	
	/**
	 * Notification about MobileLocation could not be obtained
	 * @param locationServicesEnabled state of the user's location services
	 */
	void onMobileLocationFailedObtain(boolean locationServicesEnabled);
}
