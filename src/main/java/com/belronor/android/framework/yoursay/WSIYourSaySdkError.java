package com.belronor.android.framework.yoursay;

/**
 * Contains enum that specify possible WSI YourSay SDK errors.
 *
 *
 */
public enum WSIYourSaySdkError {
    /**
     * Reported to the listener with a message. NO_NETWORK_CONNECTION is raised before any request
     * is made.
     */
    SERVER_CONNECTION_ERROR,
    FAILED_TO_PARSE_DATA,
    UNEXPECTED_RESPONSE_STATUS_CODE,
    NO_NETWORK_CONNECTION
}
