/*
 * Stand-in for the SessionM SDK, which no registry serves: no session starts, nothing is presented, the user has no
 * achievements.
 */
package com.sessionm.api;

import android.app.Activity;

public class SessionM {

    private static final SessionM sInstance = new SessionM();

    private final User mUser = new User();

    private SessionM() {
    }

    public static SessionM getInstance() {
        return sInstance;
    }

    public void setSessionListener(SessionListener sessionListener) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public boolean presentActivity(ActivityType type) {
        return false;
    }

    public void logAction(String action) {
    }

    public User getUser() {
        return mUser;
    }

    public enum State {
        STARTED_ONLINE, STARTED_OFFLINE, STOPPED
    }

    public enum ActivityType {
        PORTAL
    }
}
