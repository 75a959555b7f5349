package com.belronor.android.framework.app.ui.dialogs;

import android.widget.CheckedTextView;

import com.belronor.android.framework.R;

/**
 * The dialog of a {@link WarningDialogFragmentBuilder}.
 */
public class WarningDialogFragment extends AlertDialogFragment {

    /**
     * @return the "don't show again" check box
     */
    public CheckedTextView getCheckedTextView() {
        return (CheckedTextView) getDialog().findViewById(R.id.wsi_warning_dialog_show_dialog_checkbox);
    }
}
