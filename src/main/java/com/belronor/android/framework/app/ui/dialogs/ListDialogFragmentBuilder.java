/*
 * Extends the alert builder with a single-choice list: the rows are added to the shared
 * AlertDialog.Builder, and the item click listener is put on the ListView once the dialog is
 * created.
 */
package com.belronor.android.framework.app.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A dialog with a single-choice list and buttons.
 */
public class ListDialogFragmentBuilder extends AlertDialogFragmentBuilder {

    private ListAdapter mAdapter;
    private int mCheckedItem;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    ListDialogFragmentBuilder(Context context, int dialogId) {
        super(context, dialogId);
    }

    /**
     * @param checkedItem the item checked at first; -1 for none
     */
    public void setItems(ListAdapter adapter, int checkedItem, AdapterView.OnItemClickListener listener) {
        mAdapter = adapter;
        mCheckedItem = checkedItem;
        mOnItemClickListener = listener;
    }

    @Override
    WSIDialogFragment newDialogFragment() {
        return new ListDialogFragment();
    }

    @Override
    AlertDialog.Builder createAlertDialogBuilder(Activity activity) {
        // No click listener is passed here; item clicks are wired onto the created dialog's list
        // view in createDialog.
        return super.createAlertDialogBuilder(activity).setSingleChoiceItems(mAdapter, mCheckedItem, null);
    }

    @Override
    Dialog createDialog(Activity activity) {
        final AlertDialog dialog = (AlertDialog) super.createDialog(activity);
        // The list view is reached through the created dialog; a null listener leaves the list
        // with no item click listener.
        dialog.getListView().setOnItemClickListener(mOnItemClickListener);
        return dialog;
    }
}
