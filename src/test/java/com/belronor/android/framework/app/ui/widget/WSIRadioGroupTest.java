/*
 * Feeds the notification modes into WSIRadioGroup through its adapter. The group makes the radio
 * buttons and checks index 0 before the change listener is attached, so that first check is not
 * reported. A click is then reported through getViewIndex, whose position selects the adapter's
 * item.
 */
package com.belronor.android.framework.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.settings.notification.WeatherAlertNotificationMode;
import com.belronor.android.weather.ui.widget.WeatherAppNotificationModesRadioGroupAdapterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WSIRadioGroupTest {

    @Test
    public void checksTheCurrentItemSilentlyAndReportsTheChosenOnesPosition() {
        final WSIApp app = (WSIApp) RuntimeEnvironment.getApplication();
        final WSIAppNotificationSettings settings =
                new WSIAppSettingsManagerImpl(app).getSettings(WSIAppNotificationSettings.class);
        final WeatherAppNotificationModesRadioGroupAdapterImpl adapter = new WeatherAppNotificationModesRadioGroupAdapterImpl(
                settings, app, Arrays.asList(WeatherAlertNotificationMode.values()));
        final WSIRadioGroup group = new WSIRadioGroup(app, null);
        final List<WeatherAlertNotificationMode> chosen = new ArrayList<WeatherAlertNotificationMode>();

        group.setAdapter(adapter);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // getViewIndex maps the checked button's id back to its position, which then
                // indexes the adapter's list.
                chosen.add(adapter.getItem(((WSIRadioGroup) radioGroup).getViewIndex(checkedId)));
            }
        });
        assertEquals(2, group.getChildCount());
        // Index 0 is already checked, yet chosen stays empty, because the listener was attached
        // only after setAdapter.
        assertEquals(0, group.getViewIndex(group.getCheckedRadioButtonId()));
        assertEquals("[]", chosen.toString());

        ((RadioButton) group.getChildAt(1)).performClick();
        // A click on the second button reports CRITICAL exactly once and unchecks the first
        // button.
        assertEquals("[CRITICAL]", chosen.toString());
        assertFalse(((RadioButton) group.getChildAt(0)).isChecked());
    }
}
