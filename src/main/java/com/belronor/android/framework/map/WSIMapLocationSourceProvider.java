package com.belronor.android.framework.map;

/**
 * Provides the map location source for specified map settings and map type.
 */
public interface WSIMapLocationSourceProvider {
}
