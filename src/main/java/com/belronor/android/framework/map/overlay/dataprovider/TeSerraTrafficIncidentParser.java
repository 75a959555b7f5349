/*
 * Turns each INCIDENT element under the given parent into one traffic incident through SAX
 * listeners. One builder is shared by all incidents: TYPE, DESC, LON and LAT fill it as their
 * elements close, and the end of INCIDENT builds, adds and resets it.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.TrafficIncidentBuilder;

/**
 * Parser for traffic incidents overlay data.
 * INCIDENT / TYPE, DESC, LON, LAT
 */
class TeSerraTrafficIncidentParser extends AbstractTeSerraGeoObjectsParser {

    private static final String E_INCIDENT = "INCIDENT";
    private static final String E_TYPE = "TYPE";
    private static final String E_DESC = "DESC";

    TeSerraTrafficIncidentParser(String overlayIdentifier, String overlayCategoryIdentifier, GeoDataType geoDataType,
                                 boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }

    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent, final GeoDataType geoDataType) {
        final Element incidentElement = geoObjectElementParent.getChild(E_INCIDENT);
        // One builder for every INCIDENT; fields are kept between incidents only until the reset
        // below.
        final TrafficIncidentBuilder incidentBuilder = GeoDataItemsFactory.createTrafficIncidentBuilder();

        incidentElement.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                addParsedGeoObject(incidentBuilder.setGeoDataType(geoDataType).build());
                // Reset after build, so an incident without DESC does not show the previous
                // incident's description.
                incidentBuilder.reset();
            }
        });

        incidentElement.getChild(E_TYPE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // TYPE and DESC are stored as raw text, with no trimming or check.
                incidentBuilder.setType(body);
            }
        });

        incidentElement.getChild(E_DESC).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                incidentBuilder.setDesc(body);
            }
        });

        // Registers the LON and LAT children under INCIDENT, feeding the same builder.
        registerLongitudeLatitudeListeners(incidentElement, incidentBuilder);
    }

}
