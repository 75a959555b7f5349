/*
 * Contract for a gamification service driven by activity lifecycle events, user actions, the
 * achievements screen, and listeners for session and unclaimed-achievement changes. The abstract
 * base implements each method as a synchronized step that fails once the provider is released.
 */
package com.belronor.android.framework.app.gamification;

import android.app.Activity;

import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationAchievementsListener;
import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationSessionListener;

public interface WSIAppGamificationProvider {

	void startProvider(Activity activity);

	/**
	 * In the base implementation, every later call except isProviderReleased throws
	 * IllegalStateException.
	 */
	void releaseProvider(Activity activity);

	boolean isProviderReleased();

	void registerWSIAppGamificationSessionListener(WSIAppGamificationSessionListener listener);

	void unregisterWSIAppGamificationSessionListener(WSIAppGamificationSessionListener listener);

	void registerWSIAppGamificiationAchievementsListener(WSIAppGamificationAchievementsListener listener);

	void unregisterWSIAppGamificiationAchievementsListener(WSIAppGamificationAchievementsListener listener);

	void openGamificationAchievementsScreen();

	void onAction(WSIGamificationAction action);

	void onActivityStarted(Activity activity);

	void onActivityResumed(Activity activity);

	void onActivityPaused(Activity activity);

	void onActivityStopped(Activity activity);
}
