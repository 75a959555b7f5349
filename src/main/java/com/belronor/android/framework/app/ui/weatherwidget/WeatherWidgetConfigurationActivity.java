/*
 * Runs weather widget setup entirely through dialogs shown over an empty layout. onCreate records
 * the widget id and presets a canceled result. If the app is not initialized or needs
 * authentication, it first sends the user to the launcher activity for a result; otherwise it sets
 * a flag. onActivityResult sets the same flag on success or finishes on cancel. While the flag is
 * set, onResumeFragments calls init, which picks either a "widget deleted" dialog or a
 * forecast-type list dialog. Confirming a changed choice stores it in default shared preferences
 * under a per-widget key, sets an OK result and sends one of two broadcasts.
 */
package com.belronor.android.framework.app.ui.weatherwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.ListDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.WSIDialogFragment;
import com.belronor.android.framework.app.ui.navigation.DefaultNavigator;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.weather.WSIWeatherDataService;
import com.belronor.android.framework.utils.ConfigurationChangeListener;

/**
 * Weather widget configuration/re-configuration activity
 */

public class WeatherWidgetConfigurationActivity extends WSIAppFragmentActivity {

    private final static String TAG = WeatherWidgetConfigurationActivity.class.getSimpleName();

    /**
     * Used as the list's initial selection when nothing is stored yet, so no item starts checked
     * and any real pick differs from the initial selection.
     */
    private static final int INVALID_POSITION = -1;
    private static final int REQUEST_CODE_STATION_CONFIG = 85;

    /**
     * Falls back to 0 when the launching intent carries no widget id extra; it is then used as-is
     * in the preference key.
     */
    private int widgetId;

    /**
     * Carries the widget id and is returned with both the canceled result set in onCreate and the
     * OK result set in saveConfigChange.
     */
    private Intent resultData;

    /**
     * Defers the dialogs until fragments are resumed. It is never cleared, so init runs again on
     * every later resume.
     */
    private boolean mShowWidgetConfigureDialog = false;

    @Override
    public int getScreenId() {
        return 1019;
    }

    @Override
    protected int getContentViewLayoutId() {
        // Content view is empty in this Activity - all its UI consists of several Dialogs
        return R.layout.wsi_empty_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if(AppConfigInfo.DEBUG) {
            Log.d(TAG, "onCreate: " + getIntent().getAction());
        }

        super.onCreate(savedInstanceState);

        // The id must be read before the result intent is built on the next lines, because that
        // intent copies it.
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

        // initialize activity result now, in case it will be finished in onCreate()

        // report appWidgetId of a configured widget
        resultData = new Intent();
        resultData.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        // this is required in order to support "cancel" app widget adding (user pressed Back before configuring
        // widget)
        setResult(RESULT_CANCELED, resultData);


        WSIApp wsiApp = (WSIApp) getApplication();


        // If framework app is not initialized or requires authentication - start the launcher activity for result.
        // The configuration dialog is shown once it returns successfully; otherwise the activity is finished.

        if(!wsiApp.getInitGuardian().isInitialized() || wsiApp.getSecurity().requiresAuthentication()) {
            // Request code 85 is what onActivityResult matches to decide whether to show the
            // configuration dialog afterwards.
            Intent configureStationOparation = new Intent(wsiApp, wsiApp.getLauncherActivityClass());
            configureStationOparation.setAction("wsi.intent.action.framework.app.LAUNCH_INIT_SCREEN_FOR_RESULT");
            startActivityForResult(configureStationOparation, REQUEST_CODE_STATION_CONFIG);
        } else {
            mShowWidgetConfigureDialog = true;
        }

    }

    @Override
    protected void initDialogBuilders() {
        // The ids 10020 and 10021 are the same ones passed to showDialog, dismissDialog and
        // getDialog below. The list builder reads widgetId and the stored preference when it is
        // created, so its initial check mark reflects the state at that moment.
        mNavigator.addDialogBuilder(createInitWidgetDeletedDialogBuilder(), 10020, getScreenId());
        mNavigator.addDialogBuilder(createInitWidgetConfigPreferencesUiDialogBuilder(), 10021, getScreenId());
    }

    @Override
    protected Navigator createNavigator() {
        return new DefaultNavigator(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(AppConfigInfo.DEBUG) {
            Log.i(TAG, "onActivityResult: req = " + requestCode + "; res = " + resultCode);
        }

        // Any canceled result finishes the activity, whatever the request code. The result is
        // still the RESULT_CANCELED set in onCreate, so adding the widget is treated as cancelled.
        if(resultCode == Activity.RESULT_CANCELED) {

            finish();

        } else if (requestCode == REQUEST_CODE_STATION_CONFIG ) {

            mShowWidgetConfigureDialog = true;

        }

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Showing dialogs here, rather than in onCreate or onActivityResult, waits until fragment
        // transactions can run.
        if (mShowWidgetConfigureDialog) {
            init();
        }
    }

    /**
     * If the intent is not an app widget configure request and no forecast preference is stored
     * for this widget, show dialog that widget was deleted and allow user to finish dialog, while
     * otherwise show dialog that allows user select forecast type - daily or hourly.
     */
    private void init() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Intent intent = getIntent();
        // Same key format as in the list builder and saveConfigChange. For example, prefix + 7 for
        // widget 7.
        String prefsKey = getString(R.string.weather_widget_forecast_pref_key_prefix) + widgetId;
        // A launch with ACTION_APPWIDGET_CONFIGURE always gets the list dialog. A launch with any
        // other action gets the list dialog only if a preference for this widget already exists;
        // otherwise it gets the deleted dialog.
        if (!AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(intent.getAction()) && !prefs.contains(prefsKey)) {
            showInitWidgetDeletedDialog();
        } else {
            showInitWidgetConfigPreferencesUiDialog();
        }
    }

    private void showInitWidgetDeletedDialog() {
        mNavigator.showDialog(10020);
    }

    /**
     * Finishing here leaves the canceled result from onCreate in place.
     */
    private final View.OnClickListener mInitWidgetDeletedDialogOnPositiveBtnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }

    };

    private final DialogFragmentBuilder.OnDialogCanceledListener mInitWidgetDeletedDialogOnCanceledListener = new DialogFragmentBuilder.OnDialogCanceledListener() {

        @Override
        public void onDialogCanceled() {
            finish();
        }

    };

    private final DialogFragmentBuilder.BackButtonListener mInitWidgetDeletedDialogBackButtonClickListener = new DialogFragmentBuilder.BackButtonListener() {

        @Override
        public boolean onBackButton() {
            // Dismisses the dialog explicitly before finishing the activity.
            mNavigator.dismissDialog(10020);
            finish();
            return true;
        }

    };

    private DialogFragmentBuilder createInitWidgetDeletedDialogBuilder() {
        AlertDialogFragmentBuilder builder = DialogBuildersFactory.createAlertDialogFragmentBuilder(getApplicationContext(), mNavigator,
                10020);
        builder.setTitle(R.string.weather_widget_forecast_option_title);

        builder.setCancelable(true);

        builder.setMessage(R.string.widget_deleted_message);
        builder.setPositiveButton(R.string.button_ok, mInitWidgetDeletedDialogOnPositiveBtnListener);
        builder.setOnDialogCanceledListener(mInitWidgetDeletedDialogOnCanceledListener);

        builder.setBackButtonListener(mInitWidgetDeletedDialogBackButtonClickListener);
        return builder;
    }

    private void showInitWidgetConfigPreferencesUiDialog() {
        mNavigator.showDialog(10021);
    }

    private final View.OnClickListener mInitWidgetConfigPreferencesUiDialogOnNegativeVlickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }

    };

    private final DialogFragmentBuilder.OnDialogCanceledListener mInitWidgetConfigPreferencesUiDialogOnCanceledListener = new DialogFragmentBuilder.OnDialogCanceledListener() {

        @Override
        public void onDialogCanceled() {
            finish();
        }

    };

    private DialogFragmentBuilder.BackButtonListener mInitWidgetConfigPreferencesUiDialogBackButtonListener = new DialogFragmentBuilder.BackButtonListener() {

        @Override
        public boolean onBackButton() {
            mNavigator.dismissDialog(10021);
            finish();
            return true;
        }

    };

    private DialogFragmentBuilder createInitWidgetConfigPreferencesUiDialogBuilder() {
        ListDialogFragmentBuilder builder = DialogBuildersFactory.createListDialogFragmentBuilder(getApplicationContext(), mNavigator,
                10021);
        String[] names = WeatherWidgetForecastType.getNames(getApplicationContext());
        String prefsKey = getString(R.string.weather_widget_forecast_pref_key_prefix) + widgetId;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Null when no preference is stored for this widget.
        String savedValue = prefs.getString(prefsKey, null);
        // getTypeByValue returns HOURLY for null or unknown values, so a new widget would
        // otherwise get ordinal 0. That is why the null check below resets the selection.
        WeatherWidgetForecastType weatherWidgetForecastType = WeatherWidgetForecastType.getTypeByValue(getApplicationContext(), savedValue);
        // The ordinal equals the list position, because the names come from getNames in values()
        // order.
        int selectedPosition = weatherWidgetForecastType.ordinal();

        if(savedValue == null) {
            // No config for new widget
            selectedPosition = INVALID_POSITION;
        }
        builder.setTitle(R.string.weather_widget_forecast_option_title);


        builder.setCancelable(true);
        // Items are in values() order. Clicks only move the check mark, and the checked position
        // is read from the ListView when OK is pressed.
        builder.setItems(new ArrayAdapter<String>(getApplicationContext(), R.layout.wsi_list_dialog_checked_item,
                        R.id.wsi_list_dialog_checked_item, names), selectedPosition,
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Do nothing
                    }

                });

        // Captured as final so the positive-button listener can compare against the position shown
        // when the dialog opened.
        final int initialSelection = selectedPosition;

        // Postpone getting the itemPos until the positive button is pressed:
        builder.setPositiveButton(R.string.button_ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is looked up again by id at click time to reach its ListView.
                WSIDialogFragment wsiDialogFragment = mNavigator.getDialog(10021);
                if (!wsiDialogFragment.isListDialogFragment()) {
                    if (AppConfigInfo.DEBUG) {
                        Log.e(mTag, "Error while obtaining dialog (DIALOG_INIT_WIDGET_CONFIG_PREFERENCES_UI)");
                    }
                } else {
                    ListView listView = wsiDialogFragment.asListDialogFragment().getListView();
                    // The platform returns -1 when nothing is checked. For a new widget with no
                    // pick, -1 equals initialSelection, so nothing is saved and the result stays
                    // canceled.
                    int selectedPosition = listView.getCheckedItemPosition();
                    // SAVE NEW PREFERENCES
                    if (initialSelection != selectedPosition) {
                        saveConfigChange(selectedPosition);
                    }
                    finish();
                }

            }

        });

        builder.setNegativeButton(R.string.button_cancel, mInitWidgetConfigPreferencesUiDialogOnNegativeVlickListener);
        builder.setOnDialogCanceledListener(mInitWidgetConfigPreferencesUiDialogOnCanceledListener);
        builder.setBackButtonListener(mInitWidgetConfigPreferencesUiDialogBackButtonListener);


        return builder;
    }

    /**
     * Save the weather forecast (daily or hourly).
     *
     * @param selectedPosition index of selected item (daily or hourly)
     */
    protected void saveConfigChange(int selectedPosition) {
        // The position indexes values() directly, so it must be 0 or 1. For example, 1 gives
        // DAILY, whose value resource string is what gets stored.
        String value = getString(WeatherWidgetForecastType.values()[selectedPosition].getValueResId());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getString(R.string.weather_widget_forecast_pref_key_prefix) + widgetId, value);
        // commit writes synchronously, so the value is stored before the broadcasts below are
        // sent.
        editor.commit();

        // Replaces the canceled result so the host keeps the widget.
        setResult(RESULT_OK, resultData);

        // If this is a newly added widget (not an edit) and it is the only widget, notify the
        // widget status receiver that widgets were enabled; otherwise notify that widget
        // preferences changed.

        final boolean edit = getIntent().getBooleanExtra("wsi.intent.action.framework.app.extra.EDIT",false);
        final boolean singleWidgetAdded = WSIWeatherDataService.isSingleWidgetAdded(getApplicationContext());

        // When the EDIT extra is absent (default false) and exactly this one widget exists, the
        // receiver is told widgets were enabled. An edit, or a launch with other widgets present,
        // sends a preferences-changed broadcast instead. Both are explicit intents addressed to
        // their receiver classes.
        if (!edit && singleWidgetAdded) {

            if (AppConfigInfo.DEBUG) {
                Log.d(TAG, "saveConfigChange: first app widget added");
            }

            Intent firstWgtIntent = new Intent(this, AppWidgetStatusBroadcastReceiver.class);
            firstWgtIntent.setAction("wsi.intent.action.framework.app.WEATHER_WIDGET_ENABLED");
            sendBroadcast(firstWgtIntent);

        } else {

            Intent intent = new Intent(this, ConfigurationChangeListener.class);
            intent.setAction("wsi.intent.action.framework.app.WIDGET_PREFERENCES_CHANGED");
            sendBroadcast(intent);

        }
    }

}
