package com.belronor.android.framework.map.settings.features;

/**
 * The optional features the configuration turns on.
 */
public interface WSIMapFeaturesSettings {

    boolean isFeatureEnabled(String featureName);
}
