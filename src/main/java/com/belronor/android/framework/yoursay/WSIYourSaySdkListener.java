package com.belronor.android.framework.yoursay;

import java.util.List;

/**
 * Listener for initialized error codes and data. It is called when some operation like questions loading failed or finished successfully.
 * 
 *
 */
public interface WSIYourSaySdkListener {

    /**
     * Is called when WSIYourSaySdkController loaded questions successfully.
     * 
     * @param loadedQuestions Loaded questions.
     */
    void onQuestionsReceived(List<WSIYourSayQuestion> loadedQuestions);
    
    /**
     * Is called when WSIYourSaySdkController failed to load questions.
     * 
     * @param error Error code.
     * @param errorMessage Error message.
     */
    void onFailedToGetQuestions(WSIYourSaySdkError error, String errorMessage);
    
    /**
     * Is called when WSIYourSayResponseSubmissionController submitted answer successfully.
     */
    void onQuestionAnswerSentSuccess();
    
    /**
     * Is called when WSIYourSayResponseSubmissionController failed to submit answer.
     * 
     * @param error Error code.
     * @param errorMessage Error message.
     */
    void onFailedToSendQuestionAnswer(WSIYourSaySdkError error, String errorMessage);
    
    /**
     * Is called when data processing error occured.
     * 
     * @param errorMessage Error message.
     */
    void onDataError(String errorMessage);
}
