package com.belronor.android.framework.app.security;

import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;

/**
 * Signs the user in to the authentication server, registers new users and keeps the credentials
 * of the last successful sign-in
 */
public interface SecurityGuardian {

    /**
     * Signs in with the kept credentials
     */
    SecurityServerRequestResult authenticate(SecurityServerRequestCallback callback,
            WSIAppAuthenticationSettings authSettings);

    SecurityServerRequestResult authenticate(SecurityServerRequestCallback callback,
            WSIAppAuthenticationSettings authSettings, String username, String password);

    SecurityServerRequestResult register(SecurityServerRequestCallback callback,
            WSIAppAuthenticationSettings authSettings, String userName, String password);

    String getUserName();

    String getPassword();

    boolean requiresAuthentication();

    void resetAuthCredentials();
}
