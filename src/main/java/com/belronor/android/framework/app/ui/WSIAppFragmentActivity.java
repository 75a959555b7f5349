package com.belronor.android.framework.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.analytics.IAnalyticsProvider;
import com.belronor.android.framework.app.gamification.WSIAppGamificationProvider;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.mrss.MRSSDataProvider;
import com.belronor.android.framework.app.rss.RSSDataProvider;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationSettings;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.survey.SurveysManager;
import com.belronor.android.framework.app.survey.SurveysManagerFactory;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;

/**
 * Base of the application's activities: a screen with a navigator, which shows the dialogs the
 * activity and its fragments register.
 */
public abstract class WSIAppFragmentActivity extends FragmentActivity implements WSIAppComponentsProvider {

    protected final String mTag = getClass().getSimpleName();

    protected Navigator mNavigator;

    protected WSIApp mWsiApp;

    private boolean mDialogBuildersInitialized;

    private ProgressIndicatorController mProgressIndicatorController;

    private SurveysManager mSurveysManager;

    private WSIAppGamificationProvider mGamificationProvider;

    public abstract int getScreenId();

    protected abstract int getContentViewLayoutId();

    protected abstract Navigator createNavigator();

    /**
     * Registers the activity's dialog builders on the navigator; called once the activity's
     * onCreate is done.
     */
    protected abstract void initDialogBuilders();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mWsiApp = (WSIApp) getApplication();
        // the fragments restored by super.onCreate reach the navigator
        mNavigator = createNavigator();
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutId());
        restoreStateOnCreate(savedInstanceState);
    }

    /**
     * Restores what the activity saved, at the end of {@link #onCreate(Bundle)}.
     *
     * @param savedInstanceState null on a fresh start
     */
    protected void restoreStateOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onStart() {
        // before super.onStart() builds the dialogs restored with the activity
        if (!mDialogBuildersInitialized) {
            mDialogBuildersInitialized = true;
            initDialogBuilders();
        }
        super.onStart();
        if (mGamificationProvider != null) {
            mGamificationProvider.onActivityStarted(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGamificationProvider != null) {
            mGamificationProvider.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        if (mGamificationProvider != null) {
            mGamificationProvider.onActivityPaused(this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mGamificationProvider != null) {
            mGamificationProvider.onActivityStopped(this);
        }
        super.onStop();
    }

    /**
     * Releases the gamification provider once the window's views (the badge among them) have left it, after
     * onDestroy.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mGamificationProvider != null) {
            mGamificationProvider.releaseProvider(this);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mNavigator.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mNavigator.onSaveInstanceState(outState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        onResumeFragments();
    }

    /**
     * Called once the activity and its fragments are resumed.
     */
    protected void onResumeFragments() {
    }

    /**
     * Called by the navigator when it has shown a destination.
     *
     * @param parent the destination's parent, -1 if none
     */
    public void onNavigation(int destination, int parent) {
    }

    public Navigator getNavigator() {
        return mNavigator;
    }

    public WSIAppSettingsManager getSettingsManager() {
        return mWsiApp.getDataLayerAccessor().getSettingsManager();
    }

    public IAnalyticsProvider getAnalyticsProvider() {
        return mWsiApp.getAnalyticsProvider();
    }

    @Override
    public LocationManager getLocationManager() {
        return mWsiApp.getDataLayerAccessor().getLocationManager();
    }

    public RSSDataProvider getRSSDataProvider() {
        return mWsiApp.getDataLayerAccessor().getRSSDataProvider();
    }

    public MRSSDataProvider getMediaRSSDataProvider() {
        return mWsiApp.getDataLayerAccessor().getMediaRSSDataProvider();
    }

    public ProgressIndicatorController getProgressIndicatorController() {
        if (mProgressIndicatorController == null) {
            mProgressIndicatorController = new ProgressIndicatorController(this);
        }
        return mProgressIndicatorController;
    }

    /**
     * @return the surveys of the surveys feature, null when the feature is off
     */
    public SurveysManager getSurveysManager() {
        final WSIAppSurveySettings surveySettings = getSettingsManager().getSettings(WSIAppSurveySettings.class);
        if (mSurveysManager == null && surveySettings.isSurveysFeatureEnabled()) {
            mSurveysManager = SurveysManagerFactory.createManager(surveySettings, this);
        }
        return mSurveysManager;
    }

    @Override
    public WSIAppGamificationProvider getGamificationProvider() {
        if (mGamificationProvider == null) {
            mGamificationProvider = getSettingsManager().getSettings(WSIAppGamificationSettings.class)
                    .getGamificationType().createGamificationProvider(mWsiApp);
            mGamificationProvider.startProvider(this);
        }
        return mGamificationProvider;
    }
}
