/*
 * Stand-in for Omniture SiteCatalyst's AppMeasurement, which no registry serves: sends nothing, logs each track call
 * with the fields set on it (the app sets them by name from its analytics configuration).
 */
package com.omniture;

import android.content.Context;
import android.util.Log;

public class AppMeasurement {

    private static final String TAG = "AppMeasurement";

    public String account;
    public String trackingServer;
    public boolean ssl;
    public String channel;
    public String pageName;

    public AppMeasurement(Context context) {
    }

    public void track() {
        Log.i(TAG, "track :: " + (ssl ? "https://" : "http://") + trackingServer + " account = " + account
                + ", channel = " + channel + ", pageName = " + pageName);
    }
}
