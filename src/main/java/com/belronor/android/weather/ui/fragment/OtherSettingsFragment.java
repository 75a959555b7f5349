/*
 * Builds a settings screen where each control shows the current value of a settings object from
 * the settings manager and writes changes back to it. initializeContent wires, in order, the
 * notification switches, the station and auth reset entries, and three radio groups for
 * temperature units, speed units and map type. Each radio group gets an adapter over a fixed
 * option list, kept in a field, plus a listener that later turns the checked view back into an
 * option through that field. The reset entries only ask the navigator to show a dialog by id. None
 * of the settings changes are made here directly.
 */
package com.belronor.android.weather.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.WSIAppInitializationGuardian;
import com.belronor.android.framework.app.security.SecurityGuardian;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.settings.ui.WSIAppUiSettings;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.widget.WSIRadioGroup;
import com.belronor.android.framework.map.WSIMapType;
import com.belronor.android.framework.map.settings.measurementunits.SpeedUnit;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.map.settings.skin.WSIMapSkinSettings;
import com.belronor.android.weather.ui.widget.WeatherAppMapTypesRadioGroupAdapterImpl;
import com.belronor.android.weather.ui.widget.WeatherAppSpeedUnitsRadioGroupAdapterImpl;
import com.belronor.android.weather.ui.widget.WeatherAppTemperatureUnitsRadioGroupAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class OtherSettingsFragment extends WeatherAppFragment {
	
	/**
	 * Null until the matching init...Switch method runs during initializeContent. The listener for
	 * the same group reads it at event time to map a checked index back to a unit or map type.
	 */
	private WeatherAppTemperatureUnitsRadioGroupAdapterImpl mTemperatureUnitsRadioGroupAdapter = null;
    private WeatherAppSpeedUnitsRadioGroupAdapterImpl mSpeedUnitsRadioGroupAdapter = null;
    private WeatherAppMapTypesRadioGroupAdapterImpl mMapTypesRadioGroupAdapter = null;

    /**
     * Created once per fragment instance. They capture no adapter themselves and read the adapter
     * fields only when a selection changes.
     */
    private final RadioGroup.OnCheckedChangeListener mMapTypesSwitchListener = new MapTypesSwitchListener();
    private final RadioGroup.OnCheckedChangeListener mTemperaturesUnitsSwitchListener = new TemperatureUnitsSwitchListener();
    private final RadioGroup.OnCheckedChangeListener mSpeedUnitsSwitchListener = new SpeedUnitsSwitchListener();
    
    @Override
	protected int getScreenId() {
		return 1021;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected int getLayout() {
        return R.layout.fragment_other_settings;
    }

	@Override
	protected IApplicationScreenDetails getScreenDetails() {
		return null;
	}
    
    
    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        super.initializeContent(inflater, content);
        View contentContainer =  content.findViewById(R.id.settings_other_content_container);
        contentContainer.setBackgroundColor(getResources().getColor(R.color.white));
        
        initNotificationSettings(content);
        initStationResetSettings(content);
        initAuthResetSettings(content);
        initTemperatureUnitsSwitch(content);
        initSpeedUnitsSwitch(content);
        initMapTypesSwitch(content);
    }
    
    private void showAuthResetConfirmationDialog() {
        mComponentsProvider.getNavigator().showDialog(10026);
    }
    
    private void showStationResetConfirmationDialog() {
        mComponentsProvider.getNavigator().showDialog(10027);
    }
    
    /**
     * When authentication is required, it shows the user name and lets the reset button open the
     * confirmation dialog. Otherwise it hides both the button and its header, so the whole section
     * disappears.
     */
    private void initAuthResetSettings(View content) {
        SecurityGuardian securityGuardian = mWsiApp.getSecurity();
        View resetButton = content.findViewById(R.id.settings_other_auth_reset);
        if (securityGuardian.requiresAuthentication()) {
            TextView station = (TextView) content.findViewById(R.id.settings_other_username);
            station.setText(securityGuardian.getUserName());
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAuthResetConfirmationDialog();
                }
            });
        } else {
            resetButton.setVisibility(View.GONE);
            content.findViewById(R.id.settings_other_auth_reset_header).setVisibility(View.GONE);
        }
    }
    
    /**
     * Mirrors initAuthResetSettings. With stations, it shows the configured station name and wires
     * the button. Without them, it hides the button and its header.
     */
    private void initStationResetSettings(View content) {
        WSIAppInitializationGuardian initGuardian = mWsiApp.getInitGuardian();
        
        View resetButton = content.findViewById(R.id.settings_other_staion_reset);
        if (initGuardian.hasStations()) {
            TextView station = (TextView) content.findViewById(R.id.settings_other_station_name);
            station.setText(mWsiApp.getStationConfig().name);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStationResetConfirmationDialog();
                }
            });
        } else {
            resetButton.setVisibility(View.GONE);
            content.findViewById(R.id.settings_other_station_reset_header).setVisibility(View.GONE);
        }
    }
    
    /**
     * The survey switch is set up first and independently. The rest depends on the UI settings
     * flag: with alert data, all four notification switches are wired; without it, only the status
     * bar switch is wired and the alert options holder is hidden. Both branches share the same
     * notification settings instance.
     */
    private void initNotificationSettings(View content) {
        final WSIAppNotificationSettings settings = mComponentsProvider.getSettingsManager().getSettings(
                WSIAppNotificationSettings.class);
        
        initSurveysNotificationSettings(content, mComponentsProvider.getSettingsManager());
        
        if (mComponentsProvider.getSettingsManager().getSettings(WSIAppUiSettings.class).isDisplayAlertData()) {
            initNotificationSettingsWithAlerts(content, settings);
        } else {
            initNotificationSettingsWithoutAlerts(content, settings);
            // In this branch the sound, LED and vibration switches are never looked up or wired.
            content.findViewById(R.id.settings_alert_options_holder).setVisibility(View.GONE);
        }
    }
    
    private void initSurveysNotificationSettings(View content, final WSIAppSettingsManager settingsManager) {
        // The survey switch is made visible and wired only in this branch; when the feature is
        // off, its visibility is left as the layout sets it.
        if (settingsManager.getSettings(WSIAppSurveySettings.class).isSurveysFeatureEnabled()) {
            final CheckedTextView surveysNotificationSwitcher = (CheckedTextView) content
                    .findViewById(R.id.settings_other_surveys_notification_switch);
            // replaceAll puts the configured survey feature name in place of every "%@" in the
            // label string.
            surveysNotificationSwitcher.setText(getString(R.string.settings_new_survey_notifications).replaceAll("%@",
                    mComponentsProvider.getSettingsManager().getSettings(WSIAppSurveySettings.class)
                            .getSurveysFeatureName()));

            surveysNotificationSwitcher.setVisibility(View.VISIBLE);
            surveysNotificationSwitcher.setChecked(settingsManager.getSettings(WSIAppSurveySettings.class)
                    .showSurveysNotificationAlert());
            surveysNotificationSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckedTextView does not flip its own state on click, so it is toggled here
                    // first. isChecked then gives the new value to store.
                    surveysNotificationSwitcher.toggle();
                    // The survey settings are fetched from the manager again on each click instead
                    // of being held in a variable.
                    settingsManager.getSettings(WSIAppSurveySettings.class).setShowSurveysNotificationAlert(
                            surveysNotificationSwitcher.isChecked());
                }
            });
        }
    }

    private void initNotificationSettingsWithoutAlerts(View content,
                                                       final WSIAppNotificationSettings settings) {
        final CheckedTextView sbNotSwitcher = (CheckedTextView) content.findViewById(R.id.settings_other_sb_not_switch);
        // Setting the initial state through setChecked does not fire the click listener, so
        // nothing is written back while the screen is being built.
        sbNotSwitcher.setChecked(settings.useStatusBarNotification());
        sbNotSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbNotSwitcher.toggle();
                settings.setUseStatusBarNotification(sbNotSwitcher.isChecked());
            }
        });
    }
    
    /**
     * Wires four switches that each persist one flag. The status bar switch also enables or
     * disables the other three, so their editability always follows its current state.
     */
    private void initNotificationSettingsWithAlerts(View content, final WSIAppNotificationSettings settings) {
        final CheckedTextView sbNotSoundSwitcher = (CheckedTextView) content
        		.findViewById(R.id.settings_other_sb_not_sound_switch);
        sbNotSoundSwitcher.setChecked(settings.useNotificationSounds());
        sbNotSoundSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbNotSoundSwitcher.toggle();
                settings.setUseNotificationSound(sbNotSoundSwitcher.isChecked());
            }
        });
        
        
        final CheckedTextView sbNotLEDSwitcher = (CheckedTextView) content
        		.findViewById(R.id.settings_other_sb_not_led_switch);
        sbNotLEDSwitcher.setChecked(settings.useNotificationLedLights());
        sbNotLEDSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbNotLEDSwitcher.toggle();
                settings.setUseNotificationLedLights(sbNotLEDSwitcher.isChecked());
            }
        });
        
        final CheckedTextView sbNotVibroSwitcher = (CheckedTextView) content
        		.findViewById(R.id.settings_other_sb_not_vibro_switch);
        sbNotVibroSwitcher.setChecked(settings.useNotificationVibro());
        sbNotVibroSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbNotVibroSwitcher.toggle();
                settings.setUseNotificationVibro(sbNotVibroSwitcher.isChecked());
            }
        });
        
        final CheckedTextView sbNotSwitcher = (CheckedTextView) content.findViewById(R.id.settings_other_sb_not_switch);
        sbNotSwitcher.setChecked(settings.useStatusBarNotification());
        sbNotSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbNotSwitcher.toggle();
                boolean checked = sbNotSwitcher.isChecked();
                
                // The sub-switches are enabled or disabled from the new state on every toggle. For
                // example, turning status bar notifications off greys out sound, LED and
                // vibration, but their stored values stay unchanged.
                sbNotSoundSwitcher.setEnabled(checked);
                sbNotLEDSwitcher.setEnabled(checked);
                sbNotVibroSwitcher.setEnabled(checked);
                
                settings.setUseStatusBarNotification(checked);
            }
        });

        // Sound, LED and vibration options are only editable while status bar notifications are on
        boolean checked = sbNotSwitcher.isChecked();
        
        // This first sync is needed because the click listener above runs only on user clicks.
        // Without it, the sub-switches would stay enabled even when status bar notifications are
        // stored as off.
        sbNotSoundSwitcher.setEnabled(checked);
        sbNotLEDSwitcher.setEnabled(checked);
        sbNotVibroSwitcher.setEnabled(checked);
    }
    
    
    /**
     * The list order, MPH then KPH, fixes which unit the adapter holds at each index. The speed
     * listener looks options up by the checked view's index.
     */
    private void initSpeedUnitsSwitch(View content) {
    	WSIRadioGroup radioGroup = (WSIRadioGroup) content.findViewById(R.id.settings_other_switch_speed);
    	
        List<SpeedUnit> speedUnits = new ArrayList<SpeedUnit>();
        speedUnits.add(SpeedUnit.MPH);
        speedUnits.add(SpeedUnit.KPH);
        // The adapter is built over the measurement units settings, the same object the speed
        // listener later updates.
        mSpeedUnitsRadioGroupAdapter = new WeatherAppSpeedUnitsRadioGroupAdapterImpl(mComponentsProvider
                .getSettingsManager().getSettings(WSIMapMeasurementUnitsSettings.class), content.getContext(),
                speedUnits);
    	
    	radioGroup.setAdapter(mSpeedUnitsRadioGroupAdapter);
    	radioGroup.setOnCheckedChangeListener(mSpeedUnitsSwitchListener);
    	
    }
    
    
    /**
     * Same pattern as the speed units switch, with F before C. Both adapters and both listeners
     * work on the same measurement units settings object.
     */
    private void initTemperatureUnitsSwitch(View content) {
    	WSIRadioGroup radioGroup = (WSIRadioGroup) content.findViewById(R.id.settings_other_switch_temperature);
    	
    	List<TemperatureUnit> temperatureUnits = new ArrayList<TemperatureUnit>();
        temperatureUnits.add(TemperatureUnit.F);
        temperatureUnits.add(TemperatureUnit.C);

        mTemperatureUnitsRadioGroupAdapter = new WeatherAppTemperatureUnitsRadioGroupAdapterImpl(mComponentsProvider
                .getSettingsManager().getSettings(WSIMapMeasurementUnitsSettings.class), content.getContext(),
                temperatureUnits);

    	
    	radioGroup.setAdapter(mTemperatureUnitsRadioGroupAdapter);
    	radioGroup.setOnCheckedChangeListener(mTemperaturesUnitsSwitchListener);
    	
    }
    
    
    /**
     * Offers three map types in this fixed order. Unlike the unit switches, it is backed by the
     * map skin settings.
     */
    private void initMapTypesSwitch(View content) {
    	WSIRadioGroup radioGroup = (WSIRadioGroup) content.findViewById(R.id.settings_other_map_type_type_switch);
    	
    	List<WSIMapType> mapTypes = new ArrayList<WSIMapType>();
        mapTypes.add(WSIMapType.NORMAL);
        mapTypes.add(WSIMapType.TERRAIN);
        mapTypes.add(WSIMapType.HYBRID);

        mMapTypesRadioGroupAdapter = new WeatherAppMapTypesRadioGroupAdapterImpl(mComponentsProvider
                .getSettingsManager().getSettings(WSIMapSkinSettings.class), content.getContext(), mapTypes);

    	
    	radioGroup.setAdapter(mMapTypesRadioGroupAdapter);
    	radioGroup.setOnCheckedChangeListener(mMapTypesSwitchListener);
    	
    }
   
    /**
     * Runs on every selection change. It casts the group to WSIRadioGroup to turn the checked view
     * id into an index, then stores the adapter's item at that index as the map view type. The
     * listener is only attached to WSIRadioGroup instances, so the cast holds.
     */
    private class MapTypesSwitchListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The settings object is fetched from the manager on each change rather than cached.
            final WSIMapSkinSettings settings = mComponentsProvider.getSettingsManager().getSettings(
                    WSIMapSkinSettings.class);
            settings.setMapViewType(mMapTypesRadioGroupAdapter.getItem(((WSIRadioGroup) group)
                    .getViewIndex(checkedId)));
        }
    }
    
    /**
     * Same id-to-index-to-item lookup as MapTypesSwitchListener, storing the result as the current
     * speed units.
     */
    private class SpeedUnitsSwitchListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            final WSIMapMeasurementUnitsSettings settings = mComponentsProvider.getSettingsManager().getSettings(
                    WSIMapMeasurementUnitsSettings.class);
            settings.setCurrentSpeedUnits(mSpeedUnitsRadioGroupAdapter.getItem(((WSIRadioGroup) group)
                    .getViewIndex(checkedId)));
        }
    }
    
    /**
     * Same lookup again, storing the result as the current temperature units.
     */
    private class TemperatureUnitsSwitchListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            final WSIMapMeasurementUnitsSettings settings = mComponentsProvider.getSettingsManager().getSettings(
                    WSIMapMeasurementUnitsSettings.class);
            settings.setCurrentTemperatureUnits(mTemperatureUnitsRadioGroupAdapter.getItem(((WSIRadioGroup) group)
                    .getViewIndex(checkedId)));
        }
    }
}
