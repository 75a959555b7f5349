/*
 * Stand-in for Google Maps' TileProvider (play-services-maps; see LatLng): the map asks it for the tiles it shows,
 * x and y counted from the north-west corner at the zoom, off the UI thread.
 */
package com.google.android.gms.maps.model;

public interface TileProvider {

    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
