/*
 * Stand-in for the SessionM SDK's User (see SessionM): no achievements.
 */
package com.sessionm.api;

public class User {

    User() {
    }

    public int getUnclaimedAchievementCount() {
        return 0;
    }
}
