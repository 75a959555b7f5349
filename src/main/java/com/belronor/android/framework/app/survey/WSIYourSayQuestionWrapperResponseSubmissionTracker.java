package com.belronor.android.framework.app.survey;

/**
 * Package-private interface that tracks question wrapper response submissions
 * so that they can be restarted.
 */
interface WSIYourSayQuestionWrapperResponseSubmissionTracker extends WSIYourSayQuestionWrapperSubmissionListener {

	/**
	 * Resubmits the last tracked response.
	 */
	void restart();

	/**
	 * Drops the tracked submission.
	 */
	void onResponseSubmissionStopped();

}
