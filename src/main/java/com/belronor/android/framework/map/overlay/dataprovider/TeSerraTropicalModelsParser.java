/*
 * Turns each WxFeature element into a tropical model track. Text listeners on the storm number,
 * name, report type and first and last valid time children write straight into one reused builder.
 * GML coordinates are first collected into a point list, using the cs and ts separators read from
 * the coordinates element's attributes when it starts. When the WxFeature ends, the points are
 * copied into the builder, the track is built with the geo data type and added, and both builder
 * and list are cleared. Decluttering is always turned off for this overlay.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.TextElementListener;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataCollectionBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.TropicalModelTrackBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.TropicalModelTrackReportType;
import com.belronor.android.framework.utils.TypedWrapper;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Parser for Tropical models overlay data.
 */
class TeSerraTropicalModelsParser extends AbstractTeSerraGeoObjectsParser {
    private static final String E_ROOT = "WxFeature";
    private static final String E_STORM_NUMB = "storm_numb";
    private static final String E_STORM_NAME = "storm_name";
    private static final String E_REPORT_TYPE = "report_typ";
    private static final String E_FIRST_VALID = "first_vali";
    private static final String E_LAST_VALID = "last_valid";

    TeSerraTropicalModelsParser(String overlayIdentifier,
            String overlayCategoryIdentifier, GeoDataType geoDataType,
            boolean declutteringEnabled) {
        // Always passes false for decluttering, whatever the caller requested.
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, false);
    }

    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraGeoObjectsParser#initGeoObjectElement(android.sax.Element, com.belronor.android.framework.map.overlay.geodata.GeoDataType)
     */
    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent,
            final GeoDataType geoDataType) {
        
        Element tropicalModelElement = geoObjectElementParent.getChild(E_ROOT);
        final TropicalModelTrackBuilder tropicalModelBuilder = 
                GeoDataItemsFactory.createTropicalModelBuilder();
        // Holds the separators between the start and end callbacks of the coordinates element:
        // first is the cs attribute, second is the ts attribute.
        final TypedWrapper<Pair<String, String>> csTsSeparators = new TypedWrapper<Pair<String,String>>();
        // Points are gathered here and handed to the builder only once the whole WxFeature has
        // ended.
        final List<LatLng> points = new ArrayList<LatLng>();
        
        tropicalModelElement.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {

                // Copies the points into the builder only now, after every child including the
                // coordinates has been parsed.
                for (LatLng point : points) {
                    tropicalModelBuilder.addPolylineGeoPoint(point);
                }

                addParsedGeoObject(tropicalModelBuilder
                        .setGeoDataType(geoDataType).build());
                // Clearing both the builder and the point list keeps a track's data from leaking
                // into the next WxFeature.
                tropicalModelBuilder.reset();
                points.clear();
            }
        });

        final Element stormNumber = tropicalModelElement.getChild(E_STORM_NUMB);
        stormNumber.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                tropicalModelBuilder.setStormNumber(body);
            }
        });

        final Element stormName = tropicalModelElement.getChild(E_STORM_NAME);
        stormName.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                tropicalModelBuilder.setStormName(body);
            }
        });

        final Element reportType = tropicalModelElement.getChild(E_REPORT_TYPE);
        reportType.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // The raw text is mapped to a report type by
                // TropicalModelTrackReportType.getReportTypeFromString.
                tropicalModelBuilder
                        .setReportType(TropicalModelTrackReportType.getReportTypeFromString(body));
            }
        });

        final Element firstValidTime = tropicalModelElement.getChild(E_FIRST_VALID);
        firstValidTime.setEndTextElementListener(
                new EndTextElementListener() {
                    
                    @Override
                    public void end(String body) {
                        tropicalModelBuilder.setFirstValidDate(body);
                    }
                });
        
        final Element lastValidTime = tropicalModelElement.getChild(E_LAST_VALID);
        lastValidTime.setEndTextElementListener(
                new EndTextElementListener() {
                    
                    @Override
                    public void end(String body) {
                        tropicalModelBuilder.setLastValidDate(body);
                    }
                });
        
        // The coordinates sit under the GML namespace at lineStringProperty, then LineString, then
        // coordinates, so every step is matched with the namespace URI.
        final Element coordinatesElement = tropicalModelElement.getChild("http://www.opengis.net/gml", "lineStringProperty")
                .getChild("http://www.opengis.net/gml", "LineString")
                .getChild("http://www.opengis.net/gml", "coordinates");
        coordinatesElement.setTextElementListener(new TextElementListener() {
            
            @Override
            public void end(String body) {
                // Passes the tuple separator (ts) before the coordinate separator (cs) to
                // addGeoPoints, which appends the parsed points to the shared list.
                addGeoPoints(points, body,
                        csTsSeparators.v.second, csTsSeparators.v.first);
            }

            @Override
            public void start(Attributes attributes) {
                // Runs before the element text is read. The SAX getValue call returns null for a
                // missing cs or ts attribute.
                csTsSeparators.v = new Pair<String, String>(
                        attributes.getValue("", "cs"), attributes.getValue("", "ts"));
            }
        });
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraGeoObjectsParser#createGeoDataCollectionBuilder(boolean)
     */
    @Override
    protected GeoDataCollectionBuilder createGeoDataCollectionBuilder(
            boolean declutteringEnabled) {
        
        // Ignores its decluttering argument and always returns the plain collection builder.
        return GeoDataItemsFactory.createGeoDataCollectionBuilder();
    }
}
