/*
 * Supplies the storm-cell specific element names, builder and valid-time format to the shared
 * storm-cell base parser, and adds only the TYPE child itself. The base parser is given these
 * values through the overrides, and then it calls initStormCellElementDetails with the element and
 * builder it uses for each STORMCELL.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.StormCellBaseBuilder;
import com.belronor.android.framework.utils.Constants;

import java.text.SimpleDateFormat;

/**
 * Parser for storm cell overlay data.
 * STORMCELL / ID, VT, DIR, SPD, TYPE (non_svr, hail, meso, tvs), LON, LAT
 */
class TeSerraStormCellParser extends AbstractTeSerraStormCellBaseGeoObjectsParser {

    private static final String E_STORM_CELL = "STORMCELL";
    private static final String E_VALID_TIME = "VT";
    private static final String E_DIRECTION = "DIR";
    private static final String E_SPEED = "SPD";
    private static final String E_STORM_ID = "ID";
    private static final String E_TYPE = "TYPE";

    /**
     * One static instance is shared by all parser instances; the pattern reads fourteen digits, so
     * "20130105140000" is 2013-01-05 14:00:00, in the service locale.
     */
    private static final SimpleDateFormat VALID_TIME_DATE_FORMAT =
            new SimpleDateFormat("yyyyMMddHHmmss", Constants.SERVICE_LOCALE);

    TeSerraStormCellParser(String overlayIdentifier, String overlayCategoryIdentifier, GeoDataType geoDataType,
                           boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }

    @Override
    protected StormCellBaseBuilder createStormCellBuilder() {
        // A new storm-cell builder from the factory; TYPE below reaches its storm-cell setter
        // through asStormCellBuilder.
        return GeoDataItemsFactory.createStormCellBuilder();
    }

    @Override
    protected String getStormCellElementName() {
        return E_STORM_CELL;
    }

    @Override
    protected String getValidTimeElementName() {
        return E_VALID_TIME;
    }

    @Override
    protected SimpleDateFormat getDateFormatForValidTime() {
        return VALID_TIME_DATE_FORMAT;
    }

    @Override
    protected String getDirectionElementName() {
        return E_DIRECTION;
    }

    @Override
    protected String getSpeedElementName() {
        return E_SPEED;
    }

    @Override
    protected String getStormIdElementName() {
        return E_STORM_ID;
    }

    @Override
    protected void initStormCellElementDetails(Element stormCellElement, final StormCellBaseBuilder stormCellBuilder) {
        stormCellElement.getChild(E_TYPE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // The text is stored as is, neither trimmed nor checked against the expected
                // values.
                stormCellBuilder.asStormCellBuilder().setType(body);
            }
        });
    }

}
