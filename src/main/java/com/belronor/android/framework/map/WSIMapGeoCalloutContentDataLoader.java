package com.belronor.android.framework.map;

import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

import java.util.List;

/**
 * Interface for geo callouts content data loading.
 */
public interface WSIMapGeoCalloutContentDataLoader {
	/**
	 * Loads data required to build a callout content
	 * 
	 * @param mapSettings {@link WSIMapSettingsManager} instance which is used
	 *            to access to service configuration information
	 * @param geoItems {@link List} of {@link GeoOverlayItem} items for callout
	 * @return Callout content data.
	 * @throws XmlParseException
	 * @throws ConnectionException
	 */
	Object loadData(WSIMapSettingsManager mapSettings, List<GeoOverlayItem> geoItems) throws XmlParseException, ConnectionException;

}
