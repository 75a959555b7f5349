package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * This interface defines base non-modifiable data set of all EWSD storm cells.
 * @see EWSDStormCellBuilder
 *
 */
public interface EWSDStormCell extends StormCellBase {

    /**
     * Becomes -1 after the builder's reset() when no type is set.
     */
    int getType();

    /**
     * Becomes -1 after the builder's reset() when no icon is set.
     */
    int getIcon();

}
