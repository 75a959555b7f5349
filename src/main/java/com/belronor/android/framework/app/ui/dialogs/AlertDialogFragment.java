package com.belronor.android.framework.app.ui.dialogs;

import android.app.AlertDialog;
import android.widget.Button;

/**
 * The dialog of an {@link AlertDialogFragmentBuilder}.
 */
public class AlertDialogFragment extends WSIDialogFragment {

    /**
     * @param which {@link android.content.DialogInterface#BUTTON_POSITIVE} or
     *        {@link android.content.DialogInterface#BUTTON_NEGATIVE}
     */
    public Button getButton(int which) {
        return ((AlertDialog) getDialog()).getButton(which);
    }
}
