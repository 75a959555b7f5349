/*
 * Exercises registration and sign-in against the StandInServer through the app's security
 * guardian, with each outcome recorded as a string by one shared callback. await() takes the
 * oldest recorded event, so requests must be awaited one at a time in the order they are made. A
 * second guardian built from the same settings acts as a later app start, showing which
 * credentials were kept.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.security.AbstractEmptySecurityServerRequestCallback;
import com.belronor.android.framework.app.security.SecurityGuardian;
import com.belronor.android.framework.app.security.SecurityGuardianFactory;
import com.belronor.android.framework.app.security.SecurityServerRequestResult;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserAuthenticationTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    /**
     * The authentication settings come from a settings manager that settings() builds and loads,
     * not from the app's own one.
     */
    private final WSIAppAuthenticationSettings mAuthSettings = settings(mApp).getSettings(WSIAppAuthenticationSettings.class);

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void aNewUserRegistersSignsInAndIsSignedInWithTheKeptCredentialsLater() throws Exception {
        final EditText email = new EditText(mApp);
        final UserAuthDialogTextFieldValidator emailValidator =
                new UserAuthDialogRegUserEmailTextFieldValidator(email, mAuthSettings.getValidRegEmailDomains());
        assertFalse(emailValidator.validateTextFieldContent());
        assertEquals("This field can't be empty", email.getError().toString());
        // A nonempty but malformed address gets a different message from an empty field.
        email.setText("ann@example");
        assertFalse(emailValidator.validateTextFieldContent());
        assertEquals("Enter a valid e-mail address", email.getError().toString());
        email.setText("ann@example.com");
        assertTrue(emailValidator.validateTextFieldContent());

        final SecurityGuardian guardian = mApp.getSecurity();
        // A fresh app holds no credentials, so authentication is required.
        assertTrue(guardian.requiresAuthentication());
        // Registration and then sign-in each add one event to mEvents.
        assertEquals("success", await(guardian.register(mCallback, mAuthSettings, "ann@example.com", "rain-or-shine")));
        assertEquals("success", await(guardian.authenticate(mCallback, mAuthSettings, "ann@example.com", "rain-or-shine")));

        // the next start signs in with the credentials kept
        final SecurityGuardian later = SecurityGuardianFactory.createSecurityGuardian(mAuthSettings, mApp);
        // The new guardian reads the stored user name, and the two-argument authenticate signs in
        // with the stored credentials.
        assertEquals("ann@example.com", later.getUserName());
        assertEquals("success", await(later.authenticate(mCallback, mAuthSettings)));
        // A wrong password yields failure followed by the server's message after a space.
        assertEquals("failure Wrong user name or password",
                await(later.authenticate(mCallback, mAuthSettings, "ann@example.com", "sunshine")));

        final SecurityServerRequestResult request = later.authenticate(mCallback, mAuthSettings, "ann@example.com", "rain-or-shine");
        request.cancel();
        // Cancelling before the response arrives reports canceled through the same callback.
        assertEquals("canceled", await(request));
    }

    @Test
    public void afterAResetOfTheCredentialsTheUserMustSignInAgain() throws Exception {
        final SecurityGuardian guardian = mApp.getSecurity();
        assertEquals("success", await(guardian.register(mCallback, mAuthSettings, "bob@example.com", "drizzle")));
        assertEquals("success", await(guardian.authenticate(mCallback, mAuthSettings, "bob@example.com", "drizzle")));

        // Clearing the credentials empties the user name and brings back the need to authenticate.
        guardian.resetAuthCredentials();

        assertTrue(guardian.requiresAuthentication());
        assertEquals("", guardian.getUserName());
        // With nothing stored, the stored-credential sign-in fails with the same message as a
        // wrong password.
        assertEquals("failure Wrong user name or password", await(guardian.authenticate(mCallback, mAuthSettings)));
    }

    /**
     * Shared by the callback and await(): events are appended in arrival order and taken from the
     * front.
     */
    private final List<String> mEvents = new ArrayList<String>();

    /**
     * Turns each outcome into a string, a failure carrying its message, so results can be compared
     * with assertEquals.
     */
    private final AbstractEmptySecurityServerRequestCallback mCallback = new AbstractEmptySecurityServerRequestCallback() {
        @Override
        public void success() {
            mEvents.add("success");
        }

        @Override
        public void failure(String errMessage) {
            mEvents.add("failure " + errMessage);
        }

        @Override
        public void canceled() {
            mEvents.add("canceled");
        }
    };

    private static WSIAppSettingsManagerImpl settings(WSIApp app) {
        // Loads the settings before returning the manager to the field initializer.
        final WSIAppSettingsManagerImpl settingsManager = new WSIAppSettingsManagerImpl(app);
        settingsManager.loadSettings();
        return settingsManager;
    }

    /**
     * @return how the request ended
     */
    private String await(SecurityServerRequestResult request) throws InterruptedException {
        // Polls until at least one event exists, then removes and returns the oldest; e.g. events
        // ["success"] give "success" and leave the list empty.
        AppStart.await(() -> !mEvents.isEmpty());
        return mEvents.remove(0);
    }
}
