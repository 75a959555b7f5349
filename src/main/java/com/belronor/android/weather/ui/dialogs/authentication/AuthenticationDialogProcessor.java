/*
 * Declares what an object driving the authentication dialog exposes: injection of callbacks for
 * authentication and registration requests, a trigger to authenticate with saved credentials, and
 * the back button, cancel and dismiss listeners that the dialog builder can attach.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import android.content.DialogInterface;

import com.belronor.android.framework.app.security.SecurityServerRequestCallback;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;

public interface AuthenticationDialogProcessor {

    void setAuthRequestCallbacks(SecurityServerRequestCallback authRequestCallbacks);

    void setRegRequestCallbacks(SecurityServerRequestCallback regRequestCallbacks);

    void authenticateUsingSavedCredentials();

    DialogFragmentBuilder.BackButtonListener getBackButtonListener();

    DialogFragmentBuilder.OnDialogCanceledListener getOnDialogCanceledListener();

    DialogInterface.OnDismissListener getOnDismissListener();
}
