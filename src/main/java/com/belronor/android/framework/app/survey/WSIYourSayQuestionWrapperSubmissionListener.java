package com.belronor.android.framework.app.survey;

import com.belronor.android.framework.yoursay.WSIYourSayResponse;

/**
 * Package-private interface that is notified when a question wrapper submits a response.
 */
interface WSIYourSayQuestionWrapperSubmissionListener {

	/**
	 * Called by the wrapper before the response reaches the wrapped question.
	 */
	void onQuestionSubmit(WSIYourSayQuestionWrapper questionWrapper, WSIYourSayResponse response);
	
}
