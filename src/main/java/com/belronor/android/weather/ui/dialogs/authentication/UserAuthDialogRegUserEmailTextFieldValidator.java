/*
 * Checks the registration e-mail field in three stages: it must be non-empty, match the platform's
 * e-mail pattern, and, when the domain set is not empty, have a domain in that set. isContentValid
 * stores whether the emptiness check passed. getErrorMessage uses that stored result, so it must
 * run after isContentValid, and it gives the empty-field message or the wrong-e-mail message.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import android.util.Patterns;
import android.widget.EditText;

import com.welrario.android.weather.R;

import java.util.Locale;
import java.util.Set;

class UserAuthDialogRegUserEmailTextFieldValidator extends UserAuthDialogEmptyTextFieldErrorValidator {

    private Set<String> mValidDomains;
    private String mWrongEmailErrorMessage;
    // Result of the last emptiness check; selects which error message is shown
    private boolean mNotEmpty;

    /**
     * @param validDomains the e-mail domains accepted, any when empty
     */
    UserAuthDialogRegUserEmailTextFieldValidator(EditText textField, Set<String> validDomains) {
        super(textField);
        mValidDomains = validDomains;
        mWrongEmailErrorMessage = textField.getContext().getString(R.string.authentication_android_wrong_reg_user_email_field_error);
    }

    @Override
    protected boolean isContentValid(String fieldContent) {
        mNotEmpty = super.isContentValid(fieldContent);
        return mNotEmpty && Patterns.EMAIL_ADDRESS.matcher(fieldContent).matches()
                && (mValidDomains.isEmpty() || mValidDomains.contains(
                        fieldContent.substring(fieldContent.indexOf('@') + 1).toLowerCase(Locale.US)));
    }

    @Override
    protected String getErrorMessage() {
        return mNotEmpty ? mWrongEmailErrorMessage : super.getErrorMessage();
    }
}
