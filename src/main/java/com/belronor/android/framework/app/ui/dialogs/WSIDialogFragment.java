/*
 * Dialog fragment with no content of its own: its arguments carry a dialog id and a screen id, and
 * onCreateDialog uses them to fetch the builder from the activity's navigator and build the dialog
 * from it. The builder's show, key, cancel and dismiss listeners are hooked up here, and a
 * dismissed flag lets the navigator treat a closing fragment as gone.
 */
package com.belronor.android.framework.app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;

/**
 * A dialog shown by a navigator, built by the builder registered for it.
 */
public class WSIDialogFragment extends DialogFragment {

    private static final String KEY_DIALOG_ID = "wsi_dialog_id";
    private static final String KEY_SCREEN_ID = "wsi_dialog_screen_id";

    /**
     * Set in onCreateDialog; null if the navigator had no builder, in which case the callbacks
     * below do nothing.
     */
    private DialogFragmentBuilder mBuilder;

    private boolean mDismissed;

    static Bundle createArguments(int dialogId, int screenId) {
        final Bundle args = new Bundle(2);
        args.putInt(KEY_DIALOG_ID, dialogId);
        args.putInt(KEY_SCREEN_ID, screenId);
        return args;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // also when the dialog comes back with a recreated activity: its builder is registered anew
        mBuilder = ((WSIAppFragmentActivity) getActivity()).getNavigator()
                .getBuilder(getArguments().getInt(KEY_DIALOG_ID), getArguments().getInt(KEY_SCREEN_ID));
        // With no builder the fragment dismisses itself and returns DialogFragment's plain dialog
        // so the lifecycle can finish.
        if (mBuilder == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }

        final Dialog dialog = mBuilder.createDialog(getActivity());
        dialog.setOnShowListener(mBuilder.mOnShowListener);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the release of Back is offered to the listener; true consumes it so the
                // dialog stays, while any other key, a press, no listener or a false answer falls
                // through to the dialog's own handling, which may cancel it.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && mBuilder.mBackButtonListener != null && mBuilder.mBackButtonListener.onBackButton();
            }
        });
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mBuilder != null && mBuilder.mOnDialogCanceledListener != null) {
            mBuilder.mOnDialogCanceledListener.onDialogCanceled();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Set before super so isDismissed already reads true while the fragment is still being
        // removed.
        mDismissed = true;
        super.onDismiss(dialog);
        if (mBuilder != null && mBuilder.mOnDismissListener != null) {
            mBuilder.mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void dismiss() {
        mDismissed = true;
        super.dismiss();
    }

    /**
     * @return whether the dialog was dismissed (it goes away with the next fragment transaction)
     */
    public boolean isDismissed() {
        return mDismissed;
    }

    public boolean isAlertDialogFragment() {
        return this instanceof AlertDialogFragment;
    }

    public AlertDialogFragment asAlertDialogFragment() {
        return (AlertDialogFragment) this;
    }

    public boolean isListDialogFragment() {
        return this instanceof ListDialogFragment;
    }

    public ListDialogFragment asListDialogFragment() {
        return (ListDialogFragment) this;
    }

    public boolean isWarningDialogFragment() {
        return this instanceof WarningDialogFragment;
    }

    public WarningDialogFragment asWarningDialogFragment() {
        return (WarningDialogFragment) this;
    }
}
