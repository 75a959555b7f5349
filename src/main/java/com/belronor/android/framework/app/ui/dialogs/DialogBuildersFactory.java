package com.belronor.android.framework.app.ui.dialogs;

import android.content.Context;

import com.belronor.android.framework.app.ui.navigation.Navigator;

/**
 * Creates the dialog builders. The context only resolves the builders' texts (it may be the
 * application); a dialog is built with the activity showing it, which finds its builder
 * through its own navigator.
 */
public final class DialogBuildersFactory {

    private DialogBuildersFactory() {
    }

    public static AlertDialogFragmentBuilder createAlertDialogFragmentBuilder(Context context, Navigator navigator,
            int dialogId) {
        return new AlertDialogFragmentBuilder(context, dialogId);
    }

    public static WarningDialogFragmentBuilder createWarningDialogFragmentBuilder(Context context,
            Navigator navigator, int dialogId) {
        return new WarningDialogFragmentBuilder(context, dialogId);
    }

    public static ListDialogFragmentBuilder createListDialogFragmentBuilder(Context context, Navigator navigator,
            int dialogId) {
        return new ListDialogFragmentBuilder(context, dialogId);
    }

    public static ProgressDialogFragmentBuilder createProgressDialogFragmentBuilder(Context context,
            Navigator navigator, int dialogId) {
        return new ProgressDialogFragmentBuilder(context, dialogId);
    }
}
