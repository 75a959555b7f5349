/*
 * Keeps one listener list for survey updates and one for response submissions, and sends each
 * notify call to every listener in that list in the order they were added. Each list is created on
 * its first add, so either may be null, and every notify method skips a null or empty list. Adding
 * or removing null throws IllegalArgumentException. Adding a duplicate or removing an unknown
 * listener is ignored, with only a warning in debug builds.
 */
package com.belronor.android.framework.app.survey;

import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;

import java.util.ArrayList;
import java.util.List;

class SurveyListenersNotificationManagerImpl implements SurveyListenersNotificationManager {
    /**
     * The tag is the interface's simple name, so log lines appear under
     * SurveyListenersNotificationManager.
     */
    private static final String TAG = SurveyListenersNotificationManager.class.getSimpleName();

    /**
     * Null until the first addSurveysUpdateListener, and never set back to null afterwards, even
     * when emptied.
     */
    private List< SurveysUpdateListener > mSurveysUpdateListeners;
    private List< SurveyResponseSubmissionListener > mSurveyResponseSubmissionListeners;

    @Override
    public void addSurveysUpdateListener( final SurveysUpdateListener listener ) throws IllegalArgumentException {
        if ( AppConfigInfo.DEBUG ) Log.d( TAG, "addSurveysUpdateListener :: listener [" + listener + "]" );

        // The null check comes before the list is created, so a rejected call leaves the list
        // uninitialized.
        if ( null == listener ) {
            throw new IllegalArgumentException( "Listener that should be added is not set" );
        }

        if ( null == mSurveysUpdateListeners ) {
            mSurveysUpdateListeners = new ArrayList<>();
        }

        // contains uses equals, so two distinct listeners that compare equal count as one and only
        // the first is kept.
        if ( mSurveysUpdateListeners.contains( listener ) ) {
            if ( AppConfigInfo.DEBUG ) {
                Log.w( TAG, "addSurveysUpdateListener :: listener [" + listener + "] is already added" );
            }
        } else {
            mSurveysUpdateListeners.add( listener );
        }
    }

    @Override
    public void removeSurveysUpdateListener( final SurveysUpdateListener listener ) throws IllegalArgumentException {
        if ( AppConfigInfo.DEBUG ) Log.d( TAG, "removeSurveysUpdateListener :: listener [" + listener + "]" );

        if ( null == listener ) {
            throw new IllegalArgumentException( "Listener that should be removed is not set" );
        }

        // Removing before any add is tolerated and only logs a debug warning.
        if ( null == mSurveysUpdateListeners ) {
            if ( AppConfigInfo.DEBUG ) {
                Log.w( TAG, "removeSurveysUpdateListener :: listeners list is not initialized" );
            }
        } else if ( mSurveysUpdateListeners.contains( listener ) ) {
            // remove(Object) drops the first equal element; the list holds no duplicates because
            // add refuses them.
            mSurveysUpdateListeners.remove( listener );
        } else {
            if ( AppConfigInfo.DEBUG ) {
                Log.w( TAG, "removeSurveysUpdateListener :: trying to remove not added listener [" + listener + "]" );
            }
        }
    }

    @Override
    public void addSurveySubmissionListener( final SurveyResponseSubmissionListener listener ) throws IllegalArgumentException {
        if ( AppConfigInfo.DEBUG ) Log.d( TAG, "addSurveySubmissionListener :: listener [" + listener + "]" );

        if ( null == listener ) {
            throw new IllegalArgumentException( "Listener that should be added is not set" );
        }

        // Same lazy creation and duplicate rule as the update listener list.
        if ( null == mSurveyResponseSubmissionListeners ) {
            mSurveyResponseSubmissionListeners = new ArrayList<>();
        }

        if ( mSurveyResponseSubmissionListeners.contains( listener ) ) {
            if ( AppConfigInfo.DEBUG ) {
                Log.w( TAG, "addSurveySubmissionListener :: listener [" + listener + "] is already added" );
            }
        } else {
            mSurveyResponseSubmissionListeners.add( listener );
        }
    }

    @Override
    public void removeSurveySubmissionListener( final SurveyResponseSubmissionListener listener ) throws IllegalArgumentException {
        if ( AppConfigInfo.DEBUG ) Log.d( TAG, "removeSurveySubmissionListener :: listener [" + listener + "]" );

        if ( null == listener ) {
            throw new IllegalArgumentException( "Listener that should be removed is not set" );
        }

        // Same tolerance as for update listeners: an uninitialized list or an unknown listener
        // only logs a warning.
        if ( null == mSurveyResponseSubmissionListeners ) {
            if ( AppConfigInfo.DEBUG ) {
                Log.w( TAG, "removeSurveySubmissionListener :: listeners list is not initialized" );
            }
        } else if ( mSurveyResponseSubmissionListeners.contains( listener ) ) {
            mSurveyResponseSubmissionListeners.remove( listener );
        } else {
            if ( AppConfigInfo.DEBUG ) {
                Log.w( TAG, "removeSurveySubmissionListener :: trying to remove not added listener [" + listener + "]" );
            }
        }
    }

    @Override
    public void notifyPreSurveysUpdate() {
        // Listeners must not add or remove listeners from inside a callback, because the for-each
        // over an ArrayList fails fast with ConcurrentModificationException.
        if ( null != mSurveysUpdateListeners && !mSurveysUpdateListeners.isEmpty() ) {
            for ( final SurveysUpdateListener listener: mSurveysUpdateListeners ) {
                listener.onPreSurveysUpdate();
            }
        }
    }

    /**
     * Passes the flag through unchanged. The manager sets it true when at least one loaded survey
     * was not held before.
     */
    @Override
    public void notifySurveysUpdateSucceeded( final boolean newSurveysCome ) {
        if ( null != mSurveysUpdateListeners && !mSurveysUpdateListeners.isEmpty() ) {
            for ( final SurveysUpdateListener listener: mSurveysUpdateListeners ) {
                listener.onSurveysUpdateSucceeded( newSurveysCome );
            }
        }
    }

    /**
     * In every notify method, an exception thrown by one listener stops delivery to the listeners
     * after it.
     */
    @Override
    public void notifySurveyUpdateFailed() {
        if ( null != mSurveysUpdateListeners && !mSurveysUpdateListeners.isEmpty() ) {
            for ( final SurveysUpdateListener listener: mSurveysUpdateListeners ) {
                listener.onSurveysUpdateFailed();
            }
        }
    }

    /**
     * Submission events go only to the submission list, never to update listeners.
     */
    @Override
    public void notifyPreSurveyResponseSubmission() {
        if ( null != mSurveyResponseSubmissionListeners && !mSurveyResponseSubmissionListeners.isEmpty() ) {
            for ( final SurveyResponseSubmissionListener listener: mSurveyResponseSubmissionListeners ) {
                listener.onPreSurveyResponseSubmission();
            }
        }
    }

    @Override
    public void notifySurveyResponseSubmissionSucceeded() {
        if ( null != mSurveyResponseSubmissionListeners && !mSurveyResponseSubmissionListeners.isEmpty() ) {
            for ( final SurveyResponseSubmissionListener listener: mSurveyResponseSubmissionListeners ) {
                listener.onSurveyResponseSubmissionSucceeded();
            }
        }
    }

    @Override
    public void notifySurveyResponseSubmissionFailed() {
        if ( null != mSurveyResponseSubmissionListeners && !mSurveyResponseSubmissionListeners.isEmpty() ) {
            for ( final SurveyResponseSubmissionListener listener: mSurveyResponseSubmissionListeners ) {
                listener.onSurveyResponseSubmissionFailed();
            }
        }
    }
}
