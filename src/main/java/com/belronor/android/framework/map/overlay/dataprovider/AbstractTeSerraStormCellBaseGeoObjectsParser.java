/*
 * Wires android.sax listeners that turn each storm-cell element under a geo-object parent into a
 * StormCellBase and pass it to addParsedGeoObject. Subclasses supply the element names, the
 * valid-time date format, the builder and any extra child listeners. A single builder is shared by
 * every cell in the parse. The child text listeners fill its fields, and the cell's end listener
 * builds the object, filters it through shouldAddStormCell, adds it and resets the builder for the
 * next cell.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.overlay.geodata.model.StormCellBase;
import com.belronor.android.framework.map.overlay.geodata.model.StormCellBaseBuilder;
import com.belronor.android.framework.utils.ParserUtils;

import java.text.SimpleDateFormat;

abstract class AbstractTeSerraStormCellBaseGeoObjectsParser extends AbstractTeSerraGeoObjectsParser {

    protected abstract String getStormCellElementName();

    protected abstract String getValidTimeElementName();

    protected abstract SimpleDateFormat getDateFormatForValidTime();

    protected abstract String getDirectionElementName();

    protected abstract String getSpeedElementName();

    protected abstract String getStormIdElementName();

    protected abstract StormCellBaseBuilder createStormCellBuilder();

    protected abstract void initStormCellElementDetails(final Element stormCellElement,
            final StormCellBaseBuilder stormCellBuilder);

    /**
     * Default filter keeps every built cell; subclasses may override it to drop cells before
     * addParsedGeoObject is called.
     */
    protected boolean shouldAddStormCell(final StormCellBase stormCell) {
        return true;
    }

    AbstractTeSerraStormCellBaseGeoObjectsParser(final String overlayIdentifier,
                                                 final String overlayCategoryIdentifier,
                                                 final GeoDataType dataType,
                                                 final boolean isDeclutteringEnabled) {
        super(overlayIdentifier, overlayCategoryIdentifier, dataType, isDeclutteringEnabled);
    }

    @Override
    protected final void initGeoObjectElement(final Element geoObjectElementParent,
            final GeoDataType dataType) {

        final Element stormCellElement = geoObjectElementParent.getChild(getStormCellElementName());

        // One builder serves every storm-cell occurrence in the document, so its fields must be
        // cleared after each cell. That is why the end listener calls reset.
        final StormCellBaseBuilder stormCellBuilder = createStormCellBuilder();

        // Child elements close before their parent, so this runs after the time, direction, speed,
        // id and coordinate listeners for the same cell have stored their values.
        stormCellElement.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                final StormCellBase stormCell = stormCellBuilder
                    .setGeoDataType(dataType)
                    .build();

                // A rejected cell is not added, but the builder is still reset below, so none of
                // its values carry into the next cell.
                if (shouldAddStormCell(stormCell)) {
                    addParsedGeoObject(stormCell);
                }

                // Without this reset, a later cell missing a child element would keep the previous
                // cell's value for that field.
                stormCellBuilder.reset();
            }

        });

        // Coordinates are read by the shared helper inherited from the base parser and go into the
        // same builder.
        registerLongitudeLatitudeListeners(stormCellElement, stormCellBuilder);

        // The valid time is parsed with the subclass's date format each time the element closes.
        stormCellElement.getChild(getValidTimeElementName()).setEndTextElementListener(
            new EndTextElementListener() {

                @Override
                public void end(final String body) {
                    stormCellBuilder.setValidTime(ParserUtils.dateValue(body,
                        getDateFormatForValidTime()));
                }

            });

        // The reported direction is turned by 180 degrees modulo 360: 90 becomes 270, 200 becomes
        // 20, and the fallback 0 passed to intValue becomes 180.
        stormCellElement.getChild(getDirectionElementName()).setEndTextElementListener(
            new EndTextElementListener() {

                @Override
                public void end(final String body) {
                    // reverse the reported direction by 180 degrees
                    stormCellBuilder.setDirection((ParserUtils.intValue(body, 0) + 180) % 360);
                }

            });

        stormCellElement.getChild(getSpeedElementName()).setEndTextElementListener(
            new EndTextElementListener() {

                @Override
                public void end(final String body) {
                    // Speed text is stored as an int, with 0 passed as the fallback value.
                    stormCellBuilder.setSpeed(ParserUtils.intValue(body, 0));
                }

            });

        stormCellElement.getChild(getStormIdElementName()).setEndTextElementListener(
            new EndTextElementListener() {

                @Override
                public void end(final String body) {
                    // The storm id is kept as the raw element text, with no conversion.
                    stormCellBuilder.setStormId(body);
                }

            });

        // The subclass hook runs last, after the common listeners, and can register listeners on
        // further children of the same storm-cell element.
        initStormCellElementDetails(stormCellElement, stormCellBuilder);
    }

}
