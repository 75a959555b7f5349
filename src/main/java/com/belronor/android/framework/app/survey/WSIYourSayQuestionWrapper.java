package com.belronor.android.framework.app.survey;

import com.belronor.android.framework.yoursay.WSIYourSayQuestion;

/**
 * Internal interface that wraps a {@link WSIYourSayQuestion}.
 * Adds/overrides some functionality which is not accessible via regular WSIYourSayQuestion interface. 
 */
interface WSIYourSayQuestionWrapper extends WSIYourSayQuestion {

	/**
	 * Method that is used to notify question wrapper that question was removed,
	 * so that data stored for the question can be cleared.
	 */
	void onQuestionRemoved();
	
}
