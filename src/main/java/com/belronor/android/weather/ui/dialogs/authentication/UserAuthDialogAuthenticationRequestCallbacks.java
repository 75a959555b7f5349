/*
 * Relays each authentication request event to the dialog view and then to an optional outside
 * callback, so the dialog reacts before other listeners do. Each of the six events maps one-to-one
 * to a matching dialog method and to the same method on the outside callback. Logging happens only
 * when the debug flag is on.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import android.util.Log;

import com.belronor.android.framework.app.security.SecurityServerRequestCallback;
import com.belronor.android.framework.app.settings.AppConfigInfo;

class UserAuthDialogAuthenticationRequestCallbacks implements SecurityServerRequestCallback {

    private static final String TAG = SecurityServerRequestCallback.class.getSimpleName();

    private UserAuthenticationDialogView mDialog;
    /**
     * Optional; stays null until setExternalAuthRequestCallback is called, and every event checks
     * it before forwarding.
     */
    private SecurityServerRequestCallback mExternalAuthRequestCallback;

    UserAuthDialogAuthenticationRequestCallbacks(UserAuthenticationDialogView dialog) {
        mDialog = dialog;
    }

    @Override
    public void success() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "success");
        }
        // The dialog is told first, so an outside listener always runs after the dialog has
        // handled the event.
        mDialog.onAuthenticationSuccess();
        if (null != mExternalAuthRequestCallback) {
            mExternalAuthRequestCallback.success();
        }
    }

    @Override
    public void starting() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "starting");
        }
        mDialog.onAuthenticationStarting();
        if (null != mExternalAuthRequestCallback) {
            mExternalAuthRequestCallback.starting();
        }
    }

    @Override
    public void networkOffline() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "networkOffline");
        }
        mDialog.onAuthenticationNetworkOfflineError();
        if (null != mExternalAuthRequestCallback) {
            mExternalAuthRequestCallback.networkOffline();
        }
    }

    @Override
    public void failure(String errMessage) {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "failure :: errMessage = [" + errMessage + "]");
        }
        // The error message is passed through unchanged, null included, to both the dialog and the
        // outside callback.
        mDialog.onAuthenticationFailure(errMessage);
        if (null != mExternalAuthRequestCallback) {
            mExternalAuthRequestCallback.failure(errMessage);
        }
    }

    @Override
    public void canceled() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "canceled");
        }
        mDialog.onAuthenticationCanceled();
        if (null != mExternalAuthRequestCallback) {
            mExternalAuthRequestCallback.canceled();
        }
    }

    @Override
    public void buildRequestFailed() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "buildRequestFailed");
        }
        mDialog.onAuthenticationBuildRequestFailedError();
        if (null != mExternalAuthRequestCallback) {
            mExternalAuthRequestCallback.buildRequestFailed();
        }
    }

    /**
     * A replacement or null takes effect from the next event on; events already delivered are not
     * replayed.
     */
    void setExternalAuthRequestCallback(final SecurityServerRequestCallback authRequestCallbacks) {
        mExternalAuthRequestCallback = authRequestCallbacks;
    }
}
