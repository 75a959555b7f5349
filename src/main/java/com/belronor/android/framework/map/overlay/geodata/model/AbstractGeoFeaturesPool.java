package com.belronor.android.framework.map.overlay.geodata.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses geo feature instances: getGeoFeature returns the one at the next index and creates one
 * only when all are handed out; resetNextGeoFeatureIndex rewinds, so the same instances are handed
 * out again. A caller must not keep an instance across a reset. With three handed out, a reset and
 * two calls, the first two come back.
 */
abstract class AbstractGeoFeaturesPool implements IGeoFeaturesPool {

    private final List<IGeoFeature> mGeoFeatures;

    private int mNextGeoFeatureIndex;

    AbstractGeoFeaturesPool(int size) {
        // The size only sets the list's starting capacity; the pool starts empty and grows one
        // instance at a time.
        mGeoFeatures = new ArrayList<IGeoFeature>(size);
    }

    protected abstract IGeoFeature createGeoFeatureInstance();

    @Override
    public boolean isTeSerra20GeoFeaturesPool() {
        return false;
    }

    @Override
    public ITeSerra20GeoFeaturesPool asTeSerra20GeoFeaturesPool() {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized void resetNextGeoFeatureIndex() {
        mNextGeoFeatureIndex = 0;
    }

    /**
     * @return the next pooled instance, a new one when all are taken
     */
    protected synchronized IGeoFeature getGeoFeature() {
        if (mNextGeoFeatureIndex == mGeoFeatures.size()) {
            // Here the index equals the size, so the new instance is the one returned below.
            mGeoFeatures.add(createGeoFeatureInstance());
        }
        return mGeoFeatures.get(mNextGeoFeatureIndex++);
    }

}
