/*
 * Keeps a random per-install id in private SharedPreferences and caches it in a static field.
 */
package com.belronor.android.framework.yoursay;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id of this install: made once at random and kept in SharedPreferences.
 */
class OpenUDID {

    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";

    private static String sOpenUDID;

    /**
     * Must run before getOpenUDIDInContext, which returns null until then. It reads the stored id
     * and creates and saves a new UUID only when none is stored.
     */
    static void syncContext(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sOpenUDID = preferences.getString(PREF_KEY, null);
        if (null == sOpenUDID) {
            sOpenUDID = UUID.randomUUID().toString();
            preferences.edit().putString(PREF_KEY, sOpenUDID).commit();
        }
    }

    static String getOpenUDIDInContext() {
        return sOpenUDID;
    }

    private OpenUDID() {
    }
}
