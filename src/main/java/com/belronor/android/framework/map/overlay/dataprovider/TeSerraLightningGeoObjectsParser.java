/*
 * Turns each LIGHTNING element under the parent into one lightning object. The base helper fills
 * its coordinates, and the builder is built, added to the parsed results and reset when the
 * element ends.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.LightningBuilder;

/**
 * Parser for Lightning overlay data.
 */
class TeSerraLightningGeoObjectsParser 
    extends AbstractTeSerraGeoObjectsParser 
{
    private static final String E_LIGHTNING = "LIGHTNING";

    TeSerraLightningGeoObjectsParser(String overlayIdentifier,
            String overlayCategoryIdentifier, GeoDataType geoDataType,
            boolean declutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, geoDataType, declutteringEnabled);
    }

    @Override
    protected void initGeoObjectElement(Element geoObjectElementParent,
            GeoDataType geoDataType) {
        
        Element lightningElement = geoObjectElementParent.getChild(E_LIGHTNING);
        // One builder is reused for every LIGHTNING element. The reset after each build keeps one
        // strike's coordinates from carrying into the next.
        final LightningBuilder lightningBuilder = GeoDataItemsFactory.createLightingBuilder();
        lightningElement.setEndElementListener(
                new EndElementListener() {
                    
                    @Override
                    public void end() {
                        addParsedGeoObject(lightningBuilder.build());
                        lightningBuilder.reset();
                    }
                });
        registerLongitudeLatitudeListeners(lightningElement, lightningBuilder);
    }
}
