/*
 * Keeps the past tile maps grouped by layer identifier and the geo features by identifier, both
 * keyed with the identifiers an AbstractOverlayDataProviderDataHelper derives. Each setter first
 * empties its map and then refills it from the new list, so a load replaces the earlier one rather
 * than adding to it. All access is synchronized on the holder, so a reader never sees a map
 * halfway through a refill. This base answers no to the TeSerra 2.0 check, and the matching cast
 * method throws.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeature;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class AbstractOverlayDataProviderDataHolderImpl implements OverlayDataProviderDataHolder {

    /**
     * Simple name of the runtime subclass, so log output names the concrete holder.
     */
    protected final String mTag = getClass().getSimpleName();

    /**
     * Layer identifier to that layer's tile maps, each list kept in the order the loaded list gave
     * them.
     */
    private final Map<String, List<ITileMap>> mPastTileMaps = new HashMap<String, List<ITileMap>>();

    private final Map<String, IGeoFeature> mGeoFeatures = new HashMap<String, IGeoFeature>();

    @Override
    public boolean isTeSerra20overlayDataProviderDataHolder() {
        return false;
    }

    @Override
    public TeSerra20OverlayDataProviderDataHolder asTeSerra20OverlayDataProviderDataHolder() {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized void setPastTileMaps(final AbstractOverlayDataProviderDataHelper dataHelper,
                                             final List<ITileMap> tileMaps) {
        // Clearing first means a null list leaves no tile maps at all, not the previous ones.
        mPastTileMaps.clear();
        if (tileMaps != null) {
            for (ITileMap tileMap : tileMaps) {
                final String layerId = dataHelper.getTileMapIdentifier(tileMap);
                // The first tile map of a layer creates that layer's list; later ones append to
                // it. For example, maps A, B, C with identifiers x, y, x give x to [A, C] and y to
                // [B].
                List<ITileMap> layerTileMaps = mPastTileMaps.get(layerId);
                if (layerTileMaps == null) {
                    layerTileMaps = new ArrayList<ITileMap>();
                    mPastTileMaps.put(layerId, layerTileMaps);
                }
                layerTileMaps.add(tileMap);
            }
        }
    }

    @Override
    public synchronized List<ITileMap> getPastTileMaps(final String layerId) {
        // Returns the held list itself, or null for a layer the last load did not contain.
        return mPastTileMaps.get(layerId);
    }

    @Override
    public synchronized void setGeoFeatures(final AbstractOverlayDataProviderDataHelper dataHelper,
                                            final List<IGeoFeature> geoFeatures) {
        mGeoFeatures.clear();
        if (geoFeatures != null) {
            for (IGeoFeature geoFeature : geoFeatures) {
                // When two features share an identifier, the later one replaces the earlier one.
                mGeoFeatures.put(dataHelper.getGeoFeatureId(geoFeature), geoFeature);
            }
        }
    }

    @Override
    public synchronized IGeoFeature getGeoFeature(final String geoFeatureId) {
        return mGeoFeatures.get(geoFeatureId);
    }

}
