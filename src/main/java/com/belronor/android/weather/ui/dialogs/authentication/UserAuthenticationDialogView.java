/*
 * Runs a sign-in dialog body with a log-in form and a registration form in one inner ViewFlipper,
 * nested inside an outer ViewFlipper that steps from the forms to a progress bar to a message
 * view. Button clicks validate the fields and start requests through SecurityGuardian, passing
 * callback objects built around this view; the package-private on* methods update the screen for
 * each request outcome. mCurrentAuthView and mCurrentAuthForm track which flipper children are
 * shown, and the move methods throw IllegalStateException when called in an order that breaks that
 * tracking. Requests still running are held in mAuthTask and mRegTask and are cancelled on
 * dismiss, dialog cancel or back press.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.security.SecurityGuardian;
import com.belronor.android.framework.app.security.SecurityServerRequestCallback;
import com.belronor.android.framework.app.security.SecurityServerRequestResult;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;

public class UserAuthenticationDialogView extends LinearLayout implements AuthenticationDialogProcessor {

    /**
     * Tags for the outer flipper's screens. They are compared only against mCurrentAuthView and
     * are not child indices; the indices come from showNext order and the explicit
     * setDisplayedChild(0) calls.
     */
    private static final int AUTH_FORMS_VIEW = 0x10;
    private static final int AUTH_PROGRESS_BAR_VIEW = 0x20;
    private static final int AUTH_MSG_VIEW = 0x30;

    /**
     * Tags for the two children of the inner form flipper: log-in is shown first (index 0) and
     * registration second (index 1), as the cancel handlers assume.
     */
    private static final int AUTH_LOG_IN_FORM = 0x11;
    private static final int AUTH_REG_USER_FORM = 0x12;

    /**
     * ERR_NONE is the "no error pending" sentinel; showErrorMsg accepts only the three positive
     * codes.
     */
    private static final int ERR_NONE = -1;
    private static final int ERR_BAD_CREDENTIALS = 1;
    private static final int ERR_FAILED_TO_BUILD_REQUEST = 2;
    private static final int ERR_NETWORK_OFFLINE = 3;

    private ViewFlipper mAuthViewsFlipper;
    private ViewFlipper mAuthFormsViewFlipper;

    private EditText mLoginField;
    private EditText mPasswordField;
    private EditText mRegUserEmailField;
    private EditText mRegUserPasswordField;
    private EditText mRegUserConfirmPasswordField;

    private View mLoginButton;

    private TextView mAuthenticationMessageTitle;
    private TextView mAuthenticationMessageLabel;

    /**
     * These three fields mirror the flipper state and must be updated together with every flip, or
     * the guards in the move methods will throw on the next transition.
     */
    private int mCurrentAuthForm = AUTH_LOG_IN_FORM;
    private int mCurrentAuthView = AUTH_FORMS_VIEW;
    private int mCurrentAuthError = ERR_NONE;

    private SecurityGuardian mSecurityGuardian;
    private WSIAppAuthenticationSettings mAuthSettings;

    private UserAuthenticationDialogOnCancelListener mOnCancelListener;
    private DialogInterface.OnDismissListener mOnDismissedListener;
    private DialogFragmentBuilder.BackButtonListener mBackButtonListener;

    private UserAuthDialogAuthenticationRequestCallbacks mAuthRequestCallbacks;
    /**
     * Handle of the log-in request in flight, or null when none is running; kept only so it can be
     * cancelled.
     */
    private SecurityServerRequestResult mAuthTask;

    private UserAuthDialogRegistrationRequestCallbacks mRegRequestCallbacks;
    private SecurityServerRequestResult mRegTask;

    /**
     * Inflates the layout into this view, wires the listeners and all three screens, then changes
     * the host Activity's window so text fields can take focus and bring up the soft keyboard.
     */
    public UserAuthenticationDialogView(Activity context, SecurityGuardian securityGuardian,
            WSIAppAuthenticationSettings authSettings) {
        super(context);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.authentication_dialog_content, this);

        mOnCancelListener = new UserAuthenticationDialogOnCancelListener(this);
        mOnDismissedListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog abandons any pending request so no result arrives for a
                // view that is gone.
                cancelAuthTask();
                cancelRegTask();
            }
        };

        mAuthViewsFlipper = (ViewFlipper) findViewById(R.id.auth_view_flipper);
        mAuthFormsViewFlipper = (ViewFlipper) findViewById(R.id.auth_forms_flipper);

        mSecurityGuardian = securityGuardian;
        mAuthSettings = authSettings;

        mAuthRequestCallbacks = new UserAuthDialogAuthenticationRequestCallbacks(this);
        mRegRequestCallbacks = new UserAuthDialogRegistrationRequestCallbacks(this);

        // Back handling follows the current screen: on the registration form it returns to log-in,
        // on the progress bar it cancels the requests, and on the message view it returns to the
        // forms, each reporting true. On the log-in form the forms case falls through into default
        // and reports false.
        mBackButtonListener = new DialogFragmentBuilder.BackButtonListener() {
            @Override
            public boolean onBackButton() {
                boolean result = true;
                switch(mCurrentAuthView) {
                    case AUTH_FORMS_VIEW:
                        if(AUTH_REG_USER_FORM == mCurrentAuthForm) {
                            moveToAuthLogInForm();
                            break;
                        }
                    default:
                        result = false;
                        break;
                    case AUTH_PROGRESS_BAR_VIEW:
                        cancelAuthTask();
                        cancelRegTask();
                        break;
                    case AUTH_MSG_VIEW:
                        moveToAuthFormsFromAuthMessageView();
                        break;
                }
                return result;
            }
        };

        initLogInForm();
        initRegisterUserForm();
        initAuthenticationMessageView();

        Window dialogWindow = context.getWindow();
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the window take focus and
        // interact with the input method, and ADJUST_PAN pans the content so the focused field
        // stays visible above the keyboard.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void setAuthRequestCallbacks(SecurityServerRequestCallback authRequestCallbacks) {
        mAuthRequestCallbacks.setExternalAuthRequestCallback(authRequestCallbacks);
    }

    @Override
    public void setRegRequestCallbacks(SecurityServerRequestCallback regRequestCallbacks) {
        mRegRequestCallbacks.setExternalRegRequestCallback(regRequestCallbacks);
    }

    /**
     * Runs only when a non-empty user name is saved. The click then runs the normal validation, so
     * an empty saved password stops at the field's error marker and sends no request.
     */
    @Override
    public void authenticateUsingSavedCredentials() {
        if(fillEditText(mSecurityGuardian.getUserName(), mLoginField)) {
            mPasswordField.setText(mSecurityGuardian.getPassword());
            mLoginButton.performClick();
        }
    }

    @Override
    public DialogFragmentBuilder.OnDialogCanceledListener getOnDialogCanceledListener() {
        return mOnCancelListener;
    }

    @Override
    public DialogInterface.OnDismissListener getOnDismissListener() {
        return mOnDismissedListener;
    }

    @Override
    public DialogFragmentBuilder.BackButtonListener getBackButtonListener() {
        return mBackButtonListener;
    }

    /**
     * Clears only the task handle; no screen change happens here, so the progress bar stays until
     * the dialog is closed by other code.
     */
    void onAuthenticationSuccess() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onAuthenticationSuccess");
        }

        mAuthTask = null;
    }

    /**
     * Throws IllegalStateException unless the forms screen is showing, because
     * moveToAuthProgressBar checks it.
     */
    void onAuthenticationStarting() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onAuthenticationStarting");
        }

        moveToAuthProgressBar();
    }

    /**
     * Unlike the other failures, this keeps the log-in fields filled so the user can retry the
     * same entries once the network returns.
     */
    void onAuthenticationNetworkOfflineError() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onAuthenticationNetworkOfflineError");
        }

        mAuthTask = null;

        Context context = getContext();
        showErrorMsg(context.getString(R.string.authentication_android_auth_err_msg_title),
                context.getString(R.string.authentication_android_network_problem), ERR_NETWORK_OFFLINE);
    }

    /**
     * showErrorMsg rejects an empty message, so a null or empty server message is replaced with
     * the generic failure text first. Both log-in fields are cleared, and returning from the
     * message view marks the user ID field as invalid.
     */
    void onAuthenticationFailure(String errMessage) {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onAuthenticationFailure :: errMessage = [" + errMessage + "]");
        }

        Context context = getContext();
        if (TextUtils.isEmpty(errMessage)) {
            errMessage = getContext().getResources().getString(R.string.authentication_android_failed);
        }

        mAuthTask = null;
        clearLogInForm();

        // show error
        showErrorMsg(context.getString(R.string.authentication_android_auth_err_msg_title),
                errMessage, ERR_BAD_CREDENTIALS);
    }

    /**
     * Resets directly with setDisplayedChild instead of the move methods, because those expect a
     * specific current screen and cancellation can arrive while any screen is shown. Child 0 of
     * each flipper is the forms screen and the log-in form.
     */
    void onAuthenticationCanceled() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onAuthenticationCanceled");
        }

        mAuthViewsFlipper.setDisplayedChild(0);
        mAuthFormsViewFlipper.setDisplayedChild(0);
        mCurrentAuthError = ERR_NONE;
        mCurrentAuthView = AUTH_FORMS_VIEW;
        mCurrentAuthForm = AUTH_LOG_IN_FORM;

        mAuthTask = null;
    }

    void onAuthenticationBuildRequestFailedError() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onAuthenticationBuildRequestFailedError");
        }

        Context context = getContext();
        mAuthTask = null;
        clearLogInForm();
        showErrorMsg(context.getString(R.string.authentication_android_auth_err_msg_title),
                context.getString(R.string.authentication_android_request_build_failed), ERR_FAILED_TO_BUILD_REQUEST);
    }

    /**
     * No error code is recorded, so mCurrentAuthError stays ERR_NONE. When the user leaves the
     * message, both forms are cleared and the registration form flips back to log-in.
     */
    void onRegistrationSuccess() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onRegistrationSuccess");
        }

        mRegTask = null;

        Context context = getContext();
        showAuthenticationMessageView(
                context.getString(R.string.authentication_android_reg_succeeded_msg_title),
                context.getString(R.string.authentication_create_validate_message));
    }

    void onRegistrationStarting() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onRegistrationStarting");
        }

        moveToAuthProgressBar();
    }

    /**
     * The registration fields are kept for a retry; leaving the message then only clears their
     * error markers.
     */
    void onRegistrationNetworkOfflineError() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onRegistrationNetworkOfflineError");
        }

        mRegTask = null;

        Context context = getContext();
        showErrorMsg(context.getString(R.string.authentication_android_reg_err_msg_title),
                context.getString(R.string.authentication_android_network_problem), ERR_NETWORK_OFFLINE);
    }

    void onRegistrationFailure(String errMessage) {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onRegistrationFailure :: errMessage = [" + errMessage + "]");
        }

        Context context = getContext();
        // An empty message from the server is replaced with the generic failure text, since
        // showErrorMsg would throw on an empty message.
        if (TextUtils.isEmpty(errMessage)) {
            errMessage = context.getResources().getString(R.string.authentication_android_failed);
        }

        mRegTask = null;
        clearRegForm();

        showErrorMsg(context.getString(R.string.authentication_android_reg_err_msg_title),
                errMessage, ERR_BAD_CREDENTIALS);
    }

    /**
     * Same reset as onAuthenticationCanceled, but it lands on inner child 1, the registration
     * form, so the user's context is kept.
     */
    void onRegistrationCanceled() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onRegistrationCanceled");
        }

        mAuthViewsFlipper.setDisplayedChild(0);
        mAuthFormsViewFlipper.setDisplayedChild(1);
        mCurrentAuthError = ERR_NONE;
        mCurrentAuthView = AUTH_FORMS_VIEW;
        mCurrentAuthForm = AUTH_REG_USER_FORM;

        mRegTask = null;
    }

    /**
     * Clears the registration form, and leaving the message then marks the e-mail field as failed,
     * the same as a rejected registration.
     */
    void onRegistrationBuildRequestFailedError() {
        if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "onRegistrationBuildRequestFailedError");
        }

        mRegTask = null;
        clearRegForm();
        Context context = getContext();
        showErrorMsg(context.getString(R.string.authentication_android_reg_err_msg_title),
                context.getString(R.string.authentication_android_request_build_failed), ERR_FAILED_TO_BUILD_REQUEST);
    }

    /**
     * Cancels both requests; a null handle is skipped, so calling this when nothing is running
     * does nothing.
     */
    void onDialogCanceled() {
        cancelAuthTask();
        cancelRegTask();
    }

    /**
     * The two forgot links open the URLs from the auth settings in whatever app handles
     * ACTION_VIEW.
     */
    private void initLogInForm() {
        View v = findViewById(R.id.auth_log_in_forgot_userid_link);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(mAuthSettings.getForgotUserNameUrl()));
                getContext().startActivity(i);
            }
        });
        v = findViewById(R.id.auth_log_in_forgot_password_link);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(mAuthSettings.getForgotPasswordUrl()));
                getContext().startActivity(i);
            }
        });

        mLoginField = (EditText) findViewById(R.id.auth_log_in_userid_field);
        final UserAuthDialogTextFieldValidator emptyLogInFieldValidator =
                new UserAuthDialogEmptyTextFieldErrorValidator(mLoginField);

        mPasswordField = (EditText) findViewById(R.id.auth_log_in_password_field);
        final UserAuthDialogTextFieldValidator emptyPasswordFieldValidator =
                new UserAuthDialogEmptyTextFieldErrorValidator(mPasswordField);

        mLoginButton = findViewById(R.id.auth_log_in_button);
        mLoginButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (AppConfigInfo.DEBUG) {
                    Log.d(TAG, "authenticating");
                }

                // Both validators run before the check, not short-circuited, so each empty field
                // gets its own error marker on one click.
                boolean isLoginFieldValid = emptyLogInFieldValidator.validateTextFieldContent();
                boolean isPasswordFieldValid = emptyPasswordFieldValidator.validateTextFieldContent();

                if(isLoginFieldValid && isPasswordFieldValid) {
                    hideSoftKeyboard();
                    // The returned handle is stored so back, cancel or dismiss can abort this
                    // request.
                    mAuthTask = mSecurityGuardian.authenticate(mAuthRequestCallbacks, mAuthSettings,
                            mLoginField.getText().toString(), mPasswordField.getText().toString());
                }
            }
        });

        // Register user button
        Button showRegUserFormBtn = (Button) findViewById(R.id.auth_log_in_register_button);
        showRegUserFormBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moveToAuthRegUserForm();
            }
        });
    }

    private void initRegisterUserForm() {
        mRegUserEmailField = (EditText) findViewById(R.id.auth_reg_user_form_user_email_field);
        // The e-mail validator is given the list of allowed registration domains from the
        // settings; the two password fields share one validator type.
        final UserAuthDialogTextFieldValidator regUserEmailFieldValidator =
                            new UserAuthDialogRegUserEmailTextFieldValidator(mRegUserEmailField,
                                                            mAuthSettings.getValidRegEmailDomains());

        mRegUserPasswordField = (EditText) findViewById(R.id.auth_reg_user_form_create_password_field);
        final UserAuthDialogTextFieldValidator regUserPasswordFieldValidator =
                new UserAuthDialogRegUserPasswordTextFieldValidator(mRegUserPasswordField);

        mRegUserConfirmPasswordField = (EditText) findViewById(R.id.auth_reg_user_form_confirm_password_field);
        final UserAuthDialogTextFieldValidator regUserConfirmPasswordFieldValidator =
                new UserAuthDialogRegUserPasswordTextFieldValidator(mRegUserConfirmPasswordField);

        // back to log-in button
        Button backToLoginForm = (Button) findViewById(R.id.auth_reg_user_form_back_to_log_in_form_btn);
        backToLoginForm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moveToAuthLogInForm();
            }
        });

        Button regUserButton = (Button) findViewById(R.id.auth_reg_user_button);
        regUserButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (AppConfigInfo.DEBUG) {
                    Log.d(TAG, "registering");
                }

                // All three validators run first so every invalid field is marked; only then are
                // the two passwords compared.
                boolean isUserEmailValid = regUserEmailFieldValidator.validateTextFieldContent();
                boolean isPasswordFieldValid = regUserPasswordFieldValidator.validateTextFieldContent();
                boolean isPasswordConformationFieldValid = regUserConfirmPasswordFieldValidator.validateTextFieldContent();

                if (isUserEmailValid && isPasswordFieldValid && isPasswordConformationFieldValid) {
                    String userPassword = mRegUserPasswordField.getText().toString();
                    String userConformationPassword = mRegUserConfirmPasswordField.getText().toString();
                    boolean arePasswordsEqual = userPassword.equals(userConformationPassword);

                    // On a mismatch both password fields are emptied and marked, and focus moves
                    // to the first one so the user re-enters both.
                    if (!arePasswordsEqual) {
                        // Passwords do not match
                        String passwordsDoNotMatchErrorMessage =
                                getContext().getString(R.string.authentication_android_passwords_do_not_match_field_error);

                        mRegUserPasswordField.setText("");
                        mRegUserPasswordField.setError(passwordsDoNotMatchErrorMessage);
                        mRegUserConfirmPasswordField.setText("");
                        mRegUserConfirmPasswordField.setError(passwordsDoNotMatchErrorMessage);
                        mRegUserPasswordField.requestFocus();
                    } else {
                        hideSoftKeyboard();
                        // Only the first password is sent, which is safe here because it equals
                        // the confirmation.
                        mRegTask = mSecurityGuardian.register(mRegRequestCallbacks, mAuthSettings,
                                mRegUserEmailField.getText().toString(), userPassword);
                    }
                }
            }
        });
    }

    private void initAuthenticationMessageView() {
        mAuthenticationMessageTitle = (TextView) findViewById(R.id.auth_msg_title);
        mAuthenticationMessageLabel = (TextView) findViewById(R.id.auth_msg);
        Button failureBackButton = (Button) findViewById(R.id.auth_msg_back_btn);
        failureBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToAuthFormsFromAuthMessageView();
            }
        });
    }

    /**
     * Records the error code before showing the message, because
     * moveToAuthFormsFromAuthMessageView reads it to decide which fields to mark. Throws
     * IllegalArgumentException on an empty title or message, or on any code other than the three
     * error codes.
     */
    private void showErrorMsg(String errTitle, String errorMsg, int errorCode) throws IllegalArgumentException {
        if (TextUtils.isEmpty(errTitle)) {
            throw new IllegalArgumentException("Error title is not set");
        } else if (TextUtils.isEmpty(errorMsg)) {
            throw new IllegalArgumentException("Error message is not set");
        } else if ((ERR_BAD_CREDENTIALS != errorCode) && (ERR_FAILED_TO_BUILD_REQUEST != errorCode)
                && (ERR_NETWORK_OFFLINE != errorCode)) {
            throw new IllegalArgumentException("Illegal authentication error code " + errorCode);
        }

        mCurrentAuthError = errorCode;
        showAuthenticationMessageView(errTitle, errorMsg);
    }

    /**
     * Sets the texts at once, but the flip to the message screen waits if the outer flipper's
     * in-animation is still running. That happens when a response arrives while the progress bar
     * is still sliding in.
     */
    private void showAuthenticationMessageView(final String title, String message) throws IllegalArgumentException {
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title is not set");
        } else if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("Message is not set");
        }

        final Animation inAnimation = mAuthViewsFlipper.getInAnimation();

        mAuthenticationMessageTitle.setText(title);
        mAuthenticationMessageLabel.setText(message);

        // When the animation has already ended, the flip happens now; otherwise a one-time
        // listener performs it when the animation ends.
        if(inAnimation.hasEnded()) {
            if (AppConfigInfo.DEBUG) {
                Log.d(TAG, "showAuthenticationMessageView :: animation already ended");
            }
            moveToAuthMsgView();
        } else {
            if (AppConfigInfo.DEBUG) {
                Log.d(TAG, "showAuthenticationMessageView :: still animating");
            }

            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (AppConfigInfo.DEBUG) {
                        Log.d(TAG, "showAuthenticationMessageView :: onAnimationEnd");
                    }

                    // The listener removes itself first, so later animations of this flipper do
                    // not trigger another flip.
                    inAnimation.setAnimationListener(null);
                    moveToAuthMsgView();
                }
            });

        }
    }

    /**
     * With no error recorded (the registration success case), both forms are cleared and the view
     * returns to the forms screen, then switches to the log-in form. That switch needs
     * mCurrentAuthForm to be the registration form, which holds on that path. With an error, the
     * form in use stays and its fields are marked by error type before the code is reset.
     */
    private void moveToAuthFormsFromAuthMessageView() throws IllegalStateException {
        if (ERR_NONE == mCurrentAuthError) {
            // clear forms
            clearRegForm();
            clearLogInForm();

            moveToAuthFormsView();
            moveToAuthLogInForm();
        } else {
            // some error occurred
            // show fields for credential correction

            if (AUTH_LOG_IN_FORM == mCurrentAuthForm) {
                // A network error clears the old markers because the entries may be valid. A
                // rejected login or a build failure marks the user ID field and focuses it.
                switch (mCurrentAuthError) {
                    case ERR_NETWORK_OFFLINE:
                        // clear error markers on logIn and password fields
                        mLoginField.setError(null);
                        mPasswordField.setError(null);
                        break;
                    case ERR_BAD_CREDENTIALS:
                    case ERR_FAILED_TO_BUILD_REQUEST:
                        mLoginField.setError(getContext().getString(R.string.authentication_android_login_pass_invalid));
                        mLoginField.requestFocus();
                        break;
                }
            } else {
                switch (mCurrentAuthError) {
                    case ERR_NETWORK_OFFLINE:
                        // clear error markers on registration fields
                        mRegUserEmailField.setError(null);
                        mRegUserPasswordField.setError(null);
                        mRegUserConfirmPasswordField.setError(null);
                        break;
                    case ERR_BAD_CREDENTIALS:
                    case ERR_FAILED_TO_BUILD_REQUEST:
                        // mark the e-mail field as failed
                        mRegUserEmailField.setError(
                                getContext().getString(R.string.authentication_android_registration_failed_field_error));

                        mRegUserEmailField.requestFocus();
                        break;
                }
            }

            // reset auth error code
            mCurrentAuthError = ERR_NONE;

            // move to auth-forms
            moveToAuthFormsView();
        }
    }

    /**
     * This is called only from the message view, and showNext wraps from the last outer child back
     * to the first. So the flipper must hold forms, progress and message as its three children in
     * that order.
     */
    private void moveToAuthFormsView() throws IllegalStateException {
        if (AUTH_MSG_VIEW != mCurrentAuthView) {
            throw new IllegalStateException("Unexpected current authentication dialog view " +
                    mCurrentAuthView);
        }

        mAuthViewsFlipper.showNext();
        mCurrentAuthView = AUTH_FORMS_VIEW;
    }

    /**
     * This advances from the forms screen, outer child 0, to the progress bar, child 1.
     */
    private void moveToAuthProgressBar() throws IllegalStateException {
        if (AUTH_FORMS_VIEW != mCurrentAuthView) {
            throw new IllegalStateException("Unexpected current authentication dialog view " +
                    mCurrentAuthView);
        }

        mAuthViewsFlipper.showNext();
        mCurrentAuthView = AUTH_PROGRESS_BAR_VIEW;
    }


    /**
     * This advances from the progress bar to the message view. It throws IllegalStateException if
     * a response arrives when no progress bar is showing.
     */
    private void moveToAuthMsgView() throws IllegalStateException {
        if (AUTH_PROGRESS_BAR_VIEW != mCurrentAuthView) {
            throw new IllegalStateException("Unexpected current authentication dialog view " +
                    mCurrentAuthView);
        }

        mAuthViewsFlipper.showNext();
        mCurrentAuthView = AUTH_MSG_VIEW;
    }

    /**
     * The inner flipper has two children, so showNext toggles between them. The guard makes sure
     * the toggle lands on the log-in form, and the registration entries are cleared when leaving
     * that form.
     */
    private void moveToAuthLogInForm() throws IllegalStateException {
        if (AUTH_FORMS_VIEW != mCurrentAuthView) {
            throw new IllegalStateException("Unexpected current authentication dialog view " +
                    mCurrentAuthView);
        } else if (AUTH_REG_USER_FORM != mCurrentAuthForm) {
            throw new IllegalStateException("Unexpected current authentication form " +
                    mCurrentAuthForm);
        }

        hideSoftKeyboard();
        clearRegForm();

        mAuthFormsViewFlipper.showNext();
        mCurrentAuthForm = AUTH_LOG_IN_FORM;
    }

    /**
     * This is the reverse toggle. It keeps the log-in entries, so going back to log-in shows them
     * unchanged.
     */
    private void moveToAuthRegUserForm() throws IllegalStateException {
        if (AUTH_FORMS_VIEW != mCurrentAuthView) {
            throw new IllegalStateException("Unexpected current authentication dialog view " +
                    mCurrentAuthView);
        } else if (AUTH_LOG_IN_FORM != mCurrentAuthForm) {
            throw new IllegalStateException("Unexpected current authentication form " +
                    mCurrentAuthForm);
        }

        hideSoftKeyboard();

        mAuthFormsViewFlipper.showNext();
        mCurrentAuthForm = AUTH_REG_USER_FORM;
    }

    private void clearLogInForm() {
        mLoginField.setText(null);
        mPasswordField.setText(null);
    }

    private void clearRegForm() {
        mRegUserEmailField.setText(null);
        mRegUserPasswordField.setText(null);
        mRegUserConfirmPasswordField.setText(null);
    }

    /**
     * Nulls the handle after cancelling so a second cancel, such as back followed by dismiss, does
     * nothing.
     */
    private void cancelAuthTask() {
        if (mAuthTask != null) {
            mAuthTask.cancel();
            mAuthTask = null;
        }
    }

    private void cancelRegTask() {
        if (mRegTask != null) {
            mRegTask.cancel();
            mRegTask = null;
        }
    }

    /**
     * Returns false and leaves the field untouched for null or empty text;
     * authenticateUsingSavedCredentials relies on this to skip auto-login when no user name is
     * saved.
     */
    private boolean fillEditText(String text, EditText field) {
        boolean result = false;
        if (!TextUtils.isEmpty(text)) {
            field.setText(text);
            result = true;
        }
        return result;
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the log-in field's window token, and it works for either form because both are in
        // the same window.
        imm.hideSoftInputFromWindow(mLoginField.getWindowToken(), 0);
    }

    /**
     * Log tag: the simple class name, used only when AppConfigInfo.DEBUG is set.
     */
    private static final String TAG = UserAuthenticationDialogView.class.getSimpleName();
}
