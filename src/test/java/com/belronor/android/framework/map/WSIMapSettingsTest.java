/*
 * Checks the map settings that a WSIAppSettingsManagerImpl loads from the app's map layers
 * configuration: raster layers, geo overlay groups and categories, skin, features and the data
 * provider URL. Changes are made on one manager and read back from a second, freshly loaded one,
 * which shows what was saved. It also checks that listeners hear each real change and that unit
 * conversions give the expected numbers. A last test feeds SettingsFileParser a hand-written
 * configuration with unknown values, which leaves defaults or unidentifiable entries.
 */
package com.belronor.android.framework.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.map.settings.features.WSIMapFeaturesSettings;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayFilter;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroup;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.framework.map.settings.measurementunits.DistanceUnit;
import com.belronor.android.framework.map.settings.measurementunits.HeightUnit;
import com.belronor.android.framework.map.settings.measurementunits.OnMeasurementUnitsChangedListener;
import com.belronor.android.framework.map.settings.measurementunits.PressureUnit;
import com.belronor.android.framework.map.settings.measurementunits.SpeedUnit;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.map.settings.overlaydataprovider.WSIMapOverlayDataProviderSettings;
import com.belronor.android.framework.map.settings.rasterlayer.Layer;
import com.belronor.android.framework.map.settings.rasterlayer.LayerDataDisplayMode;
import com.belronor.android.framework.map.settings.rasterlayer.LayerTimeDisplayMode;
import com.belronor.android.framework.map.settings.rasterlayer.RasterLayerSettings;
import com.belronor.android.framework.map.settings.rasterlayer.SweepingRadarGrid;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;
import com.belronor.android.framework.map.settings.skin.WSIMapSkinSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WSIMapSettingsTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    /**
     * Each call builds and loads a separate manager, so a second call within a test reads back
     * only what the first one persisted.
     */
    private WSIAppSettingsManagerImpl newSettingsManager() {
        final WSIAppSettingsManagerImpl settingsManager = new WSIAppSettingsManagerImpl(mApp);
        settingsManager.loadSettings();
        return settingsManager;
    }

    @Test
    public void mapSettingsComeFromTheMapLayersConfiguration() {
        final WSIAppSettingsManagerImpl settings = newSettingsManager();
        final WSIMapRasterLayerOverlaySettings raster = settings.getSettings(WSIMapRasterLayerOverlaySettings.class);
        // The keys are compared as a list, so the layers' order matters, not only their presence.
        assertEquals(Arrays.asList("hdRadarSmoothPaletteA", "hdVisSatIRBlend", "Temperature", "WindSpeed"),
                new ArrayList<String>(raster.getMapLayers().keySet()));
        final Layer radar = raster.getCurrentLayer();
        // The current layer's text is its display name, not the key it is stored under.
        assertEquals("Radar", radar.toString());
        assertTrue(radar.isSweepingRadarEnabled() && radar.isShowLoop() && radar.isShowLegend());
        // The legend image name depends on the measurement units settings passed in.
        assertEquals("legendstemp_f", raster.getMapLayers().get("Temperature").getLegendImageName(
                settings.getSettings(WSIMapMeasurementUnitsSettings.class)));
        assertEquals("Wind speeds are estimated between stations.", raster.getMapLayers().get("WindSpeed").getWarningText());

        final WSIMapGeoDataOverlaySettings geo = settings.getSettings(WSIMapGeoDataOverlaySettings.class);
        final List<String> titles = new ArrayList<String>();
        for (GeoOverlaysGroup group : geo.getGeoOverlays()) {
            titles.add(group.getGroupTitle());
        }
        // Group titles are compared in order.
        assertEquals(Arrays.asList("Weather", "Tropical", "Marine and Other"), titles);
        assertTrue(geo.isOverlayEnabled("WatchWarning"));
        assertEquals("Lightning", geo.getGeoOverlay("Lightning").getName());
        final GeoOverlay storms = geo.getGeoOverlay("StormTracks");
        assertEquals(Arrays.asList("None", "Severe storms"), names(storms.getCategories()));
        // With nothing chosen, the enabled category is the first one, None, and the same instance
        // is returned.
        assertSame(storms.getCategories().get(0), geo.getEnabledGeoOverlayCategory(storms));
        assertEquals("EWSD", storms.getCategories().get(1).getGeoFeatureId());

        assertEquals(WSIMapType.NORMAL, settings.getSettings(WSIMapSkinSettings.class).getMapViewType());
        assertTrue(settings.getSettings(WSIMapFeaturesSettings.class).isFeatureEnabled("ForecastsVideo"));
        // The tile URL comes from the overlay data provider settings of the loaded configuration.
        assertEquals("http://localhost:8089/teserra/",
                settings.getSettings(WSIMapOverlayDataProviderSettings.class).getLayerTilesUrl());
    }

    @Test
    public void mapChoicesAreKeptAndReachTheListeners() {
        final WSIAppSettingsManagerImpl settings = newSettingsManager();
        final WSIMapRasterLayerOverlaySettings raster = settings.getSettings(WSIMapRasterLayerOverlaySettings.class);
        final List<RasterLayerSettings> changes = new ArrayList<RasterLayerSettings>();
        // Every change notification is collected through a method reference.
        raster.addOnRasterLayerSettingsChangedListener(changes::add);
        raster.setCurrentMapLayer(raster.getMapLayers().get("Temperature"));
        raster.setCurrentLayerDataDisplayMode(LayerDataDisplayMode.LOOPING);
        // The same mode is set twice: four calls are expected to give three notifications, so a
        // repeated value is not reported again.
        raster.setCurrentLayerDataDisplayMode(LayerDataDisplayMode.LOOPING);
        raster.setCurrentSweepingRadarGrid(SweepingRadarGrid.CIRCLE);
        assertEquals(3, changes.size());
        assertEquals("Temperature", changes.get(0).getLayer().getLayerID().getLayerIdentifier());
        // Entry 2 is the grid change, since the repeated mode added nothing.
        assertEquals(SweepingRadarGrid.CIRCLE, changes.get(2).getSweepingRadarGrid());

        final WSIMapGeoDataOverlaySettings geo = settings.getSettings(WSIMapGeoDataOverlaySettings.class);
        final GeoOverlay storms = geo.getGeoOverlay("StormTracks");
        // Overlays without categories are enabled with a null category.
        geo.setGeoOverlayEnabled(geo.getGeoOverlay("Lightning"), true, null);
        geo.setGeoOverlayEnabled(geo.getGeoOverlay("WatchWarning"), false, null);
        geo.setGeoOverlayEnabled(storms, true, storms.getCategories().get(1));
        settings.getSettings(WSIMapSkinSettings.class).setMapViewType(WSIMapType.HYBRID);

        // A new manager reads the choices back from storage, which shows each one was saved.
        final WSIAppSettingsManagerImpl restarted = newSettingsManager();
        final WSIMapRasterLayerOverlaySettings rasterAgain = restarted.getSettings(WSIMapRasterLayerOverlaySettings.class);
        assertEquals("Temperature", rasterAgain.getCurrentMapLayer().toString());
        assertEquals(LayerDataDisplayMode.LOOPING, rasterAgain.getCurrentLayerDataDisplayMode());
        assertEquals(SweepingRadarGrid.CIRCLE, rasterAgain.getCurrentSweepingRadarGrid());
        final WSIMapGeoDataOverlaySettings geoAgain = restarted.getSettings(WSIMapGeoDataOverlaySettings.class);
        assertTrue(geoAgain.isOverlayEnabled("Lightning"));
        assertFalse(geoAgain.isOverlayEnabled("WatchWarning"));
        assertEquals("Severe storms", geoAgain.getEnabledGeoOverlayCategory(geoAgain.getGeoOverlay("StormTracks")).getName());
        assertEquals(WSIMapType.HYBRID, restarted.getSettings(WSIMapSkinSettings.class).getMapViewType());
    }

    @Test
    public void chosenUnitsAreKeptReportedAndConvert() {
        final WSIMapMeasurementUnitsSettings units = newSettingsManager().getSettings(WSIMapMeasurementUnitsSettings.class);
        final List<Object> changes = new ArrayList<Object>();
        // A dynamic proxy logs every method called on the listener with its first argument, so the
        // order and kind of each callback is recorded without implementing each method.
        units.addOnMeasurementUnitsChangedListener((OnMeasurementUnitsChangedListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {OnMeasurementUnitsChangedListener.class},
                (proxy, method, args) -> changes.add(method.getName() + " " + args[0])));
        units.setCurrentTemperatureUnits(TemperatureUnit.C);
        units.setCurrentSpeedUnits(SpeedUnit.KPH);
        units.setCurrentDistanceUnits(DistanceUnit.KM);
        units.setCurrentHeightUnits(HeightUnit.METER);
        units.setCurrentPressureUnits(PressureUnit.MB);
        assertEquals(Arrays.asList("onTemperatureUnitChanged C", "onSpeedUnitChanged KPH", "onDistanceUnitChanged KM",
                "onHeightUnitChanged METER", "onPressureUnitChanged MB"), changes);
        // A new manager still has millibars, so the unit choice is saved.
        assertEquals(PressureUnit.MB, newSettingsManager().getSettings(WSIMapMeasurementUnitsSettings.class)
                .getCurrentPressureUnits());

        // The inputs imply the base units: 212 °F is 100 °C, 10 m/s is 36 km/h or 22.37 mph, 10
        // miles is 16.09 km, 10 feet is 3.05 m, and 1013.25 mb is 29.92 inHg, each within 0.01.
        assertEquals(100f, TemperatureUnit.C.convert(212f), 0.01f);
        assertEquals(36f, SpeedUnit.KPH.convert(10f), 0.01f);
        assertEquals(22.37f, SpeedUnit.MPH.convert(10f), 0.01f);
        assertEquals(16.09f, DistanceUnit.KM.convert(10f), 0.01f);
        assertEquals(3.05f, HeightUnit.METER.convert(10f), 0.01f);
        assertEquals(29.92f, PressureUnit.INCHES.convert(1013.25f), 0.01f);
    }

    @Test
    public void geoOverlayCategoriesAndRejectedValues() throws Exception {
        final WSIAppSettingsManagerImpl settings = newSettingsManager();
        final WSIMapGeoDataOverlaySettings geo = settings.getSettings(WSIMapGeoDataOverlaySettings.class);
        final GeoOverlay storms = geo.getGeoOverlay("StormTracks");
        // An overlay with no enabled category gives null.
        assertNull(geo.getEnabledGeoOverlayCategory(geo.getGeoOverlay("Fronts")));
        geo.setGeoOverlayEnabled(storms, true, null);
        // Enabling with a null category selects the second category, Severe storms, rather than
        // None.
        assertSame(storms.getCategories().get(1), geo.getEnabledGeoOverlayCategory(storms));
        geo.setGeoOverlayEnabled(storms, false, null);
        // Disabling clears the overlay's enabled state whatever category it had.
        assertFalse(geo.isOverlayEnabled("StormTracks"));

        // These fresh settings objects are filled only from the text below, not from the loaded
        // configuration.
        final WSIMapGeoDataOverlaySettingsImpl parsedGeo = new WSIMapGeoDataOverlaySettingsImpl(mApp, settings);
        final WSIMapRasterLayerOverlaySettingsImpl parsedRaster = new WSIMapRasterLayerOverlaySettingsImpl(mApp, settings);
        final WSIMapSkinSettingsImpl parsedSkin = new WSIMapSkinSettingsImpl(mApp, settings);
        // The text holds values the settings are expected to refuse: a SATELLITE map type, a layer
        // not among the known ones, an overlay with an unknown definition and a polling unit of
        // weeks.
        SettingsFileParser.parse("MapLayersConfig", "<MapLayersConfig><MapType>SATELLITE</MapType><Layers><Layer id='Local'><Name>Local</Name></Layer></Layers>"
                + "<Overlays><Overlay><OverlayID>99</OverlayID><OverlayDefinitionId>Unknown</OverlayDefinitionId>"
                + "<Name>Odd</Name><Polling units='weeks'>2</Polling></Overlay></Overlays></MapLayersConfig>",
                parsedGeo, parsedRaster, parsedSkin);
        // The map view type keeps its default instead of taking SATELLITE.
        assertEquals(WSIMapType.NORMAL, parsedSkin.getMapViewType());
        assertTrue(parsedRaster.getMapLayers().isEmpty());
        // The Local layer lands among the unidentifiable layers and is reported as not
        // identifiable.
        assertFalse(parsedRaster.isLayerIdentifiable(parsedRaster.getUnidentifiableMapLayers().iterator().next()));
        // FUTURE time display is checked for the loaded radar layer against the parsed raster
        // settings, which hold no usable layers.
        assertFalse(LayerTimeDisplayMode.FUTURE.supported(radar(settings), parsedRaster));
        final GeoOverlay odd = parsedGeo.getGeoOverlays().getAvailableGeoOverlays().get(0);
        assertEquals("", odd.getOverlayIdentifier());
        // The overlay with the unknown definition is listed but not identifiable.
        assertFalse(parsedGeo.isGeoOverlayIdentifiable(odd));

        final GeoOverlayFilter hurricaneSeason = geo.getGeoOverlay("Hurricanes").getFilter();
        // The Hurricanes filter holds on a September day and not on a January day.
        assertTrue(hurricaneSeason.isValidAt(new GregorianCalendar(2030, Calendar.SEPTEMBER, 1).getTime()));
        assertFalse(hurricaneSeason.isValidAt(new GregorianCalendar(2030, Calendar.JANUARY, 10).getTime()));
    }

    /**
     * Reads the current layer of the given manager, here the loaded one rather than the parsed
     * settings.
     */
    private static Layer radar(WSIAppSettingsManagerImpl settings) {
        return settings.getSettings(WSIMapRasterLayerOverlaySettings.class).getCurrentLayer();
    }

    /**
     * Uses each category's toString, which the assertions show is its display name.
     */
    private static List<String> names(List<GeoOverlayCategory> categories) {
        final List<String> names = new ArrayList<String>();
        for (GeoOverlayCategory category : categories) {
            names.add(category.toString());
        }
        return names;
    }
}
