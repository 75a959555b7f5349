/*
 * Mirrors the authentication relay for registration requests: each request event goes first to the
 * matching registration method of the dialog view, then to an outside callback if one was set. The
 * six events map one-to-one, and debug logging runs only under the debug flag.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import android.util.Log;

import com.belronor.android.framework.app.security.SecurityServerRequestCallback;
import com.belronor.android.framework.app.settings.AppConfigInfo;

class UserAuthDialogRegistrationRequestCallbacks implements SecurityServerRequestCallback {

    private static final String TAG = SecurityServerRequestCallback.class.getSimpleName();

    private UserAuthenticationDialogView mDialog;
    /**
     * Null until setExternalRegRequestCallback is called; each event skips forwarding while it is
     * null.
     */
    private SecurityServerRequestCallback mExternalRegRequestCallback;

    UserAuthDialogRegistrationRequestCallbacks(UserAuthenticationDialogView dialog) {
        mDialog = dialog;
    }

    @Override
    public void success() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "success");
        }
        // Order matters: the dialog handles the event before any outside listener, which therefore
        // runs after the dialog's own reaction.
        mDialog.onRegistrationSuccess();
        if (null != mExternalRegRequestCallback) {
            mExternalRegRequestCallback.success();
        }
    }

    @Override
    public void starting() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "starting");
        }
        mDialog.onRegistrationStarting();
        if (null != mExternalRegRequestCallback) {
            mExternalRegRequestCallback.starting();
        }
    }

    @Override
    public void networkOffline() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "networkOffline");
        }
        mDialog.onRegistrationNetworkOfflineError();
        if (null != mExternalRegRequestCallback) {
            mExternalRegRequestCallback.networkOffline();
        }
    }

    @Override
    public void failure(String errMessage) {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "failure :: errMessage = [" + errMessage + "]");
        }
        // The error text is handed unchanged to the dialog and to the outside callback.
        mDialog.onRegistrationFailure(errMessage);
        if (null != mExternalRegRequestCallback) {
            mExternalRegRequestCallback.failure(errMessage);
        }
    }

    @Override
    public void canceled() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "canceled");
        }
        mDialog.onRegistrationCanceled();
        if (null != mExternalRegRequestCallback) {
            mExternalRegRequestCallback.canceled();
        }
    }

    @Override
    public void buildRequestFailed() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "buildRequestFailed");
        }
        // A request that could not be built is reported here, as a case separate from failure.
        mDialog.onRegistrationBuildRequestFailedError();
        if (null != mExternalRegRequestCallback) {
            mExternalRegRequestCallback.buildRequestFailed();
        }
    }

    /**
     * A new callback replaces the old one; passing null stops forwarding while the dialog still
     * receives events.
     */
    void setExternalRegRequestCallback(final SecurityServerRequestCallback regRequestCallbacks) {
        mExternalRegRequestCallback = regRequestCallbacks;
    }
}
