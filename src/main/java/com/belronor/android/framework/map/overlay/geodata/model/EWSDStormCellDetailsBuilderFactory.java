/*
 * Static-only factory: each call returns a new EWSDStormCellDetailsBuilderImpl typed as
 * EWSDStormCellDetailsBuilder.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

public class EWSDStormCellDetailsBuilderFactory {

    private EWSDStormCellDetailsBuilderFactory() {
    }

    public static EWSDStormCellDetailsBuilder createEWSDStormCellDetailsBuilder() {
        return new EWSDStormCellDetailsBuilderImpl();
    }

}
