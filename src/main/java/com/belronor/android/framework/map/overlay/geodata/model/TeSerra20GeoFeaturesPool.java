/*
 * Hands out TeSerra 2.0 geo features from a sized pool built on AbstractGeoFeaturesPool. The base
 * class supplies the instances, and createGeoFeatureInstance tells it which concrete class to
 * make. getTeSerra20GeoFeature then fills one instance with the caller's values.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * TeSerra 2.0 pooling capable implementation of {@link ITeSerra20GeoFeaturesPool} interface.
 */
class TeSerra20GeoFeaturesPool extends AbstractGeoFeaturesPool implements ITeSerra20GeoFeaturesPool {

    TeSerra20GeoFeaturesPool(int size) {
        super(size);
    }

    @Override
    public ITeSerra20GeoFeature getTeSerra20GeoFeature(String title, String version, String href) {
        // Title, version and href are all set on every call, so no value from an earlier hand-out
        // of the same instance survives.
        TeSerra20GeoFeature geoFeature = getGeoFeature();
        geoFeature.setTitle(title);
        geoFeature.setVersion(version);
        geoFeature.setHref(href);
        return geoFeature;
    }

    @Override
    protected IGeoFeature createGeoFeatureInstance() {
        return new TeSerra20GeoFeature();
    }

    @Override
    public boolean isTeSerra20GeoFeaturesPool() {
        return true;
    }

    @Override
    public ITeSerra20GeoFeaturesPool asTeSerra20GeoFeaturesPool() {
        return this;
    }

    @Override
    protected TeSerra20GeoFeature getGeoFeature() {
        // The cast holds as long as the pooled instances come from createGeoFeatureInstance above,
        // which only makes TeSerra20GeoFeature.
        return (TeSerra20GeoFeature) super.getGeoFeature();
    }
}
