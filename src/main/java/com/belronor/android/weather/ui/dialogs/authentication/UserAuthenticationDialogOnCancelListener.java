/*
 * Forwards the dialog builder's cancel notification to the authentication dialog view, and logs
 * the event when the debug flag is on.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;

class UserAuthenticationDialogOnCancelListener implements DialogFragmentBuilder.OnDialogCanceledListener {

    private static final String TAG = UserAuthenticationDialogOnCancelListener.class.getSimpleName();
    private UserAuthenticationDialogView mDialog;

    UserAuthenticationDialogOnCancelListener(UserAuthenticationDialogView dialog) {
        mDialog = dialog;
    }

    @Override
    public void onDialogCanceled() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onCancel");
        }
        // The view decides what cancellation means; this listener holds no state besides the view
        // reference.
        mDialog.onDialogCanceled();
    }
}
