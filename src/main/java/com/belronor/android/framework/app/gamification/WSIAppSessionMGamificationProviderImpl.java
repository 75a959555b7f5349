/*
 * Connects the base provider's hooks to the SessionM singleton and also acts as its session
 * listener. Lifecycle hooks forward each activity event to SessionM, handled actions are logged by
 * their action string, and opening the achievements screen presents the SessionM portal. SessionM
 * callbacks flow back through the base class: state changes become session-started or
 * session-stopped notifications, and user updates push the user's unclaimed count through the
 * badging gate to achievement listeners.
 */
package com.belronor.android.framework.app.gamification;

import android.app.Activity;
import android.util.Log;

import com.sessionm.api.AchievementData;
import com.sessionm.api.SessionListener;
import com.sessionm.api.SessionM;
import com.sessionm.api.User;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.AppConfigInfo;

/**
 * <p> Implement {@link WSIAppGamificationProvider} using SessionM
 *
 */
class WSIAppSessionMGamificationProviderImpl extends AbstractWSIAppGamificationProvider implements SessionListener {

	private static final String KEY_ACHIEVEMENT_SCREEN_LAST_OPENED_TIME = "gamification_sessionm_achievement_screen_last_opened_time";
	private static final String KEY_SAVED_UNCLAIMED_ACHIEVEMENTS_COUNT = "gamification_sessionm_saved_unclaimed_achievements_count";

	WSIAppSessionMGamificationProviderImpl(WSIApp app, WSIAppGamificationType type){
		super(app, type);
		// Registering here lets SessionM callbacks reach this instance before startProvider is
		// called.
		SessionM.getInstance().setSessionListener(this);
	}

	@Override
	protected void doStartProvider(Activity activity) {
		super.doStartProvider(activity);
		// Set again on start so this instance is the listener on the shared SessionM instance at
		// that point; release sets it back to null.
		SessionM.getInstance().setSessionListener(this);
	}

	@Override
	protected void doReleaseProvider(Activity activity) {
		super.doReleaseProvider(activity);
		SessionM.getInstance().setSessionListener(null);
	}

	@Override
	public void doOnActivityStarted(Activity activity){
		super.doOnActivityStarted(activity);
		SessionM.getInstance().onActivityStart(activity);
	}

	@Override
	public void doOnActivityResumed(Activity activity) {
		super.doOnActivityResumed(activity);
		SessionM.getInstance().onActivityResume(activity);
	}

	@Override
	public void doOnActivityPaused(Activity activity) {
		super.doOnActivityPaused(activity);
		SessionM.getInstance().onActivityPause(activity);
	}

	@Override
	public void doOnActivityStopped(Activity activity){
		super.doOnActivityStopped(activity);
		SessionM.getInstance().onActivityStop(activity);
	}

	@Override
	public void doOpenGamificationAchievementsScreen() {
		super.doOpenGamificationAchievementsScreen();
		SessionM.getInstance().presentActivity(SessionM.ActivityType.PORTAL);
	}

	/**
	 * Reached only when gamification is enabled and the action reported that it handles the app,
	 * so action is non-null here.
	 */
	@Override
	protected void doOnAction(WSIGamificationAction action) {
		SessionM.getInstance().logAction(action.getActionStr());
	}

	@Override
	protected String getAchievementScreenLastOpenedTimeKey() {
		return KEY_ACHIEVEMENT_SCREEN_LAST_OPENED_TIME;
	}

	@Override
	protected String getSavedUnclaimedAchievementsCountKey() {
		return KEY_SAVED_UNCLAIMED_ACHIEVEMENTS_COUNT;
	}

	@Override
	protected int getActualUnclaimedAchievementsCount(){
		return  SessionM.getInstance().getUser().getUnclaimedAchievementCount();
	}

	@Override
	public void onSessionFailed(SessionM sessionM, int errorCode) {
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "onSessionFailed :: error = " + errorCode);
		}
	}

	@Override
	public void onSessionStateChanged(SessionM sessionM, SessionM.State sessionState) {
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "onSessionStateChanged :: state = " + sessionState);
		}
		switch(sessionState){
			// Online and offline starts both count as a started session; any other state is only
			// logged.
			case STARTED_ONLINE:
			case STARTED_OFFLINE:
					notifySessionStarted();
				break;
			case STOPPED:
					notifySessionStopped();
				break;
			default:
				if(AppConfigInfo.DEBUG){
					Log.w(mTag, "onSessionStateChanged :: unhandled state = " + sessionState);
				}
		}
	}

	@Override
	public void onUnclaimedAchievement(SessionM sessionM, AchievementData data) {
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "onUnclaimedAchievement :: achievement = " + data);
		}
	}

	@Override
	public void onUserUpdated(SessionM sessionM, User user) {
		if(AppConfigInfo.DEBUG){
			Log.d(mTag, "onUserUpdated :: user = " + user);
		}
		// The count comes from the updated user rather than a fresh query, and it goes through the
		// base class badging gate, so listeners may receive a saved count instead.
		notifyOnUnclaimedAchievementCountChanged(user.getUnclaimedAchievementCount());
	}
}
