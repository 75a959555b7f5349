/*
 * Stand-in for the SessionM SDK's SessionListener (see SessionM).
 */
package com.sessionm.api;

public interface SessionListener {

    void onSessionFailed(SessionM sessionM, int errorCode);

    void onSessionStateChanged(SessionM sessionM, SessionM.State state);

    void onUnclaimedAchievement(SessionM sessionM, AchievementData data);

    void onUserUpdated(SessionM sessionM, User user);
}
