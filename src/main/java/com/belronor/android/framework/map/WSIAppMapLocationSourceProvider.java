package com.belronor.android.framework.map;

/**
 * Interface for providing {@link LocationSource} instance for specified map settings
 * and map type.
 */
public interface WSIAppMapLocationSourceProvider extends WSIMapLocationSourceProvider {
}
