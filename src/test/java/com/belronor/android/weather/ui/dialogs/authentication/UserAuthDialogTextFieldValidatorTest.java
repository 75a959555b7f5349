/*
 * Checks the registration password validator on a bare EditText: an empty field and a
 * three-character one are refused, each with its own error text set on the field, and four
 * characters pass.
 */
package com.belronor.android.weather.ui.dialogs.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAuthDialogTextFieldValidatorTest {

    @Test
    public void passwordFieldRefusesEmptyAndShortAndTakesAValidOne() {
        final EditText field = new EditText(RuntimeEnvironment.getApplication());
        final UserAuthDialogTextFieldValidator validator = new UserAuthDialogRegUserPasswordTextFieldValidator(field);

        assertFalse(validator.validateTextFieldContent());
        assertEquals("This field can't be empty", field.getError().toString());

        // Three characters is one below the four-character minimum the message names.
        field.setText("abc");
        assertFalse(validator.validateTextFieldContent());
        assertEquals("The password must have 4 to 32 characters", field.getError().toString());

        field.setText("abcd");
        assertTrue(validator.validateTextFieldContent());
        // A passing validation clears the error that the earlier failures set.
        assertNull(field.getError());
    }
}
