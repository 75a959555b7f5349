/*
 * Pairs an error code with its message for passing failures from load and submit tasks to
 * controllers; a null holder means success.
 */
package com.belronor.android.framework.yoursay;

class WSIYourSaySdkErrorHolder {
    
    private final WSIYourSaySdkError  mError;
    private final String              mErrorMessage;
    
    WSIYourSaySdkErrorHolder(WSIYourSaySdkError error, String errorMessage) {
        mError = error;
        mErrorMessage = errorMessage;
    }
    
    WSIYourSaySdkError getError() {
        return mError;
    }
    
    String getErrorMessage() {
        return mErrorMessage;
    }
}
