/*
 * Parses an AppConfig XML string with SettingsFileParser into the UI, survey and notification
 * settings objects, then checks which values the document sets and which stay at their defaults.
 * The XML here lists one tab (16) and the critical alerts mode, and has no survey element. Alert
 * data, surveys, the survey notification alert and the status bar notification all come out off. A
 * second parse of a bare root element checks that the tab list is empty but not null.
 */
package com.belronor.android.framework.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.notification.WeatherAlertNotificationMode;
import com.belronor.android.framework.map.SettingsFileParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WSIAppSettingsParsersTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    /**
     * All the settings objects below share this one manager, built on the Robolectric application.
     */
    private final WSIAppSettingsManagerImpl mSettingsManager = new WSIAppSettingsManagerImpl(mApp);

    @Test
    public void withoutTheirElementsTabsAreEmptyAndSurveysOff() throws Exception {
        final WSIAppUiSettingsImpl ui = new WSIAppUiSettingsImpl(mApp, mSettingsManager);
        final WSIAppSurveySettingsImpl surveys = new WSIAppSurveySettingsImpl(mApp, mSettingsManager);
        final WSIAppNotificationSettingsImpl notifications = new WSIAppNotificationSettingsImpl(mApp, mSettingsManager);
        // One parse call is given all three objects, so a single document feeds the UI tabs, the
        // survey settings and the notification mode.
        SettingsFileParser.parse("AppConfig", "<AppConfig><UI><Tabs><Tab id='16'/></Tabs></UI>"
                + "<Notifications><AlertsMode>critical</AlertsMode></Notifications></AppConfig>", ui, surveys, notifications);
        // The survey flag is worked out from the parsed tabs, so it can only be updated after
        // parsing; with just tab 16 listed it stays off, as asserted below.
        surveys.updateSurveyFeatureEnabledFlag(ui.getTabs());

        assertTrue(ui.getTabs().containsTab(16));
        assertFalse(ui.isDisplayAlertData());
        assertFalse(surveys.isSurveysFeatureEnabled());
        assertFalse(surveys.showSurveysNotificationAlert());
        assertEquals(WeatherAlertNotificationMode.CRITICAL, notifications.getWeatherAlertNotificationMode());
        assertFalse(notifications.useStatusBarNotification());

        final WSIAppUiSettingsImpl noUi = new WSIAppUiSettingsImpl(mApp, mSettingsManager);
        // With no UI child the tab list must still exist, because getTabs().getTabs().isEmpty()
        // would fail on null.
        SettingsFileParser.parse("AppConfig", "<AppConfig/>", noUi);
        assertTrue(noUi.getTabs().getTabs().isEmpty());
    }
}
