package com.belronor.android.framework.map;

import android.content.Context;
import android.view.View;

import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

import java.util.List;

/**
 * Interface for building geo callout content view.
 */
public interface WSIMapGeoCalloutContentViewProvider {
	/**
	 * @param context
	 * @param mapSettings {@link WSIMapSettingsManager} instance which is used
	 *            to access to service configuration information
	 * @param geoItems {@link List} of {@link GeoOverlayItem} items for callout
	 * @param geoDataObject Object loaded by {@link WSIMapGeoCalloutContentDataLoader}
	 * @return View representing callout content or NULL to cancel showing of
	 *         the geo callout.
	 */

	View getGeoCalloutContentView(Context context, WSIMapSettingsManager mapSettings, List<GeoOverlayItem> geoItems, Object geoDataObject);
}
