package com.belronor.android.framework.app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Holds what a dialog shows; registered on a navigator, which builds a fresh dialog from the
 * builder's current state each time it shows it.
 */
public abstract class DialogFragmentBuilder {

    /**
     * Hears the user cancel the dialog.
     */
    public interface OnDialogCanceledListener {
        void onDialogCanceled();
    }

    /**
     * Hears the Back key while the dialog is shown.
     */
    public interface BackButtonListener {
        /**
         * @return true if the key is handled; false lets it cancel the dialog
         */
        boolean onBackButton();
    }

    /** resolves the texts; may be the application */
    protected final Context mContext;

    protected final int mDialogId;

    private boolean mCancelable = true;

    OnDialogCanceledListener mOnDialogCanceledListener;

    BackButtonListener mBackButtonListener;

    DialogInterface.OnDismissListener mOnDismissListener;

    DialogInterface.OnShowListener mOnShowListener;

    DialogFragmentBuilder(Context context, int dialogId) {
        mContext = context;
        mDialogId = dialogId;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setOnDialogCanceledListener(OnDialogCanceledListener listener) {
        mOnDialogCanceledListener = listener;
    }

    public void setBackButtonListener(BackButtonListener listener) {
        mBackButtonListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        mOnShowListener = listener;
    }

    public boolean isAlertDialogFragmentBuilder() {
        return this instanceof AlertDialogFragmentBuilder;
    }

    public AlertDialogFragmentBuilder asAlertDialogFragmentBuilder() {
        return (AlertDialogFragmentBuilder) this;
    }

    public boolean isWarningDialogFragmentBuilder() {
        return this instanceof WarningDialogFragmentBuilder;
    }

    public WarningDialogFragmentBuilder asWarningDialogFragmentBuilder() {
        return (WarningDialogFragmentBuilder) this;
    }

    /**
     * @param screenId the screen the dialog is shown on; with the dialog id it finds this builder
     *        again when the dialog is restored
     */
    public WSIDialogFragment createDialogFragment(int screenId) {
        final WSIDialogFragment fragment = newDialogFragment();
        fragment.setArguments(WSIDialogFragment.createArguments(mDialogId, screenId));
        fragment.setCancelable(mCancelable);
        return fragment;
    }

    WSIDialogFragment newDialogFragment() {
        return new WSIDialogFragment();
    }

    /**
     * @return the dialog as the builder now sets it out
     */
    abstract Dialog createDialog(Activity activity);
}
