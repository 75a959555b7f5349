package com.belronor.android.framework.utils;

/**
 * What the host activity hands to the views and fragments it shows.
 */
public interface WSIAppComponentsProvider {
}
