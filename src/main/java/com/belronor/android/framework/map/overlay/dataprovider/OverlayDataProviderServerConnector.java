/*
 * Maps each overlay data provider to its server connector. The connector is made once with the
 * enum constant, and getInstance hands the same object to every caller.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

/**
 * The server connectors of the overlay data providers.
 */
enum OverlayDataProviderServerConnector {

    TESERRA_2_0(new TeSerra20ServerConnector());

    private final IOverlayDataProviderServerConnector mInstance;

    OverlayDataProviderServerConnector(final IOverlayDataProviderServerConnector instance) {
        mInstance = instance;
    }

    IOverlayDataProviderServerConnector getInstance() {
        return mInstance;
    }

}
