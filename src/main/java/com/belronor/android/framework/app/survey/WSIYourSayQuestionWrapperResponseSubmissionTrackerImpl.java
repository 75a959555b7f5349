/*
 * Keeps the most recent wrapper and response reported through onQuestionSubmit so that restart can
 * submit them again. onResponseSubmissionStopped forgets both, which turns restart into a no-op.
 */
package com.belronor.android.framework.app.survey;

import com.belronor.android.framework.yoursay.WSIYourSayResponse;

/**
 * Class used to track (retain) response submission results.
 *
 */
class WSIYourSayQuestionWrapperResponseSubmissionTrackerImpl implements WSIYourSayQuestionWrapperResponseSubmissionTracker {
	
	private WSIYourSayQuestionWrapper mQuestionWrapper;
	private WSIYourSayResponse mResponse;

	@Override
	public void onQuestionSubmit(WSIYourSayQuestionWrapper questionWrapper, WSIYourSayResponse response) {
		this.mQuestionWrapper = questionWrapper;
		this.mResponse = response;
	}

	@Override
	public void restart() {
		// submitAnswer on the wrapper reports back to its submission listener, which may be this
		// tracker, so the same pair is recorded again.
		if (this.mQuestionWrapper!=null && this.mResponse!=null) {
			this.mQuestionWrapper.submitAnswer(this.mResponse);
		}
	}
	
	@Override
	public void onResponseSubmissionStopped() {
		// Free tracked response submission results.
		this.mQuestionWrapper = null;
		this.mResponse = null;
	}

}
