package com.belronor.android.framework.map.overlay.dataprovider;

import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeaturesPool;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMapsPool;

/**
 * Hands out the pools whose instances the providers fill when they load tile maps and geo features.
 */
public interface IInstancePoolsProvider {

    ITileMapsPool getTileMapsPool(OverlayDataProvider overlayDataProvider);

    IGeoFeaturesPool getGeoFeaturesPool(OverlayDataProvider overlayDataProvider);

}
