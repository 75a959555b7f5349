package com.belronor.android.framework.map;

/**
 * Interface for providing {@link WSIMapSettingsManager} "instance" (not necessary new one)
 * for specified map settings and map type. Implementations may provide static or 
 * session specific {@link WSIMapSettingsManager} instance.
 */
public interface WSIAppMapSettingsManagerProvider extends WSIMapSettingsManagerProvider {    
}
