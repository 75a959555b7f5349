package com.belronor.android.framework.app.security;

import android.content.Context;

import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;

public class SecurityGuardianFactory {
    private SecurityGuardianFactory() {}

    /**
     * @return the guardian asking for a sign-in when the authentication settings name the
     *         server, or one that asks for none when they don't
     */
    public static SecurityGuardian createSecurityGuardian(final WSIAppAuthenticationSettings authSettings, final Context context) {
        return authSettings.authSettingsInitialized() ? new DefaultSecurityGuardian(context) : new MockSecurityGuardian();
    }
}
