/*
 * Reads the authentication part of the configuration through a SAX element parser and serves it
 * through getters; the license agreement flag lives in the preferences instead. Each parser
 * collects values into its own fields. When AuthUser or RegUser starts, it builds a ServerRequest
 * from the attributes; when the element ends, the request gets its URL from the element text.
 * onAfterSettingsParse then copies everything into the volatile fields the getters read. Before
 * any parse, both requests come from null attributes, so they ask for POST and have no parameter
 * names or URL.
 */
package com.belronor.android.framework.app.settings;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.TextElementListener;
import android.text.TextUtils;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * The sign-in and registration servers, from the &lt;AuthenticationSettings&gt; element of the
 * application configuration: &lt;AuthUser&gt; and &lt;RegUser&gt; hold the URL, with the HTTP method
 * (GET or POST), the names of the user and password parameters and the status of a successful
 * answer as attributes; then the "forgot" URLs and the e-mail domains registration accepts (any
 * when none is given). Without a sign-in URL the application asks for no sign-in.
 */
class WSIAppAuthenticationSettingsImpl extends AbstractWSIAppSettingsImpl implements WSIAppAuthenticationSettings {

    /**
     * This placeholder has no URL, so authSettingsInitialized stays false until a parse supplies
     * one.
     */
    private volatile ServerRequest mAuthUser = new ServerRequest(null);

    private volatile ServerRequest mRegUser = new ServerRequest(null);

    private volatile String mForgotUserNameUrl;

    private volatile String mForgotPasswordUrl;

    /**
     * Holds lower-case domains and stays empty until a parse fills it.
     */
    private volatile Set<String> mValidRegEmailDomains = new HashSet<String>();

    /**
     * Read once from resources, so the same key is used both to read and to write the flag.
     */
    private final String mLicenseAgreementKey;

    WSIAppAuthenticationSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
        mLicenseAgreementKey = wsiApp.getString(R.string.license_agreement_key);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIAuthenticationSettingsParser();
    }

    @Override
    public int getAuthHttpMethod() {
        return mAuthUser.mMethod;
    }

    @Override
    public int getRegHttpMethod() {
        return mRegUser.mMethod;
    }

    @Override
    public boolean authSettingsInitialized() {
        // True for any sign-in URL that is neither null nor of zero length.
        return !TextUtils.isEmpty(mAuthUser.mUrl);
    }

    @Override
    public String getAuthUserNameParameter() {
        return mAuthUser.mUserNameParameter;
    }

    @Override
    public String getAuthUserPasswordParameter() {
        return mAuthUser.mPasswordParameter;
    }

    @Override
    public String getRegUserNameParameter() {
        return mRegUser.mUserNameParameter;
    }

    @Override
    public String getRegUserPasswordParameter() {
        return mRegUser.mPasswordParameter;
    }

    @Override
    public String getAuthUserUrl() {
        return mAuthUser.mUrl;
    }

    @Override
    public String getSuccessfulAuthResponseStatus() {
        return mAuthUser.mSuccessfulResponseStatus;
    }

    @Override
    public String getRegUserUrl() {
        return mRegUser.mUrl;
    }

    @Override
    public String getSuccessfulRegResponseStatus() {
        return mRegUser.mSuccessfulResponseStatus;
    }

    @Override
    public String getForgotPasswordUrl() {
        return mForgotPasswordUrl;
    }

    @Override
    public String getForgotUserNameUrl() {
        return mForgotUserNameUrl;
    }

    @Override
    public Set<String> getValidRegEmailDomains() {
        return mValidRegEmailDomains;
    }

    @Override
    public boolean isLicenseAgreementAccepted() {
        // False until acceptLicenseAgreement has run, because false is the default for a missing
        // key.
        return mPrefs.getBoolean(mLicenseAgreementKey, false);
    }

    @Override
    public void acceptLicenseAgreement() {
        // commit blocks until the value is stored.
        mPrefs.edit().putBoolean(mLicenseAgreementKey, true).commit();
    }

    /**
     * A request to the sign-in or the registration server
     */
    private static class ServerRequest {

        private final int mMethod;

        private final String mUserNameParameter;

        private final String mPasswordParameter;

        private final String mSuccessfulResponseStatus;

        /**
         * Not final because the URL comes from the element text at the element's end, after the
         * attributes were read at its start.
         */
        private String mUrl;

        ServerRequest(Attributes attributes) {
            // Only "GET", in any case, selects GET; any other value, a missing attribute or null
            // attributes give POST, e.g. "get" gives GET and "PUT" gives POST.
            mMethod = attributes != null && "GET".equalsIgnoreCase(attributes.getValue("", "method"))
                    ? HTTP_METHOD_GET : HTTP_METHOD_POST;
            // A missing attribute, or null attributes, gives a null parameter name.
            mUserNameParameter = attributes != null ? attributes.getValue("", "userNameParameter") : null;
            mPasswordParameter = attributes != null ? attributes.getValue("", "passwordParameter") : null;
            mSuccessfulResponseStatus = attributes != null ? attributes.getValue("", "successfulResponseStatus") : null;
        }
    }

    private class WSIAuthenticationSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private ServerRequest mParsedAuthUser = new ServerRequest(null);

        private ServerRequest mParsedRegUser = new ServerRequest(null);

        private String mParsedForgotUserNameUrl;

        private String mParsedForgotPasswordUrl;

        private final Set<String> mParsedValidRegEmailDomains = new HashSet<String>();

        @Override
        protected String getTargetElementName() {
            return "AuthenticationSettings";
        }

        @Override
        protected void initSettingsElement(Element authElement) {
            authElement.getChild("AuthUser").setTextElementListener(new TextElementListener() {
                @Override
                public void start(Attributes attributes) {
                    // Replaces the request at each AuthUser start, so with several AuthUser
                    // elements the last one wins and an earlier URL is dropped with its request.
                    mParsedAuthUser = new ServerRequest(attributes);
                }

                @Override
                public void end(String body) {
                    // Sets the URL on the request built at this element's start, which is why the
                    // start has to come first.
                    mParsedAuthUser.mUrl = body;
                }
            });
            authElement.getChild("RegUser").setTextElementListener(new TextElementListener() {
                @Override
                public void start(Attributes attributes) {
                    mParsedRegUser = new ServerRequest(attributes);
                }

                @Override
                public void end(String body) {
                    mParsedRegUser.mUrl = body;
                }
            });
            authElement.getChild("ForgotUserNameUrl").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    // A repeated element overwrites the earlier URL.
                    mParsedForgotUserNameUrl = body;
                }
            });
            authElement.getChild("ForgotPasswordUrl").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedForgotPasswordUrl = body;
                }
            });
            authElement.getChild("ValidRegEmailDomain").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    // Lower-cased with Locale.US so that stored domains don't depend on the device
                    // locale, e.g. "Example.COM" is stored as "example.com"; duplicates collapse
                    // in the set.
                    mParsedValidRegEmailDomains.add(body.toLowerCase(Locale.US));
                }
            });
        }

        @Override
        public void onAfterSettingsParse() {
            // Each value is published with its own volatile write, so a reader between these lines
            // can see new requests together with old URLs or domains.
            mAuthUser = mParsedAuthUser;
            mRegUser = mParsedRegUser;
            mForgotUserNameUrl = mParsedForgotUserNameUrl;
            mForgotPasswordUrl = mParsedForgotPasswordUrl;
            // Hands over the parser's own set, and getValidRegEmailDomains then returns that set
            // directly.
            mValidRegEmailDomains = mParsedValidRegEmailDomains;
        }
    }
}
