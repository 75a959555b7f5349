/*
 * Authenticates a username and password using the auth URL, HTTP method and parameter names from
 * the settings. On success it stores the credentials before the callback runs, so the callback can
 * read them from the guardian. When the server rejects them, stored credentials are cleared.
 * Offline or request-build failures leave the stored credentials unchanged.
 */
package com.belronor.android.framework.app.security;

import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class DefaultUserAuthenticationServerRequestTask extends AbstractDefaultSecurityServerRequestTask {

    private final String mUserName;
    private final String mPassword;

    DefaultUserAuthenticationServerRequestTask(SecurityServerRequestCallback callback,
            DefaultSecurityGuardian securityGuardian, String userName, String password) {

        super(callback, securityGuardian);

        mUserName = userName;
        mPassword = password;
    }
    
    @Override
    protected void onTaskSuccessful() {

        mSecurityGuardian.persistUsernameAndPassword(mUserName, mPassword);

        super.onTaskSuccessful();
    }
    
    @Override
    protected void onTaskFailed(String errMessage) {
        
        // Runs only for TASK_FAILED, the server-rejection outcome.
        mSecurityGuardian.persistUsernameAndPassword("", "");
        
        super.onTaskFailed(errMessage);
    }

    @Override
    protected List<NameValuePair> getHttpRequestParameters(
            WSIAppAuthenticationSettings authSettings) {

        // The parameter names are configurable, so the server's field names come from the
        // settings.
        List<NameValuePair> authRequestParameters = new ArrayList<NameValuePair>(2);

        authRequestParameters.add(new BasicNameValuePair(authSettings
                .getAuthUserNameParameter(), mUserName));
        authRequestParameters.add(new BasicNameValuePair(authSettings
                .getAuthUserPasswordParameter(), mPassword));

        return authRequestParameters;
    }

    @Override
    protected String getHttpRequestURL(WSIAppAuthenticationSettings authSettings) {

        return authSettings.getAuthUserUrl();
    }
    
    @Override
    protected int getHttpRequestMethod(WSIAppAuthenticationSettings authSettings) {

        return authSettings.getAuthHttpMethod();
    }
}
