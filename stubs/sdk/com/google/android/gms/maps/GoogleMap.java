/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps, which only renders through the Google Play services app,
 * absent on every host here): keeps the map type, the camera and the ground and tile overlays added to it, tells its
 * listeners of camera moves and taps, draws nothing. As the renderer would, it has its visible tile overlays get the
 * tiles of the area shown (see TileOverlay).
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final View mView;
    private final List<GroundOverlay> mGroundOverlays = new ArrayList<GroundOverlay>();
    private final List<TileOverlay> mTileOverlays = new CopyOnWriteArrayList<TileOverlay>();
    private CameraPosition mCameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
    private int mMapType = MAP_TYPE_NORMAL;
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMapClickListener mOnMapClickListener;

    GoogleMap(View view) {
        mView = view;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.apply(mCameraPosition);
        onCameraChange();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public Projection getProjection() {
        return new Projection(mCameraPosition, mView.getWidth(), mView.getHeight(),
                mView.getResources().getDisplayMetrics().density);
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, mGroundOverlays);
        mGroundOverlays.add(overlay);
        return overlay;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, this, mTileOverlays);
        mTileOverlays.add(overlay);
        return overlay;
    }

    /** Stand-in only: the ground overlays on the map, as the renderer would draw them. */
    public List<GroundOverlay> getGroundOverlays() {
        return mGroundOverlays;
    }

    /** Stand-in only: the tile overlays on the map, as the renderer would draw them. */
    public List<TileOverlay> getTileOverlays() {
        return mTileOverlays;
    }

    /** The camera moved or the view got its size: the tiles shown change, the listener hears it. */
    void onCameraChange() {
        for (TileOverlay overlay : mTileOverlays) {
            overlay.loadTiles();
        }
        if (mOnCameraChangeListener != null && mView.getWidth() > 0) {
            mOnCameraChangeListener.onCameraChange(mCameraPosition);
        }
    }

    void onMapClick(LatLng point) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }
}
