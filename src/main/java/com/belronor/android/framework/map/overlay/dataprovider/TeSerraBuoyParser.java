/*
 * Builds one buoy GeoObject for each BUOY element by means of a single BuoyBuilder reused across
 * elements. Each child named after a BuoyValue constant sets that value from its text, and LON/LAT
 * set the position. The BUOY end listener builds the object, adds it to the parse result and
 * resets the builder, so values never carry over to the next buoy.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.BuoyBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.BuoyValue;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;

/**
 * Parser for buoy overlay data.
 * BUOY / NAME, DATE, TIME, TEMP, FEELS_LIKE, DEWPT, HUMIDITY, WATER_TEMP, VISIBILITY, WIND_SPEED, GUST_SPEED,
 * WAVE_HT, WAVE_PD, PRESSURE (see {@link com.belronor.android.framework.map.overlay.geodata.model.Buoy}), LON, LAT
 */
class TeSerraBuoyParser extends AbstractTeSerraGeoObjectsParser {

    private static final String E_BUOY = "BUOY";

    TeSerraBuoyParser(String overlayIdentifier, String overlayCategoryIdentifier, GeoDataType geoDataType,
                      boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }

    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent, final GeoDataType geoDataType) {
        final Element buoyElement = geoObjectElementParent.getChild(E_BUOY);
        // One builder serves every buoy in the document, which is why it is reset after each
        // build.
        final BuoyBuilder buoyBuilder = GeoDataItemsFactory.createBuoyBuilder();

        buoyElement.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                // Children end before their parent, so all values and the position have been set
                // by the time this runs.
                addParsedGeoObject(buoyBuilder.setGeoDataType(geoDataType).build());
                buoyBuilder.reset();
            }
        });

        // The child element names are the BuoyValue constant names, so a new constant is parsed
        // without further change here. A child with no matching constant is ignored.
        for (final BuoyValue value : BuoyValue.values()) {
            buoyElement.getChild(value.name()).setEndTextElementListener(new EndTextElementListener() {

                @Override
                public void end(String body) {
                    // The raw text goes to the builder, which is given the value it belongs to.
                    buoyBuilder.setValue(value, body);
                }
            });
        }

        registerLongitudeLatitudeListeners(buoyElement, buoyBuilder);
    }

}
