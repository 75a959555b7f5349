/*
 * Holds one TeSerra 2.0 tile map's fields in a mutable object. set refills every field so pooled
 * instances can be reused, and getNextServerIndex rotates through the map's servers for successive
 * tile requests.
 */
package com.belronor.android.framework.map.overlay.rasterlayer.model;

/**
 * TeSerra 2.0 implementation of {@link ITeSerra20TileMap} interface.
 */
class TeSerra20TileMap implements ITeSerra20TileMap {
    private String mHref;
    private String mTitle;
    private String mVersion;
    private String mImageFormat;
    private int mMinZoom;
    private int mMaxZoom;
    private int mStartingServer;
    private int mServerAmount;
    private int mNextServer;

    void set(String href, String title, String version, String imageFormat, int minZoom, int maxZoom,
            int startingServer, int serverAmount) {
        mHref = href;
        mTitle = title;
        mVersion = version;
        mImageFormat = imageFormat;
        mMinZoom = minZoom;
        mMaxZoom = maxZoom;
        mStartingServer = startingServer;
        // At least one server, so the modulo in getNextServerIndex never divides by zero; an
        // amount of 0 or less acts as 1.
        mServerAmount = Math.max(1, serverAmount);
        // Each refill restarts the rotation at the starting server.
        mNextServer = 0;
    }

    @Override
    public String getHref() {
        return mHref;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getImageFormat() {
        return mImageFormat;
    }

    @Override
    public String getVersion() {
        return mVersion;
    }

    @Override
    public int getMinZoom() {
        return mMinZoom;
    }

    @Override
    public int getMaxZoom() {
        return mMaxZoom;
    }

    @Override
    public synchronized int getNextServerIndex() {
        final int serverIndex = mStartingServer + mNextServer;
        mNextServer = (mNextServer + 1) % mServerAmount;
        return serverIndex;
    }

    @Override
    public boolean isTeSerra20TileMap() {
        return true;
    }

    @Override
    public ITeSerra20TileMap asTeSerra20TileMap() {
        return this;
    }
}
