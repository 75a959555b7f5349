package com.belronor.android.framework.map.settings.geodata;

import com.belronor.android.framework.map.settings.ConfigParameters;

/**
 * A geo overlay (or overlay category) as the map layers configuration defines it: its identifier
 * and the parameters that identify its data on the data server.
 */
public class OverlayDefinition {

    /** The data parameter naming the TeSerra 2.0 feature of the overlay. */
    private static final String GEO_FEATURE_ID_PARAMETER = "teserra20FeatureTitle";

    private final String mOverlayIdentifier;

    private final ConfigParameters mDataProviderParameters;

    public OverlayDefinition(String overlayIdentifier, ConfigParameters dataProviderParameters) {
        mOverlayIdentifier = overlayIdentifier;
        mDataProviderParameters = dataProviderParameters;
    }

    public String getOverlayIdentifier() {
        return mOverlayIdentifier;
    }

    public ConfigParameters getDataProviderParameters() {
        return mDataProviderParameters;
    }

    /**
     * @return the data server's identifier of the overlay data, or null if none is configured
     */
    public String getGeoFeatureId() {
        return mDataProviderParameters.get(GEO_FEATURE_ID_PARAMETER);
    }
}
