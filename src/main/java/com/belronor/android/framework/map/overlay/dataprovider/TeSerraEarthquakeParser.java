/*
 * Builds one earthquake GeoObject for each EARTHQUAKE element. MAGNITUDE and REGION text is passed
 * to the builder as raw strings, TIME is read as a GMT timestamp, and LON/LAT give the position.
 * The single reused builder is built and then reset when the element ends, so no field carries
 * into the next earthquake.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.EarthquakeBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.utils.Constants;
import com.belronor.android.framework.utils.ParserUtils;

import java.text.SimpleDateFormat;

/**
 * Parser for earthquakes overlay data.
 * EARTHQUAKE / MAGNITUDE, REGION, TIME (yyyyMMddHHmmss GMT), LON, LAT
 */
class TeSerraEarthquakeParser extends AbstractTeSerraGeoObjectsParser {

    private static final String E_EARTHQUAKE = "EARTHQUAKE";
    private static final String E_MAGNITUDE = "MAGNITUDE";
    private static final String E_REGION = "REGION";
    private static final String E_TIME = "TIME";

    /**
     * Fourteen digits from year down to seconds, read in GMT rather than the device's time zone.
     * It is one static instance shared by every earthquake parser.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Constants.SERVICE_LOCALE);
    static {
        // Without the GMT zone, the same text would parse to a different instant on devices set to
        // other zones.
        TIME_FORMAT.setTimeZone(Constants.GMT);
    }

    TeSerraEarthquakeParser(String overlayIdentifier, String overlayCategoryIdentifier, GeoDataType geoDataType,
                            boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }

    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent, final GeoDataType geoDataType) {
        final Element earthquakeElement = geoObjectElementParent.getChild(E_EARTHQUAKE);
        // Shared by all EARTHQUAKE elements of a parse and emptied after each build.
        final EarthquakeBuilder earthquakeBuilder = GeoDataItemsFactory.createEarthquakeBuilder();

        earthquakeElement.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                // All children have ended before this runs, so every field read from them is
                // already on the builder.
                addParsedGeoObject(earthquakeBuilder.setGeoDataType(geoDataType).build());
                earthquakeBuilder.reset();
            }
        });

        earthquakeElement.getChild(E_MAGNITUDE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // The magnitude is passed to the builder as text.
                earthquakeBuilder.setMagnitude(body);
            }
        });

        earthquakeElement.getChild(E_REGION).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                earthquakeBuilder.setRegion(body);
            }
        });

        earthquakeElement.getChild(E_TIME).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // The text is converted with the shared GMT format before it reaches the builder.
                earthquakeBuilder.setTime(ParserUtils.dateValue(body, TIME_FORMAT));
            }
        });

        // The position is set only when both LON and LAT have been read for this earthquake.
        registerLongitudeLatitudeListeners(earthquakeElement, earthquakeBuilder);
    }

}
