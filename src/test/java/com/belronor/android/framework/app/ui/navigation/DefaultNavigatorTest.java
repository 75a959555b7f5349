/*
 * Tests the dialog handling of DefaultNavigator on a one-screen activity whose screen id is 1020,
 * using dialog id 10028. Showing an id that has no builder shows nothing. A builder registered for
 * screen 1021 is returned for 1020 while 1020 has none, but after the screen's own builder is
 * added, that builder's message is the one shown. Repeated shows open one dialog, a dismissed
 * dialog is built again with the builder's current message, and a positive click runs while the
 * dialog is still held and then closes it.
 */
package com.belronor.android.framework.app.ui.navigation;

import static com.belronor.android.weather.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.welrario.android.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultNavigatorTest {

    /** a one-screen activity that registers nothing itself */
    public static class Screen extends WSIAppFragmentActivity {
        @Override
        public int getScreenId() {
            return 1020;
        }

        @Override
        protected int getContentViewLayoutId() {
            return R.layout.wsi_empty_layout;
        }

        @Override
        protected Navigator createNavigator() {
            return new DefaultNavigator(this);
        }

        @Override
        protected void initDialogBuilders() {
        }
    }

    @Test
    public void showsTheScreensDialogOnceAndNothingWithoutBuilder() {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final Navigator navigator = screen.getNavigator();
        final List<String> clicks = new ArrayList<String>();

        // With no builder registered, showDialog leaves getDialog null and no dialog is shown.
        navigator.showDialog(10028);
        idle();
        assertNull(navigator.getDialog(10028));
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        final AlertDialogFragmentBuilder other = DialogBuildersFactory.createAlertDialogFragmentBuilder(screen, navigator, 10028);
        other.setMessage("registered by another screen");
        // other is registered for screen 1021 only, yet getBuilder for screen 1020 returns it,
        // because 1020 has no builder of its own yet.
        navigator.addDialogBuilder(other, 10028, 1021);
        assertSame(other, navigator.getBuilder(10028, 1020));

        final AlertDialogFragmentBuilder own = DialogBuildersFactory.createAlertDialogFragmentBuilder(screen.getApplication(), navigator, 10028);
        own.setMessage("first");
        own.setPositiveButton(R.string.button_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records whether the navigator still holds the dialog at the moment of the click.
                clicks.add("ok while shown: " + (navigator.getDialog(10028) != null));
            }
        });
        navigator.addDialogBuilder(own, 10028, 1020);
        navigator.showDialog(10028);
        // Two shows before idling still give one shown dialog, so the second show adds nothing.
        navigator.showDialog(10028);
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("first", message());

        navigator.dismissDialog(10028);
        assertNull(navigator.getDialog(10028));
        // Changed after dismissDialog; the next show builds a second dialog carrying "second", so
        // each show builds from the builder's current state.
        own.setMessage("second");
        navigator.showDialog(10028);
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("second", message());

        // The click sees the dialog still held (true); afterwards the navigator holds none and the
        // dialog is no longer showing.
        navigator.getDialog(10028).asAlertDialogFragment().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[ok while shown: true]", clicks.toString());
        assertNull(navigator.getDialog(10028));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String message() {
        // Reads android.R.id.message from the latest shown dialog; the assertNotNull makes a
        // dialog without a message fail here.
        final TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertNotNull(text);
        return text.getText().toString();
    }
}
