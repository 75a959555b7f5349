/*
 * Adapts the shared storm cell parser to the EWSD feed. It overrides the base hooks to supply the
 * EWSD element names, the valid-time date format and an EWSD builder. It also registers two extra
 * text listeners on each storm cell element, for ICON and TYPE. Those listeners write integer
 * values into the same builder the base class fills with the common fields.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.EWSDStormCellBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.StormCellBaseBuilder;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayFilter;
import com.belronor.android.framework.utils.Constants;
import com.belronor.android.framework.utils.ParserUtils;

import java.text.SimpleDateFormat;

/**
 * Parser for EWSD storm cell overlay data.
 */
class TeSerraEWSDStormCellParser 
    extends AbstractTeSerraStormCellBaseGeoObjectsParser
{
    /**
     * Child element names matched beneath each EWSD element; the valid time, direction, speed and
     * id names are handed to the base class through the getters below.
     */
    private static final String E_EWSD = "EWSD";
    private static final String E_VALID_TIME = "VT";    
    private static final String E_DIRECTION = "DIR";
    private static final String E_SPEED = "SPD";
    private static final String E_STORM_ID = "ID";
    private static final String E_ICON = "ICON";
    private static final String E_TYPE = "TYPE";
    
    /**
     * Valid times are 14-digit strings of year, month, day, hour, minute and second, read with the
     * service locale. This one instance is shared by every EWSD parser, and SimpleDateFormat is
     * not synchronized, so parsing relies on its calls not overlapping across threads.
     */
    private final static SimpleDateFormat EWSD_VALID_TIME_DATE_FORMAT = 
            new SimpleDateFormat("yyyyMMddHHmmss", Constants.SERVICE_LOCALE);
    
    TeSerraEWSDStormCellParser(String overlayIdentifier,
            String overlayCategoryIdentifier, GeoDataType geoDataType,
            boolean declutteringEnabled, GeoOverlayFilter geoOverlayFilter) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraStormCellBaseGeoObjectsParser#createStormCellBuilder()
     */
    @Override
    protected EWSDStormCellBuilder createStormCellBuilder() {
        // Each call returns a builder from the factory that is typed as the EWSD builder, matching
        // the asEWSDStormCellBuilder casts in the listeners below.
        return GeoDataItemsFactory.createEWSDStromCellBuilder();
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraStormCellBaseGeoObjectsParser#getStormCellElementName()
     */
    @Override
    protected String getStormCellElementName() {
        return E_EWSD;
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraStormCellBaseGeoObjectsParser#getValidTimeElementName()
     */
    @Override
    protected String getValidTimeElementName() {
        return E_VALID_TIME;
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraStormCellBaseGeoObjectsParser#getDirectionElementName()
     */
    @Override
    protected String getDirectionElementName() {
        return E_DIRECTION;
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraStormCellBaseGeoObjectsParser#getSpeedElementName()
     */
    @Override
    protected String getSpeedElementName() {
        return E_SPEED;
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraStormCellBaseGeoObjectsParser#getStormIdElementName()
     */
    @Override
    protected String getStormIdElementName() {
        return E_STORM_ID;
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraStormCellBaseGeoObjectsParser#initStormCellElementDetails(android.sax.Element, com.belronor.android.framework.map.overlay.geodata.model.StormCellBaseBuilder)
     */
    @Override
    protected void initStormCellElementDetails(Element stormCellElement,
            final StormCellBaseBuilder stormCellBuilder) {
        
        //Initialize EWSD specific parameters:
        Element icon = stormCellElement.getChild(E_ICON);        
        // ICON text is read as an int through ParserUtils.intValue, with 0 passed as the fallback
        // value.
        icon.setEndTextElementListener(
                new EndTextElementListener() {
                    
                    @Override
                    public void end(String body) {
                        // The parameter is typed as the base builder, so the EWSD view is needed
                        // to reach setIcon.
                        stormCellBuilder.asEWSDStormCellBuilder()
                                .setIcon(ParserUtils.intValue(body, 0));
                    }
                });
        
        Element type = stormCellElement.getChild(E_TYPE);
        // TYPE is handled like ICON, an int with fallback 0 stored through the EWSD view of the
        // builder.
        type.setEndTextElementListener(
                new EndTextElementListener() {
            
                    @Override
                    public void end(String body) {
                        stormCellBuilder.asEWSDStormCellBuilder()
                                .setType(ParserUtils.intValue(body, 0));
                    }
                });
    }

    /* (non-Javadoc)
     * @see com.belronor.android.framework.map.overlay.dataprovider.AbstractTeSerraStormCellBaseGeoObjectsParser#getDateFormatForValidTime()
     */
    @Override
    protected SimpleDateFormat getDateFormatForValidTime() {
        // Returns the shared static format, so the base class parses every EWSD valid time with
        // the same instance.
        return EWSD_VALID_TIME_DATE_FORMAT;
    }

}
