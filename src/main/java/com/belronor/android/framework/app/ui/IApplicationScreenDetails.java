package com.belronor.android.framework.app.ui;

/**
 * Implemented by screens so tracking can identify each one by ID and, optionally, by a raw name
 * set through setScreenRawName.
 */
public interface IApplicationScreenDetails {
    
    
	/**
	 * Base application api methods which are used for proper screen tracking
	 */
	
	/**
     * Method that is called to specify that this particular screen belongs to tab screen.
     * 
     * @return true if this screen belongs to tab screen, false otherwise.
     */
    public boolean isTabScreen();
 
    /**
     * Method that is used to get particular screen ID.
     * 
     * @return ID of the screen.
     */
    public int getScreenID();
    
    /**
     * Method that is called to set screen raw name.
     * 
     * @param screenRawName particular screen raw name that should be set.
     */
    public void setScreenRawName(String screenRawName);
    
    /**
     * 
     * @return particular instance screen raw name.
     */
    public String getScreenRawName();
    
    /**
     * 
     * @return true if screen raw name is set, false otherwise.
     */
    public boolean isScreenRawNameSet();
	
}
