/*
 * Stand-in for Google Maps' TileOverlay (play-services-maps; see LatLng): tiles from a provider laid over the map, kept
 * in its map's overlay list until removed. While it is visible it gets from its provider, on a worker thread as the
 * renderer does, the tiles of the area the map shows at the camera's zoom (256 dp tiles); they are kept, not drawn.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TileOverlay {

    private static final ExecutorService RENDERER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "TileOverlay");
        thread.setDaemon(true);
        return thread;
    });

    private final TileProvider mTileProvider;
    private final GoogleMap mMap;
    private final Collection<TileOverlay> mMapOverlays;
    private final Map<String, Tile> mTiles = new ConcurrentHashMap<String, Tile>();
    private volatile boolean mVisible;

    public TileOverlay(TileOverlayOptions options, GoogleMap map, Collection<TileOverlay> mapOverlays) {
        mTileProvider = options.mTileProvider;
        mMap = map;
        mMapOverlays = mapOverlays;
        mVisible = options.mVisible;
        loadTiles();
    }

    public void remove() {
        mMapOverlays.remove(this);
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        loadTiles();
    }

    public boolean isVisible() {
        return mVisible;
    }

    /** Stand-in only: the tiles got from the provider so far, by "zoom/x/y". */
    public Map<String, Tile> getTiles() {
        return mTiles;
    }

    /** Stand-in only (the map calls it when the camera moves): gets the missing tiles of the area shown. */
    public void loadTiles() {
        LatLngBounds shown = mMap.getProjection().getVisibleRegion().latLngBounds;
        if (!mVisible || shown.northeast.latitude <= shown.southwest.latitude) {
            return;
        }
        int zoom = (int) mMap.getCameraPosition().zoom;
        int n = 1 << zoom;
        for (int x = tile(shown.southwest.longitude / 360 + 0.5, n); x <= tile(shown.northeast.longitude / 360 + 0.5, n); x++) {
            for (int y = tileY(shown.northeast.latitude, n); y <= tileY(shown.southwest.latitude, n); y++) {
                final int tx = x, ty = y;
                final String key = zoom + "/" + x + "/" + y;
                RENDERER.execute(() -> {
                    if (mVisible && !mTiles.containsKey(key)) {
                        Tile tile = mTileProvider.getTile(tx, ty, zoom);
                        if (tile != null && tile != TileProvider.NO_TILE) {
                            mTiles.put(key, tile);
                        }
                    }
                });
            }
        }
    }

    private static int tileY(double latitude, int n) {
        double sin = Math.sin(Math.toRadians(latitude));
        return tile(0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI), n);
    }

    private static int tile(double fraction, int n) {
        return Math.max(0, Math.min(n - 1, (int) Math.floor(fraction * n)));
    }
}
