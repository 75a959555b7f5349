/*
 * Shows one raster layer on a Google map as a stack of hidden tile overlays, one per tile map,
 * sorted oldest to newest, with one overlay visible at a time. update loads the layer's tile maps
 * on an AsyncTask through the TeSerra 2.0 data provider. setFrames then rebuilds the overlays, and
 * play shows the newest frame or starts a Handler loop that steps through the frames every 500 ms.
 * The frame lists, frame index, layer and modes are shared by these methods. The listener hears
 * each display-mode change and each frame that is shown.
 */
package com.belronor.android.framework.map.overlay.rasterlayer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.framework.map.WSIMapRasterLayerDataDisplayMode;
import com.belronor.android.framework.map.overlay.dataprovider.AbstractOverlayDataProvider;
import com.belronor.android.framework.map.overlay.dataprovider.IInstancePoolsProvider;
import com.belronor.android.framework.map.overlay.dataprovider.OverlayDataProvider;
import com.belronor.android.framework.map.overlay.dataprovider.OverlayDataProviderDataHolder;
import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeaturesPool;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMapsPool;
import com.belronor.android.framework.map.overlay.rasterlayer.model.TeSerra20TileMapsPool;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.rasterlayer.Layer;
import com.belronor.android.framework.map.settings.rasterlayer.LayerDataDisplayMode;
import com.belronor.android.framework.utils.ParserUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The current raster layer on the map: its tile maps (one per time) as tile overlays, the newest shown, or all of
 * them in turn while looping.
 */
public class WSIMapRasterLayerOverlay implements IInstancePoolsProvider {

    /**
     * Hears which frame of the layer the map shows, and how.
     */
    public interface OnActiveRasterLayerChangedListener {

        /**
         * @param frameTime the time of the frame's data, ms; 0 when there is none
         */
        void onActiveRasterLayerTilesFrameChanged(int frameIndex, int framesCount, long frameTime);

        void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode dataDisplayMode);
    }

    private static final String TAG = WSIMapRasterLayerOverlay.class.getSimpleName();

    /**
     * Edge length in pixels of the tiles that each UrlTileProvider requests.
     */
    private static final int TILE_SIZE = 256;

    /**
     * How long each looping frame stays visible before mNextFrame shows the next one.
     */
    private static final long LOOPING_FRAME_DELAY_MS = 500;

    private final GoogleMap mMap;

    private final WSIMapSettingsManager mSettingsManager;

    private final OnActiveRasterLayerChangedListener mListener;

    /**
     * Always the TeSerra 2.0 provider. Its data holder is registered in the constructor, and this
     * overlay passes itself to it as the pools provider.
     */
    private final AbstractOverlayDataProvider mDataProvider = OverlayDataProvider.TESERRA_2_0.getOverlayDataProvider();

    private final Map<OverlayDataProvider, OverlayDataProviderDataHolder> mDataHolders =
            new EnumMap<OverlayDataProvider, OverlayDataProviderDataHolder>(OverlayDataProvider.class);

    /**
     * Pool of reused tile map instances, handed to the provider through getTileMapsPool.
     */
    private final ITileMapsPool mTileMapsPool = new TeSerra20TileMapsPool(32);

    /**
     * Created with the constructing thread's looper, so mNextFrame runs on that thread.
     * Constructing on a thread without a looper makes this Handler throw.
     */
    private final Handler mHandler = new Handler();

    /**
     * One tile overlay per tile map in ascending time order; mFrameTimes holds the matching times
     * at the same indexes.
     */
    private final List<TileOverlay> mFrames = new ArrayList<TileOverlay>();

    private final List<Long> mFrameTimes = new ArrayList<Long>();

    /**
     * Index into mFrames of the visible frame; it is valid only while mFrames is non-empty.
     */
    private int mFrameIndex;

    /**
     * The layer most recently asked for, set even before its tile maps arrive; onPostExecute
     * compares against it to drop stale results.
     */
    private Layer mLayer;

    private LayerDataDisplayMode mDataDisplayMode;

    /**
     * Mode last reported to the listener, so the listener hears only changes; it stays null until
     * the first play.
     */
    private WSIMapRasterLayerDataDisplayMode mPlayedDataDisplayMode;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 4 frames, index 3 goes to (3 + 1) % 4 = 0, the oldest. It then
            // reposts itself, so the loop runs until pause removes it.
            showFrame((mFrameIndex + 1) % mFrames.size());
            mHandler.postDelayed(this, LOOPING_FRAME_DELAY_MS);
        }
    };

    public WSIMapRasterLayerOverlay(GoogleMap map, WSIMapSettingsManager settingsManager,
                                    OnActiveRasterLayerChangedListener listener) {
        mMap = map;
        mSettingsManager = settingsManager;
        mListener = listener;
        // Registers the provider's data holder before any update, because the expiry check, the
        // load and getPastTileMaps all look data up in this map.
        mDataHolders.put(OverlayDataProvider.TESERRA_2_0, OverlayDataProvider.TESERRA_2_0.createOverlayDataProviderDataHolder());
    }

    /**
     * Shows the layer (null: none) in the mode; a layer not shown yet has its tile maps read first.
     */
    public void update(final Layer layer, final LayerDataDisplayMode dataDisplayMode) {
        // Stored before the early returns, so both play and the later async result use the newest
        // mode.
        mDataDisplayMode = dataDisplayMode;
        // Same non-null layer: only the mode may have changed, so it replays without reloading.
        // For example, switching to LOOPING restarts the loop from the newest frame.
        if (layer == mLayer && layer != null) {
            play();
            return;
        }
        mLayer = layer;
        // A null layer removes every frame, and through play the listener is told there are 0
        // frames.
        if (layer == null) {
            setFrames(null);
            return;
        }
        // Runs the load on an AsyncTask, keeping network and parsing off the calling thread;
        // setFrames runs back on the main thread in onPostExecute.
        new AsyncTask<Void, Void, List<ITileMap>>() {
            @Override
            protected List<ITileMap> doInBackground(Void... params) {
                try {
                    final Bundle requestParams = new Bundle();
                    mDataProvider.putTileMapsRequestParams(requestParams, mSettingsManager);
                    // Fetches the tile maps list only when the held data has expired; otherwise
                    // getPastTileMaps reads the cached holders.
                    if (mDataProvider.isTilesDataExpired(requestParams, mDataHolders)) {
                        mDataProvider.loadTileMapsData(requestParams, mDataHolders, WSIMapRasterLayerOverlay.this);
                    }
                    return mDataProvider.getPastTileMaps(layer.getDataProviderParameters(), mDataHolders);
                } catch (ConnectionException | XmlParseException e) {
                    Log.w(TAG, "update :: failed to load the tile maps", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<ITileMap> tileMaps) {
                // Identity check against the latest requested layer: if update was called with
                // another layer or null in the meantime, this result is dropped and the newer
                // request wins.
                if (layer == mLayer) {
                    setFrames(tileMaps);
                }
            }
        }.execute();
    }

    /**
     * Stops looping, until the next update.
     */
    public void pause() {
        // Removes only the pending loop step; the visible frame stays shown.
        mHandler.removeCallbacks(mNextFrame);
    }

    @Override
    public ITileMapsPool getTileMapsPool(OverlayDataProvider overlayDataProvider) {
        return mTileMapsPool;
    }

    @Override
    public IGeoFeaturesPool getGeoFeaturesPool(OverlayDataProvider overlayDataProvider) {
        return null;
    }

    private void setFrames(List<ITileMap> tileMaps) {
        // Removes the previous overlays from the map first, so frames of an old layer never stay
        // drawn under the new ones.
        for (TileOverlay frame : mFrames) {
            frame.remove();
        }
        mFrames.clear();
        mFrameTimes.clear();
        if (tileMaps != null) {
            // Sorts a copy by time, leaving the caller's list unchanged; versions that getTime
            // reads as 0 sort first.
            final List<ITileMap> sortedTileMaps = new ArrayList<ITileMap>(tileMaps);
            Collections.sort(sortedTileMaps, new Comparator<ITileMap>() {
                @Override
                public int compare(ITileMap tileMap1, ITileMap tileMap2) {
                    return Long.compare(getTime(tileMap1), getTime(tileMap2));
                }
            });
            for (ITileMap tileMap : sortedTileMaps) {
                // Each overlay is added hidden and gets its own tile provider bound to its tile
                // map; showFrame makes exactly one visible.
                mFrames.add(mMap.addTileOverlay(new TileOverlayOptions().tileProvider(createTileProvider(tileMap))
                        .visible(false)));
                mFrameTimes.add(getTime(tileMap));
            }
        }
        // Reset before play, because showFrame first hides mFrames.get(mFrameIndex), and a
        // leftover index past the new list's end would throw.
        mFrameIndex = 0;
        play();
    }

    /**
     * Shows the newest frame (STATIC), or loops from it.
     */
    private void play() {
        // Cancels any running loop first, so at most one mNextFrame is ever pending.
        pause();
        // LOOPING needs both the requested mode and at least two frames. For example, LOOPING with
        // 1 frame reports STATIC.
        final WSIMapRasterLayerDataDisplayMode mode = mDataDisplayMode == LayerDataDisplayMode.LOOPING
                && mFrames.size() > 1 ? WSIMapRasterLayerDataDisplayMode.LOOPING : WSIMapRasterLayerDataDisplayMode.STATIC;
        if (mode != mPlayedDataDisplayMode) {
            mPlayedDataDisplayMode = mode;
            mListener.onActiveRasterLayerDataDisplayModeChanged(mode);
        }
        // With no frames, it reports index 0 of 0 with time 0 and returns before showFrame, which
        // would fail on an empty list.
        if (mFrames.isEmpty()) {
            mListener.onActiveRasterLayerTilesFrameChanged(0, 0, 0L);
            return;
        }
        // Starts on the newest frame; the first loop step then wraps to the oldest.
        showFrame(mFrames.size() - 1);
        if (mode == WSIMapRasterLayerDataDisplayMode.LOOPING) {
            mHandler.postDelayed(mNextFrame, LOOPING_FRAME_DELAY_MS);
        }
    }

    private void showFrame(int frameIndex) {
        // Hides the old frame before showing the new one, so when both indexes match the frame
        // ends up visible.
        mFrames.get(mFrameIndex).setVisible(false);
        mFrames.get(frameIndex).setVisible(true);
        mFrameIndex = frameIndex;
        if (MapConfigInfo.DEBUG) {
            Log.d(TAG, "showFrame :: " + frameIndex + " of " + mFrames.size());
        }
        mListener.onActiveRasterLayerTilesFrameChanged(frameIndex, mFrames.size(), mFrameTimes.get(frameIndex));
    }

    private UrlTileProvider createTileProvider(final ITileMap tileMap) {
        return new UrlTileProvider(TILE_SIZE, TILE_SIZE) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                try {
                    return new URL(mDataProvider.getTileRequestUrl(x, y, zoom, tileMap, mSettingsManager));
                } catch (MalformedURLException e) {
                    return null;
                }
            }
        };
    }

    /**
     * @return the time of the tile map's data: its version
     */
    private static long getTime(ITileMap tileMap) {
        // Parses the version as a long, with 0L passed as the default.
        return ParserUtils.longValue(tileMap.asTeSerra20TileMap().getVersion(), 0L);
    }
}
