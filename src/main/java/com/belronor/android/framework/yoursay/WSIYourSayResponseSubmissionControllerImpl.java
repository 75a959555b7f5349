/*
 * Submits the user's chosen answer for a question on a background AsyncTask and reports the
 * outcome to the SDK listener and to the questions state manager. Running tasks are kept in the
 * static ACTIVE_SUBMIT_RESPONSE_TASKS map, keyed first by auth key and then by question, so they
 * outlive this controller. saveInstanceState mutes those tasks. restoreInstanceState on a
 * controller then delivers each finished task's saved result or hands each running task the new
 * controller. A newer submission for a question cancels the older one, and the device id sent with
 * each answer is generated once and stored in preferences.
 */
package com.belronor.android.framework.yoursay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * {@inheritDoc}
 * 
 */
class WSIYourSayResponseSubmissionControllerImpl implements WSIYourSayResponseSubmissionController {
	
	/**
	 * Preference key under which the generated device id is kept across launches.
	 */
	private static final String DEVICE_ID_KEY = "DEVICE_ID_YOURSAY_SDK_KEY";
	
	/**
	 * Query parameter names sent with each submission.
	 */
	private static final String URL_PARAM_QUESTION_GUID = "questionId";
	private static final String URL_PARAM_ANSWER_GUID = "answerId";
	private static final String URL_PARAM_DEVICE_ID = "deviceId";
	private static final String URL_PARAM_LOCATION_TYPE = "latLngType";
	private static final String URL_PARAM_LOCATION_LATITUDE = "lat";
	private static final String URL_PARAM_LOCATION_LONGITUDE = "lng";
	
	private String mSubmitResponsesUrl;
	private WSIYourSaySdkListener mListener;
	private WSIYourSayQuestionsStateManager mQuestionsStateManager;
	private String mAuthKey;
	private Context mContext;
	
	WSIYourSayResponseSubmissionControllerImpl(String authKey, String submitResponsesUrl,
		   	WSIYourSaySdkListener listener, WSIYourSayQuestionsStateManager stateManager,
		   	Context context) {
		
		mAuthKey = authKey;
		mSubmitResponsesUrl = submitResponsesUrl;
		mListener = listener;
		mQuestionsStateManager = stateManager;
		mContext = context;
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayResponseSubmissionController#submitQuestionResponse(com.belronor.android.framework.yoursay.WSIYourSayQuestion, com.belronor.android.framework.yoursay.WSIYourSayResponse, com.belronor.android.framework.yoursay.WSIYourSayQuestion.LocationType, double, double)
	 */
	@Override
	public void submitQuestionResponse(WSIYourSayQuestion question, WSIYourSayResponse questionResponse,
			WSIYourSayQuestion.LocationType locationType, double latitude, double longitude) throws QuestionDoesntExistException {
		
		// The question must first be registered through the state manager's onQuestionsReceived.
		if (!mQuestionsStateManager.questionExists(question)) {
			throw new QuestionDoesntExistException();
		}
		
		// First, check for internet connection
		if (!WSIYourSayServerConnector.isNetworkAvailable(mContext)) {
			mListener.onFailedToSendQuestionAnswer(WSIYourSaySdkError.NO_NETWORK_CONNECTION,
					"Network connection is not available, cannot submit question response");
			return;
		}
		
		// Create parameters list
		List<Pair<String, String>> parameters = new ArrayList<Pair<String,String>>();
		
		// Required parametes
		parameters.add(new Pair<String, String>(URL_PARAM_QUESTION_GUID, question.getGuid()));
		parameters.add(new Pair<String, String>(URL_PARAM_ANSWER_GUID, questionResponse.getGuid()));
		parameters.add(new Pair<String, String>(URL_PARAM_DEVICE_ID, getDeviceId()));
				
		// Optional location parameters
		if (question.isLocationRequired() && WSIYourSayQuestion.LocationType.NONE != locationType) {
			parameters.add(new Pair<String, String>(URL_PARAM_LOCATION_LATITUDE, String.valueOf(latitude)));
			parameters.add(new Pair<String, String>(URL_PARAM_LOCATION_LONGITUDE, String.valueOf(longitude)));
			parameters.add(new Pair<String, String>(URL_PARAM_LOCATION_TYPE, String.valueOf(locationType.asNumber())));
		}
		
		// Tasks are grouped by auth key, so controllers with different keys neither see nor cancel
		// each other's tasks.
		Map<WSIYourSayQuestion, WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask> questionsTasks =
				WSIYourSaySdkAsyncTasksHolder.ACTIVE_SUBMIT_RESPONSE_TASKS.get(mAuthKey);
		
		// The inner map is created lazily on the first submission for this key.
		if (null == questionsTasks) {
			questionsTasks = new HashMap<WSIYourSayQuestion, WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask>();
			WSIYourSaySdkAsyncTasksHolder.ACTIVE_SUBMIT_RESPONSE_TASKS.put(mAuthKey, questionsTasks);
		}
		
		// If there are running tasks for same question - we should stop them
		if (questionsTasks.containsKey(question)) {
			// cancel(false) does not interrupt a running task; the older task is then replaced in
			// the map below and is no longer tracked.
			questionsTasks.get(question).cancel(false);
		}
		
		// Create new asynchronous task for submitting question response
		WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask submitResponseTask = new WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask(this,
				mSubmitResponsesUrl, question, questionResponse, parameters);
		
		// The task is started before it is recorded; both steps happen on the calling thread.
		submitResponseTask.execute();
			
		// And save task for possible cancel
		questionsTasks.put(question, submitResponseTask);
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayResponseSubmissionController#stopSubmittingQuestionResponses()
	 */
	@Override
	public boolean stopSubmittingQuestionResponses() {
		// Returns true whenever this key's map holds any entry, which can include tasks that have
		// already finished.
		boolean wasAnyTaskCanceled = false;
		
		if (WSIYourSaySdkAsyncTasksHolder.ACTIVE_SUBMIT_RESPONSE_TASKS.containsKey(mAuthKey)) {
			Map<WSIYourSayQuestion, WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask> questionsTasksMap =
					WSIYourSaySdkAsyncTasksHolder.ACTIVE_SUBMIT_RESPONSE_TASKS.get(mAuthKey);
			
			if (!questionsTasksMap.isEmpty()) {
				wasAnyTaskCanceled = true;
				
				// We should not notify sender's controller
				Iterator<Entry<WSIYourSayQuestion, WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask>> tasksIt = questionsTasksMap.entrySet().iterator();
				
				while (tasksIt.hasNext()) {
					Entry<WSIYourSayQuestion, WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask> taskEntry = tasksIt.next();
					
					// Tasks keep running and stay in the map but stop calling back, so
					// restoreInstanceState can later collect their results.
					taskEntry.getValue().setNotifyResponseSubmitted(false);
				}
			}
		}
		
		return wasAnyTaskCanceled;
	}
	
	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayResponseSubmissionController#onQuestionsReceived(java.util.List)
	 */
	@Override
	public void onQuestionsReceived(List<WSIYourSayQuestion> receivedQuestions) {
		// Set controller to each received question
		for (WSIYourSayQuestion question : receivedQuestions) {
			// Each question needs this controller to submit its own answers; the cast requires
			// WSIYourSayQuestionImpl instances.
			WSIYourSayQuestionImpl questionImpl = (WSIYourSayQuestionImpl)question;
			questionImpl.setResponseSubmissionController(this);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayResponseSubmissionController#saveInstanceState(android.os.Bundle)
	 */
	@Override
	public void saveInstanceState(Bundle outState) {
		// Disable submission notifications for all running tasks
		if (WSIYourSaySdkAsyncTasksHolder.ACTIVE_SUBMIT_RESPONSE_TASKS.containsKey(mAuthKey)) {
			// Nothing is written to outState; the tasks stay in the static map, and muting them
			// stops their success and failure callbacks.
			Collection<WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask> tasks =
					WSIYourSaySdkAsyncTasksHolder.ACTIVE_SUBMIT_RESPONSE_TASKS.get(mAuthKey).values();
			
			for (WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask task : tasks) {
				task.setNotifyResponseSubmitted(false);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayResponseSubmissionController#restoreInstanceState(android.os.Bundle)
	 */
	@Override
	public void restoreInstanceState(Bundle savedInstanceState) {
		// For all submit response tasks, if they are already finished - notify this controller with their result
		if (WSIYourSaySdkAsyncTasksHolder.ACTIVE_SUBMIT_RESPONSE_TASKS.containsKey(mAuthKey)) {
			Map<WSIYourSayQuestion, WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask> tasks =
					WSIYourSaySdkAsyncTasksHolder.ACTIVE_SUBMIT_RESPONSE_TASKS.get(mAuthKey);
			
			Iterator<Entry<WSIYourSayQuestion, WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask>> tasksIterator = tasks.entrySet().iterator();
			
			while (tasksIterator.hasNext()) {
				Entry<WSIYourSayQuestion, WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask> taskEntry = tasksIterator.next();
				
				WSIYourSaySdkAsyncTasksHolder.SubmitQuestionResponseTask task = taskEntry.getValue();
				
				// A finished task already holds its saved result, so it is reported to this
				// controller now and its entry removed; a task still running is pointed at this
				// controller instead.
				if (AsyncTask.Status.FINISHED == task.getStatus()) {
					// Notify this controller with the saved result
					task.notifyController(this, task.getSavedErrorHolder());
					
					// And remove task
					tasksIterator.remove();
					
				} else {
					// Set this controller instance for task
					task.setRestoredController(this);
				}
			}
		}
	}
	
	// Package method for saving or displaying question success response was received
	void notifyQuestionSubmitSucceeded(WSIYourSayQuestion question, WSIYourSayResponse questionResponse) {
		// If the question was dropped in the meantime, for example by a newer server list, the
		// state update is skipped but the listener still hears of the success.
		try {
			mQuestionsStateManager.onQuestionAnswerSubmitSucceeded(question, questionResponse);
		} catch (QuestionDoesntExistException e) {
			// Ignored
		}
		
		mListener.onQuestionAnswerSentSuccess();
	}
	
	// Package method for displaying error notification if submit question response failed
	void notifyQuestionSubmitFailed(WSIYourSaySdkErrorHolder errorHolder) {
		// Passes the task's saved error code and message on to the listener.
		mListener.onFailedToSendQuestionAnswer(errorHolder.getError(), errorHolder.getErrorMessage());
	}
	
	// Package method for getting auth key of this controller
	String getAuthKey() {
		// The auth key selects this controller's map of tasks in ACTIVE_SUBMIT_RESPONSE_TASKS.
		return mAuthKey;
	}
	
	private String getDeviceId() {
		// An id is created only when none is stored: OpenUDID is synced with the context, its
		// value goes through WSIYourSaySdkUtils.getSHA1Str, and the result is committed, so later
		// calls reuse the same id.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		String deviceId = preferences.getString(DEVICE_ID_KEY, null);
		
		if (null == deviceId) {
			OpenUDID.syncContext(mContext);
			deviceId = WSIYourSaySdkUtils.getSHA1Str(OpenUDID.getOpenUDIDInContext());
			
			preferences.edit().putString(DEVICE_ID_KEY, deviceId).commit();
		}
		
		return deviceId;
	}

}
