/*
 * Keeps the AsyncTasks that load questions and submit responses in two static maps keyed by
 * authentication key, so a running task outlives an Activity recreation and can hand its result to
 * the controller created afterwards. Each task reports from onPostExecute on the UI thread. While
 * notification is on, it delivers the result to the controller that started it and removes itself
 * from the map. Once notification is turned off, it delivers to a restored controller if one was
 * set, and otherwise keeps the result for a later restore to collect.
 */
package com.belronor.android.framework.yoursay;

import android.os.AsyncTask;
import android.util.Pair;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds references to the executed background tasks.
 * 
 * 
 */
class WSIYourSaySdkAsyncTasksHolder {
    
    /**
     * Static, so every controller with the same authentication key sees the same running load
     * task, including one created after an Activity recreation; at most one task is kept per key.
     */
    static final LoadQuestiosnTasks       ACTIVE_LOAD_QUESTIONS_TASKS   = new LoadQuestiosnTasks();
    /**
     * Two-level registry: authentication key to a map of question to its pending submission task,
     * so one key can have several submissions in flight, one per question.
     */
    static final SubmitQuestionResponseTasks ACTIVE_SUBMIT_RESPONSE_TASKS = new SubmitQuestionResponseTasks();
    

    /**
     * Plain Map that forwards every call to the backing HashMap. Keys are authentication keys;
     * values are the load task running or finished for that key.
     */
    static class LoadQuestiosnTasks implements Map<String, LoadQuestionsTask> {
        
        /**
         * Not synchronized; it is read and written from controller methods and from onPostExecute,
         * both on the UI thread.
         */
        private Map<String, LoadQuestionsTask> mLoadQuestionsTasks = new HashMap<String, WSIYourSaySdkAsyncTasksHolder.LoadQuestionsTask>();
        
        /**
         * {@inheritDoc}
         */
        @Override
        public void clear() {
            mLoadQuestionsTasks.clear();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean containsKey(Object key) {
            return mLoadQuestionsTasks.containsKey(key);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean containsValue(Object value) {
            return mLoadQuestionsTasks.containsValue(value);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Set<java.util.Map.Entry<String, LoadQuestionsTask>> entrySet() {
            return mLoadQuestionsTasks.entrySet();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public LoadQuestionsTask get(Object key) {
            return mLoadQuestionsTasks.get(key);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isEmpty() {
            return mLoadQuestionsTasks.isEmpty();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Set<String> keySet() {
            return mLoadQuestionsTasks.keySet();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public LoadQuestionsTask put(String key, LoadQuestionsTask value) {
            // Returns the task previously stored for the key, or null. A second put for the same
            // key replaces the earlier task reference without cancelling it.
            return mLoadQuestionsTasks.put(key, value);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void putAll(Map<? extends String, ? extends LoadQuestionsTask> map) {
            mLoadQuestionsTasks.putAll(map);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public LoadQuestionsTask remove(Object key) {
            // Removing an entry does not cancel the task; it only stops later lookups by key from
            // finding it.
            return mLoadQuestionsTasks.remove(key);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int size() {
            return mLoadQuestionsTasks.size();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Collection<LoadQuestionsTask> values() {
            return mLoadQuestionsTasks.values();
        }
    }

    /**
     * Same forwarding Map as the load-task holder, but each value is itself a per-question map.
     * The inner maps are created and filled by code outside this class.
     */
    static class SubmitQuestionResponseTasks implements Map<String, Map<WSIYourSayQuestion, SubmitQuestionResponseTask>> {
        
        private Map<String, Map<WSIYourSayQuestion, SubmitQuestionResponseTask>> mSubmitQuestionResponseTasks = new HashMap<String, Map<WSIYourSayQuestion, SubmitQuestionResponseTask>>();
        
        /**
         * {@inheritDoc}
         */
        @Override
        public void clear() {
            mSubmitQuestionResponseTasks.clear();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean containsKey(Object key) {
            return mSubmitQuestionResponseTasks.containsKey(key);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean containsValue(Object value) {
            return mSubmitQuestionResponseTasks.containsValue(value);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Set<java.util.Map.Entry<String, Map<WSIYourSayQuestion, SubmitQuestionResponseTask>>> entrySet() {
            return mSubmitQuestionResponseTasks.entrySet();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Map<WSIYourSayQuestion, SubmitQuestionResponseTask> get(Object key) {
            return mSubmitQuestionResponseTasks.get(key);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isEmpty() {
            return mSubmitQuestionResponseTasks.isEmpty();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Set<String> keySet() {
            return mSubmitQuestionResponseTasks.keySet();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Map<WSIYourSayQuestion, SubmitQuestionResponseTask> put(String key,
                Map<WSIYourSayQuestion, SubmitQuestionResponseTask> value) {
            return mSubmitQuestionResponseTasks.put(key, value);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void putAll(Map<? extends String, ? extends Map<WSIYourSayQuestion, SubmitQuestionResponseTask>> map) {
            mSubmitQuestionResponseTasks.putAll(map);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Map<WSIYourSayQuestion, SubmitQuestionResponseTask> remove(Object key) {
            return mSubmitQuestionResponseTasks.remove(key);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int size() {
            return mSubmitQuestionResponseTasks.size();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Collection<Map<WSIYourSayQuestion, SubmitQuestionResponseTask>> values() {
            return mSubmitQuestionResponseTasks.values();
        }
    }

    /**
     * Runs the network load and parse off the UI thread, then routes the outcome to a controller
     * on the UI thread. The result is an error holder, where null means success; the parsed
     * questions are read from the controller's parser afterwards.
     */
    static class LoadQuestionsTask extends AsyncTask<Void, Void, WSIYourSaySdkErrorHolder> {
        
        /**
         * Controller created after recreation that should receive the result instead of
         * mController; set only while this task is still running.
         */
        private WSIYourSaySdkControllerImpl mRestoredController;
        /**
         * Controller that started the load; its parser holds the parsed questions even when
         * another controller is notified.
         */
        private WSIYourSaySdkControllerImpl mController;
        private boolean                 mNotifyQuestionsLoaded = true;
        /**
         * Outcome kept when nobody could be notified; restoreInstanceState reads these two fields
         * once getStatus() is FINISHED.
         */
        private WSIYourSaySdkErrorHolder mSavedErrorHolder;
        private List<WSIYourSayQuestion> mSavedQuestions;
        
        LoadQuestionsTask(WSIYourSaySdkControllerImpl controller) {
            mController = controller;
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        protected WSIYourSaySdkErrorHolder doInBackground(Void... params) {
            // Blocking call; it fills mController's parser as a side effect, which is why
            // getParsedQuestions is read from mController in every branch below.
            return mController.loadQuestionsFromServer();
        }
        
        
        /**
         * {@inheritDoc}
         */
        @Override
        protected void onPostExecute(WSIYourSaySdkErrorHolder errorHolder) {
            super.onPostExecute(errorHolder);
            
            // Normal path: no save happened, so the starting controller is still current. Removing
            // by its key frees the slot for the next load.
            if(mNotifyQuestionsLoaded) {
                notifyQuestionsLoaded(mController, mController, errorHolder);
                ACTIVE_LOAD_QUESTIONS_TASKS.remove(mController.getAuthKey());
            }
            else if(mRestoredController != null) {
                notifyQuestionsLoaded(mRestoredController, mController, errorHolder);
                ACTIVE_LOAD_QUESTIONS_TASKS.remove(mController.getAuthKey());
            }
            else {
                // A cancelled AsyncTask skips onPostExecute, so a task replaced through
                // cancel(true) never reaches any of these branches.
                mSavedErrorHolder = errorHolder;
                mSavedQuestions   = mController.getParsedQuestions();
            }
        }
        
        void setRestoredController(WSIYourSaySdkControllerImpl restoredController) {
            mRestoredController = restoredController;
        }
        
        void setNotifyQuestionsLoaded(boolean notify) {
            mNotifyQuestionsLoaded = notify;
        }
        
        List<WSIYourSayQuestion> getSavedQuestions() {
            return mSavedQuestions;
        }
        
        WSIYourSaySdkErrorHolder getSavedErrorHolder() {
            return mSavedErrorHolder;
        }
        
        /**
         * Static so either the original or the restored controller can be notified. On success it
         * merges the questions into the target before calling the listener, so the listener's list
         * already reflects the merge. On error it only forwards the error.
         */
        private static void notifyQuestionsLoaded(WSIYourSaySdkControllerImpl controllerToNotify, WSIYourSaySdkControllerImpl controllerWithLoadedQuestions, WSIYourSaySdkErrorHolder errorHolder) {
            if(errorHolder == null) {
                controllerToNotify.initLoadedQuestions(controllerWithLoadedQuestions.getParsedQuestions());
                controllerToNotify.notifyQuestionsSuccessfullyLoaded();
            }
            else {
                controllerToNotify.notifyFailedToLoadQuestions(errorHolder);
            }
        }
    }
    
    /**
     * Posts one response for one question. The parameters are built by the caller, and the
     * question and response are kept only to report success back to the controller.
     */
    static class SubmitQuestionResponseTask extends AsyncTask<Void, Void, WSIYourSaySdkErrorHolder> {
        
        private WSIYourSayResponseSubmissionControllerImpl mController;
        private WSIYourSayResponseSubmissionControllerImpl mRestoredController;
        /**
         * Set false while state is being saved; it then behaves like the flag of the load task
         * above.
         */
        private boolean mNotifyResponseSubmitted = true;
        private WSIYourSaySdkErrorHolder mSavedErrorHolder;
        
        private String mSubmitUrl;
        private WSIYourSayQuestion mQuestion;
        private WSIYourSayResponse mResponse;
        private List<Pair<String, String>> mSubmitParameters;
        
        SubmitQuestionResponseTask(WSIYourSayResponseSubmissionControllerImpl controller,
                String submitUrl,
                WSIYourSayQuestion question,
                WSIYourSayResponse response,
                List<Pair<String, String>> submitParameters) {
            
            mController = controller;
            mSubmitUrl = submitUrl;
            mQuestion = question;
            mResponse = response;
            mSubmitParameters = submitParameters;
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        protected WSIYourSaySdkErrorHolder doInBackground(Void... params) {
            // Blocking POST; a null result means the request succeeded.
            return WSIYourSayServerConnector.executePostHTTPRequest(mSubmitUrl, mSubmitParameters);
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        protected void onPostExecute(WSIYourSaySdkErrorHolder errorHolder) {
            super.onPostExecute(errorHolder);
            
            if(mNotifyResponseSubmitted) {
                notifyController(mController, errorHolder);
                // Removes only this question's entry from the inner map for the key; the outer
                // entry stays even when the inner map becomes empty.
                ACTIVE_SUBMIT_RESPONSE_TASKS.get(mController.getAuthKey()).remove(mQuestion);
            }
            else if(mRestoredController != null) {
                notifyController(mRestoredController, errorHolder);
                ACTIVE_SUBMIT_RESPONSE_TASKS.get(mController.getAuthKey()).remove(mQuestion);
            }
            else {
                mSavedErrorHolder = errorHolder;
            }
        }
        
        void setRestoredController(WSIYourSayResponseSubmissionControllerImpl restoredController) {
            mRestoredController = restoredController;
        }
        
        void setNotifyResponseSubmitted(boolean notifyResponseSubmitted) {
            mNotifyResponseSubmitted = notifyResponseSubmitted;
        }
        
        WSIYourSaySdkErrorHolder getSavedErrorHolder() {
            return mSavedErrorHolder;
        }
        
        /**
         * On success it passes the question and response so the controller can record which
         * question was answered; on failure only the error is passed on.
         */
        void notifyController(WSIYourSayResponseSubmissionControllerImpl controller, WSIYourSaySdkErrorHolder error) {
            if(error == null) {
                controller.notifyQuestionSubmitSucceeded(mQuestion, mResponse);
            }
            else {
                controller.notifyQuestionSubmitFailed(error);
            }
        }
    }
    
    
}
