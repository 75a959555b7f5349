package com.belronor.android.framework.yoursay;

import android.os.Bundle;

import java.util.List;

/**
 * Submission controller for questions responses.
 * 
 */
interface WSIYourSayResponseSubmissionController {
	
	/**
	 * Restore internal controller state from saved bundle object.
	 * 
	 * @param savedInstanceState Saved bundle.
	 */
	void restoreInstanceState(Bundle savedInstanceState);
	
	/**
	 * Save internal controller state to bundle object.
	 * 
	 * @param outState Bundle object that would contain controller's state.
	 */
	void saveInstanceState(Bundle outState);
	
	/**
	 * Submits question's response.
	 * 
	 * @param question Submitting question.
	 * @param questionResponse Response that would be chosen by user for this question.
	 * @param locationType Location type.
	 * @param latitude Latitude.
	 * @param longitude Longitude.
	 * @throws QuestionDoesntExistException If the question doesn't exist.
	 */
	void submitQuestionResponse(WSIYourSayQuestion question, WSIYourSayResponse questionResponse, WSIYourSayQuestion.LocationType locationType, double latitude, double longitude) throws QuestionDoesntExistException;
	
	/**
	 * Stops notifying about submitted questions responses if any submission process are executing now.
	 * 
	 * @return True if any response was being submitted, false otherwise.
	 */
	boolean stopSubmittingQuestionResponses();
	
	/**
	 * Handles event when new server questions was successfully received.
	 * 
	 * @param receivedQuestions Received server questions.
	 */
	void onQuestionsReceived(List<WSIYourSayQuestion> receivedQuestions);

}
