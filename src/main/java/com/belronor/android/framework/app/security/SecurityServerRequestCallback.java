package com.belronor.android.framework.app.security;

/**
 * Learns how a sign-in or registration request to the authentication server goes
 */
public interface SecurityServerRequestCallback {

    void starting();

    void success();

    void failure(String errMessage);

    void networkOffline();

    void buildRequestFailed();

    void canceled();
}
