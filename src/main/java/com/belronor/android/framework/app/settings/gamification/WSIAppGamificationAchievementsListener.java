/*
 * Callback that receives the new number of unclaimed achievements each time that number changes.
 */
package com.belronor.android.framework.app.settings.gamification;

public interface WSIAppGamificationAchievementsListener{
	public void onUnclaimedAchievementCountChanged(final int iUnclaimedCount);
}
