/*
 * Builds one coastal zone polygon for each COASTAL element. The UGC child sets the zone code, and
 * the GML outer boundary coordinates fill the polygon's points through the base class listeners. A
 * single builder is reused and reset when each COASTAL element ends, so each zone starts with no
 * code and no points.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.CoastalPolygonBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;

/**
 * Parser for coastal marine zones overlay data.
 * COASTAL / UGC
 * COASTAL / gml:polygonProperty / gml:Polygon / gml:outerBoundaryIs / gml:LinearRing / gml:coordinates
 */
class TeSerraCoastalParser extends AbstractTeSerraGeoObjectsParser {

    private static final String E_COASTAL = "COASTAL";
    private static final String E_UGC = "UGC";

    TeSerraCoastalParser(String overlayIdentifier, String overlayCategoryIdentifier, GeoDataType geoDataType,
                         boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }

    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent, final GeoDataType geoDataType) {
        final Element coastalElement = geoObjectElementParent.getChild(E_COASTAL);
        // Shared by every COASTAL element of a parse, so the reset in the end listener is what
        // keeps zones apart.
        final CoastalPolygonBuilder coastalBuilder = GeoDataItemsFactory.createCoastalPolygonBuilder();

        coastalElement.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                // The UGC text and the coordinates have both ended by now, because child elements
                // close before their parent.
                addParsedGeoObject(coastalBuilder.setGeoDataType(geoDataType).build());
                coastalBuilder.reset();
            }
        });

        coastalElement.getChild(E_UGC).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // The body is stored as given, without trimming.
                coastalBuilder.setUgCode(body);
            }
        });

        // Adds the polygon's outer ring points to this same builder in document order.
        registerPolygonListeners(coastalElement, coastalBuilder);
    }

}
