package com.belronor.android.framework.map.overlay.geodata.model;

import java.util.List;

/**
 * A tide station's coming high and low waters: parallel lists of times (e.g. 01/05/2013 14:00 GMT), types
 * and heights in feet.
 * @see TideBuilder
 */
public interface Tide extends SinglePointGeoObject {

    String getName();

    List<String> getTideTimes();

    List<String> getTideTypes();

    List<String> getTideHeights();

}
