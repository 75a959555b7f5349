/*
 * Adds a compass to the location overlay: a ring and a cone, each a ground overlay centered on the
 * user's location. Each is sized in meters by converting the drawable's pixel bounds at the
 * current map projection. The cone's bearing follows orientation-sensor headings, adjusted for
 * display rotation. Every hook delegates to the base state first and then updates whichever
 * overlays exist, so calls made before addToMap or after removeFromMap leave the overlays alone.
 * addToMap captures the Display, which the bearing correction reads; invalidate reaches that
 * correction only once the cone exists.
 */
package com.belronor.android.framework.map.overlay.location;

import static com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory.Options;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.measurementunits.DistanceUnit;
import com.belronor.android.framework.utils.BitmapUtils;
import com.belronor.android.framework.utils.ServiceUtils;
import com.belronor.android.framework.utils.WSIMapMercatorProjectionUtils;

class CompassWSILboStateImpl extends AbstractWSILboState {
    /**
     * Degrees added to the sensor heading for each display rotation in getCorrectedAngle.
     */
    private static final int COMPASS_CORRECTION_90 = 90;
    private static final int COMPASS_CORRECTION_180 = 180;
    private static final int COMPASS_CORRECTION_270 = 270;
    /**
     * Headings closer than this many degrees to the last accepted one are ignored, which limits
     * cone redraws.
     */
    private static final int MINIMUM_DEGREE_CHANGE = 5;

    /**
     * Pixel sizes shared by all instances, rewritten on each addToMap from the drawables' bounds.
     */
    private static int sCompassRingSize, sCompassConeWidth, sCompassConeHeight;

    private GroundOverlay mCompassRingOverlay;
    private GroundOverlay mCompassConeOverlay;
    private Display mDisplay;
    /**
     * Last accepted heading in degrees, starting at 0.
     */
    private float mCompassRotateAngle;

    @Override
    public void addToMap(Context context, DistanceUnit measurementUnits, GoogleMap googleMap, LatLng selfLocation,
                         WSIMapSettingsManager mapSettingsManager, float zIndex, boolean markerSurfaceVisible) {
        super.addToMap(context, measurementUnits, googleMap, selfLocation, mapSettingsManager, zIndex,
                markerSurfaceVisible);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();

        // Sizes must be set before the overlays are added, because they feed the pixel-to-meter
        // conversion.
        initializeCompassDimensionsIfNecessary(context.getResources());
        addCompassRing(googleMap, selfLocation, zIndex, markerSurfaceVisible);
        addCompassCone(googleMap, selfLocation, zIndex, markerSurfaceVisible);
    }

    @Override
    public void removeFromMap() {
        super.removeFromMap();
        if (mCompassRingOverlay != null) {
            mCompassRingOverlay.remove();
            mCompassRingOverlay = null;
        }
        if (mCompassConeOverlay != null) {
            mCompassConeOverlay.remove();
            mCompassConeOverlay = null;
        }
    }

    /**
     * Only the cone is rotated; the ring stays unrotated.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (mCompassConeOverlay != null) {
            mCompassConeOverlay.setBearing(getCorrectedAngle(mCompassRotateAngle));
        }
    }

    @Override
    public void onSensorEvent(SensorEvent sensorEvent) {
        super.onSensorEvent(sensorEvent);

        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                // The difference is taken directly, without wrapping at 360. With a stored 10, a
                // reading of 14 (difference 4) is ignored and 16 (difference 6) is accepted. Going
                // from 359 to 2 gives 357, so it updates.
                if (Math.abs(mCompassRotateAngle - sensorEvent.values[0]) > MINIMUM_DEGREE_CHANGE) {
                    mCompassRotateAngle = sensorEvent.values[0];
                    invalidate();
                }
                break;
        }
    }

    @Override
    public void onLboZIndexChanged(float zIndex) {
        super.onLboZIndexChanged(zIndex);
        if (mCompassRingOverlay != null) {
            mCompassRingOverlay.setZIndex(zIndex);
        }
        if (mCompassConeOverlay != null) {
            // The cone keeps its small offset above the ring's z index.
            mCompassConeOverlay.setZIndex(getCompassConeZIndex(zIndex));
        }
    }

    @Override
    public void onLboVisibilityChanged(boolean visible) {
        super.onLboVisibilityChanged(visible);
        if (mCompassRingOverlay != null) {
            mCompassRingOverlay.setVisible(visible);
        }
        if (mCompassConeOverlay != null) {
            mCompassConeOverlay.setVisible(visible);
        }
    }

    /**
     * Any earlier ring is removed first, so repeated calls don't stack overlays. The ring is
     * square, using the width-derived size for both sides at the projection current when it is
     * added.
     */
    private void addCompassRing(GoogleMap googleMap, LatLng selfLocation, float zIndex, boolean markerSurfaceVisible) {
        if (mCompassRingOverlay != null) {
            mCompassRingOverlay.remove();
        }
        int sizeInMeters = WSIMapMercatorProjectionUtils.getMetersFromPixels(sCompassRingSize,
                googleMap.getProjection(), selfLocation);
        mCompassRingOverlay = googleMap.addGroundOverlay(new GroundOverlayOptions().position(selfLocation, sizeInMeters,
                sizeInMeters).image(fromResource(R.drawable.compassring)).zIndex(zIndex).visible
                (markerSurfaceVisible));
    }

    /**
     * Width and height are converted separately because the cone drawable isn't square.
     */
    private void addCompassCone(GoogleMap googleMap, LatLng selfLocation, float zIndex, boolean markerSurfaceVisible) {
        if (mCompassConeOverlay != null) {
            mCompassConeOverlay.remove();
        }
        mCompassConeOverlay = googleMap.addGroundOverlay(new GroundOverlayOptions().position(selfLocation,
                WSIMapMercatorProjectionUtils.getMetersFromPixels(sCompassConeWidth, googleMap.getProjection(),
                        selfLocation),
                WSIMapMercatorProjectionUtils.getMetersFromPixels(sCompassConeHeight, googleMap.getProjection(),
                        selfLocation)).image(fromResource(R.drawable.compasscone)).zIndex
                        (getCompassConeZIndex(zIndex)).visible(markerSurfaceVisible));
    }

    /**
     * For example, heading 30 with ROTATION_90 gives 120. ROTATION_0 leaves the heading unchanged.
     * Results can pass 360 (300 with ROTATION_270 gives 570) and are passed to setBearing as is.
     */
    private float getCorrectedAngle(float angle) {
        switch (mDisplay.getOrientation()) {
            case Surface.ROTATION_90:
                angle += COMPASS_CORRECTION_90;
                break;
            case Surface.ROTATION_180:
                angle += COMPASS_CORRECTION_180;
                break;
            case Surface.ROTATION_270:
                angle += COMPASS_CORRECTION_270;
                break;
        }
        return angle;
    }

    private static void initializeCompassDimensionsIfNecessary(Resources res) {
        // decodeBitmapBounds returns the drawable's pixel bounds in outWidth and outHeight, which
        // are then scaled by screen density and truncated to int.
        Options tmpOptions = BitmapUtils.decodeBitmapBounds(res, R.drawable.compassring);
        sCompassRingSize = (int) ServiceUtils.applyScreenDensity(res, tmpOptions.outWidth);

        tmpOptions = BitmapUtils.decodeBitmapBounds(res, R.drawable.compasscone);
        sCompassConeHeight = (int) ServiceUtils.applyScreenDensity(res, tmpOptions.outHeight);
        sCompassConeWidth = (int) ServiceUtils.applyScreenDensity(res, tmpOptions.outWidth);
    }

    private static float getCompassConeZIndex(float lboZIndex) {
        // The tiny offset puts the cone above the ring, which sits at the base z index itself.
        return lboZIndex + 0.0001f;
    }
}
