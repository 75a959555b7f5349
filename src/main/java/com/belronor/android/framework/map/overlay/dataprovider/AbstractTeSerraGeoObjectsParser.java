/*
 * Turns TeSerra geo feature XML into GeoObjects through android.sax element listeners.
 * createGeoObjectsParser picks the subclass for the data type. getContentHandler then makes a new
 * collection builder and root element and has the subclass register its listeners, and the handler
 * it returns goes to a SAX parse. When each geo object element ends, the subclass hands a built
 * object to addParsedGeoObject, and getParseResult builds the list. The helpers here read LON/LAT
 * children and GML polygon coordinates into a subclass's builder.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.TextElementListener;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataCollectionBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.GeoObject;
import com.belronor.android.framework.map.overlay.geodata.model.GeoObjectBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.PolylineGeoObjectBuilder;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

/**
 * Base of the parsers of TeSerra geo feature data: the geo objects are the children of the root element,
 * a point is given by its LON and LAT children, a line or polygon by gml coordinates ("lon,lat lon,lat").
 */
abstract class AbstractTeSerraGeoObjectsParser {

    private static final String E_ROOT = "FeatureCollection";
    private static final String E_LONGITUDE = "LON";
    private static final String E_LATITUDE = "LAT";

    private static final String NS_GML = "http://www.opengis.net/gml";

    /**
     * Regex used when no usable tuple separator is given: one or more whitespace characters.
     */
    private static final String DEFAULT_TUPLE_SEPARATOR = "\\s+";
    private static final String DEFAULT_COORDINATE_SEPARATOR = ",";

    /**
     * Simple name of the concrete parser, used as the log tag.
     */
    protected final String mTag = getClass().getSimpleName();

    private final GeoDataType mDataType;
    private final boolean mIsDeclutteringEnabled;

    /**
     * Created again by each getContentHandler call and null before the first one, so
     * getParseResult works only after a handler was made.
     */
    private GeoDataCollectionBuilder mGeoDataCollectionBuilder;

    AbstractTeSerraGeoObjectsParser(final String overlayIdentifier,
                                    final String overlayCategoryIdentifier,
                                    final GeoDataType dataType,
                                    final boolean isDeclutteringEnabled) {
        // The identifiers are only logged and are not stored.
        if (MapConfigInfo.DEBUG) {
            Log.d(mTag, "parser of overlay [" + overlayIdentifier + "], category [" + overlayCategoryIdentifier + "]");
        }
        mDataType = dataType;
        mIsDeclutteringEnabled = isDeclutteringEnabled;
    }

    /**
     * @return the parser of the data of that geo data type
     */
    static AbstractTeSerraGeoObjectsParser createGeoObjectsParser(final String overlayIdentifier,
                                                                  final String overlayCategoryIdentifier,
                                                                  final GeoDataType dataType,
                                                                  final boolean isDeclutteringEnabled,
                                                                  final GeoOverlayFilter filter) {
        // Only the EWSD storm cell parser receives the filter. A type with no case throws
        // IllegalArgumentException, and a null type throws NullPointerException from the enum
        // switch.
        switch (dataType) {
            case EWSD_STORM_CELL:
                return new TeSerraEWSDStormCellParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled, filter);
            case STORM_CELL:
                return new TeSerraStormCellParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case LIGHTNING:
                return new TeSerraLightningGeoObjectsParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case TROPICAL_MODEL:
                return new TeSerraTropicalModelsParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case WEATHER_FRONT:
                return new TeSerraWeatherFrontsParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case WATCH_WARNING:
                return new TeSerraWatchWarningParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case COASTAL:
                return new TeSerraCoastalParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case BUOY:
                return new TeSerraBuoyParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case TIDE:
                return new TeSerraTideParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case HURRICANE:
                return new TeSerraHurricaneParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case EARTHQUAKE:
                return new TeSerraEarthquakeParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            case TRAFFIC_INCIDENT:
                return new TeSerraTrafficIncidentParser(overlayIdentifier, overlayCategoryIdentifier, dataType,
                        isDeclutteringEnabled);
            default:
                throw new IllegalArgumentException("No parser for geo data type " + dataType);
        }
    }

    /**
     * Subclasses register, under the given parent, the listeners of their geo object element. The
     * parent is the root element.
     */
    protected abstract void initGeoObjectElement(Element geoObjectElementParent, GeoDataType dataType);

    protected RootElement createRootElement() {
        return new RootElement(E_ROOT);
    }

    protected GeoDataCollectionBuilder createGeoDataCollectionBuilder(final boolean declutteringEnabled) {
        return GeoDataItemsFactory.createGeoDataCollectionBuilder(declutteringEnabled);
    }

    protected void addParsedGeoObject(final GeoObject geoObject) {
        mGeoDataCollectionBuilder.add(geoObject);
    }

    /**
     * Sets the builder's position once both the LON and LAT children of the element were read.
     */
    protected void registerLongitudeLatitudeListeners(final Element geoObjectElement,
                                                      final GeoObjectBuilder geoObjectBuilder) {
        // One array per registered element, shared by both listeners. NaN marks a coordinate not
        // yet read since the last position was set.
        final double[] longitudeLatitude = {Double.NaN, Double.NaN};

        geoObjectElement.getChild(E_LONGITUDE).setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(final String body) {
                // Surrounding whitespace is trimmed. A body that is not a number makes parseDouble
                // throw NumberFormatException.
                longitudeLatitude[0] = Double.parseDouble(body.trim());
                // Whichever of LON and LAT ends second sets the position, so the two may come in
                // either order.
                setPositionIfRead(longitudeLatitude, geoObjectBuilder);
            }
        });

        geoObjectElement.getChild(E_LATITUDE).setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(final String body) {
                longitudeLatitude[1] = Double.parseDouble(body.trim());
                setPositionIfRead(longitudeLatitude, geoObjectBuilder);
            }
        });
    }

    /**
     * Adds the points of gml coordinates: tuples "lon,lat" separated by the tuple separator.
     *
     * @param tupleSeparator the tuple separator, null for white space
     * @param coordinateSeparator the separator of the coordinates of a tuple, null for ","
     */
    protected void addGeoPoints(final List<LatLng> points, final String coordinates,
                                final String tupleSeparator, final String coordinateSeparator) {
        // A null, empty or whitespace-only separator falls back to whitespace runs. Any other
        // separator is quoted, so it is matched literally and not as a regex.
        final String tupleRegex = TextUtils.isEmpty(tupleSeparator) || tupleSeparator.trim().isEmpty()
                ? DEFAULT_TUPLE_SEPARATOR : Pattern.quote(tupleSeparator);
        final String coordinateRegex = Pattern.quote(
                TextUtils.isEmpty(coordinateSeparator) ? DEFAULT_COORDINATE_SEPARATOR : coordinateSeparator);
        // The text is trimmed first so that leading or trailing whitespace does not give an empty
        // first tuple.
        for (String tuple : coordinates.trim().split(tupleRegex)) {
            final String[] lonLat = tuple.split(coordinateRegex);
            // Longitude comes first in a tuple and LatLng takes latitude first. For example,
            // "10,20 11,21" adds (20, 10) and then (21, 11). Values past the second are ignored. A
            // tuple with fewer than two values throws an index exception.
            points.add(new LatLng(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0])));
        }
    }

    /**
     * Adds the points of the element's gml polygon outline to the builder.
     */
    protected void registerPolygonListeners(final Element geoObjectElement, final PolylineGeoObjectBuilder builder) {
        // Only the outer boundary is read, so any inner rings in the polygon are not added.
        final Element coordinatesElement = geoObjectElement.getChild(NS_GML, "polygonProperty")
                .getChild(NS_GML, "Polygon")
                .getChild(NS_GML, "outerBoundaryIs")
                .getChild(NS_GML, "LinearRing")
                .getChild(NS_GML, "coordinates");
        // Holds the ts and cs attributes from an element's start until its end, when the text
        // arrives.
        final String[] tupleCoordinateSeparators = new String[2];
        coordinatesElement.setTextElementListener(new TextElementListener() {

            @Override
            public void start(final Attributes attributes) {
                // The attributes are read without a namespace. A missing one gives null, which
                // addGeoPoints replaces with its default.
                tupleCoordinateSeparators[0] = attributes.getValue("", "ts");
                tupleCoordinateSeparators[1] = attributes.getValue("", "cs");
            }

            @Override
            public void end(final String body) {
                final List<LatLng> points = new ArrayList<LatLng>();
                addGeoPoints(points, body, tupleCoordinateSeparators[0], tupleCoordinateSeparators[1]);
                // The points are appended in ring order to the subclass's builder, which the
                // subclass resets after each object.
                for (LatLng point : points) {
                    builder.addPolylineGeoPoint(point);
                }
            }
        });
    }

    ContentHandler getContentHandler() {
        // A fresh builder per handler keeps one parse's objects out of the next parse's result.
        mGeoDataCollectionBuilder = createGeoDataCollectionBuilder(mIsDeclutteringEnabled);
        final RootElement rootElement = createRootElement();
        initGeoObjectElement(rootElement, mDataType);
        return rootElement.getContentHandler();
    }

    /**
     * @return the geo objects parsed
     */
    List<GeoObject> getParseResult() {
        // Only call this after getContentHandler; before that the builder is null.
        return mGeoDataCollectionBuilder.build();
    }

    private static void setPositionIfRead(final double[] longitudeLatitude, final GeoObjectBuilder geoObjectBuilder) {
        // The position is set once both coordinates are present, then both are reset to NaN so the
        // next object must supply a new pair.
        if (!Double.isNaN(longitudeLatitude[0]) && !Double.isNaN(longitudeLatitude[1])) {
            // The array holds longitude then latitude; LatLng takes latitude first.
            geoObjectBuilder.setPosition(new LatLng(longitudeLatitude[1], longitudeLatitude[0]));
            longitudeLatitude[0] = Double.NaN;
            longitudeLatitude[1] = Double.NaN;
        }
    }

}
