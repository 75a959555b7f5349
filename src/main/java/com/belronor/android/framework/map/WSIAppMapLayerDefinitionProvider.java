package com.belronor.android.framework.map;

/**
 * Interface for providing {@link WSIMapLayerDefinition} for specified map type.
 */
public interface WSIAppMapLayerDefinitionProvider extends WSIMapLayerDefinitionProvider {    
}
