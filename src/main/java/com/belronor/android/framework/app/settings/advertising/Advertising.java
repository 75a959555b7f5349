package com.belronor.android.framework.app.settings.advertising;

import com.belronor.android.framework.map.settings.ConfigParameters;

/**
 * An ad of the configuration: the ad network showing it ("AdMob", "AdMarvel", "MADS",
 * "Medialets" or "Millennial"), the id the network knows it by and its parameters.
 */
public class Advertising {

    private final String mProvider;

    private final String mId;

    private final ConfigParameters mAdParams;

    public Advertising(String provider, String id, ConfigParameters adParams) {
        mProvider = provider;
        mId = id;
        mAdParams = adParams;
    }

    public String getProvider() {
        return mProvider;
    }

    /**
     * @return the ad's id: AdMob's ad unit id, AdMarvel's "partnerId/siteId", MADS'
     *         "publisherId/secret", Medialets' "appId/slotName" or Millennial's APID
     */
    public String getId() {
        return mId;
    }

    /**
     * @return the ad's parameters, or null when it has none
     */
    public ConfigParameters getAdParams() {
        return mAdParams;
    }
}
