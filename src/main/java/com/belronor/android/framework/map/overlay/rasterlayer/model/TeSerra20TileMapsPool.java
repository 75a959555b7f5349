/*
 * Hands out reusable tile map objects: each get call refills the next slot with the given values
 * and creates a new object only when all pooled ones are in use. resetNextTileMapIndex rewinds to
 * the first slot, so later calls overwrite objects returned earlier. Both of these methods lock
 * the pool.
 */
package com.belronor.android.framework.map.overlay.rasterlayer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * TeSerra 2.0 pooling capable implementation of {@link ITeSerra20TileMapsPool} interface.
 */
public class TeSerra20TileMapsPool implements ITeSerra20TileMapsPool {

    private final List<TeSerra20TileMap> mTileMaps;

    private int mNextTileMapIndex;

    public TeSerra20TileMapsPool(int size) {
        // The size is only the initial capacity; the list starts empty and grows on demand.
        mTileMaps = new ArrayList<TeSerra20TileMap>(size);
    }

    @Override
    public synchronized ITeSerra20TileMap getTeSerra20TileMap(String href, String title, String version,
            String imageFormat, int minZoom, int maxZoom, int startingServer, int serverAmount) {
        // If the index has reached the size, every pooled object is in use, so one more is added.
        if (mNextTileMapIndex == mTileMaps.size()) {
            mTileMaps.add(new TeSerra20TileMap());
        }
        final TeSerra20TileMap tileMap = mTileMaps.get(mNextTileMapIndex++);
        tileMap.set(href, title, version, imageFormat, minZoom, maxZoom, startingServer, serverAmount);
        return tileMap;
    }

    @Override
    public boolean isTeSerra20TileMapsPool() {
        return true;
    }

    @Override
    public ITeSerra20TileMapsPool asTeSerra20TileMapsPool() {
        return this;
    }

    @Override
    public synchronized void resetNextTileMapIndex() {
        mNextTileMapIndex = 0;
    }
}
