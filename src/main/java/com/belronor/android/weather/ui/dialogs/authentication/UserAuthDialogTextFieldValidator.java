/*
 * Checks a field's content and reports whether it passed.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

interface UserAuthDialogTextFieldValidator {
    boolean validateTextFieldContent();
}
