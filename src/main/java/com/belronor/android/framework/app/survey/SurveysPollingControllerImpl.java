/*
 * Repeats survey updates on a Handler: a runnable calls updateSurveys and reposts itself after the
 * polling period. startPolling and forcePolling both cancel any pending run and any load in
 * progress, then post the runnable with no delay. Because of that, repeated starts never stack two
 * schedules.
 */
package com.belronor.android.framework.app.survey;

import android.os.Handler;
import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;

class SurveysPollingControllerImpl implements SurveysPollingController {
    private static final String TAG = SurveysPollingControllerImpl.class.getSimpleName();

    private SurveysManagerImpl mSurveysManager;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it, so this object
     * must be created on a thread with a Looper, and every run executes there.
     */
    private Handler mUiThreadHandler = new Handler();
    private long mPollingPeriod;

    SurveysPollingControllerImpl( final SurveysManagerImpl surveysManager, final long pollingPeriod ) {
        mSurveysManager = surveysManager;
        mPollingPeriod = pollingPeriod;
    }

    @Override
    public void startPolling() {
        if ( AppConfigInfo.DEBUG ) Log.d( TAG, "startPolling" );
        forcePolling();
    }

    @Override
    public void forcePolling() {
        if ( AppConfigInfo.DEBUG ) Log.d( TAG, "forcePolling" );
        // Clearing first keeps at most one scheduled runnable.
        stopPolling();
        mUiThreadHandler.postDelayed( mSurveysPollingTaskRunnable, 0 );
    }

    @Override
    public void stopPolling() {
        if ( AppConfigInfo.DEBUG ) Log.d( TAG, "stopPolling" );
        mUiThreadHandler.removeCallbacks( mSurveysPollingTaskRunnable );
        // This stops a load already in progress as well as the schedule.
        mSurveysManager.stopCurrentSurveysUpdate();
    }

    private Runnable mSurveysPollingTaskRunnable = new Runnable() {
        @Override
        public void run() {
            if ( AppConfigInfo.DEBUG ) Log.d( TAG, "run :: updating available surveys" );
            mSurveysManager.updateSurveys();
            // Reposting from inside run keeps the loop going until stopPolling removes it; the
            // period is in milliseconds as given to the constructor.
            mUiThreadHandler.postDelayed( this, mPollingPeriod );
        }
    };
}
