/*
 * Base for gamification providers that keeps the shared bookkeeping and leaves service work to
 * subclass hooks. Each public entry point is final and synchronized on the provider, checks that
 * the provider has not been released, and then calls the matching do* hook, which does nothing
 * unless a subclass overrides it. Session and achievement listeners are kept in insertion order.
 * Unclaimed-achievement counts pass through a badging gate stored in SharedPreferences: if the
 * achievements screen was opened within the type's allowed inactive time, the real count is sent
 * and saved, and otherwise the last saved count is sent.
 */
package com.belronor.android.framework.app.gamification;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationAchievementsListener;
import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationSessionListener;
import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationSettings;

import java.util.LinkedHashSet;
import java.util.Set;

abstract class AbstractWSIAppGamificationProvider implements WSIAppGamificationProvider{

	/**
	 * Taken from the runtime class, so log tags name the concrete subclass.
	 */
	protected final String mTag = this.getClass().getSimpleName();

	protected final  WSIApp mWsiApp;
	protected final SharedPreferences mPrefs;
	protected final WSIAppGamificationSettings mGamificationSettings;
	private final Set<WSIAppGamificationSessionListener> mGamificationSessionListeners = new LinkedHashSet<WSIAppGamificationSessionListener>();
	private final Set<WSIAppGamificationAchievementsListener> mGamificationAchievementsListeners = new LinkedHashSet<WSIAppGamificationAchievementsListener>();
	/**
	 * Set only by releaseProvider and never cleared, so release is final for an instance.
	 */
	private boolean mReleased = false;
	protected final WSIAppGamificationType mType;

	protected AbstractWSIAppGamificationProvider(WSIApp app, WSIAppGamificationType type){
		mWsiApp = app;
		mType = type;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(mWsiApp);
		mGamificationSettings = mWsiApp.getDataLayerAccessor().getSettingsManager().getSettings(WSIAppGamificationSettings.class);
	}

	protected abstract int getActualUnclaimedAchievementsCount();

	protected abstract String getAchievementScreenLastOpenedTimeKey();

	protected abstract String getSavedUnclaimedAchievementsCountKey();

	/**
	 * These hooks run inside the synchronized public methods after the released check; subclasses
	 * override only the ones they need.
	 */
	protected void doStartProvider(Activity activity){}

	protected void doReleaseProvider(Activity activity){};

	protected void doOnActivityStarted(Activity activity){}

	protected void doOnActivityResumed(Activity activity){}

	protected void doOnActivityPaused(Activity activity){}

	protected void doOnActivityStopped(Activity activity){}

	protected void doOnAction(WSIGamificationAction action){}

	protected void doOpenGamificationAchievementsScreen(){}

	@Override
	public final synchronized void startProvider(Activity activity){
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "startProvider");
		}
		validateProviderState();
		// Starting replays the started and resumed callbacks for the given activity before the
		// subclass start hook runs.
		onActivityStarted(activity);
		onActivityResumed(activity);
		doStartProvider(activity);
	}

	@Override
	public final synchronized void releaseProvider(Activity activity){
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "releaseProvider");
		}
		validateProviderState();
		// Listeners are dropped first, then pause and stop are replayed in that order. The
		// released flag is set last because the calls before it must still pass
		// validateProviderState.
		mGamificationSessionListeners.clear();
		mGamificationAchievementsListeners.clear();
		onActivityPaused(activity);
		onActivityStopped(activity);
		doReleaseProvider(activity);
		mReleased = true;
	}

	/**
	 * Does not check the released state, so it stays callable after release.
	 */
	@Override
	public final synchronized boolean isProviderReleased(){
		return mReleased;
	}

	@Override
	public final synchronized void onActivityStarted(Activity activity){
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "onActivityStarted :: activity = " + activity);
		}
		validateProviderState();
		doOnActivityStarted(activity);
	}

	@Override
	public final synchronized void onActivityResumed(Activity activity){
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "onActivityResumed :: activity = " + activity);
		}
		validateProviderState();
		doOnActivityResumed(activity);
	}

	@Override
	public final synchronized void onActivityPaused(Activity activity){
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "onActivityPaused :: activity = " + activity);
		}
		validateProviderState();
		doOnActivityPaused(activity);
	}

	@Override
	public final synchronized void onActivityStopped(Activity activity){
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "onActivityStopped :: activity = " + activity);
		}
		validateProviderState();
		doOnActivityStopped(activity);
	}

	@Override
	public final synchronized void onAction(WSIGamificationAction action){
		validateProviderState();
		// With gamification disabled the action is only logged. Otherwise a null action, or one
		// whose handleAction returns false, is ignored, and a handled action runs its own onAction
		// before the subclass hook.
		if(mGamificationSettings.isGamificationEnabled()){
			if(AppConfigInfo.DEBUG){
				Log.d(mTag, "onAction :: action = " + action);
			}
			if(null != action && action.handleAction(mWsiApp)){
				action.onAction(mWsiApp);
				doOnAction(action);
			}
		}else{
			if(AppConfigInfo.DEBUG){
				Log.d(mTag, "onAction :: operation skipped because application gamification is disabled. Action = " + action);
			}
		}
	}

	@Override
	public final synchronized void registerWSIAppGamificationSessionListener(WSIAppGamificationSessionListener listener){
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "registerWSIAppGamificationSessionListener :: listener = " + listener);
		}
		validateProviderState();
		mGamificationSessionListeners.add(listener);
	}

	@Override
	public final synchronized void unregisterWSIAppGamificationSessionListener(WSIAppGamificationSessionListener listener){
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "unregisterWSIAppGamificationSessionListener :: listener = " + listener);
		}
		validateProviderState();
		mGamificationSessionListeners.remove(listener);
	}

	@Override
	public final synchronized void registerWSIAppGamificiationAchievementsListener(WSIAppGamificationAchievementsListener listener) {
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "registerWSIAppGamificiationAchievementsListener :: listener = " + listener);
		}
		validateProviderState();
		// A listener gets the current count right away, but only when it is newly added;
		// registering the same listener twice does not notify it again.
		if(mGamificationAchievementsListeners.add(listener)){
			listener.onUnclaimedAchievementCountChanged(prepareUnclaimedAchievementsCountForNotify(getActualUnclaimedAchievementsCount()));
		}
	}

	@Override
	public final synchronized void unregisterWSIAppGamificiationAchievementsListener(WSIAppGamificationAchievementsListener listener) {
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "unregisterWSIAppGamificiationAchievementsListener :: listener = " + listener);
		}
		validateProviderState();
		mGamificationAchievementsListeners.remove(listener);
	}

	@Override
	public final synchronized void openGamificationAchievementsScreen() {
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "openGamificationAchievementsScreen");
		}
		validateProviderState();
		// Saving the opening time first re-enables badging, so the notify that follows sends the
		// real count and stores it.
		saveAchievementScreenLastOpenedTime(System.currentTimeMillis());
		doOpenGamificationAchievementsScreen();
		notifyOnUnclaimedAchievementCountChanged(getActualUnclaimedAchievementsCount());
	}

	/**
	 * These notify helpers lock the listener set itself rather than the provider. Each listener
	 * gets a count filtered through prepareUnclaimedAchievementsCountForNotify, which also reads
	 * or writes preferences on every call.
	 */
	protected void notifyOnUnclaimedAchievementCountChanged(int count) {
		synchronized (mGamificationAchievementsListeners) {
			for (WSIAppGamificationAchievementsListener listener : mGamificationAchievementsListeners) {
				listener.onUnclaimedAchievementCountChanged(prepareUnclaimedAchievementsCountForNotify(count));
			}
		}
	}

	protected void notifySessionStarted(){
		synchronized (mGamificationSessionListeners) {
			for (WSIAppGamificationSessionListener listener : mGamificationSessionListeners) {
				listener.onSessionStarted();
			}
		}
	}

	protected void notifySessionStopped(){
		synchronized (mGamificationSessionListeners) {
			for (WSIAppGamificationSessionListener listener : mGamificationSessionListeners) {
				listener.onSessionStopped();
			}
		}
	}

	/**
	 * Used by every public method except isProviderReleased; throws IllegalStateException once
	 * releaseProvider has finished.
	 */
	private void validateProviderState(){
		if(isProviderReleased()){
			throw new IllegalStateException("Provider is released");
		}
	}

	private void saveUnclaimedAchievementsCount(int count){
		mPrefs.edit().putInt(getSavedUnclaimedAchievementsCountKey(), count).commit();
	}

	/**
	 * When badging is off, callers see the last count saved while it was on, or 0 if none was ever
	 * saved, so the number stays frozen until the screen is opened again.
	 */
	private int prepareUnclaimedAchievementsCountForNotify(int actualCount){
		int countToNotify = actualCount;
		if (!isGamificationBadgingEnabled()) {
			countToNotify = mPrefs.getInt(getSavedUnclaimedAchievementsCountKey(), 0);
		} else {
			saveUnclaimedAchievementsCount(actualCount);
		}
		return countToNotify;
	}

	/**
	 * With no stored opening time (read as 0), it stores now and enables badging. Otherwise it
	 * compares the elapsed time with the type's limit: for SESSION_M the limit is 2592000000 ms,
	 * so an opening 31 days ago disables badging and one 29 days ago keeps it on.
	 */
	private boolean isGamificationBadgingEnabled() {
		boolean shouldNotify = false;
		long gamificationAchievementScreenOpeningTime = mPrefs.getLong(getAchievementScreenLastOpenedTimeKey(), 0L);
		long currentDate = System.currentTimeMillis();
		if(0L == gamificationAchievementScreenOpeningTime){
			mPrefs.edit().putLong(getAchievementScreenLastOpenedTimeKey(), currentDate).commit();
			shouldNotify = true;
		}else{
			shouldNotify = currentDate - gamificationAchievementScreenOpeningTime < mType.getGamificationMaxAllowedUnactiveTimeInMilliseconds();
		}
		return shouldNotify;
	}

	private void saveAchievementScreenLastOpenedTime(long openTime) {
		mPrefs.edit().putLong(getAchievementScreenLastOpenedTimeKey(), openTime).commit();
	}
}
