package com.belronor.android.framework.app.security;

import android.os.AsyncTask;

/**
 * A sign-in or registration request in progress
 */
public class SecurityServerRequestResult {

    private final AsyncTask<?, ?, ?> mTask;
    private final SecurityServerRequestCallback mCallback;

    SecurityServerRequestResult(AsyncTask<?, ?, ?> task, SecurityServerRequestCallback callback) {
        mTask = task;
        mCallback = callback;
    }

    /**
     * Cancels the request; its callback learns it was canceled
     */
    public void cancel() {
        mTask.cancel(true);
        mCallback.canceled();
    }
}
