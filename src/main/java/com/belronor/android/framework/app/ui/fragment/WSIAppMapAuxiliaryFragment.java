package com.belronor.android.framework.app.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.belronor.android.framework.R;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.map.WSIMapRasterLayerDataDisplayMode;
import com.belronor.android.framework.map.overlay.geodata.WSIMapGeoDataOverlay;
import com.belronor.android.framework.map.overlay.location.AbstractWSILboState;
import com.belronor.android.framework.map.overlay.location.model.OnWSIMapLocationChangedListener;
import com.belronor.android.framework.map.overlay.location.model.WSIMapLocation;
import com.belronor.android.framework.map.overlay.location.model.WSIMapLocationSource;
import com.belronor.android.framework.map.overlay.rasterlayer.WSIMapRasterLayerOverlay;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.map.settings.location.WSIMapLocationBasedOverlaySettings;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.map.settings.rasterlayer.Layer;
import com.belronor.android.framework.map.settings.rasterlayer.OnRasterLayerSettingsChangedListener;
import com.belronor.android.framework.map.settings.rasterlayer.RasterLayerSettings;
import com.belronor.android.framework.map.settings.rasterlayer.SweepingRadarGrid;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;
import com.belronor.android.framework.map.settings.skin.WSIMapSkinSettings;
import com.belronor.android.framework.utils.BitmapUtils;
import com.belronor.android.framework.utils.ServiceUtils;
import com.belronor.android.framework.utils.WSIMapMercatorProjectionUtils;

/**
 * The map screen: the map view, kept in the activity's map payload, with the map type, the current raster
 * layer, the enabled geo overlays and the location based overlay of the settings, centred on the current
 * location. Its content is created in the order doCreateView, onPreMapViewInit, onInitMapView; it is started
 * (doStartFragment) and stopped (doStopFragment) as it is shown and hidden.
 */
public class WSIAppMapAuxiliaryFragment extends WSIAppFragment implements OnRasterLayerSettingsChangedListener,
        WSIMapRasterLayerOverlay.OnActiveRasterLayerChangedListener, OnWSIMapLocationChangedListener,
        GoogleMap.OnCameraChangeListener {

    /**
     * Zoom set when the map is first set up, and only then.
     */
    private static final float DEFAULT_ZOOM = 6;

    /**
     * z-index handed to the location based overlay each time it is drawn.
     */
    private static final float LBO_Z_INDEX = 10;

    /** Google Maps' map type of each {@link com.belronor.android.framework.map.WSIMapType}, by ordinal */
    private static final int[] MAP_TYPES = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_TERRAIN,
            GoogleMap.MAP_TYPE_HYBRID};

    /** the map payload, in the activity: the map view's holder and the map controls */
    protected View mMapFragmentContent;

    /**
     * Created once in onPreMapViewInit and kept when the fragment's view is made again. The
     * fragment forwards its lifecycle calls to it.
     */
    protected MapView mMapView;

    /** how the map shows the frames of the current raster layer */
    protected WSIMapRasterLayerDataDisplayMode mCurrentLayerDataDisplayMode;

    /**
     * Created the first time onInitMapView runs; while it is non-null, the map counts as set up.
     */
    private WSIMapRasterLayerOverlay mRasterLayerOverlay;

    private WSIMapGeoDataOverlay mGeoDataOverlay;

    /**
     * The location based overlay on the map. It is null while the screen is hidden, or when the
     * settings turn none on.
     */
    private AbstractWSILboState mLboState;

    /**
     * The grid now on the map, or null. It is always removed before a new one is added.
     */
    private GroundOverlay mSweepingRadarGridOverlay;

    /** the raster layer settings the map shows */
    private RasterLayerSettings mRasterLayerSettings;

    @Override
    protected int getScreenId() {
        return 1;
    }

    /**
     * @return the fragment's own content: none; the map is in the activity's payload
     */
    @Override
    protected int getLayout() {
        return R.layout.wsi_empty_layout;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return null;
    }

    /**
     * @return the id of the map payload in the activity
     */
    protected int getMapFragmentContentViewId() {
        return R.id.map_fragment_content;
    }

    /**
     * @return the id of the zoom buttons' group in the map payload
     */
    protected int getZoomControllsViewGroupId() {
        return R.id.zoom_controls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. The payload must be found before the map view goes into it, and the
        // map view must exist before the map is set up.
        final View content = doCreateView(inflater, container, savedInstanceState);
        onPreMapViewInit();
        onInitMapView();
        return content;
    }

    /**
     * Creates the fragment's content and finds the map payload.
     */
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map payload is in the activity, not in this fragment's own view.
        final View content = super.onCreateView(inflater, container, savedInstanceState);
        mMapFragmentContent = getActivity().findViewById(getMapFragmentContentViewId());
        return content;
    }

    /**
     * Puts the map view into the payload, the first time.
     */
    protected void onPreMapViewInit() {
        // The map view stays in the payload when the fragment's view is made again, so it is
        // created and added only once.
        if (mMapView == null) {
            mMapView = new MapView(getActivity());
            // MapView needs onCreate before any other use. No saved state is passed to it.
            mMapView.onCreate(null);
            ((ViewGroup) mMapFragmentContent.findViewById(R.id.map_content)).addView(mMapView);
        }
    }

    /**
     * Sets up the map and its overlays, the first time, and the zoom buttons.
     */
    protected void onInitMapView() {
        final GoogleMap map = mMapView.getMap();
        // Overlays, the first camera position and the camera listener are set up once. The zoom
        // buttons are bound again on every call.
        if (mRasterLayerOverlay == null) {
            mRasterLayerOverlay = new WSIMapRasterLayerOverlay(map, getSettingsManager(), this);
            mGeoDataOverlay = new WSIMapGeoDataOverlay(mMapView, getSettingsManager());
            final WSIMapLocation location = getLocationSource().getCurrentWSIMapLocation();
            // Without a current location, the camera keeps its target and only changes zoom.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location == null ? map.getCameraPosition().target
                    : location.getGeoPoint(), DEFAULT_ZOOM));
            map.setOnCameraChangeListener(this);
        }
        final View zoomControls = mMapFragmentContent.findViewById(getZoomControllsViewGroupId());
        zoomControls.findViewById(R.id.zoom_in_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapView.getMap().moveCamera(CameraUpdateFactory.zoomIn());
            }
        });
        zoomControls.findViewById(R.id.zoom_out_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapView.getMap().moveCamera(CameraUpdateFactory.zoomOut());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        doStartFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must be resumed after its host and paused before it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        doStopFragment();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The raster overlay is paused before the map view it draws on is destroyed.
        mRasterLayerOverlay.pause();
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * The screen is shown: the map shows the settings (they may have changed meanwhile) and follows the current
     * location.
     */
    protected void doStartFragment() {
        if (MapConfigInfo.DEBUG) {
            Log.d(mTag, "doStartFragment");
        }
        final WSIAppSettingsManager settingsManager = getSettingsManager();
        // Indexed by the enum's ordinal, so a new map view type needs an entry in MAP_TYPES at the
        // same position.
        mMapView.getMap().setMapType(MAP_TYPES[settingsManager.getSettings(WSIMapSkinSettings.class).getMapViewType().ordinal()]);
        final WSIMapRasterLayerOverlaySettings rasterLayerSettings = settingsManager.getSettings(
                WSIMapRasterLayerOverlaySettings.class);
        // Goes through the same path as a settings change, so the raster layer and the grid pick
        // up settings changed while the screen was hidden.
        onRasterLayerSettingsChanged(new RasterLayerSettings(rasterLayerSettings.getCurrentLayer(),
                rasterLayerSettings.getCurrentLayerDataDisplayMode(), rasterLayerSettings.getCurrentSweepingRadarGrid()));
        mGeoDataOverlay.update();
        // Listening starts here and stops in doStopFragment, so location changes move the map only
        // while the screen is shown.
        getLocationSource().addOnWSIMapLocationChangedListener(this);
        updateLocationBasedOverlay();
    }

    /**
     * The screen is hidden.
     */
    protected void doStopFragment() {
        if (MapConfigInfo.DEBUG) {
            Log.d(mTag, "doStopFragment");
        }
        getLocationSource().removeOnWSIMapLocationChangedListener(this);
        mRasterLayerOverlay.pause();
        // Dropping the overlay makes the next start build a new one from the settings in force
        // then.
        if (mLboState != null) {
            mLboState.removeFromMap();
            mLboState = null;
        }
    }

    @Override
    public void onRasterLayerSettingsChanged(RasterLayerSettings rasterLayerSettings) {
        // Kept so that a location change can redraw the grid for the same layer.
        mRasterLayerSettings = rasterLayerSettings;
        mRasterLayerOverlay.update(rasterLayerSettings.getLayer(), rasterLayerSettings.getDataDisplayMode());
        updateSweepingRadarGrid(rasterLayerSettings.getLayer(), rasterLayerSettings.getSweepingRadarGrid());
    }

    /**
     * Lays the grid chosen for a layer with a sweeping radar over the map, centred on the current location, as
     * the compass lays its images; none for another layer.
     */
    private void updateSweepingRadarGrid(Layer layer, SweepingRadarGrid grid) {
        // Removing first keeps at most one grid on the map, including when no new one is drawn.
        if (mSweepingRadarGridOverlay != null) {
            mSweepingRadarGridOverlay.remove();
            mSweepingRadarGridOverlay = null;
        }
        final WSIMapLocation location = getLocationSource().getCurrentWSIMapLocation();
        // No grid without a layer that has a sweeping radar, a chosen grid and a current location.
        if (layer == null || !layer.isSweepingRadarEnabled() || grid == SweepingRadarGrid.NONE || location == null) {
            return;
        }
        final int image = grid == SweepingRadarGrid.CIRCLE ? R.drawable.sweeping_radar_grid_rings
                : R.drawable.sweeping_radar_grid_diagonal;
        final GoogleMap map = mMapView.getMap();
        // Grid size in meters: the image width in pixels, scaled to screen density, converted to
        // meters at the current zoom and location. It is sized for the zoom in force when drawn;
        // as a ground overlay it then scales with the map.
        final int size = WSIMapMercatorProjectionUtils.getMetersFromPixels((int) ServiceUtils.applyScreenDensity(
                getResources(), BitmapUtils.decodeBitmapBounds(getResources(), image).outWidth), map.getProjection(),
                location.getGeoPoint());
        mSweepingRadarGridOverlay = map.addGroundOverlay(new GroundOverlayOptions().position(location.getGeoPoint(),
                size, size).image(BitmapDescriptorFactory.fromResource(image)));
    }

    /**
     * Frame changes aren't used by this screen.
     */
    @Override
    public void onActiveRasterLayerTilesFrameChanged(int frameIndex, int framesCount, long frameTime) {
    }

    @Override
    public void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode dataDisplayMode) {
        // Kept for subclasses: the raster overlay reports the mode it actually uses.
        mCurrentLayerDataDisplayMode = dataDisplayMode;
    }

    /**
     * Centres the map and the sweeping radar grid on the new current location.
     */
    @Override
    public void onLocationChanged(WSIMapLocation location) {
        // A null location leaves the camera where it is. The grid is still removed, because
        // updateSweepingRadarGrid returns without a location.
        if (location != null) {
            mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(location.getGeoPoint()));
        }
        // Null until the first doStartFragment, and then no grid is drawn.
        if (mRasterLayerSettings != null) {
            updateSweepingRadarGrid(mRasterLayerSettings.getLayer(), mRasterLayerSettings.getSweepingRadarGrid());
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // Every camera move redraws the geo overlays and the location based overlay.
        mGeoDataOverlay.update();
        updateLocationBasedOverlay();
    }

    /**
     * Draws the location based overlay the settings turn on (as they were when the screen was shown) at the
     * current location.
     */
    private void updateLocationBasedOverlay() {
        final WSIMapLocation location = getLocationSource().getCurrentWSIMapLocation();
        final WSIAppSettingsManager settingsManager = getSettingsManager();
        // Created once per shown period, from the settings then in force. If createLboState gives
        // null, it is tried again on the next call.
        if (mLboState == null) {
            mLboState = AbstractWSILboState.createLboState(settingsManager.getSettings(
                    WSIMapLocationBasedOverlaySettings.class));
        }
        if (mLboState != null && location != null) {
            mLboState.addToMap(getActivity(), settingsManager.getSettings(WSIMapMeasurementUnitsSettings.class)
                    .getCurrentDistanceUnits(), mMapView.getMap(), location.getGeoPoint(), settingsManager,
                    LBO_Z_INDEX, true);
            mLboState.invalidate();
        }
    }

    /**
     * Both helpers require the host activity to be a WSIAppFragmentActivity.
     */
    private WSIAppSettingsManager getSettingsManager() {
        return ((WSIAppFragmentActivity) getActivity()).getSettingsManager();
    }

    private WSIMapLocationSource getLocationSource() {
        return ((WSIAppFragmentActivity) getActivity()).getLocationManager();
    }
}
