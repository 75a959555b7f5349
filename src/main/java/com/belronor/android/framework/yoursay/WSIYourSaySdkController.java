package com.belronor.android.framework.yoursay;

import android.os.Bundle;

import java.util.List;

/**
 * SDK controller. Used to load questions. The object of this class should be created using {@link WSIYourSaySdk} factory.
 * 
 * 
 */
public interface WSIYourSaySdkController {
    
    /**
     * Loads questions from server. The questions could be get by calling {@link WSIYourSaySdkController#getQuestions()} or using {@link WSIYourSaySdkListener#onQuestionsReceived(java.util.List)} method call.
     * 
     */
    void getQuestionsFromServerAsynchronous();
    
    /**
     * Synchronously loads questions from server. The questions could be get by calling {@link WSIYourSaySdkController#getQuestions()} or using return list of questions on success.
     * 
     * <br>
     * <b>Warning! Do not call this method from UI thread it will result in UI frieeze or ANR.</b>
     * 
     * @return Loaded list of questions. Will return <code>null</code> if network is not available or no questions have been loaded.
     */
    List<WSIYourSayQuestion> getQuestionsFromServerSynchronous();
    
    /**
     * Stops questions loading.
     * 
     * @return <code>true</code> if stopped successfully and <code>false</code> if nothing to stop.
     */
    boolean stopLoadingQuestions();
    
    /**
     * Stops submitting responses to questions.
     * 
     * @return <code>true</code> if stopped successfully and <code>false</code> if nothing to stop.
     */
    boolean stopSubmittingQuestionResponses();
    
    /**
     * Gets number of questions that has not been viewed by user.
     * 
     * @return Unviewed questions count.
     */
    int getNumUnviewedQuestions();
    
    /**
     * Gets number of questions that has not been answered by user.
     * 
     * @return Unansewred questions count.
     */
    int getNumUnansweredQuestions();
    
    /**
     * Gets loaded questions. If no questions {@link #getQuestionsFromServerAsynchronous()} dueues asynchronous questions loading task from server.
     * {@link #getQuestionsFromServerSynchronous()} performs synchronous questions loading from server, so is blocking the calling thread.
     * 
     * @return Loaded questions or <code>null</code> if no questions were loaded.
     */
    List<WSIYourSayQuestion> getQuestions();
    
    /**
     * Method should be called from Activity's onSaveInstanceState() method to store state of YourSay SDK.
     * 
     * @param savedInstanceState YourSay SDK state will be saved into this bundle.
     */
    void saveInstanceState(Bundle savedInstanceState);
    
    /**
     * Method should be called from Activity's onCreate(Bundle) method to restore state of YourSay SDK.
     * 
     * @param savedInstanceState bundle with information to restore YourSay SDK state.
     */
    void restoreInstanceState(Bundle savedInstanceState);
    
}
