package com.belronor.android.framework.app.security;

class SecurityServerRequestTaskResult {

    private final int mResultCode;
    private final String mMessage;

    SecurityServerRequestTaskResult(int resultCode, String message) {
        mResultCode = resultCode;
        mMessage = message;
    }

    int getResultCode() {
        return mResultCode;
    }

    /**
     * @return the server's answer, or null when there was none
     */
    String getMessage() {
        return mMessage;
    }
}
