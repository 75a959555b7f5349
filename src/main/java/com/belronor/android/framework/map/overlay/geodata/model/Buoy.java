package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * A buoy's observation. Values are texts, "*" when not available: temperatures in degrees Fahrenheit, speeds in m/s,
 * visibility in miles, wave height in feet, wave period in seconds, pressure in millibars.
 * @see BuoyBuilder
 */
public interface Buoy extends SinglePointGeoObject {

    String getName();

    /**
     * @return the date of the observation, e.g. 01/05/2013
     */
    String getDate();

    /**
     * @return the time of the observation, e.g. 14:00 GMT
     */
    String getTime();

    String getTemp();

    String getFeelsLike();

    String getDewpt();

    /**
     * @return the relative humidity in %
     */
    String getHumidity();

    String getWaterTemp();

    String getVisibility();

    String getWindSpeed();

    String getGustSpeed();

    String getWaveHt();

    String getWavePd();

    String getPressure();

}
