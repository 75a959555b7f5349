/*
 * Extends the empty-field check for registration passwords with a length range, and chooses
 * between an empty-field message and a wrong-length message.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import android.widget.EditText;

import com.welrario.android.weather.R;

class UserAuthDialogRegUserPasswordTextFieldValidator extends UserAuthDialogEmptyTextFieldErrorValidator {
    private static final int MIN_PASSWORD_LENGTH = 4;
    private static final int MAX_PASSWORD_LENGTH = 32;

    private String mNotValidPasswordLengthErrorMessage;
    // Result of the last emptiness check; selects which error message is shown
    private boolean mNotEmpty;

    UserAuthDialogRegUserPasswordTextFieldValidator(EditText textField) {
        super(textField);
        mNotValidPasswordLengthErrorMessage = textField.getContext().getString(R.string.authentication_android_wrong_password_length_field_error);
    }

    @Override
    protected boolean isContentValid(String fieldContent) {
        mNotEmpty = super.isContentValid(fieldContent);
        boolean isValid = false;
        if(mNotEmpty) {
            final int textLength = fieldContent.length();
            // Inclusive bounds: 4 to 32 characters pass, so "abc" (3 characters) fails with the
            // length message, and so does a 33-character text.
            isValid = (MIN_PASSWORD_LENGTH <= textLength) && (MAX_PASSWORD_LENGTH >= textLength);
        }
        return isValid;
    }

    @Override
    protected String getErrorMessage() {
        // Relies on isContentValid having run just before, as validateTextFieldContent does; an
        // empty field falls back to the empty-field message.
        return mNotEmpty ? mNotValidPasswordLengthErrorMessage : super.getErrorMessage();
    }
}
