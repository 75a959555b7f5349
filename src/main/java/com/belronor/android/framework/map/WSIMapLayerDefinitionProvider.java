package com.belronor.android.framework.map;

/**
 * Provides layer definitions (MapLayersDefinitions) for specified map settings and map type.
 */
public interface WSIMapLayerDefinitionProvider {
}
