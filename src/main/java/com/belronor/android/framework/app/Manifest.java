package com.belronor.android.framework.app;

/**
 * Application's Manifest class which contains definitions of custom permissions.
 */
public final class Manifest {
	
	/**
	 * The lowercase nested name mirrors android.Manifest.permission, so callers write
	 * Manifest.permission.C2D_MESSAGE.
	 */
	public static final class permission {
		
		/**
	     * C2DM (CloudToDeviceMessaging) permission: allows the application to register and 
	     * receive messages for the C2DM.
	     */
		  public static final String C2D_MESSAGE = "com.belronor.android.framework.app.permission.C2D_MESSAGE";
	    
		  /**
		   * Google Maps receive permission.
		   */
		  public static final String MAPS_RECEIVE = "com.belronor.android.framework.app.permission.MAPS_RECEIVE"; 
	}

}
