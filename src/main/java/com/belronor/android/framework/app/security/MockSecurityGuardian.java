/*
 * SecurityGuardian used where authentication is not required. requiresAuthentication returns
 * false, and every other call returns null or does nothing. No task is started, and no callback
 * method is ever invoked. Callers of authenticate or register get a null result.
 */
package com.belronor.android.framework.app.security;

import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;

class MockSecurityGuardian implements SecurityGuardian {

    MockSecurityGuardian() {

    }

    @Override
    public SecurityServerRequestResult authenticate(SecurityServerRequestCallback callback,
            WSIAppAuthenticationSettings WSIAppAuthenticationSettings) {

        // Null instead of a result; the callback is not called.
        return null;
    }

    @Override
    public SecurityServerRequestResult authenticate(SecurityServerRequestCallback callback,
            WSIAppAuthenticationSettings WSIAppAuthenticationSettings, String username,
            String password) {

        return null;
    }

    @Override
    public String getUserName() {

        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public boolean requiresAuthentication() {
        
        return false;
    }

    @Override
    public void resetAuthCredentials() {
        
    }

    @Override
    public SecurityServerRequestResult register(SecurityServerRequestCallback callback,
            WSIAppAuthenticationSettings WSIAppAuthenticationSettings, String userName,
            String password) {

        return null;
    }
}
