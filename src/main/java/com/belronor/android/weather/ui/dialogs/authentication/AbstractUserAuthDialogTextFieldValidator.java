/*
 * Wires an EditText to a validation rule so that error hints appear and disappear as the user
 * works with the field. Subclasses supply the rule and the message, and the constructor attaches
 * three listeners that all lead into that rule. An error is set only when the user confirms input
 * or leaves the field, while typing can only clear an error.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

abstract class AbstractUserAuthDialogTextFieldValidator implements UserAuthDialogTextFieldValidator {
    private EditText mTextField;

    AbstractUserAuthDialogTextFieldValidator(EditText textField) {
        super();
        mTextField = textField;
        mTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Typing never sets an error; it only removes one once the content becomes valid,
                // so the hint stays until the user fixes the input.
                if (isContentValid(mTextField.getText().toString())) {
                    mTextField.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                validateTextFieldContent();
                // Returning false leaves the editor action unconsumed, so its default handling
                // still runs after validation.
                return false;
            }
        });

        mTextField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateTextFieldContent();
                }
            }
        });
    }

    @Override
    public boolean validateTextFieldContent() {
        final boolean isValid = isContentValid(mTextField.getText().toString());
        if (isValid) {
            mTextField.setError(null);
        } else {
            mTextField.setError(getErrorMessage());
        }
        return isValid;
    }

    protected abstract String getErrorMessage();

    protected abstract boolean isContentValid(String fieldContent);
}
