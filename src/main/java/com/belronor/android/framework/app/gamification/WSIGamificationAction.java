package com.belronor.android.framework.app.gamification;

import android.preference.PreferenceManager;

import com.belronor.android.framework.app.WSIApp;

/**
 * <p> The user's actions the gamification service rewards; each counts the first time only
 *
 */
public enum WSIGamificationAction {
	FIRST_TIME_LAUNCHING_GAMIFICATION_ACHIEVEMENTS_SCREEN("first_time_launching_achievements_screen");

	private static final String KEY_ACTION_DONE_PREFIX = "gamification_action_done_";

	private final String mActionStr;

	WSIGamificationAction(String actionStr){
		mActionStr = actionStr;
	}

	/**
	 * @return the action's name for the gamification service
	 */
	public String getActionStr(){
		return mActionStr;
	}

	/**
	 * @return true while the user has not done the action yet
	 */
	public boolean handleAction(WSIApp app){
		return !PreferenceManager.getDefaultSharedPreferences(app).getBoolean(KEY_ACTION_DONE_PREFIX + mActionStr, false);
	}

	public void onAction(WSIApp app){
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(KEY_ACTION_DONE_PREFIX + mActionStr, true).commit();
	}
}
