package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * A storm cell of the plain storm cells overlay.
 * @see StormCellBuilder
 */
public interface StormCell extends StormCellBase {

    /**
     * @return the cell's kind: non_svr, hail, meso or tvs
     */
    String getType();

}
