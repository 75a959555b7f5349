/*
 * Callback that is told when a gamification session starts and when it stops.
 */
package com.belronor.android.framework.app.settings.gamification;

public interface WSIAppGamificationSessionListener{
	public void onSessionStarted();
	public void onSessionStopped();
}
