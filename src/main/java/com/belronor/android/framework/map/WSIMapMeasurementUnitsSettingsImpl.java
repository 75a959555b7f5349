/*
 * Stores five measurement units (temperature, speed, distance, height and pressure) as enum names
 * under resource-defined keys in the default shared preferences, and turns each preference change
 * under one of those keys into a typed callback. The constructor registers this object with the
 * preferences, so a unit written through a setter here, or by any other code using the same
 * preferences, reaches onSharedPreferenceChanged. That method dispatches to each listener with the
 * unit re-read from storage.
 */
package com.belronor.android.framework.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.measurementunits.DistanceUnit;
import com.belronor.android.framework.map.settings.measurementunits.HeightUnit;
import com.belronor.android.framework.map.settings.measurementunits.OnMeasurementUnitsChangedListener;
import com.belronor.android.framework.map.settings.measurementunits.PressureUnit;
import com.belronor.android.framework.map.settings.measurementunits.SpeedUnit;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Measurement units kept in the default preferences; every change, wherever it is made, is
 * reported to the registered listeners.
 */
public class WSIMapMeasurementUnitsSettingsImpl implements WSIMapMeasurementUnitsSettings,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Protected, so subclasses that override processSharedPreferenceChanged can compare keys
     * against them.
     */
    protected final String mTemperatureUnitKey;

    protected final String mSpeedUnitKey;

    protected final String mHeightUnitKey;

    protected final String mPressureUnitKey;

    protected final String mDistanceUnitKey;

    private final SharedPreferences mPrefs;

    /**
     * Copy-on-write, so listeners added or removed during a dispatch neither disturb the loop nor
     * make it throw; the loop sees the list as it was when it began.
     */
    private final List<OnMeasurementUnitsChangedListener> mListeners =
            new CopyOnWriteArrayList<OnMeasurementUnitsChangedListener>();

    public WSIMapMeasurementUnitsSettingsImpl(Context context, WSIMapSettingsManager settingsManager) {
        mTemperatureUnitKey = context.getString(R.string.temperature_units);
        mSpeedUnitKey = context.getString(R.string.wind_speed_units);
        mHeightUnitKey = context.getString(R.string.height_units);
        mPressureUnitKey = context.getString(R.string.pressure_units);
        mDistanceUnitKey = context.getString(R.string.distance_units);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The preferences hold registered listeners through weak references, so callbacks continue
        // only while this object is strongly referenced elsewhere.
        mPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public TemperatureUnit getCurrentTemperatureUnits() {
        // Without a stored value the default is F; a stored string that names no TemperatureUnit
        // constant makes valueOf throw IllegalArgumentException.
        return TemperatureUnit.valueOf(mPrefs.getString(mTemperatureUnitKey, TemperatureUnit.F.name()));
    }

    @Override
    public void setCurrentTemperatureUnits(TemperatureUnit unit) {
        // Setters only write, and commit does so synchronously; listeners hear of the change
        // through onSharedPreferenceChanged, not directly from here.
        mPrefs.edit().putString(mTemperatureUnitKey, unit.name()).commit();
    }

    @Override
    public SpeedUnit getCurrentSpeedUnits() {
        // Defaults are MPH here, MILES for distance, FEET for height and INCHES for pressure, each
        // used only while nothing is stored under its key.
        return SpeedUnit.valueOf(mPrefs.getString(mSpeedUnitKey, SpeedUnit.MPH.name()));
    }

    @Override
    public void setCurrentSpeedUnits(SpeedUnit unit) {
        mPrefs.edit().putString(mSpeedUnitKey, unit.name()).commit();
    }

    @Override
    public DistanceUnit getCurrentDistanceUnits() {
        return DistanceUnit.valueOf(mPrefs.getString(mDistanceUnitKey, DistanceUnit.MILES.name()));
    }

    @Override
    public void setCurrentDistanceUnits(DistanceUnit unit) {
        mPrefs.edit().putString(mDistanceUnitKey, unit.name()).commit();
    }

    @Override
    public HeightUnit getCurrentHeightUnits() {
        return HeightUnit.valueOf(mPrefs.getString(mHeightUnitKey, HeightUnit.FEET.name()));
    }

    @Override
    public void setCurrentHeightUnits(HeightUnit unit) {
        mPrefs.edit().putString(mHeightUnitKey, unit.name()).commit();
    }

    @Override
    public PressureUnit getCurrentPressureUnits() {
        return PressureUnit.valueOf(mPrefs.getString(mPressureUnitKey, PressureUnit.INCHES.name()));
    }

    @Override
    public void setCurrentPressureUnits(PressureUnit unit) {
        mPrefs.edit().putString(mPressureUnitKey, unit.name()).commit();
    }

    @Override
    public void addOnMeasurementUnitsChangedListener(OnMeasurementUnitsChangedListener listener) {
        // Adding the same listener twice is ignored, so it gets one callback per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeOnMeasurementUnitsChangedListener(OnMeasurementUnitsChangedListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key, which newer platform versions report when the preferences are cleared, is
        // skipped, since processSharedPreferenceChanged calls key.equals.
        if (key != null) {
            processSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    protected void processSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // For each listener the key is matched against the five unit keys and the unit is read
        // again from storage; keys of other settings fall through every branch and no listener is
        // called. Example: once MPH is stored under mSpeedUnitKey and the preferences report that
        // key, every listener gets onSpeedUnitChanged(MPH).
        for (OnMeasurementUnitsChangedListener listener : mListeners) {
            if (key.equals(mTemperatureUnitKey)) {
                listener.onTemperatureUnitChanged(getCurrentTemperatureUnits());
            } else if (key.equals(mSpeedUnitKey)) {
                listener.onSpeedUnitChanged(getCurrentSpeedUnits());
            } else if (key.equals(mDistanceUnitKey)) {
                listener.onDistanceUnitChanged(getCurrentDistanceUnits());
            } else if (key.equals(mHeightUnitKey)) {
                listener.onHeightUnitChanged(getCurrentHeightUnits());
            } else if (key.equals(mPressureUnitKey)) {
                listener.onPressureUnitChanged(getCurrentPressureUnits());
            }
        }
    }
}
