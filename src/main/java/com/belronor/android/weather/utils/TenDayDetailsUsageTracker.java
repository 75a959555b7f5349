/*
 * A singleton that counts, in the default SharedPreferences, consecutive visits to the 10-day
 * screen that did not use the details feature. setNavigator stores the navigator and registers the
 * tip dialog for the given screen. onFeatureNotInUse raises the count and, once it reaches the
 * threshold with a navigator set, shows the dialog and resets the count. onFeatureIsInUse resets
 * the count. Without a navigator, for example after releaseNavigator, the count keeps rising, and
 * the tip shows on the first call after a navigator is set again.
 */
package com.belronor.android.weather.utils;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.navigation.Navigator;

/**
 * Counts the visits of the 10-day screen that don't open a day's details; after {@link #TIP_THRESHOLD} of them in a
 * row the 10-day screen shows a tip about the details.
 */
public final class TenDayDetailsUsageTracker {

    /**
     * For example, with a stored 4, the next unused visit makes 5, shows the tip and stores 0.
     */
    private static final int TIP_THRESHOLD = 5;

    private static final int FEATURE_TIP_DIALOG_ID = 10012;

    private static final TenDayDetailsUsageTracker INSTANCE = new TenDayDetailsUsageTracker();

    private Navigator mNavigator;

    private TenDayDetailsUsageTracker() {
    }

    public static TenDayDetailsUsageTracker getInstance() {
        return INSTANCE;
    }

    /**
     * @param navigator the navigator of the 10-day screen, which gets the tip dialog
     */
    public void setNavigator(Navigator navigator, Activity activity, int screenId) {
        mNavigator = navigator;
        final AlertDialogFragmentBuilder builder =
                DialogBuildersFactory.createAlertDialogFragmentBuilder(activity, navigator, FEATURE_TIP_DIALOG_ID);
        builder.setTitle(R.string.android_feature_tip_header);
        builder.setMessage(R.string.android_feature_tip_message_10_day_details);
        builder.setPositiveButton(R.string.button_ok, null);
        // The dialog is registered under the same id that onFeatureNotInUse later asks the
        // navigator to show.
        navigator.addDialogBuilder(builder, FEATURE_TIP_DIALOG_ID, screenId);
    }

    public void releaseNavigator() {
        mNavigator = null;
    }

    public void onFeatureNotInUse(Activity activity) {
        // A missing key reads as 0, so the first unused visit stores 1.
        final int count = PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(activity.getString(R.string.ten_day_details_unuse_count_key), 0) + 1;
        if (count >= TIP_THRESHOLD && mNavigator != null) {
            mNavigator.showDialog(FEATURE_TIP_DIALOG_ID);
            setCount(activity, 0);
        } else {
            setCount(activity, count);
        }
    }

    public void onFeatureIsInUse(Activity activity) {
        setCount(activity, 0);
    }

    private static void setCount(Activity activity, int count) {
        // commit writes the preference synchronously before returning.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt(activity.getString(R.string.ten_day_details_unuse_count_key), count).commit();
    }
}
