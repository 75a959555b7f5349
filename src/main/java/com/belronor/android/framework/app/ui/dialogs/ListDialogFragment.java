/*
 * Adds access to the ListView of the shown AlertDialog; usable only while getDialog returns the
 * created dialog.
 */
package com.belronor.android.framework.app.ui.dialogs;

import android.app.AlertDialog;
import android.widget.ListView;

/**
 * The dialog of a {@link ListDialogFragmentBuilder}.
 */
public class ListDialogFragment extends AlertDialogFragment {

    public ListView getListView() {
        return ((AlertDialog) getDialog()).getListView();
    }
}
