/*
 * Hosts the tabbed main screen. onCreate builds the ad controller, the location button, the
 * achievement badge and the navigation bar from the UI settings. On a fresh start it then either
 * hands off to the launcher or asks the navigator for its first screens. The navigator reports
 * each move through onNavigation, which records the destination and parent that onBackPressed and
 * the settings item rely on. Between onStart and onStop the activity listens for current-location
 * weather and for mobile-location failures: it forwards new weather to the weather fragment that
 * last appeared and alerts to the Alerts tab's indicator, and survey polling and the analytics
 * session run over the same span.
 */
package com.belronor.android.weather.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.advertising.AdViewController;
import com.belronor.android.framework.app.location.MobileLocationStateListener;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.advertising.WSIAppAdvertisingSettings;
import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationSettings;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.settings.ui.Tab;
import com.belronor.android.framework.app.settings.ui.WSIAppUiSettings;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapterHolder;
import com.belronor.android.framework.app.ui.fragment.WeatherFragmentAppearanceListener;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.widget.gamification.GamificationBadgeButton;
import com.belronor.android.framework.app.weather.WeatherForecastDataProvider;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.app.weather.WeatherInfoUpdateListener;
import com.belronor.android.weather.ui.navigation.WeatherAppMasterActivityNavigationManager;
import com.belronor.android.weather.ui.widget.ScrollableNavigationBar;

/**
 * The main screen: the screens of the tabs the configuration lists, shown one at a time below the
 * location bar, with the navigation bar and the ads. It hands the weather of the current location
 * to the weather screen shown and shows the top alert on the Alerts tab. A fresh start shows the
 * splash first.
 */
public class MasterActivity extends WeatherAppFragmentActivity implements WeatherFragmentAppearanceListener,
        WeatherInfoUpdateListener, MobileLocationStateListener {

    private static final String ACTION_SHOW_SPLASH = "com.welrario.android.weather.SHOW_SPLASH";

    private static final String ACTION_RESET_STATION = "com.welrario.android.weather.RESET_STATION";

    private static final String ACTION_ACKNOWLEDGE_ALERT = "wsi.intent.action.framework.app.ACKNOWLEDGE_ALERT";

    /** the navigation bar's item opening the settings (the settings' screen id) */
    private static final int SETTINGS_ITEM_ID = 7;

    /** the title of each tab, by the tab's id */
    private static final SparseIntArray TAB_TITLES = new SparseIntArray();
    static {
        // Any tab id not listed here gets 0 from SparseIntArray.get, so a configured tab with such
        // an id fails in initNavigationBar when getText looks up resource 0.
        TAB_TITLES.put(1, R.string.menu_option_maps);
        TAB_TITLES.put(2, R.string.menu_option_10day);
        TAB_TITLES.put(3, R.string.menu_option_hourly);
        TAB_TITLES.put(4, R.string.menu_option_alert);
        TAB_TITLES.put(5, R.string.menu_option_video);
        TAB_TITLES.put(6, R.string.menu_option_help);
        TAB_TITLES.put(9, R.string.menu_option_web_page);
        TAB_TITLES.put(10, R.string.menu_option_blog);
        TAB_TITLES.put(11, R.string.ipad_menu_option_submit);
        TAB_TITLES.put(16, R.string.menu_option_survey);
    }

    private ScrollableNavigationBar mNavigationBar;

    private AlertNotificationVisualizationManager mAlertNotificationVisualizationManager;

    private AdViewController mAdViewController;

    private WeatherViewAdapterHolder mWeatherFragment;

    /**
     * Stays -1 until the navigator reports a screen; set only by onNavigation.
     */
    private int mDestination = -1;

    /**
     * -1 while a top-level screen is shown, otherwise the screen it was opened from.
     */
    private int mParentDestination = -1;

    @Override
    public int getScreenId() {
        return 1003;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.master_layout;
    }

    @Override
    protected Navigator createNavigator() {
        return new WeatherAppMasterActivityNavigationManager(this);
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, this).initDialogFragmentBuilders(getScreenId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Its onResume, onPause and onDestroy are driven from the matching lifecycle methods
        // below.
        mAdViewController = new AdViewController(this,
                getSettingsManager().getSettings(WSIAppAdvertisingSettings.class).getAdvertising());

        ((ImageView) findViewById(R.id.station_logo)).setImageResource(mWsiApp.getStationConfig().logo);
        findViewById(R.id.location_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MasterActivity.this, LocationActivity.class));
            }
        });

        final WSIAppGamificationSettings gamificationSettings = getSettingsManager()
                .getSettings(WSIAppGamificationSettings.class);
        final GamificationBadgeButton badge = (GamificationBadgeButton) findViewById(R.id.badge);
        // The badge is hidden when the feature is off, but its icon and click listener are set
        // either way.
        badge.setVisibility(gamificationSettings.isGamificationFeatureEnabled() ? View.VISIBLE : View.GONE);
        badge.setButtonIcon(gamificationSettings.getGamificationType().getGamificationPortalButtonIconID());
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGamificationProvider().openGamificationAchievementsScreen();
            }
        });

        final WSIAppUiSettings uiSettings = getSettingsManager().getSettings(WSIAppUiSettings.class);
        // Alert data is downloaded only when the UI settings ask for alerts to be shown.
        getWeatherDataProvider().enableDownloadingOfWeatherAlertData(uiSettings.isDisplayAlertData());
        initNavigationBar(uiSettings);

        // Navigation is requested only on a fresh start; a recreated activity requests none here.
        if (savedInstanceState == null) {
            final String action = getIntent().getAction();
            // Both actions restart the launcher with ACTION_MAIN. Returning right after finish
            // stops the navigator from being asked for a screen in an activity that is closing.
            if (ACTION_SHOW_SPLASH.equals(action) || ACTION_RESET_STATION.equals(action)) {
                // the sign-in, or the station, is to be done again: back through the init screens
                startActivity(new Intent(this, mWsiApp.getLauncherActivityClass()).setAction(Intent.ACTION_MAIN));
                finish();
                return;
            }
            if (ACTION_ACKNOWLEDGE_ALERT.equals(action)) {
                // the splash goes back to the alerts
                mNavigator.navigateTo(4);
            }
            // Requested on every fresh start that stays here, after the Alerts request when there
            // is one.
            mNavigator.navigateTo(0);
        }
    }

    @Override
    protected void restoreStateOnCreate(Bundle savedInstanceState) {
        // Survey state is restored only when there is saved state and the feature is on, which
        // matches the condition under which onSaveInstanceState writes it.
        if (savedInstanceState != null && isSurveysFeatureEnabled()) {
            getSurveysManager().restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isSurveysFeatureEnabled()) {
            getSurveysManager().saveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop undoes each of these registrations in reverse order, so updates reach the
        // activity only while it is started.
        mWsiApp.getAnalyticsProvider().onStartSession(this);
        getWeatherDataProvider().registerCurrentLocationWeatherInfoUpdateListener(this);
        getLocationManager().registerMobileLocationStateListener(this);
        if (isSurveysFeatureEnabled()) {
            getSurveysManager().getPollingController().startPolling();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdViewController.onResume();
    }

    @Override
    protected void onPause() {
        // Ads are paused, and later destroyed, before the superclass call, in reverse of onResume,
        // which resumes them after it.
        mAdViewController.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (isSurveysFeatureEnabled()) {
            getSurveysManager().getPollingController().stopPolling();
        }
        getLocationManager().unregisterMobileLocationStateListener(this);
        getWeatherDataProvider().unregisterCurrentLocationWeatherInfoUpdateListener(this);
        mWsiApp.getAnalyticsProvider().onEndSession(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mAdViewController.onDestroy();
        super.onDestroy();
    }

    /**
     * Back from a screen opened from another goes to that one, from any other screen to the map;
     * from the map it leaves.
     */
    @Override
    public void onBackPressed() {
        // Example: a screen with parent 2 pops back to screen 2; a top-level screen 3 switches to
        // the map (1); on the map, the default back behavior applies.
        if (mParentDestination != -1) {
            mNavigator.popBackStack();
        } else if (mDestination != 1) {
            mNavigator.navigateTo(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNavigation(int destination, int parent) {
        if (AppConfigInfo.DEBUG) Log.d(mTag, "onNavigation :: " + destination + ", parent " + parent);
        mDestination = destination;
        mParentDestination = parent;
        // A sub-screen highlights the tab it was opened from; for example, destination 12 with
        // parent 2 selects item 2.
        mNavigationBar.setSelectedItem(parent != -1 ? parent : destination);
    }

    @Override
    public void onWeatherFragmentAppeared(WeatherViewAdapterHolder fragment) {
        // The new fragment gets the current data at once instead of waiting for the next update.
        mWeatherFragment = fragment;
        fragment.onWeatherDataUpdated(getWeatherDataProvider().getWeatherInfoForCurrentLocation());
    }

    @Override
    public void onWeatherFragmentDisappeared(WeatherViewAdapterHolder fragment) {
        // Cleared only while it is still the tracked fragment, so if an old fragment disappears
        // after a new one has appeared, the new one is kept.
        if (mWeatherFragment == fragment) {
            mWeatherFragment = null;
        }
    }

    @Override
    public void onPreWeatherInfoUpdate() {
    }

    @Override
    public void onWeatherInfoUpdated(final WeatherInfo weatherInfo) {
        // The fragment and the indicator are touched only on the UI thread; runOnUiThread runs the
        // task at once when the call is already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWeatherFragment != null) {
                    mWeatherFragment.onWeatherDataUpdated(weatherInfo);
                }
                // Null when no configured tab has id 4.
                if (mAlertNotificationVisualizationManager != null) {
                    mAlertNotificationVisualizationManager.onAlertInfoUpdated(weatherInfo.getWeatherAlerts(),
                            MasterActivity.this);
                }
            }
        });
    }

    @Override
    public void onWeatherInfoUpdateFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNavigator.showDialog(10010);
            }
        });
    }

    @Override
    public void onMobileLocationPreGet(boolean startMobileLocationObtain) {
    }

    @Override
    public void onMobileLocationObtained(boolean hasRetrievedNewLocation) {
    }

    @Override
    public void onMobileLocationFailedObtain(boolean locationServicesEnabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNavigator.showDialog(10011);
            }
        });
    }

    private void initNavigationBar(WSIAppUiSettings uiSettings) {
        mNavigationBar = (ScrollableNavigationBar) findViewById(R.id.navigation_bar);
        for (Tab tab : uiSettings.getTabs().getTabs()) {
            final CharSequence title = getText(TAB_TITLES.get(tab.getId()));
            // Only the Alerts tab (id 4) gets an item with an indicator, and that item is handed
            // to the alert manager.
            if (tab.getId() == 4) {
                mAlertNotificationVisualizationManager = new AlertNotificationVisualizationManager(
                        mNavigationBar.addIndicatableItem(tab.getId(), title));
            } else {
                mNavigationBar.addItem(tab.getId(), title);
            }
        }
        // The settings item always comes last, after the configured tabs.
        mNavigationBar.addItem(SETTINGS_ITEM_ID, getText(R.string.menu_option_settings));
        mNavigationBar.setOnNavigationItemClickListener(new ScrollableNavigationBar.OnNavigationItemClickListener() {
            @Override
            public void onNavigationItemClick(int itemId) {
                if (itemId == SETTINGS_ITEM_ID) {
                    // Passes the current destination as an extra; it is -1 if no navigation has
                    // happened yet.
                    startActivity(new Intent(MasterActivity.this, SettingsScreen.class)
                            .putExtra("param_settings_screen_launched_from_destination", mDestination));
                } else {
                    // Every other item id is a tab id, which the navigator takes as a destination.
                    mNavigator.navigateTo(itemId);
                }
            }
        });
    }

    private WeatherForecastDataProvider getWeatherDataProvider() {
        return mWsiApp.getDataLayerAccessor().getWeatherDataProvider();
    }

    private boolean isSurveysFeatureEnabled() {
        // Read again on each call, so every lifecycle method sees the current setting.
        return getSettingsManager().getSettings(WSIAppSurveySettings.class).isSurveysFeatureEnabled();
    }
}
