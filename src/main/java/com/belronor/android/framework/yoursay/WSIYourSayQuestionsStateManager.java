package com.belronor.android.framework.yoursay;

import java.util.List;

/**
 * General manager for questions states viewed, answered.
 * 
 */
interface WSIYourSayQuestionsStateManager {
	
	/**
	 * Checks if question was viewed by user or not.
	 * 
	 * @param question Question.
	 * @return True if question was viewed, false otherwise.
	 * @throws QuestionDoesntExistException If the question doesn't exist.
	 */
	boolean isQuestionViewed(WSIYourSayQuestion question) throws QuestionDoesntExistException;
	
	/**
	 * Checks if question was answered by user or not.
	 * 
	 * @param question Question.
	 * @return True if question was answered, false otherwise.
	 * @throws QuestionDoesntExistException If the question doesn't exist.
	 */
	boolean isQuestionAnswered(WSIYourSayQuestion question) throws QuestionDoesntExistException;
	
	/**
	 * Gets user's answer for specified question if question was answered.
	 * 
	 * @param question Question.
	 * @return User's response if question was answered, {@code null} otherwise.
	 * @throws QuestionDoesntExistException If the question doesn't exist.
	 */
	WSIYourSayResponse getAnswerForQuestion(WSIYourSayQuestion question) throws QuestionDoesntExistException;
	
	/**
	 * Handles event when question is being viewed.
	 * Marks question as "viewed".
	 * 
	 * @param question Question.
	 * @throws QuestionDoesntExistException If the question doesn't exist.
	 */
	void onQuestionViewed(WSIYourSayQuestion question) throws QuestionDoesntExistException;
	
	/**
	 * Handles event when user's answer was successfully sent.
	 * Marks question as "answered", saves user's answer.
	 * 
	 * @param question Question.
	 * @param response Answer.
	 * @throws QuestionDoesntExistException If the question doesn't exist.
	 */
	void onQuestionAnswerSubmitSucceeded(WSIYourSayQuestion question, WSIYourSayResponse response) throws QuestionDoesntExistException;
	
	/**
	 * Handles event when new server questions received.
	 * 
	 * @param newServerQuestions Server questions.
	 */
	void onQuestionsReceived(List<WSIYourSayQuestion> newServerQuestions);
	
	/**
	 * Getter for number of un-viewed questions.
	 * This method will count only un-viewed questions (viewed == false),
	 * all questions that are closed will be ignored.
	 * 
	 * @return Number of un-viewed questions.
	 */
	int getNumUnviewedQuestions();
	
	/**
	 * Getter for number of unanswered questions.
	 * This method will count only unanswered questions (answered == false),
	 * all questions that are closed will be ignored.
	 * 
	 * @return Number of unanswered questions.
	 */
	int getNumUnansweredQuestions();
	
	/**
	 * Checks if specified question already exists.
	 * 
	 * @param question Question.
	 * @return True if question exists, false otherwise.
	 */
	boolean questionExists(WSIYourSayQuestion question);

}
