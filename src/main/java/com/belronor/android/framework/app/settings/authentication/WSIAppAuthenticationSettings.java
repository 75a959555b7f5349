/*
 * Describes the settings that login and registration read: request URLs, form parameter names, the
 * status strings that mark success, password and user-name recovery URLs, the email domains
 * allowed for registration, and the license-acceptance flag. Two int codes for GET and POST are
 * declared here, and authSettingsInitialized reports whether these values are ready.
 */
package com.belronor.android.framework.app.settings.authentication;

import com.belronor.android.framework.app.settings.WSIAppSettings;

import java.util.Set;

public interface WSIAppAuthenticationSettings extends WSIAppSettings{

    public static final int HTTP_METHOD_GET = 1;
    public static final int HTTP_METHOD_POST = 2;
	
	public int getAuthHttpMethod();
	public int getRegHttpMethod();
    public boolean authSettingsInitialized();
    public String getAuthUserNameParameter();
    public String getAuthUserPasswordParameter();
    public String getRegUserNameParameter();
    public String getRegUserPasswordParameter();
    public String getAuthUserUrl();
    public String getSuccessfulAuthResponseStatus();
    public String getRegUserUrl();
    public String getSuccessfulRegResponseStatus();
    public String getForgotPasswordUrl();
    public String getForgotUserNameUrl();
    public Set<String> getValidRegEmailDomains();

    public boolean isLicenseAgreementAccepted();
    public void acceptLicenseAgreement();
}
