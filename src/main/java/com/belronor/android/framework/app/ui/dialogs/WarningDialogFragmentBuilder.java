/*
 * Adds an icon and a check box view to the alert built by the parent builder; the matching
 * fragment gives access to the check box.
 */
package com.belronor.android.framework.app.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belronor.android.framework.R;

/**
 * An alert with an icon and a "don't show again" check box.
 */
public class WarningDialogFragmentBuilder extends AlertDialogFragmentBuilder {

    private int mIcon;
    private View.OnClickListener mCheckBoxListener;

    WarningDialogFragmentBuilder(Context context, int dialogId) {
        super(context, dialogId);
    }

    public void setIcon(int iconId) {
        mIcon = iconId;
    }

    /**
     * @param listener called when the check box is clicked
     */
    public void setCheckBoxListener(View.OnClickListener listener) {
        mCheckBoxListener = listener;
    }

    @Override
    WSIDialogFragment newDialogFragment() {
        return new WarningDialogFragment();
    }

    @Override
    AlertDialog.Builder createAlertDialogBuilder(Activity activity) {
        // A fresh check box is inflated for each dialog built, so its state does not carry over
        // from an earlier one.
        final View checkBox = LayoutInflater.from(activity).inflate(R.layout.wsi_warning_dialog_fragment_checked_view, null);
        checkBox.setOnClickListener(mCheckBoxListener);
        // setView runs after the parent's, so this check box replaces any view given with
        // setCustomView.
        return super.createAlertDialogBuilder(activity).setIcon(mIcon).setView(checkBox);
    }
}
