/*
 * Hands out the package's builders behind their public interfaces, so callers never name the
 * implementation classes; each method returns a new instance on every call, the collection builder
 * comes with or without decluttering, and the features pool is made with a given size.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * Creates the builders of the geo objects, their collections and the geo features pools.
 */
public class GeoDataItemsFactory {

    /**
     * The private constructor keeps the class to its static methods.
     */
    private GeoDataItemsFactory() {
    }

    public static EWSDStormCellBuilder createEWSDStromCellBuilder() {
        return new EWSDStormCellBuilderImpl();
    }

    public static StormCellBuilder createStormCellBuilder() {
        return new StormCellBuilderImpl();
    }

    public static LightningBuilder createLightingBuilder() {
        return new LightningBuilderImpl();
    }

    public static TropicalModelTrackBuilder createTropicalModelBuilder() {
        return new TropicalModelTrackBuilderImpl();
    }

    public static WeatherFrontBuilder createWeatherFrontBuilder() {
        return new WeatherFrontBuilderImpl();
    }

    public static PressureCenterBuilder createPressureCenterBuilder() {
        return new PressureCenterBuilderImpl();
    }

    public static BuoyBuilder createBuoyBuilder() {
        return new BuoyBuilderImpl();
    }

    public static TideBuilder createTideBuilder() {
        return new TideBuilderImpl();
    }

    public static CoastalPolygonBuilder createCoastalPolygonBuilder() {
        return new CoastalPolygonBuilderImpl();
    }

    public static WatchWarningPolygonBuilder createWatchWarningPolygonBuilder() {
        return new WatchWarningPolygonBuilderImpl();
    }

    public static HurricanePositionBuilder createHurricanePositionBuilder() {
        return new HurricanePositionBuilderImpl();
    }

    public static EarthquakeBuilder createEarthquakeBuilder() {
        return new EarthquakeBuilderImpl();
    }

    public static TrafficIncidentBuilder createTrafficIncidentBuilder() {
        return new TrafficIncidentBuilderImpl();
    }

    /**
     * @return a collection builder without decluttering
     */
    public static GeoDataCollectionBuilder createGeoDataCollectionBuilder() {
        // Passes false, so build() keeps every object, even several at one position.
        return createGeoDataCollectionBuilder(false);
    }

    /**
     * With true, build() keeps only the first single point object, in sort order, at each
     * position.
     */
    public static GeoDataCollectionBuilder createGeoDataCollectionBuilder(boolean declutteringEnabled) {
        return new GeoDataCollectionBuilderImpl(declutteringEnabled);
    }

    public static ITeSerra20GeoFeaturesPool createTeSerra20GeoFeaturesPool(int size) {
        // The size goes unchanged to the pool's constructor.
        return new TeSerra20GeoFeaturesPool(size);
    }

}
