package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * The values of a buoy's observation, named as the TeSerra buoy data names them.
 */
public enum BuoyValue {
    NAME, DATE, TIME, TEMP, FEELS_LIKE, DEWPT, HUMIDITY, WATER_TEMP, VISIBILITY, WIND_SPEED, GUST_SPEED, WAVE_HT,
    WAVE_PD, PRESSURE
}
