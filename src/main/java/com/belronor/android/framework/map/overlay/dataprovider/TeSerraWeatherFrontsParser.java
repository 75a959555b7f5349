/*
 * Parses weather fronts and pressure centers from a document whose root is "collection". A FRONT's
 * type decides whether it is kept: the shared flag mIsWeatherFrontTypeIdentifiable is set from
 * FRONT_TYPE. While the flag is true, the GML coordinates are collected into a point list, and the
 * front is built and added only if the flag still holds when FRONT ends. Because of this,
 * FRONT_TYPE must come before the coordinates in the document, or the points are discarded. A
 * PRESSURE_CENTER fills a reused builder from its text children and coordinates, and is always
 * added when it ends.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.TextElementListener;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.PressureCenterBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.PressureCenterType;
import com.belronor.android.framework.map.overlay.geodata.model.WeatherFrontBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.WeatherFrontType;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.TypedWrapper;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Parser for overlay items that represent weather fronts and pressure centers
 * - Data are fetched from the TeSerra service:
 * FRONT / FRONT_TYPE
 * FRONT / gml:lineStringProperty / gml:LineString / gml:coordinates
 * PRESSURE_CENTER / VALID_TIME
 * PRESSURE_CENTER / SOURCE
 * PRESSURE_CENTER / PC_TYPE
 * PRESSURE_CENTER / PRESSURE
 * PRESSURE_CENTER / PRESSURE_MB
 */
class TeSerraWeatherFrontsParser 
    extends AbstractTeSerraGeoObjectsParser 
{
    private static final String E_FRONT = "FRONT";
    private static final String E_FRONT_TYPE = "FRONT_TYPE";
    private static final String E_PRESSURE_CENTER = "PRESSURE_CENTER";
    private static final String E_VALID_TIME = "VALID_TIME";
    private static final String E_SOURCE = "SOURCE";
    private static final String E_PC_TYPE = "PC_TYPE";
    private static final String E_PRESSURE = "PRESSURE";
    private static final String E_PRESSURE_MB = "PRESSURE_MB";

    /**
     * Shared by every front listener. It stays false until FRONT_TYPE maps to a type other than
     * NONE, and is reset to false at the end of each FRONT.
     */
    private boolean mIsWeatherFrontTypeIdentifiable = false;
    
    TeSerraWeatherFrontsParser(String overlayIdentifier,
            String overlayCategoryIdentifier, GeoDataType geoDataType,
            boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraGeoObjectsParser#initGeoObjectElement(android.sax.Element, com.belronor.android.framework.map.overlay.geodata.GeoDataType)
     */
    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent, GeoDataType geoDataType) {
        // Both element kinds are registered on the same parent, so fronts and pressure centers can
        // appear mixed in one document.
        initFrontElement(geoObjectElementParent, geoDataType);
        initPressureCenterElement(geoObjectElementParent, geoDataType);
    }

    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraGeoObjectsParser#createRootElement()
     */
    @Override
    protected RootElement createRootElement() {
        // Replaces the base class root element with one named "collection".
        return new RootElement("collection");
    }
    
    private void initFrontElement(Element geoObjectElementParent, final GeoDataType geoDataType) {
        Element frontElement = geoObjectElementParent.getChild(E_FRONT);
        final WeatherFrontBuilder weatherFrontBuilder = GeoDataItemsFactory.createWeatherFrontBuilder();
        // The points are held apart from the builder until the front ends, so a rejected front
        // never touches the builder's polyline.
        final List<LatLng> weatherFrontPoints = new ArrayList<LatLng>();

        frontElement.setEndElementListener(
                new EndElementListener() {
                    
                    @Override
                    public void end() {
                        // A front whose type stayed unidentified is dropped, but the reset steps
                        // below still run so the next FRONT starts clean.
                        if (mIsWeatherFrontTypeIdentifiable) {
                            for (LatLng point : weatherFrontPoints) {
                                weatherFrontBuilder.addPolylineGeoPoint(point);
                            }
                            addParsedGeoObject(weatherFrontBuilder
                                    .setGeoDataType(geoDataType).build());
                        }
                        weatherFrontBuilder.reset();
                        weatherFrontPoints.clear();
                        // Resetting the flag stops the next FRONT from inheriting this front's
                        // type decision.
                        mIsWeatherFrontTypeIdentifiable = false;
                    }
                });

        Element frontTypeElement = frontElement.getChild(E_FRONT_TYPE);
        frontTypeElement.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                WeatherFrontType weatherFrontType = WeatherFrontType.getWeatherFrontTypeForStr(body);
                weatherFrontBuilder.setType(weatherFrontType);
                // When the type string maps to NONE, the flag becomes false, so the coordinates
                // are skipped and no front object is produced.
                mIsWeatherFrontTypeIdentifiable = (WeatherFrontType.NONE != weatherFrontType);
            }
        });

        // Holds the separators between the start and end callbacks: first is cs, second is ts.
        final TypedWrapper<Pair<String, String>> csTsSeparators = new TypedWrapper<Pair<String,String>>();
        final Element coordinatesElement = frontElement
                .getChild("http://www.opengis.net/gml", "lineStringProperty")
                .getChild("http://www.opengis.net/gml", "LineString")
                .getChild("http://www.opengis.net/gml", "coordinates");
        coordinatesElement.setTextElementListener(
                new TextElementListener() {
                    
                    @Override
                    public void end(String body) {
                        // Points are parsed only for a front with a known type. Coordinates that
                        // precede FRONT_TYPE find the flag false and are discarded.
                        if (mIsWeatherFrontTypeIdentifiable) {
                            addGeoPoints(weatherFrontPoints, body, csTsSeparators.v.second,
                                    csTsSeparators.v.first);
                        }
                    }

                    @Override
                    public void start(Attributes attributes) {
                        // The separators are captured only when the front's type is already known,
                        // matching the check in end.
                        if (mIsWeatherFrontTypeIdentifiable) {
                            csTsSeparators.v = new Pair<String, String>(
                                    attributes.getValue("", "cs"), attributes.getValue("", "ts"));
                         }
                    }
                });
    }
    
    private void initPressureCenterElement(Element geoObjectElementParent, final GeoDataType geoDataType) {
        Element pressureCenterElement = geoObjectElementParent.getChild(E_PRESSURE_CENTER);
        final PressureCenterBuilder pressureCenterBuilder = GeoDataItemsFactory.createPressureCenterBuilder();
        
        pressureCenterElement.setEndElementListener(
                new EndElementListener() {
                    
                    @Override
                    public void end() {
                        // Unlike a front, a pressure center is added with no validity check, and
                        // the builder is reset for the next one.
                        addParsedGeoObject(pressureCenterBuilder
                                .setGeoDataType(geoDataType).build());
                        pressureCenterBuilder.reset();
                    }
                });
        
        Element validTimeElement = pressureCenterElement.getChild(E_VALID_TIME);
        validTimeElement.setEndTextElementListener(
                new EndTextElementListener() {

                    @Override
                    public void end(String body) {
                        pressureCenterBuilder.setValidTimeStr(body);
                    }
                });
        
        Element sourceElement = pressureCenterElement.getChild(E_SOURCE);
        sourceElement.setEndTextElementListener(
                new EndTextElementListener() {

                    @Override
                    public void end(String body) {
                        pressureCenterBuilder.setSource(body);
                    }
                });
     
        Element pcTypeElement = pressureCenterElement.getChild(E_PC_TYPE);
        pcTypeElement.setEndTextElementListener(
                new EndTextElementListener() {
                    
                    @Override
                    public void end(String body) {
                        // The raw text is mapped to a pressure center type by
                        // PressureCenterType.getPressureCenterTypeForStr.
                        pressureCenterBuilder.setType(PressureCenterType.getPressureCenterTypeForStr(body));
                    }
                });
        
        Element pressureElement = pressureCenterElement.getChild(E_PRESSURE);
        pressureElement.setEndTextElementListener(
                new EndTextElementListener() {
                    
                    @Override
                    public void end(String body) {
                        // Both PRESSURE and PRESSURE_MB call setPressureMillibars, so when both
                        // are present the element ending later sets the value. Unparsable text is
                        // given 0 as its fallback.
                        pressureCenterBuilder.setPressureMillibars(
                                ParserUtils.intValue(body, 0));
                    }
                });
        
        Element pressureMbElement = pressureCenterElement.getChild(E_PRESSURE_MB);
        pressureMbElement.setEndTextElementListener(
                new EndTextElementListener() {
                    
                    @Override
                    public void end(String body) {
                        pressureCenterBuilder.setPressureMillibars(
                                ParserUtils.intValue(body, 0));
                    }
                });
        // The base helper registers latitude and longitude listeners on the same reused pressure
        // center builder.
        registerLongitudeLatitudeListeners(pressureCenterElement, pressureCenterBuilder);
    }
}
