/*
 * Turns each WATCH_WARNING element under the given parent into one polygon object through SAX
 * listeners. One builder is shared across elements: TYPE, SUBTYPE and DESC are set as text, the
 * base class helper reads the polygon, and the end of WATCH_WARNING builds, adds and resets the
 * builder.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.WatchWarningPolygonBuilder;

/**
 * Parser for watches and warnings overlay data.
 * WATCH_WARNING / TYPE (VTEC significance), SUBTYPE (VTEC phenomenon), DESC
 * WATCH_WARNING / gml:polygonProperty / gml:Polygon / gml:outerBoundaryIs / gml:LinearRing / gml:coordinates
 */
class TeSerraWatchWarningParser extends AbstractTeSerraGeoObjectsParser {

    private static final String E_WATCH_WARNING = "WATCH_WARNING";
    private static final String E_TYPE = "TYPE";
    private static final String E_SUBTYPE = "SUBTYPE";
    private static final String E_DESC = "DESC";

    TeSerraWatchWarningParser(String overlayIdentifier, String overlayCategoryIdentifier, GeoDataType geoDataType,
                              boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }

    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent, final GeoDataType geoDataType) {
        final Element watchWarningElement = geoObjectElementParent.getChild(E_WATCH_WARNING);
        // A single builder serves every WATCH_WARNING in the document, so the reset below is what
        // separates them.
        final WatchWarningPolygonBuilder watchWarningBuilder = GeoDataItemsFactory.createWatchWarningPolygonBuilder();

        watchWarningElement.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                addParsedGeoObject(watchWarningBuilder.setGeoDataType(geoDataType).build());
                // Reset after adding, so the next warning starts from the builder's reset state
                // rather than extending this polygon.
                watchWarningBuilder.reset();
            }
        });

        watchWarningElement.getChild(E_TYPE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // TYPE and SUBTYPE are kept as raw strings; nothing here maps them to other
                // values.
                watchWarningBuilder.setType(body);
            }
        });

        watchWarningElement.getChild(E_SUBTYPE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                watchWarningBuilder.setSubType(body);
            }
        });

        watchWarningElement.getChild(E_DESC).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                watchWarningBuilder.setDesc(body);
            }
        });

        // Polygon points come from the nested geometry path through the base class helper, not
        // from LON and LAT children as in the point parsers.
        registerPolygonListeners(watchWarningElement, watchWarningBuilder);
    }

}
