/*
 * Handles a broadcast whose data URI names a package. It calls WSIApp.onApplicationUpdated only
 * when that package equals this app's own package name, ignoring case.
 */
package com.belronor.android.framework.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;

public class ApplicationUpdateBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = ApplicationUpdateBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

    	// The application context must be a WSIApp, or this cast throws ClassCastException.
    	WSIApp wsiApp = (WSIApp) context.getApplicationContext();

        if(AppConfigInfo.DEBUG) Log.d(TAG, "onReceive :: application was updated; updated package : " +
                intent.getData().getSchemeSpecificPart() + "; this application package : " + wsiApp.getPackageName());

        // The intent must carry a data URI. For a URI such as "package:com.example",
        // getSchemeSpecificPart returns "com.example".
        if (wsiApp.getPackageName().equalsIgnoreCase(intent.getData().getSchemeSpecificPart()))
        {
        	wsiApp.onApplicationUpdated();
        }
    }
}
