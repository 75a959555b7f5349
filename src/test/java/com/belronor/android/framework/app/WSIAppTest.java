/*
 * Checks the start of the application under Robolectric. The settings manager hands out the
 * settings parsed from the configuration files, one cached object per settings class. A changed
 * setting keeps its new value, reaches its listeners and sends broadcasts. The package-replaced
 * receiver continues the update schedule only when the replaced package is this app's own.
 * Broadcasts are read back from the Robolectric shadow of the application and filtered by action.
 */
package com.belronor.android.framework.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.app.settings.maplayerprompts.WSIAppMapLayersPromptsSettings;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.settings.notification.WeatherAlertNotificationMode;
import com.belronor.android.framework.app.settings.services.WSIAppServicesSettings;
import com.belronor.android.framework.app.settings.skin.WSIAppSkinSettings;
import com.belronor.android.framework.app.settings.sponsor.WSIAppSponsorImageSettings;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.settings.ui.WSIAppUiSettings;
import com.belronor.android.framework.map.settings.measurementunits.OnMeasurementUnitsChangedListener;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.weather.app.WeatherApp;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WSIAppTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    /**
     * Read as a field rather than through a getter; the test shares the package of WSIApp.
     */
    private final WSIAppSettingsManagerImpl mSettings = mApp.mSettingsManager;

    @Test
    public void startHandsOutTheSettingsOfTheConfigurationFiles() {
        // The application Robolectric builds is the WeatherApp subclass, and its initialization
        // has finished before the test body runs.
        assertTrue(mApp instanceof WeatherApp);
        assertTrue(mApp.getInitGuardian().isInitialized());
        assertTrue(mApp.isInitialInstallVersion());

        final WSIAppUiSettings ui = mSettings.getSettings(WSIAppUiSettings.class);
        // The same object comes back on a second request: the manager caches each settings
        // instance.
        assertSame(ui, mSettings.getSettings(WSIAppUiSettings.class));
        // The UI settings hold 10 tabs; the tab with id 10 carries the RSS feed URL and the line
        // count as string parameters.
        assertEquals(10, ui.getTabs().getTabs().size());
        assertEquals("http://localhost:8089/rss/news.xml", ui.getTabs().getTabById(10).getParameter("URL"));
        assertEquals("3", ui.getTabs().getTabById(10).getParameter("NumberOfLines"));
        assertTrue(ui.isDisplayAlertData());

        final WeatherAppSkinSettings skin = mSettings.getSettings(WeatherAppSkinSettings.class);
        // Asking by the base class WSIAppSkinSettings returns the same WeatherAppSkinSettings
        // object, so a lookup by a superclass reaches the subclass instance.
        assertSame(skin, mSettings.getSettings(WSIAppSkinSettings.class));
        assertArrayEquals(new String[] {"10001"}, skin.getDefaultLocationsZipCodes());
        // Colors are compared as packed ARGB ints, just as the skin parser stores them.
        assertEquals(0xFF1B2838, skin.getTenDayPanelSkin().getBackgroundColor());
        assertEquals(0xFFFFB060, skin.getTempLimitMaxSkin().getCurrentTextFont().getColor());
        assertEquals(2, skin.getDayOfWeekTextSkin().getStrokeColor().getSize());
        assertEquals(0xFF1E5AA8, skin.getLocalLayerColor());

        assertEquals("http://localhost:8089/alerts",
                mSettings.getSettings(WSIAppServicesSettings.class).getLoadWeatherAlertUrl());
        final WSIAppNotificationSettings notifications = mSettings.getSettings(WSIAppNotificationSettings.class);
        assertFalse(notifications.useStatusBarNotification());
        assertTrue(notifications.useNotificationSounds());
        assertEquals(WeatherAlertNotificationMode.ALL, notifications.getWeatherAlertNotificationMode());
        // Fahrenheit is the unit at start; the next test switches to Celsius and expects exactly
        // one change.
        assertEquals(TemperatureUnit.F,
                mSettings.getSettings(WSIMapMeasurementUnitsSettings.class).getCurrentTemperatureUnits());

        final WSIAppSurveySettings surveys = mSettings.getSettings(WSIAppSurveySettings.class);
        assertTrue(surveys.isSurveysFeatureEnabled());
        assertEquals("http://localhost:8089/qotd/active", surveys.getGetSurveysUrl());
        assertEquals("yoursay-demo", surveys.getSurveysServiceAuthKey());
        // The polling interval is checked in milliseconds: 15 × 60000 = 900000.
        assertEquals(15 * 60000L, surveys.getSurveysPolling().getPollingIntervalInMilliseconds());
        assertEquals("Your Say", surveys.getSurveysFeatureName());

        final WSIAppSponsorImageSettings sponsor = mSettings.getSettings(WSIAppSponsorImageSettings.class);
        // Only the sponsor settings report an explicit initialized flag, checked before the URL
        // and the 2000 display time are read.
        assertTrue(sponsor.sponsorImageSettingsInitialized());
        assertEquals("http://localhost:8089/sponsor.png", sponsor.getSponsorImageUrl());
        assertEquals(2000, sponsor.getSponsorImageDisplayTime());

        final WSIAppMapLayersPromptsSettings prompts = mSettings.getSettings(WSIAppMapLayersPromptsSettings.class);
        assertEquals("Would you like to turn on Temperature and Lightning?", prompts.getMapLayersPromptMessage());
        // A prompt message is configured, but the prompt dialog itself is switched off.
        assertFalse(prompts.showMapLayersPromptDialog());
    }

    @Test
    public void aChangedSettingIsKeptAndReachesItsListeners() {
        final List<Object> changes = new ArrayList<Object>();
        // The listener is a dynamic Proxy: any interface method it receives records its first
        // argument, so the test does not depend on the callback's name. Returning null is enough
        // for void callbacks.
        mSettings.getSettings(WSIMapMeasurementUnitsSettings.class).addOnMeasurementUnitsChangedListener(
                (OnMeasurementUnitsChangedListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {OnMeasurementUnitsChangedListener.class}, (proxy, method, args) -> {
                            changes.add(args[0]);
                            return null;
                        }));
        mSettings.getSettings(WSIMapMeasurementUnitsSettings.class).setCurrentTemperatureUnits(TemperatureUnit.C);
        // Exactly one notification, carrying the new unit C.
        assertEquals(List.of(TemperatureUnit.C), changes);

        final WSIAppNotificationSettings notifications = mSettings.getSettings(WSIAppNotificationSettings.class);
        notifications.setUseStatusBarNotification(true);
        assertTrue(notifications.useStatusBarNotification());
        // the units change has the status bar and widgets updated, the switch schedules the updates
        assertEquals(1, broadcasts("wsi.intent.action.framework.app.WIDGET_PREFERENCES_CHANGED").size());
        // The status-bar switch sends an explicit broadcast, addressed by component to
        // AppWidgetStatusBroadcastReceiver.
        assertEquals("com.belronor.android.framework.app.ui.weatherwidget.AppWidgetStatusBroadcastReceiver",
                broadcasts("wsi.intent.action.framework.app.SB_ENABLED").get(0).getComponent().getClassName());
    }

    @Test
    public void anUpdateOfThisPackageOnlyContinuesTheUpdatesSchedule() {
        final ApplicationUpdateBroadcastReceiver receiver = new ApplicationUpdateBroadcastReceiver();
        // A replacement of some other package sends no CONTINUE_SCHEDULE broadcast.
        receiver.onReceive(mApp, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.other.app")));
        assertTrue(broadcasts("wsi.intent.action.framework.app.CONTINUE_SCHEDULE").isEmpty());

        // The same action with this app's own package name in the data URI does.
        receiver.onReceive(mApp, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + mApp.getPackageName())));
        final Intent broadcast = broadcasts("wsi.intent.action.framework.app.CONTINUE_SCHEDULE").get(0);
        // The continuing broadcast is explicit: it names a target component.
        assertNotNull(broadcast.getComponent());
    }

    /** The broadcasts of one action (the weather provider's thread may tell the scheduler of new data meanwhile). */
    private List<Intent> broadcasts(String action) {
        final List<Intent> broadcasts = new ArrayList<Intent>();
        // getBroadcastIntents returns everything the app sent during this test, in sending order;
        // only exact matches of the action are kept.
        for (Intent broadcast : shadowOf(mApp).getBroadcastIntents()) {
            if (action.equals(broadcast.getAction())) {
                broadcasts.add(broadcast);
            }
        }
        return broadcasts;
    }
}
