package com.belronor.android.framework.map.overlay.rasterlayer.model;

/**
 * A tile map (a raster layer's data at one time) of an overlay data provider.
 */
public interface ITileMap {

    boolean isTeSerra20TileMap();

    ITeSerra20TileMap asTeSerra20TileMap();

}
