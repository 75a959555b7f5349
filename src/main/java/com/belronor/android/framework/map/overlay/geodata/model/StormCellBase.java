package com.belronor.android.framework.map.overlay.geodata.model;

import java.util.Date;

/**
 * Data of all storm cells: where a cell is, when, and where it moves.
 */
public interface StormCellBase extends SinglePointGeoObject {

    String getStormId();

    Date getValidTime();

    /**
     * @return the heading, degrees clockwise from north
     */
    int getDirection();

    /**
     * @return the speed in mph
     */
    int getSpeed();

    /**
     * @return the start angle of the movement cone on screen, degrees clockwise from east
     */
    int getConeAngle();

    /**
     * @return the angle of the movement arrow on screen, degrees clockwise from east
     */
    int getArrowAngle();

}
