/*
 * Registers a new user with the registration URL, HTTP method and parameter names from the
 * settings. It overrides no result hook, so the outcome goes straight to the callback. Stored
 * credentials are not changed.
 */
package com.belronor.android.framework.app.security;

import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class DefaultUserRegistrationServerRequestTask extends AbstractDefaultSecurityServerRequestTask {

    private final String mUserName;
    private final String mPassword;

    DefaultUserRegistrationServerRequestTask(SecurityServerRequestCallback callback,
            DefaultSecurityGuardian securityGuardian, String userName, String password) {

        super(callback, securityGuardian);

        mUserName = userName;
        mPassword = password;
    }

    @Override
    protected List<NameValuePair> getHttpRequestParameters(
            WSIAppAuthenticationSettings authSettings) {

        // Sends the username and password under the configured registration parameter names.
        List<NameValuePair> regRequestParameters = new ArrayList<NameValuePair>(2);

        regRequestParameters.add(new BasicNameValuePair(authSettings
                .getRegUserNameParameter(), mUserName));
        regRequestParameters.add(new BasicNameValuePair(authSettings
                .getRegUserPasswordParameter(), mPassword));

        return regRequestParameters;
    }

    @Override
    protected String getHttpRequestURL(WSIAppAuthenticationSettings authSettings) {

        return authSettings.getRegUserUrl();
    }
    
    @Override
    protected int getHttpRequestMethod(WSIAppAuthenticationSettings authSettings) {
        
        return authSettings.getRegHttpMethod();
    }
}
