package com.belronor.android.framework.app.ui;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows the activity's progress indicator while any of the tasks started through it runs.
 */
public class ProgressIndicatorController {

    private final Activity mActivity;

    private final Set<Object> mTasks = new HashSet<Object>();

    ProgressIndicatorController(Activity activity) {
        mActivity = activity;
    }

    public void startProgress(Object task) {
        mTasks.add(task);
        mActivity.setProgressBarIndeterminateVisibility(true);
    }

    public void stopProgress(Object task) {
        mTasks.remove(task);
        mActivity.setProgressBarIndeterminateVisibility(!mTasks.isEmpty());
    }
}
