/*
 * Loads the question list over HTTP, merges it with the questions already held, and reports the
 * outcome to the listener, either inline or through a LoadQuestionsTask registered in the shared
 * static map under the authentication key. Each successful load passes the merged list to the
 * questions state manager and to the response submission controller, which is built here from the
 * same key, listener, state manager and context. Saving state tells a running load task to keep
 * its result. Restoring state then either collects that kept result or attaches this instance to
 * the task still running.
 */
package com.belronor.android.framework.yoursay;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * In turn used to create {@link WSIYourSayResponseSubmissionController} instance. Used to change presentation state of local questions.
 * 
 * 
 */
class WSIYourSaySdkControllerImpl implements WSIYourSaySdkController {
    
    /**
     * Bundle keys. Both stay stable across save and restore, and they share the Bundle with
     * whatever the submission controller writes.
     */
    private static final String QUESTIONS_HAS_BEEN_LOADED_KEY = "questions_has_been_loaded";
    private static final String QUESTIONS_KEY = "yoursay_sdk_questions";
    
    private String                          mAuthKey;
    private String                          mGetQuestionsUrl;
    private WSIYourSaySdkListener           mListener;
    private Context                         mContext;
    
    private WSIYourSayQuestionsParser       mQuestionsParser = new WSIYourSayQuestionsParserImpl();
    private List<WSIYourSayQuestion>        mQuestions;
    private WSIYourSayQuestionsStateManager mQuestionsStateManager;
    /**
     * Becomes true only through initLoadedQuestions or a restored Bundle; the unviewed and
     * unanswered counts refuse to answer until then.
     */
    private boolean                         mQuestionsHasBeenLoaded = false;
    
    private WSIYourSayResponseSubmissionController mResponseSubmissionController;
    
    //============= Package accessible methods ========
    
    WSIYourSaySdkControllerImpl(String authKey, String getQuestionsUrl, String submitAnswersUrl, WSIYourSaySdkListener listener, Context ctx) {
        // Builds the question URL by appending the key as the last path segment; e.g.
        // ".../qotd/active" with key "k1" becomes ".../qotd/active/k1", and a URL already ending
        // in "/" gets no extra slash. Must be non-null.
        mGetQuestionsUrl = getQuestionsUrl;
        if(mGetQuestionsUrl.lastIndexOf("/") != mGetQuestionsUrl.length()-1) {
            mGetQuestionsUrl += "/";
        }
        mAuthKey = authKey;
        mGetQuestionsUrl += mAuthKey;
        mListener = listener;
        mContext = ctx;
        mQuestionsStateManager = new WSIYourSayQuestionsStateManagerImpl(mContext);
        mResponseSubmissionController = new WSIYourSayResponseSubmissionControllerImpl(mAuthKey, submitAnswersUrl, mListener, mQuestionsStateManager, mContext);
    }
    
    
    String getAuthKey() {
        return mAuthKey;
    }
    
    List<WSIYourSayQuestion> getParsedQuestions() {
        return mQuestionsParser.getParsedQuestions();
    }

    /**
     * Blocking; fills mQuestionsParser through its content handler and returns null on success, so
     * getParsedQuestions is only meaningful after a null return.
     */
    WSIYourSaySdkErrorHolder loadQuestionsFromServer() {
        return WSIYourSayServerConnector.loadAndParseXml(mGetQuestionsUrl, mQuestionsParser.getContentHandler());
    }
    
    /**
     * Merges by equals: the result follows the order of loadedQuestions, keeps the existing
     * instance updated in place for each match, adds new ones, and drops existing questions
     * missing from the load. E.g. held [A, B], loaded [B', C] gives [B updated from B', C]. The
     * first load takes the list as is.
     */
    void initLoadedQuestions(List<WSIYourSayQuestion> loadedQuestions) {
        if(mQuestions == null) {
            mQuestions = loadedQuestions;
        }
        else {
            List<WSIYourSayQuestion> questionsToSet = new ArrayList<WSIYourSayQuestion>();
            WSIYourSayQuestionImpl existingQuestionToUpdate;
            for(WSIYourSayQuestion loadedQuestion:loadedQuestions) {
                existingQuestionToUpdate = null;
                for(WSIYourSayQuestion existingQuestion:mQuestions) {
                    if(existingQuestion.equals(loadedQuestion)) {
                        existingQuestionToUpdate = (WSIYourSayQuestionImpl)existingQuestion;
                        break;
                    }
                }
                if(existingQuestionToUpdate == null) {
                    questionsToSet.add(loadedQuestion);
                }
                else {
                    // Updating the held instance rather than taking the loaded one keeps any
                    // references already handed out pointing at current data.
                    existingQuestionToUpdate.update(loadedQuestion);
                    questionsToSet.add(existingQuestionToUpdate);
                }
            }
            mQuestions = questionsToSet;
        }
        mQuestionsStateManager.onQuestionsReceived(mQuestions);
        mResponseSubmissionController.onQuestionsReceived(mQuestions);
        mQuestionsHasBeenLoaded = true;
    }
    
    void notifyQuestionsSuccessfullyLoaded() {
        mListener.onQuestionsReceived(getQuestions());
    }
    
    /**
     * Callers must pass a non-null holder; null means success and goes to the other branch.
     */
    void notifyFailedToLoadQuestions(WSIYourSaySdkErrorHolder errorHolder) {
        mListener.onFailedToGetQuestions(errorHolder.getError(), errorHolder.getErrorMessage());
    }

    //============= Public methods ====================
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void getQuestionsFromServerAsynchronous() {

        if (!WSIYourSayServerConnector.isNetworkAvailable(mContext)) {
            mListener.onFailedToGetQuestions(WSIYourSaySdkError.NO_NETWORK_CONNECTION,
                    "Network conneciton is not available, failed to get questions");
        }
        else {
            // Only one load per key is tracked: an earlier task is cancelled, so it skips
            // onPostExecute, and its map entry is replaced by the put below.
            if (WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.containsKey(mAuthKey)) {
                WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.get(mAuthKey).cancel(true);
            }
            WSIYourSaySdkAsyncTasksHolder.LoadQuestionsTask loadQuestionsTask = new WSIYourSaySdkAsyncTasksHolder.LoadQuestionsTask(this);
            loadQuestionsTask.execute();
            WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.put(mAuthKey, loadQuestionsTask);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean stopLoadingQuestions() {
        // Does not cancel the task; it only silences delivery, so the task later keeps its result
        // and stays in the map until a restore collects it. Returns true whenever an entry exists,
        // even a finished one.
        boolean stopped = false;
        if(WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.containsKey(mAuthKey)) {
            WSIYourSaySdkAsyncTasksHolder.LoadQuestionsTask runningTask = WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.get(mAuthKey);
            runningTask.setNotifyQuestionsLoaded(false);
            stopped = true;
        }
        return stopped;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean stopSubmittingQuestionResponses() {
        return mResponseSubmissionController.stopSubmittingQuestionResponses();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public List<WSIYourSayQuestion> getQuestionsFromServerSynchronous() {
        List<WSIYourSayQuestion> list;
        
        if (!WSIYourSayServerConnector.isNetworkAvailable(mContext)) {
            mListener.onFailedToGetQuestions(WSIYourSaySdkError.NO_NETWORK_CONNECTION,
                    "Network conneciton is not available, failed to get questions");
            list = null;
        }
        else {
            // Runs on the calling thread and bypasses the task map. On failure the listener is
            // told, yet the return value is still the previously held list, which can be non-null.
            WSIYourSaySdkErrorHolder errorHolder = loadQuestionsFromServer();
            if(errorHolder == null) {
                initLoadedQuestions(mQuestionsParser.getParsedQuestions());
            }
            else {
                notifyFailedToLoadQuestions(errorHolder);
            }
            
            list = getQuestions();
        }
        
        return list;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumUnviewedQuestions() {
        
        final int count;
        
        // Returns 0 and reports through onDataError until questions have been loaded or restored,
        // so 0 alone does not mean there is nothing unviewed.
        if (!mQuestionsHasBeenLoaded) {
            mListener.onDataError("Cannot return valid unviewed surveys count, data is not loaded");
            count = 0;
        }
        else {
            count = mQuestionsStateManager.getNumUnviewedQuestions();
        }

        return count;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumUnansweredQuestions() {
        
        final int count;
        
        if(!mQuestionsHasBeenLoaded) {
            mListener.onDataError("Cannot return valid unviewed surveys count, data is not loaded");
            count = 0;
        }
        else {
            count = mQuestionsStateManager.getNumUnansweredQuestions();
        }
        
        return count;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public List<WSIYourSayQuestion> getQuestions() {
        
        // Returns a copy so callers cannot change the held list; null means nothing has been
        // loaded or restored yet.
        return mQuestions==null?mQuestions:new ArrayList<WSIYourSayQuestion>(mQuestions);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveInstanceState(Bundle savedInstanceState) {
        
        if(WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.containsKey(mAuthKey)) {
            // Turned off before this controller goes away, so a load finishing in between is kept
            // in the task rather than delivered to a dead instance.
            WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.get(mAuthKey).setNotifyQuestionsLoaded(false);
        }
        
        //Save loaded questions
        if(mQuestions!=null) {
            savedInstanceState.putParcelableArray(QUESTIONS_KEY, mQuestions.toArray(new WSIYourSayQuestion[mQuestions.size()]));
        }
        
        savedInstanceState.putBoolean(QUESTIONS_HAS_BEEN_LOADED_KEY, mQuestionsHasBeenLoaded);
        
        //Save question responses submission state
        mResponseSubmissionController.saveInstanceState(savedInstanceState);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        
        // Element types are converted one by one because the Bundle returns a Parcelable[], which
        // cannot be cast to the question array type directly.
        Parcelable[] savedQuestions = savedInstanceState.getParcelableArray(QUESTIONS_KEY);
        if(savedQuestions!=null) {
            WSIYourSayQuestion[] questions = new WSIYourSayQuestion[savedQuestions.length];
            for(int i = 0; i < savedQuestions.length; i++) {
                questions[i] = (WSIYourSayQuestion)savedQuestions[i];
            }
            // Arrays.asList gives a fixed-size list; initLoadedQuestions later replaces it with a
            // new list rather than changing it.
            mQuestions = Arrays.asList(questions);
            mQuestionsStateManager.onQuestionsReceived(mQuestions);
            mResponseSubmissionController.onQuestionsReceived(mQuestions);
        }
        
        mQuestionsHasBeenLoaded = savedInstanceState.getBoolean(QUESTIONS_HAS_BEEN_LOADED_KEY);
        
        if(WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.containsKey(mAuthKey)) {
            WSIYourSaySdkAsyncTasksHolder.LoadQuestionsTask loadQuestionsTask = WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.get(mAuthKey);
            // FINISHED here means onPostExecute took the keep-result branch. The entry is removed
            // before notifying so a new load started from the listener is not affected.
            if(AsyncTask.Status.FINISHED == loadQuestionsTask.getStatus()) {
                WSIYourSaySdkErrorHolder errorHolder = loadQuestionsTask.getSavedErrorHolder();
                List<WSIYourSayQuestion> loadedWhileRecreatingQuestions = loadQuestionsTask.getSavedQuestions();
                
                WSIYourSaySdkAsyncTasksHolder.ACTIVE_LOAD_QUESTIONS_TASKS.remove(mAuthKey);
                
                if(errorHolder == null) {
                    initLoadedQuestions(loadedWhileRecreatingQuestions);
                    notifyQuestionsSuccessfullyLoaded();
                }
                else {
                    notifyFailedToLoadQuestions(errorHolder);
                }
            }
            else {
                // Still running: its onPostExecute will now take the restored-controller branch
                // and deliver to this instance.
                loadQuestionsTask.setRestoredController(this);
            }
        }
        
        //Restore question responses submission state
        mResponseSubmissionController.restoreInstanceState(savedInstanceState);
    }
}
