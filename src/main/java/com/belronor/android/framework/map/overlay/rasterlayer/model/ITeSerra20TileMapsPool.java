/*
 * Declares the TeSerra 2.0 pool's lookup, which hands back a tile map filled with the given fields
 * and server range.
 */
package com.belronor.android.framework.map.overlay.rasterlayer.model;

public interface ITeSerra20TileMapsPool extends ITileMapsPool {

    ITeSerra20TileMap getTeSerra20TileMap(String href, String title, String version, String imageFormat,
                                          int minZoom, int maxZoom, int startingServer, int serverAmount);

}
