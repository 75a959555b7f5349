/*
 * Wraps a callout's content view in a FrameLayout and listens for measurement unit changes only
 * while attached to a window. Registration happens in onAttachedToWindow and is undone in
 * onDetachedFromWindow, so the settings object holds this listener only during that span. Each of
 * the five unit callbacks ignores its argument and calls updateView, which does nothing here;
 * subclasses override it to redraw values in the new units.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.view.View;
import android.widget.FrameLayout;

import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.measurementunits.DistanceUnit;
import com.belronor.android.framework.map.settings.measurementunits.HeightUnit;
import com.belronor.android.framework.map.settings.measurementunits.OnMeasurementUnitsChangedListener;
import com.belronor.android.framework.map.settings.measurementunits.PressureUnit;
import com.belronor.android.framework.map.settings.measurementunits.SpeedUnit;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

class WSIMapGeoCalloutContentView extends FrameLayout implements OnMeasurementUnitsChangedListener {
    protected final WSIMapSettingsManager mSettingsManager;

    /**
     * The content view's context becomes this frame's context, and the content view is its sole
     * child at construction.
     */
    WSIMapGeoCalloutContentView(View contentView, WSIMapSettingsManager settingsManager) {
        super(contentView.getContext());
        addView(contentView);
        mSettingsManager = settingsManager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mSettingsManager
                .getSettings(WSIMapMeasurementUnitsSettings.class)
                .addOnMeasurementUnitsChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener before super keeps add and remove paired with attach and detach;
        // without it the settings object would keep a reference to a detached view.
        mSettingsManager
                .getSettings(WSIMapMeasurementUnitsSettings.class)
                .removeOnMeasurementUnitsChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSpeedUnitChanged(SpeedUnit speedUnit) {
        updateView();
    }

    @Override
    public void onTemperatureUnitChanged(TemperatureUnit temperatureUnit) {
        updateView();
    }

    @Override
    public void onDistanceUnitChanged(DistanceUnit distanceUnit) {
        updateView();
    }

    @Override
    public void onHeightUnitChanged(HeightUnit heightUnit) {
        updateView();
    }

    @Override
    public void onPressureUnitChanged(PressureUnit pressureUnit) {
        updateView();
    }

    protected void updateView() {
    }
}
