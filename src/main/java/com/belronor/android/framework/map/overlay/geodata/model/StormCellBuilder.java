/*
 * Storm cell builder: adds the cell's type to the shared fields.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * {@link StormCell} builder.
 */
public interface StormCellBuilder extends StormCellBaseBuilder {

    StormCellBuilder setType(String type);

}
