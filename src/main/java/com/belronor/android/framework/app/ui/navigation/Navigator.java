package com.belronor.android.framework.app.ui.navigation;

/**
 * Moves between the screens of an activity.
 */
public interface Navigator {

    /**
     * How the user came to a screen (analytics tell the ways apart).
     */
    enum NavigationAction {
        NONE, CLICK_ON_CURRENT_VIA_MAP, CLICK_ON_DAY_VIA_MAP, OPEN_DAY_DETAIL, CLICK_ON_DAY_VIA_DAILY,
        CLICK_ON_HELP_ABOUT, CLICK_ON_HELP_DETAIL, CLICK_ON_HEADLINE
    }
}
