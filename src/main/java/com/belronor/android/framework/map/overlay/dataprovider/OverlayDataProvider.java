package com.belronor.android.framework.map.overlay.dataprovider;

/**
 * The overlay data providers (servers of raster tiles and geo features) the map can use.
 */
public enum OverlayDataProvider {

    TESERRA_2_0 {
        @Override
        AbstractOverlayDataProvider createOverlayDataProvider() {
            return new TeSerra20OverlayDataProvider(this);
        }

        @Override
        public OverlayDataProviderDataHolder createOverlayDataProviderDataHolder() {
            return new TeSerra20OverlayDataProviderDataHolderImpl();
        }
    };

    private AbstractOverlayDataProvider mOverlayDataProvider;

    abstract AbstractOverlayDataProvider createOverlayDataProvider();

    /**
     * @return a new holder of the data (token, tile maps, geo features) the provider loads
     */
    public abstract OverlayDataProviderDataHolder createOverlayDataProviderDataHolder();

    /**
     * @return the provider (one instance)
     */
    public synchronized AbstractOverlayDataProvider getOverlayDataProvider() {
        if (mOverlayDataProvider == null) {
            mOverlayDataProvider = createOverlayDataProvider();
        }
        return mOverlayDataProvider;
    }

}
