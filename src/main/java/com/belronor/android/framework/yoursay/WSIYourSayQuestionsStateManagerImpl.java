/*
 * Keeps per-question viewed and answered flags for the current set of server questions. The
 * in-memory map decides which questions exist. The flags themselves live in the default
 * SharedPreferences under keys built from each question's guid, so they outlast the map and the
 * process. onQuestionsReceived must register a question before any other per-question call, or
 * that call throws QuestionDoesntExistException. It also drops questions missing from a newer
 * list, together with their stored flags. Every public method is synchronized on this manager.
 */
package com.belronor.android.framework.yoursay;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * {@inheritDoc}
 * 
 */
class WSIYourSayQuestionsStateManagerImpl implements WSIYourSayQuestionsStateManager {
	
	/**
	 * Reads and writes one question's two preference entries and keeps no flags in memory, so each
	 * call goes to SharedPreferences.
	 */
	private static class QuestionStateManager {
		private Context mContext;
		
		/**
		 * For a guid of q7 the keys are q7_VIEWED_YOURSAY_SDK_KEY and
		 * q7_RESPONSE_GUID_YOURSAY_SDK_KEY, so questions with the same guid share stored state.
		 */
		private final String mViewedKey;
		private final String mResponseGuidKey;
		
		QuestionStateManager(Context context, WSIYourSayQuestion question) {
			mContext = context;
			
			String questionGuid = question.getGuid();
			mViewedKey = questionGuid + "_VIEWED_YOURSAY_SDK_KEY";
			mResponseGuidKey = questionGuid + "_RESPONSE_GUID_YOURSAY_SDK_KEY";
		}
		
		boolean isViewed() {
			return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(mViewedKey, false);
		}
		
		/**
		 * commit writes synchronously, so the flag is stored before the method returns.
		 */
		void setViewed() {
			PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(mViewedKey, true).commit();
		}
		
		/**
		 * A question counts as answered once the response key is present at all, whatever its
		 * value.
		 */
		boolean isAnswered() {
			return PreferenceManager.getDefaultSharedPreferences(mContext).contains(mResponseGuidKey);
		}
		
		String getResponseGuid() {
			return PreferenceManager.getDefaultSharedPreferences(mContext).getString(mResponseGuidKey, null);
		}
		
		void setResponseGuid(String responseGuid) {
			PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(mResponseGuidKey, responseGuid).commit();
		}
		
		/**
		 * Clears both entries in a single commit.
		 */
		void delete() {
			PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove(mViewedKey).remove(mResponseGuidKey).commit();
		}
	}
	
	private Context mContext;
	/**
	 * Keyed by the question objects themselves, so lookups depend on the question's equals and
	 * hashCode.
	 */
	private Map<WSIYourSayQuestion, QuestionStateManager> mQuestionStates;
	
	WSIYourSayQuestionsStateManagerImpl(Context context) {
		mContext = context;
		mQuestionStates = new HashMap<WSIYourSayQuestion, QuestionStateManager>();
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsStateManager#isQuestionViewed(com.belronor.android.framework.yoursay.WSIYourSayQuestion)
	 */
	@Override
	public synchronized boolean isQuestionViewed(WSIYourSayQuestion question) throws QuestionDoesntExistException {
		if (!questionExists(question)) {
			throw new QuestionDoesntExistException();
		}
		
		return mQuestionStates.get(question).isViewed();
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsStateManager#isQuestionAnswered(com.belronor.android.framework.yoursay.WSIYourSayQuestion)
	 */
	@Override
	public synchronized boolean isQuestionAnswered(WSIYourSayQuestion question) throws QuestionDoesntExistException {
		if (!questionExists(question)) {
			throw new QuestionDoesntExistException();
		}
		
		return mQuestionStates.get(question).isAnswered();
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsStateManager#getAnswerForQuestion(com.belronor.android.framework.yoursay.WSIYourSayQuestion)
	 */
	@Override
	public synchronized WSIYourSayResponse getAnswerForQuestion(WSIYourSayQuestion question) throws QuestionDoesntExistException {
		if (!questionExists(question)) {
			throw new QuestionDoesntExistException();
		}
		
		QuestionStateManager questionStateManager = mQuestionStates.get(question);
		
		// Matches the stored response guid against the question's current responses and returns
		// null when none matches, for example when the server no longer lists that answer.
		if (questionStateManager.isAnswered()) {
			String responseGuid = questionStateManager.getResponseGuid();
			
			for (WSIYourSayResponse response : question.getResponses()) {
				if (response.getGuid().equals(responseGuid))
					return response;
			}
		}
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsStateManager#onQuestionViewed(com.belronor.android.framework.yoursay.WSIYourSayQuestion)
	 */
	@Override
	public synchronized void onQuestionViewed(WSIYourSayQuestion question) throws QuestionDoesntExistException {
		if (!questionExists(question)) {
			throw new QuestionDoesntExistException();
		}
		
		mQuestionStates.get(question).setViewed();
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsStateManager#onQuestionAnswerSubmitSucceeded(com.belronor.android.framework.yoursay.WSIYourSayQuestion, com.belronor.android.framework.yoursay.WSIYourSayResponse)
	 */
	@Override
	public synchronized void onQuestionAnswerSubmitSucceeded(WSIYourSayQuestion question, WSIYourSayResponse response) throws QuestionDoesntExistException {
		if (!questionExists(question)) {
			throw new QuestionDoesntExistException();
		}
		
		// Increment total responses number
		WSIYourSayResponseImpl updateResponseObject = (WSIYourSayResponseImpl)response;
		// Counts the user's own vote locally, so the shown total is current without a new fetch;
		// the cast requires a WSIYourSayResponseImpl.
		updateResponseObject.setTotalResponsesNumber(response.getTotatResponsesNumber() + 1);
		
		QuestionStateManager questionStateManager = mQuestionStates.get(question);
		// Storing the guid is what makes isAnswered true from now on; the viewed flag is left
		// unchanged.
		questionStateManager.setResponseGuid(response.getGuid());
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsStateManager#onQuestionsReceived(java.util.List)
	 */
	@Override
	public synchronized void onQuestionsReceived(List<WSIYourSayQuestion> newServerQuestions) {
		for (WSIYourSayQuestion question : newServerQuestions) {
			// Questions already tracked keep their manager. A new one gets a QuestionStateManager,
			// which picks up any flags stored earlier under its guid.
			if (!mQuestionStates.containsKey(question)) {
				WSIYourSayQuestionImpl questionImpl = (WSIYourSayQuestionImpl)question;
				questionImpl.setStateManager(this);
				
				mQuestionStates.put(question, new QuestionStateManager(mContext, question));
			}
		}
		
		// This second pass runs after the new questions were added, so every tracked entry is
		// checked against the new list. Stale ones lose their stored flags and are removed through
		// the iterator, which avoids a ConcurrentModificationException.
		Iterator<Entry<WSIYourSayQuestion, QuestionStateManager>> questionStatesIterator = mQuestionStates.entrySet().iterator();
		
		while (questionStatesIterator.hasNext()) {
			Entry<WSIYourSayQuestion, QuestionStateManager> questionStateEntry = questionStatesIterator.next();
			
			// Handle questions that no longer exist in server response
			if (!newServerQuestions.contains(questionStateEntry.getKey())) {
				// Remove question's saved state
				questionStateEntry.getValue().delete();
				
				// Remove question from list
				questionStatesIterator.remove();
			} else {
				// Check if responses does have proper total responses number
				if (questionStateEntry.getKey().isAnswered()) {
					WSIYourSayResponseImpl selectedQuestionResponse = (WSIYourSayResponseImpl)questionStateEntry.getKey().getAnswerForQuestion();
					
					// An answered question must count the user's own vote, so a total of 0 or less
					// is raised to 1.
					if (selectedQuestionResponse != null && selectedQuestionResponse.getTotatResponsesNumber() <= 0)
						selectedQuestionResponse.setTotalResponsesNumber(1);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsStateManager#getNumUnviewedQuestions()
	 */
	@Override
	public synchronized int getNumUnviewedQuestions() {
		int count = 0;
		
		for (Entry<WSIYourSayQuestion, QuestionStateManager> questionStateEntry : mQuestionStates.entrySet()) {
			// Closed questions are skipped, so only open questions that have not been viewed are
			// counted.
			if (questionStateEntry.getKey().isOpen() && !questionStateEntry.getValue().isViewed()) {
				++count;
			}
		}
		
		return count;
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsStateManager#getNumUnansweredQuestions()
	 */
	@Override
	public synchronized int getNumUnansweredQuestions() {
		int number = 0;
		
		for (Entry<WSIYourSayQuestion, QuestionStateManager> questionStateEntry : mQuestionStates.entrySet()) {
			// Same filter as getNumUnviewedQuestions, applied to the answered flag instead.
			if (questionStateEntry.getKey().isOpen() && !questionStateEntry.getValue().isAnswered()) {
				++number;
			}
		}
		
		return number;
	}
	
	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsStateManager#questionExists(com.belronor.android.framework.yoursay.WSIYourSayQuestion)
	 */
	@Override
	public synchronized boolean questionExists(WSIYourSayQuestion question) {
		// Serves as the guard for every per-question method above.
		return mQuestionStates.containsKey(question);
	}

}
