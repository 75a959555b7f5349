package com.belronor.android.framework.map.overlay.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.location.WSIMapLocationBasedOverlaySettings;
import com.belronor.android.framework.map.settings.measurementunits.DistanceUnit;

/**
 * A location based overlay (LBO): what the map draws at the device location. While it is on the map it hears
 * the orientation sensor.
 */
public abstract class AbstractWSILboState implements SensorEventListener {

    private SensorManager mSensorManager;

    /**
     * @return the overlay the settings turn on, or null if none
     */
    public static AbstractWSILboState createLboState(WSIMapLocationBasedOverlaySettings settings) {
        return settings.isCompassEnabled() ? new CompassWSILboStateImpl() : null;
    }

    /**
     * Draws the overlay at the location, or draws it again there.
     */
    public void addToMap(Context context, DistanceUnit measurementUnits, GoogleMap googleMap, LatLng selfLocation,
                         WSIMapSettingsManager mapSettingsManager, float zIndex, boolean markerSurfaceVisible) {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void removeFromMap() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }
    }

    public void invalidate() {
    }

    public void onSensorEvent(SensorEvent sensorEvent) {
    }

    public void onLboZIndexChanged(float zIndex) {
    }

    public void onLboVisibilityChanged(boolean visible) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        onSensorEvent(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
