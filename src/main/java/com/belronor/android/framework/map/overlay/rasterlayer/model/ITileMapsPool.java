package com.belronor.android.framework.map.overlay.rasterlayer.model;

/**
 * Reused tile map instances of an overlay data provider.
 */
public interface ITileMapsPool {

    boolean isTeSerra20TileMapsPool();

    ITeSerra20TileMapsPool asTeSerra20TileMapsPool();

    /**
     * Makes the pooled instances available again, before a new tile maps list is loaded.
     */
    void resetNextTileMapIndex();

}
