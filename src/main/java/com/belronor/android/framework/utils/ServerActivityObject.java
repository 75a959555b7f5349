package com.belronor.android.framework.utils;

/**
 * The parts of the application that report server activity.
 */
public enum ServerActivityObject {
    WEATHER_DATA,
    SURVEYS_DATA
}
