/*
 * Provider for the NONE type: it makes no service calls, reports zero unclaimed achievements, and
 * relies on the base class for lifecycle, actions and listeners.
 */
package com.belronor.android.framework.app.gamification;

import com.belronor.android.framework.app.WSIApp;

class WSIAppNullGamificationProvider extends AbstractWSIAppGamificationProvider {

	/**
	 * These keys differ from the SessionM provider's, so the two never share stored badging state.
	 */
	private static final String KEY_ACHIEVEMENT_SCREEN_LAST_OPENED_TIME = "gamification_null_achievement_screen_last_opened_time";
	private static final String KEY_SAVED_UNCLAIMED_ACHIEVEMENTS_COUNT = "gamification_null_saved_unclaimed_achievements_count";

	WSIAppNullGamificationProvider(WSIApp app, WSIAppGamificationType type) {
		super(app, type);
	}

	@Override
	protected int getActualUnclaimedAchievementsCount() {
		return 0;
	}

	@Override
	protected String getAchievementScreenLastOpenedTimeKey() {
		return KEY_ACHIEVEMENT_SCREEN_LAST_OPENED_TIME;
	}

	@Override
	protected String getSavedUnclaimedAchievementsCountKey() {
		return KEY_SAVED_UNCLAIMED_ACHIEVEMENTS_COUNT;
	}
}
