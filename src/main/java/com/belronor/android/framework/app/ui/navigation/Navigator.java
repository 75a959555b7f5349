package com.belronor.android.framework.app.ui.navigation;

import android.os.Bundle;

import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.WSIDialogFragment;

/**
 * Moves an activity between its screens (destinations) and shows the dialogs its screens
 * register.
 */
public interface Navigator {

    /**
     * How the user got to a destination (reported to the analytics with the screen).
     */
    enum NavigationAction {
        NONE,
        CLICK_ON_CURRENT_VIA_MAP,
        CLICK_ON_DAY_VIA_MAP,
        OPEN_DAY_DETAIL,
        CLICK_ON_DAY_VIA_DAILY,
        CLICK_ON_HELP_ABOUT,
        CLICK_ON_HELP_DETAIL,
        CLICK_ON_HEADLINE
    }

    void navigateTo(int destination);

    /**
     * @param args merged into the arguments of the destination's screen
     */
    void navigateTo(int destination, Bundle args);

    void navigateTo(int destination, Bundle args, NavigationAction action);

    /**
     * Goes back to the parent of the current screen, or to the screen before it.
     */
    void popBackStack();

    /**
     * As {@link #popBackStack()}, handing the screen gone back to the given parameters.
     */
    void popBackStack(Bundle params);

    /**
     * Registers the builder of a dialog shown on a screen.
     */
    void addDialogBuilder(DialogFragmentBuilder builder, int dialogId, int screenId);

    /**
     * @return the builder of the dialog registered for the screen, else for any screen; null if none
     */
    DialogFragmentBuilder getBuilder(int dialogId, int screenId);

    /**
     * Shows the dialog as its builder now sets it out; nothing if no builder is registered or the
     * dialog is shown already.
     */
    void showDialog(int dialogId);

    void dismissDialog(int dialogId);

    /**
     * @return the dialog shown, null if it isn't
     */
    WSIDialogFragment getDialog(int dialogId);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
