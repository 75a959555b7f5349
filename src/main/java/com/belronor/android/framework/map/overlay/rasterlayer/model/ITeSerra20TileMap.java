package com.belronor.android.framework.map.overlay.rasterlayer.model;

/**
 * A TeSerra 2.0 tile map: its href is a {@link java.text.MessageFormat} pattern, {0} the tile path, {1} the server index.
 */
public interface ITeSerra20TileMap extends ITileMap {

    String getHref();

    String getTitle();

    String getImageFormat();

    /**
     * @return the version of the tile map: the time of its data, ms since the epoch
     */
    String getVersion();

    /**
     * @return the lowest and the highest zoom the tile map has tiles for
     */
    int getMinZoom();

    int getMaxZoom();

    /**
     * @return the next of the tile map's servers, round from the starting one
     */
    int getNextServerIndex();

}
