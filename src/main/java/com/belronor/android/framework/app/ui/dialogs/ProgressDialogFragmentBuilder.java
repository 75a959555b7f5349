/*
 * Builds a ProgressDialog with an indeterminate indicator and the stored message, a new one each
 * time the navigator shows it.
 */
package com.belronor.android.framework.app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A message with an indeterminate progress indicator.
 */
public class ProgressDialogFragmentBuilder extends DialogFragmentBuilder {

    private String mMessage;

    ProgressDialogFragmentBuilder(Context context, int dialogId) {
        super(context, dialogId);
    }

    public void setMessage(int messageId) {
        // The id is resolved once, here, with the builder's context; the dialog gets the stored
        // string.
        setMessage(mContext.getString(messageId));
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    Dialog createDialog(Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setMessage(mMessage);
        return dialog;
    }
}
