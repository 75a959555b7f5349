/*
 * Turns each TIDE element under the given parent into one tide object through SAX listeners that
 * this class registers before parsing. One builder is shared by all TIDE elements. NAME is set
 * once per tide, while TIME, TYPE and HEIGHT under each EVENT are appended, so one tide collects
 * all its events in document order. The listener for the end of the TIDE element builds the tide,
 * adds it, and resets the builder for the next one.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.TideBuilder;

/**
 * Parser for tide overlay data.
 * TIDE / NAME
 * TIDE / EVENT / TIME (e.g. 01/05/2013 14:00 GMT), TYPE, HEIGHT (feet)
 * TIDE / LON, LAT
 */
class TeSerraTideParser extends AbstractTeSerraGeoObjectsParser {

    private static final String E_TIDE = "TIDE";
    private static final String E_NAME = "NAME";
    private static final String E_EVENT = "EVENT";
    private static final String E_TIME = "TIME";
    private static final String E_TYPE = "TYPE";
    private static final String E_HEIGHT = "HEIGHT";

    TeSerraTideParser(String overlayIdentifier, String overlayCategoryIdentifier, GeoDataType geoDataType,
                      boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }

    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent, final GeoDataType geoDataType) {
        final Element tideElement = geoObjectElementParent.getChild(E_TIDE);
        // Shared by every TIDE in the document; only the reset below keeps one tide's events out
        // of the next.
        final TideBuilder tideBuilder = GeoDataItemsFactory.createTideBuilder();

        tideElement.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                addParsedGeoObject(tideBuilder.setGeoDataType(geoDataType).build());
                // Resets after building so the added event lists start empty for the next TIDE
                // instead of growing across tides.
                tideBuilder.reset();
            }
        });

        tideElement.getChild(E_NAME).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                tideBuilder.setName(body);
            }
        });

        // These listeners sit under EVENT, so they fire once per EVENT; a tide with three events
        // calls each add method three times.
        final Element eventElement = tideElement.getChild(E_EVENT);
        eventElement.getChild(E_TIME).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // The time text is passed through unparsed; the builder gets the raw string.
                tideBuilder.addTideTime(body);
            }
        });
        eventElement.getChild(E_TYPE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                tideBuilder.addTideType(body);
            }
        });
        eventElement.getChild(E_HEIGHT).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                tideBuilder.addTideHeight(body);
            }
        });

        // LON and LAT are read from directly under TIDE, not from under EVENT.
        registerLongitudeLatitudeListeners(tideElement, tideBuilder);
    }

}
