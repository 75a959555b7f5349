/*
 * Turns each HURRICANE element under the given parent into one HurricanePosition, using Android
 * SAX listeners that this class only registers; they fire later, while the document is parsed. A
 * single builder is shared by every HURRICANE element. The child text listeners fill its fields as
 * each child closes. The listener for the end of the element builds the position, hands it to
 * addParsedGeoObject, and resets the builder.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.HurricanePosition;
import com.belronor.android.framework.map.overlay.geodata.model.HurricanePositionBuilder;
import com.belronor.android.framework.utils.ParserUtils;

/**
 * Parser for hurricanes overlay data.
 * HURRICANE / NAME, TYPE (TROPICAL_DEPRESSION, TROPICAL_STORM, HURRICANE, CYCLONE, TYPHOON), WIND (mph),
 * PRESSURE (mb), LON, LAT
 */
class TeSerraHurricaneParser extends AbstractTeSerraGeoObjectsParser {

    private static final String E_HURRICANE = "HURRICANE";
    private static final String E_NAME = "NAME";
    private static final String E_TYPE = "TYPE";
    private static final String E_WIND = "WIND";
    private static final String E_PRESSURE = "PRESSURE";

    TeSerraHurricaneParser(String overlayIdentifier, String overlayCategoryIdentifier, GeoDataType geoDataType,
                           boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }

    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent, final GeoDataType geoDataType) {
        final Element hurricaneElement = geoObjectElementParent.getChild(E_HURRICANE);
        // Created once per registration, not once per element, so every HURRICANE in the document
        // reuses this builder.
        final HurricanePositionBuilder hurricaneBuilder = GeoDataItemsFactory.createHurricanePositionBuilder();

        hurricaneElement.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                addParsedGeoObject(hurricaneBuilder.setGeoDataType(geoDataType).build());
                // Runs after build so the next HURRICANE starts from the builder's reset state
                // instead of keeping a field this one set and the next one lacks.
                hurricaneBuilder.reset();
            }
        });

        hurricaneElement.getChild(E_NAME).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                hurricaneBuilder.setName(body);
            }
        });

        hurricaneElement.getChild(E_TYPE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // valueOf matches the trimmed text exactly against constant names: " TYPHOON "
                // becomes TYPHOON, but "Typhoon" or an empty body throws IllegalArgumentException
                // out of this listener.
                hurricaneBuilder.setType(HurricanePosition.Type.valueOf(body.trim()));
            }
        });

        hurricaneElement.getChild(E_WIND).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // WIND and PRESSURE go through ParserUtils.intValue with 0 as the second argument,
                // unlike NAME and TYPE, which take the text as is.
                hurricaneBuilder.setWindSpeed(ParserUtils.intValue(body, 0));
            }
        });

        hurricaneElement.getChild(E_PRESSURE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                hurricaneBuilder.setPressure(ParserUtils.intValue(body, 0));
            }
        });

        // LON and LAT are registered by the base class helper on the same element and builder, so
        // they land in the position built above.
        registerLongitudeLatitudeListeners(hurricaneElement, hurricaneBuilder);
    }

}
