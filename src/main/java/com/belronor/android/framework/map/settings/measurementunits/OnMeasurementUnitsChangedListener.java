/*
 * Callback with one method per unit kind, each given the newly chosen unit, registered through the
 * measurement units settings.
 */
package com.belronor.android.framework.map.settings.measurementunits;

public interface OnMeasurementUnitsChangedListener {

    void onTemperatureUnitChanged(TemperatureUnit unit);

    void onSpeedUnitChanged(SpeedUnit unit);

    void onDistanceUnitChanged(DistanceUnit unit);

    void onHeightUnitChanged(HeightUnit unit);

    void onPressureUnitChanged(PressureUnit unit);
}
