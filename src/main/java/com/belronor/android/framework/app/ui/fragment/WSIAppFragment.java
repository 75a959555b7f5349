package com.belronor.android.framework.app.ui.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belronor.android.framework.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.navigation.Navigator;

/**
 * Base of the application's screens shown as fragments.
 */
public abstract class WSIAppFragment extends Fragment {

    protected final String mTag = getClass().getSimpleName();

    protected WSIApp mWsiApp;

    /** the place of the content in its activity */
    protected RelativeLayout.LayoutParams mLayoutParams;

    private boolean mAppeared;

    private Navigator.NavigationAction mNavigationAction = Navigator.NavigationAction.NONE;

    protected abstract int getScreenId();

    /**
     * Registers the screen's dialog builders on the navigator; called each time the screen's
     * content is created.
     */
    protected void initDialogBuilders() {
    }

    protected abstract int getLayout();

    /**
     * @return what the analytics report of the screen; null if nothing
     */
    protected abstract IApplicationScreenDetails getScreenDetails();

    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * @return the id of the view that gets the screen background; 0 if none
     */
    protected int getViewForBackground() {
        return 0;
    }

    /**
     * Sets {@link #mLayoutParams}.
     */
    protected void generateContentLayoutParams() {
        mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mLayoutParams.addRule(RelativeLayout.BELOW, R.id.top_controll_bar);
    }

    /**
     * Sets up the content inflated from {@link #getLayout()}.
     */
    protected void initializeContent(LayoutInflater inflater, View content) {
    }

    /**
     * Called the first time the screen is shown.
     */
    protected void onFirstTimeAppeared() {
    }

    /**
     * Restores what the screen saved, in onCreate.
     *
     * @param savedInstanceState null on a fresh start
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * @param action how the user is getting to this screen; reported when it opens
     */
    public void setNavigationAction(Navigator.NavigationAction action) {
        mNavigationAction = action;
    }

    public int getEnterAnimation() {
        return 0;
    }

    public int getExitAnimation() {
        return 0;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mWsiApp = (WSIApp) activity.getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View content = inflater.inflate(getLayout(), container, false);
        generateContentLayoutParams();
        content.setLayoutParams(mLayoutParams);
        initializeContent(inflater, content);
        if (getViewForBackground() != 0) {
            content.findViewById(getViewForBackground()).setBackgroundResource(R.drawable.background);
        }
        return content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDialogBuilders();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setRequestedOrientation(getRequestedOrientation());
        if (!mAppeared) {
            mAppeared = true;
            onFirstTimeAppeared();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getScreenDetails() != null) {
            mWsiApp.getAnalyticsProvider().onPageOpen(getScreenDetails(), mNavigationAction);
        }
        mNavigationAction = Navigator.NavigationAction.NONE;
    }
}
