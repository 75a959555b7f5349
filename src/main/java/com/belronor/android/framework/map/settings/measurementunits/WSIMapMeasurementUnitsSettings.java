/*
 * Getter and setter pairs for the current temperature, speed, distance, height and pressure units,
 * plus registration of listeners for unit changes.
 */
package com.belronor.android.framework.map.settings.measurementunits;

/**
 * The units the user chose for the values the application shows.
 */
public interface WSIMapMeasurementUnitsSettings {

    /**
     * Layer uses the chosen temperature and speed units to suffix legend image names, and the unit
     * enums convert values with them.
     */
    TemperatureUnit getCurrentTemperatureUnits();

    void setCurrentTemperatureUnits(TemperatureUnit unit);

    SpeedUnit getCurrentSpeedUnits();

    void setCurrentSpeedUnits(SpeedUnit unit);

    DistanceUnit getCurrentDistanceUnits();

    void setCurrentDistanceUnits(DistanceUnit unit);

    HeightUnit getCurrentHeightUnits();

    void setCurrentHeightUnits(HeightUnit unit);

    PressureUnit getCurrentPressureUnits();

    void setCurrentPressureUnits(PressureUnit unit);

    void addOnMeasurementUnitsChangedListener(OnMeasurementUnitsChangedListener listener);

    void removeOnMeasurementUnitsChangedListener(OnMeasurementUnitsChangedListener listener);
}
