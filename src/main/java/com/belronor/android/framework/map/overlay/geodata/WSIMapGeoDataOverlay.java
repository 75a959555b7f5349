/*
 * Draws the items of the enabled geo overlays into a bitmap shown by an ImageView that covers the
 * MapView, and shows a callout when items are tapped. update() cancels the previous render,
 * snapshots the projection, visible bounds and zoom on the main thread, then a background task
 * loads items and draws them; only its onPostExecute publishes them to mItems and the ImageView.
 * onMapClick hit-tests mItems, which hold what is drawn now, loads callout data in the background,
 * then adds the callout view. The features pool and data holders are lent to the data provider
 * through the IInstancePoolsProvider methods.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.framework.map.WSIMapGeoCalloutContentDataLoader;
import com.belronor.android.framework.map.overlay.RenderOverlayTaskCallback;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.overlay.dataprovider.AbstractOverlayDataProvider;
import com.belronor.android.framework.map.overlay.dataprovider.IInstancePoolsProvider;
import com.belronor.android.framework.map.overlay.dataprovider.OverlayDataProvider;
import com.belronor.android.framework.map.overlay.dataprovider.OverlayDataProviderDataHolder;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.GeoObject;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature;
import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeaturesPool;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMapsPool;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.OverlayDefinition;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.framework.utils.UnitsConvertor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The enabled geo overlays on the map: their items in the area shown, drawn into a bitmap over the map; a tap
 * on items with a callout shows it.
 */
public class WSIMapGeoDataOverlay implements IInstancePoolsProvider, GoogleMap.OnMapClickListener {

    private static final String TAG = WSIMapGeoDataOverlay.class.getSimpleName();

    /**
     * Half the side of the square tap area, converted to pixels in onMapClick before hit testing.
     */
    private static final int TAP_RADIUS_DP = 12;

    private final MapView mMapView;

    private final GoogleMap mMap;

    private final WSIMapSettingsManager mSettingsManager;

    private final ImageView mImageView;

    private final AbstractOverlayDataProvider mDataProvider = OverlayDataProvider.TESERRA_2_0.getOverlayDataProvider();

    /**
     * Only the TESERRA_2_0 holder is added, in the constructor; the provider reads and fills it
     * when checking expiry and loading features.
     */
    private final Map<OverlayDataProvider, OverlayDataProviderDataHolder> mDataHolders =
            new EnumMap<OverlayDataProvider, OverlayDataProviderDataHolder>(OverlayDataProvider.class);

    /**
     * Handed to the data provider by getGeoFeaturesPool, whatever provider is asked for.
     */
    private final IGeoFeaturesPool mGeoFeaturesPool = GeoDataItemsFactory.createTeSerra20GeoFeaturesPool(16);

    /**
     * Empty until the first render finishes, so taps before then find nothing.
     */
    private List<GeoOverlayItem> mItems = Collections.emptyList();

    /**
     * The projection of the current drawing, released when update replaces it.
     */
    private WSIMapProjection mProjection;

    private AsyncTask<?, ?, ?> mRenderTask;

    private View mCallout;

    public WSIMapGeoDataOverlay(MapView mapView, WSIMapSettingsManager settingsManager) {
        mMapView = mapView;
        mMap = mapView.getMap();
        mSettingsManager = settingsManager;
        mDataHolders.put(OverlayDataProvider.TESERRA_2_0, OverlayDataProvider.TESERRA_2_0.createOverlayDataProviderDataHolder());
        mImageView = new ImageView(mapView.getContext());
        // MATCH_PARENT makes the bitmap, which is created at the MapView's width and height, line
        // up with the map.
        mapView.addView(mImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // GoogleMap keeps one click listener, so this replaces any set before.
        mMap.setOnMapClickListener(this);
    }

    /**
     * Loads the data of the enabled overlays for the map's camera and draws it, instead of what was drawn (and
     * its callout).
     */
    public void update() {
        hideCallout();
        if (mRenderTask != null) {
            // cancel(false) does not interrupt the worker; the old task stops at its next
            // isCanceled check, and a cancelled AsyncTask never runs onPostExecute, so a stale
            // bitmap cannot replace the new one.
            mRenderTask.cancel(false);
        }
        if (mProjection != null) {
            mProjection.release();
        }
        mImageView.setImageDrawable(null);
        final int width = mMapView.getWidth();
        final int height = mMapView.getHeight();
        // A zero width means the view is not laid out yet; Bitmap.createBitmap rejects a zero
        // size, so nothing is drawn until the next update.
        if (width == 0) {
            return;
        }
        final Projection projection = mMap.getProjection();
        // The projection, bounds and zoom are read here on the main thread and captured as finals,
        // because the task uses them off that thread.
        final WSIMapProjection mapProjection = mProjection = new WSIMapProjection(projection);
        final LatLngBounds bounds = projection.getVisibleRegion().latLngBounds;
        // The zoom is truncated: 7.8 becomes 7.
        final int zoom = (int) mMap.getCameraPosition().zoom;
        final Context context = mMapView.getContext();

        class RenderTask extends AsyncTask<Void, Void, Bitmap> implements RenderOverlayTaskCallback {
            /**
             * Each task fills its own list, so a cancelled or unfinished task never changes
             * mItems.
             */
            private final List<GeoOverlayItem> mRenderedItems = new ArrayList<GeoOverlayItem>();

            @Override
            protected Bitmap doInBackground(Void... params) {
                // If loadItems fails early the list stays empty, and a blank bitmap is still
                // returned and shown.
                loadItems(bounds, zoom, mRenderedItems);
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                for (GeoOverlayItem item : mRenderedItems) {
                    // Checked before each item so a cancelled task stops drawing soon; the null
                    // result is not published.
                    if (isCanceled()) {
                        return null;
                    }
                    // The task passes itself as the callback, so drawing an item can also check
                    // for cancellation.
                    item.draw(zoom, mapProjection, this, canvas, 1.0, mSettingsManager, context.getResources());
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread: items and bitmap are swapped together, so hit tests
                // always match what is shown.
                mItems = mRenderedItems;
                mImageView.setImageBitmap(bitmap);
            }

            @Override
            public boolean isCanceled() {
                return isCancelled();
            }
        }
        mRenderTask = new RenderTask().execute();
    }

    /**
     * Shows the callout of the drawn items at the tapped point, those of the type of the first one found.
     */
    @Override
    public void onMapClick(LatLng point) {
        hideCallout();
        final Projection projection = mMap.getProjection();
        final Point tap = projection.toScreenLocation(point);
        final int radius = UnitsConvertor.convertDipToPx(TAP_RADIUS_DP);
        // Screen y grows downward, so the southwest corner is (x - r, y + r) and the northeast
        // corner is (x + r, y - r); a tap at (100, 200) with r = 24 gives the corners (76, 224)
        // and (124, 176).
        final LatLngBounds region = new LatLngBounds(projection.fromScreenLocation(new Point(tap.x - radius, tap.y + radius)),
                projection.fromScreenLocation(new Point(tap.x + radius, tap.y - radius)));
        final WSIMapProjection mapProjection = new WSIMapProjection(projection);
        final int zoom = (int) mMap.getCameraPosition().zoom;
        final List<GeoOverlayItem> items = new ArrayList<GeoOverlayItem>();
        GeoDataType type = null;
        for (GeoOverlayItem item : mItems) {
            if (item.supportsCallout() && item.isInRegion(region, mapProjection, zoom, mMapView.getResources())) {
                final GeoDataType itemType = item.getGeoObject().getGeoDataType();
                // The first hit with a type fixes the callout type: hits of tide A, hurricane B
                // and tide C give TIDE with items [A, C]; items without a type are skipped.
                if (itemType != null && (type == null || type == itemType)) {
                    type = itemType;
                    items.add(item);
                }
            }
        }
        if (type == null) {
            return;
        }
        final GeoDataType calloutType = type;
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                final WSIMapGeoCalloutContentDataLoader loader = calloutType.getGeoCalloutContentDataLoader();
                try {
                    // Types without a loader give null data; a load failure is logged and also
                    // gives null, so the callout is still built.
                    return loader == null ? null : loader.loadData(mSettingsManager, items);
                } catch (ConnectionException | XmlParseException e) {
                    Log.w(TAG, "onMapClick :: failed to load the callout data", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object data) {
                final View callout = calloutType.getGeoCalloutContentViewProvider().getGeoCalloutContentView(
                        mMapView.getContext(), mSettingsManager, items, data);
                // Only one callout is kept: if another tap's callout was added first and has not
                // been hidden, this one is dropped.
                if (callout != null && mCallout == null) {
                    mCallout = callout;
                    mMapView.addView(callout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
            }
        }.execute();
    }

    @Override
    public ITileMapsPool getTileMapsPool(OverlayDataProvider overlayDataProvider) {
        // No tile maps pool is lent out; this overlay draws no raster tiles.
        return null;
    }

    @Override
    public IGeoFeaturesPool getGeoFeaturesPool(OverlayDataProvider overlayDataProvider) {
        return mGeoFeaturesPool;
    }

    private void hideCallout() {
        // Called before each update and tap, so a callout never outlives the drawing or tap it
        // belonged to.
        if (mCallout != null) {
            mMapView.removeView(mCallout);
            mCallout = null;
        }
    }

    /**
     * Loads the items of each enabled overlay (of its category shown) in the bounds, at the zoom.
     */
    private void loadItems(LatLngBounds bounds, int zoom, List<GeoOverlayItem> items) {
        final WSIMapGeoDataOverlaySettings settings = mSettingsManager.getSettings(WSIMapGeoDataOverlaySettings.class);
        try {
            final Bundle requestParams = new Bundle();
            mDataProvider.putGeoFeaturesRequestParams(requestParams, mSettingsManager);
            // Features are reloaded only when the provider reports them expired for these
            // parameters; otherwise the holders keep the earlier ones.
            if (mDataProvider.isGeoFeaturesDataExpired(requestParams, mDataHolders)) {
                mDataProvider.loadGeoFeaturesData(requestParams, mDataHolders, this);
            }
        } catch (ConnectionException | XmlParseException e) {
            Log.w(TAG, "loadItems :: failed to load the geo features", e);
            // Without features no overlay can be looked up, so the list is left empty.
            return;
        }
        for (GeoOverlay overlay : settings.getGeoOverlays().getAvailableGeoOverlays()) {
            if (!settings.isOverlayEnabled(overlay.getOverlayIdentifier())) {
                continue;
            }
            final GeoOverlayCategory category = settings.getEnabledGeoOverlayCategory(overlay);
            // The enabled category's definition takes precedence; the overlay's own definition is
            // used only when no category is enabled.
            final OverlayDefinition definition = category == null ? overlay.getOverlayDefinition()
                    : category.getOverlayDefinition();
            final IGeoFeature feature = mDataProvider.getGeoFeature(definition.getDataProviderParameters(), mDataHolders);
            if (feature == null) {
                // An overlay whose parameters match no loaded feature is skipped.
                continue;
            }
            try {
                for (GeoObject geoObject : mDataProvider.loadGeoData(mDataProvider.getGeoDataRequestUrl(feature, bounds,
                        zoom, mSettingsManager, definition.getDataProviderParameters()), overlay, category)) {
                    items.add(geoObject.getOverlayItem());
                }
            } catch (ConnectionException | XmlParseException e) {
                // The failure of one overlay is logged and the loop goes on, so items from other
                // overlays are still drawn.
                Log.w(TAG, "loadItems :: failed to load the data of " + overlay, e);
            }
        }
        if (MapConfigInfo.DEBUG) {
            Log.d(TAG, "loadItems :: " + items.size() + " items, zoom " + zoom);
        }
    }
}
