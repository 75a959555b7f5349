/*
 * Holds user credentials and starts authentication and registration tasks for the security
 * package. Credentials are cached in two fields and mirrored in default SharedPreferences. Reads
 * prefer the fields and fall back to preferences after a restart. Each authenticate or register
 * call starts a new AsyncTask and returns a SecurityServerRequestResult wrapping the task and
 * callback. The authentication task writes back through persistUsernameAndPassword on success, and
 * on a server rejection.
 */
package com.belronor.android.framework.app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;

class DefaultSecurityGuardian implements SecurityGuardian {

    private static final String KEY_USERNAME = "user";
    private static final String KEY_PASSWORD = "pass";

    private Context context;
    protected String lastUsername;
    protected String lastPassword;

    /**
     * Writes only when either value differs from the cache. commit() writes synchronously, so this
     * blocks the calling thread. Both arguments must be non-null, since equals is called on them.
     */
    protected void persistUsernameAndPassword(String username, String password) {

        if (!username.equals(lastUsername) || !password.equals(lastPassword)) {

            lastUsername = username;
            lastPassword = password;

            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

            editor.putString(KEY_USERNAME, lastUsername);
            editor.putString(KEY_PASSWORD, lastPassword);

            editor.commit();
        }
    }

    public DefaultSecurityGuardian(Context context) {

        this.context = context;
    }

    @Override
    public SecurityServerRequestResult authenticate(SecurityServerRequestCallback callback,
            WSIAppAuthenticationSettings WSIAppAuthenticationSettings) {

        // Uses the stored credentials, which are null if none were ever saved.
        return authenticate(callback, WSIAppAuthenticationSettings, getUserName(), getPassword());
    }

    @Override
    public SecurityServerRequestResult authenticate(SecurityServerRequestCallback callback,
            WSIAppAuthenticationSettings WSIAppAuthenticationSettings, String username,
            String password) {

        // A fresh task per call, since an AsyncTask can execute only once.
        final DefaultUserAuthenticationServerRequestTask task = new DefaultUserAuthenticationServerRequestTask(
                callback, this, username, password);
        
        task.execute(WSIAppAuthenticationSettings);

        return new SecurityServerRequestResult(task, callback);
    }

    @Override
    public String getUserName() {
        
        String username;
        // After resetAuthCredentials the cache holds "", which is returned rather than the stored
        // value.
        if(lastUsername != null) {
            username = lastUsername;
        }
        else {
            username = PreferenceManager.getDefaultSharedPreferences(context).getString(
                    KEY_USERNAME, null);
        }

        return username;
    }

    @Override
    public String getPassword() {
        
        String password;

        if(lastPassword != null) {
            password = lastPassword;
        }
        else {
            password = PreferenceManager.getDefaultSharedPreferences(context).getString(
                    KEY_PASSWORD, null);
        }
        
        return password;
        
    }

    @Override
    public boolean requiresAuthentication() {

        // Always true here; MockSecurityGuardian returns false.
        return true;
    }

    @Override
    public void resetAuthCredentials() {

        // Stores empty strings, not nulls, so getUserName and getPassword then return "".
        persistUsernameAndPassword("", "");
    }

    @Override
    public SecurityServerRequestResult register(SecurityServerRequestCallback callback,
            WSIAppAuthenticationSettings WSIAppAuthenticationSettings, String userName,
            String password) {
    
        // Registration does not store the credentials; only authentication persists them.
        final DefaultUserRegistrationServerRequestTask task = new DefaultUserRegistrationServerRequestTask(
                callback, this, userName, password);

        task.execute(WSIAppAuthenticationSettings);

        return new SecurityServerRequestResult(task, callback);
    }

    /**
     * Package-private; the request tasks use it for the connectivity check.
     */
    Context getContext() {

        return context;
    }
}
