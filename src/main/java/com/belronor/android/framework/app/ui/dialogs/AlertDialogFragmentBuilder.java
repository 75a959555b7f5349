/*
 * Holds the title, message, optional own view and up to two buttons of an alert, and turns them
 * into a new AlertDialog each time createDialog is called. Subclasses extend
 * createAlertDialogBuilder to add to the same AlertDialog.Builder, and newDialogFragment to pick
 * the fragment type. Texts given by resource id are resolved at once with the builder's context,
 * so later calls just overwrite the stored strings.
 */
package com.belronor.android.framework.app.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog with a title, a message or a view of its own, and buttons.
 */
public class AlertDialogFragmentBuilder extends DialogFragmentBuilder {

    private String mTitle;
    private String mMessage;
    /**
     * Kept across dialogs: the same view instance is handed to every dialog rebuilt from this
     * builder.
     */
    private View mCustomView;

    private String mPositiveButtonText;
    private View.OnClickListener mPositiveButtonListener;
    private String mNegativeButtonText;
    private View.OnClickListener mNegativeButtonListener;

    AlertDialogFragmentBuilder(Context context, int dialogId) {
        super(context, dialogId);
    }

    public void setTitle(int titleId) {
        setTitle(mContext.getString(titleId));
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setMessage(int messageId) {
        setMessage(mContext.getString(messageId));
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * @param listener called on a click (may be null), then the dialog is dismissed
     */
    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setPositiveButton(mContext.getString(textId), listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveButtonText = text;
        mPositiveButtonListener = listener;
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setNegativeButton(mContext.getString(textId), listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeButtonText = text;
        mNegativeButtonListener = listener;
    }

    public void setCustomView(View view) {
        mCustomView = view;
    }

    @Override
    WSIDialogFragment newDialogFragment() {
        return new AlertDialogFragment();
    }

    @Override
    Dialog createDialog(Activity activity) {
        return createAlertDialogBuilder(activity).create();
    }

    AlertDialog.Builder createAlertDialogBuilder(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(mTitle);
        builder.setMessage(mMessage);
        // Android lets a view have only one parent and throws when adding a view that still has
        // one, so the view is detached from the dialog it was last shown in before it is set
        // again.
        if (mCustomView != null) {
            // the view of a dialog shown before
            if (mCustomView.getParent() != null) {
                ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
            }
            builder.setView(mCustomView);
        }
        // A null text leaves the button out, whatever listener was given; set with a text and a
        // null listener, a click only closes the dialog.
        if (mPositiveButtonText != null) {
            builder.setPositiveButton(mPositiveButtonText, new ButtonClickListener(mPositiveButtonListener));
        }
        if (mNegativeButtonText != null) {
            builder.setNegativeButton(mNegativeButtonText, new ButtonClickListener(mNegativeButtonListener));
        }
        return builder;
    }

    /**
     * Hands a button click to the listener of the button; the dialog dismisses itself after.
     */
    private static class ButtonClickListener implements DialogInterface.OnClickListener {

        /**
         * Null when the button was set with no listener.
         */
        private final View.OnClickListener mListener;

        ButtonClickListener(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mListener != null) {
                // The listener gets the Button view that was clicked, found through which
                // (BUTTON_POSITIVE or BUTTON_NEGATIVE), rather than the dialog.
                mListener.onClick(((AlertDialog) dialog).getButton(which));
            }
        }
    }
}
