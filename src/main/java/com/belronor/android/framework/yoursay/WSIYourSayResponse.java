package com.belronor.android.framework.yoursay;

import android.os.Parcelable;

/**
 * General question's response interface.
 * 
 */
public interface WSIYourSayResponse extends Parcelable {
	
	/**
	 * Get response guid.
	 * 
	 * @return Response guid.
	 */
	String getGuid();
	
	/**
	 * Get response string.
	 * 
	 * @return Response string.
	 */
	String getText();
	
	/**
	 * Get total number of all responses for same question.
	 * 
	 * @return Total number of all responses.
	 */
	int getTotatResponsesNumber();

}
