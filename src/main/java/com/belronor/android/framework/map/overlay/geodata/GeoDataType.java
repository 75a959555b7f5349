package com.belronor.android.framework.map.overlay.geodata;

import com.belronor.android.framework.map.WSIMapGeoCalloutContentDataLoader;
import com.belronor.android.framework.map.WSIMapGeoCalloutContentViewProvider;

/**
 * Kinds of geo data a geo overlay shows, by the &lt;OverlayID&gt; of the map layers configuration,
 * with the callout of their items.
 */
public enum GeoDataType {

    EWSD_STORM_CELL(1, new EWSDWSIMapGeoCalloutContentPagerViewProviderImpl(),
            new EWSDWSIMapGeoCalloutContentDataXmlLoaderImpl()),
    STORM_CELL(2, new StormCellWSIMapGeoCalloutContentViewProviderImpl(), null),
    LIGHTNING(3, null, null),
    TROPICAL_MODEL(4, new TropicalModelWSIMapGeoCalloutContentListViewProviderImpl(), null),
    WEATHER_FRONT(5, new WeatherFrontWSIMapGeoCalloutContentListViewProviderImpl(), null),
    WATCH_WARNING(6, new WatchWarningWSIMapGeoCalloutContentListViewProviderImpl(), null),
    COASTAL(7, new CoastalWSIMapGeoCalloutContentSingleItemViewProviderImpl(),
            new CoastalWSIMapGeoCalloutContentDataXmlLoaderImpl()),
    BUOY(8, new BuoyWSIMapGeoCalloutContentListViewProviderImpl(), null),
    TIDE(9, new TideWSIMapGeoCalloutContentListViewProviderImpl(), null),
    HURRICANE(10, new HurricaneWSIMapGeoCalloutContentListViewProviderImpl(), null),
    EARTHQUAKE(11, new EarthquakeWSIMapGeoCalloutContentViewProviderImpl(), null),
    TRAFFIC_INCIDENT(12, new TrafficIncidentWSIMapGeoCalloutContentListViewProviderImpl(), null);

    private final int mId;

    private final WSIMapGeoCalloutContentViewProvider mGeoCalloutContentViewProvider;

    private final WSIMapGeoCalloutContentDataLoader mGeoCalloutContentDataLoader;

    GeoDataType(int id, WSIMapGeoCalloutContentViewProvider geoCalloutContentViewProvider,
                WSIMapGeoCalloutContentDataLoader geoCalloutContentDataLoader) {
        mId = id;
        mGeoCalloutContentViewProvider = geoCalloutContentViewProvider;
        mGeoCalloutContentDataLoader = geoCalloutContentDataLoader;
    }

    /**
     * @return the type of that configuration id, or null if there is none
     */
    public static GeoDataType getGeoDataTypeForId(int id) {
        for (GeoDataType type : values()) {
            if (type.mId == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * @return the provider of the callout of items of this type, or null if they have none
     */
    public WSIMapGeoCalloutContentViewProvider getGeoCalloutContentViewProvider() {
        return mGeoCalloutContentViewProvider;
    }

    /**
     * @return the loader of the data the callout shows (on a worker thread, before the view), or null if it needs none
     */
    public WSIMapGeoCalloutContentDataLoader getGeoCalloutContentDataLoader() {
        return mGeoCalloutContentDataLoader;
    }
}
