package com.belronor.android.framework.app.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.belronor.android.framework.app.settings.AppConfigInfo;

import java.lang.reflect.Field;

/**
 * A progress dialog that uses reflection to reach two private view fields of its superclass once
 * the views exist. The number label is hidden. The percent view is kept so that its visibility
 * follows the indeterminate flag set through setIndeterminate.
 */
public class PercentageProgressDialog extends ProgressDialog {
    private static final String TAG = PercentageProgressDialog.class
            .getSimpleName();
    private View progressPercent;
    /**
     * The last value passed to setIndeterminate, starting false. It is kept here so it can be
     * applied once the percent view is found.
     */
    private boolean indeterminate;

    public PercentageProgressDialog(Context context) {
        super(context);
    }

    public PercentageProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate, which creates the views that the reflected fields point to.
        hideNumericalProgress();
    }

    private void hideNumericalProgress() {
        try {
            // getSuperclass gives ProgressDialog only when the runtime class is exactly this one.
            // A subclass would search this class instead and end in the catch.
            Field progressNumberField = getClass().getSuperclass()
                    .getDeclaredField("mProgressNumber");
            progressNumberField.setAccessible(true);
            View progressNumber = (View) progressNumberField.get(this);
            progressNumber.setVisibility(View.GONE);

            Field progressPercentageFiled = getClass().getSuperclass()
                    .getDeclaredField("mProgressPercent");
            progressPercentageFiled.setAccessible(true);
            progressPercent = (View) progressPercentageFiled.get(this);
            // Applies any indeterminate state set before onCreate, when progressPercent was still
            // null.
            handleIndeterminate();
        } catch (Exception e) {
            if (AppConfigInfo.DEBUG) {
                Log.w(TAG, "hideNumericalProgress: unable to hide numerical progress", e);
            }
        }
    }

    private void handleIndeterminate() {
        if (progressPercent != null) {
            if (indeterminate) {
                // INVISIBLE keeps the view's space, so the layout does not shift when the mode
                // changes.
                progressPercent.setVisibility(View.INVISIBLE);
            } else {
                progressPercent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        super.setIndeterminate(indeterminate);
        // super is always called, but visibility is only reapplied when the flag actually changes.
        if (this.indeterminate != indeterminate) {
            this.indeterminate = indeterminate;
            handleIndeterminate();
        }
    }

}
