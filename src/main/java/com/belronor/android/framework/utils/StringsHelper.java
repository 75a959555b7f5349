package com.belronor.android.framework.utils;

import android.content.res.Resources;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.measurementunits.SpeedUnit;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Texts of the values the application shows, in the measurement units the user chose.
 */
public final class StringsHelper {

    private static final int[] DAYS_OF_WEEK = {R.string.sunday, R.string.monday, R.string.tuesday,
            R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};

    private static final int[] DAYS_OF_WEEK_FULL = {R.string.sunday_full, R.string.monday_full,
            R.string.tuesday_full, R.string.wednesday_full, R.string.thursday_full, R.string.friday_full,
            R.string.saturday_full};

    private static final String VALUE_PATTERN = "0.#";

    private static final String PRESSURE_PATTERN = "0.##";

    private StringsHelper() {
    }

    public static String capitalizeFirstLetter(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static String formatFloat(float value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * @return the coordinate without sign, followed by the suffix of its hemisphere ("40.71N")
     */
    public static String formatMapCoordinates(String positiveSuffix, String negativeSuffix, float coordinate) {
        return formatFloat(Math.abs(coordinate), "##0.00") + (coordinate < 0 ? negativeSuffix : positiveSuffix);
    }

    /**
     * @param withUnit whether the unit follows the degree sign ("72°F" rather than "72°")
     * @param prefix text put before the temperature, or null
     */
    public static String getTemperatureString(Resources res, int tempF, int tempC, boolean withUnit, String prefix,
            WSIMapMeasurementUnitsSettings unitsSettings) {
        final TemperatureUnit unit = unitsSettings.getCurrentTemperatureUnits();
        final StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        sb.append(unit == TemperatureUnit.C ? tempC : tempF);
        sb.append(res.getString(withUnit ? unit.getSignResId() : R.string.degree_sign));
        return sb.toString();
    }

    /**
     * @param date a local date stored as GMT, as the weather service sends it
     */
    public static String getDayOfWeek(Date date, boolean full, Resources res,
            WSIMapMeasurementUnitsSettings unitsSettings) {
        final Calendar calendar = Calendar.getInstance(Constants.GMT);
        calendar.setTime(date);
        final int day = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        return res.getString(full ? DAYS_OF_WEEK_FULL[day] : DAYS_OF_WEEK[day]);
    }

    /**
     * @return the phrase written with the temperature unit the user chose
     */
    public static String getCorrectPhrase(String phraseF, String phraseC, WSIMapMeasurementUnitsSettings unitsSettings) {
        return unitsSettings.getCurrentTemperatureUnits() == TemperatureUnit.C ? phraseC : phraseF;
    }

    /**
     * @return the wind ("NW 9 mph") in the speed unit the user chose, calm when there is none
     */
    public static String getWindString(Resources res, String direction, int mph, int kph, int knots,
            WSIMapMeasurementUnitsSettings unitsSettings) {
        final SpeedUnit unit = unitsSettings.getCurrentSpeedUnits();
        final int speed = unit == SpeedUnit.KPH ? kph : unit == SpeedUnit.KNOTS ? knots : mph;
        return speed == 0 ? res.getString(R.string.current_wind_calm)
                : direction + " " + speed + res.getString(unit.getSignResId());
    }

    /**
     * @param fahrenheit a temperature in degrees Fahrenheit
     */
    public static String applyTemperatureUnits(Resources res, float fahrenheit, WSIMapMeasurementUnitsSettings unitsSettings) {
        final TemperatureUnit unit = unitsSettings.getCurrentTemperatureUnits();
        return Math.round(unit.convert(fahrenheit)) + res.getString(unit.getSignResId());
    }

    /**
     * @param feet a height in feet
     */
    public static String applyHeightUnitsForValue(Resources res, float feet, WSIMapMeasurementUnitsSettings unitsSettings) {
        return formatFloat(unitsSettings.getCurrentHeightUnits().convert(feet), VALUE_PATTERN)
                + res.getString(unitsSettings.getCurrentHeightUnits().getSignResId());
    }

    /**
     * @param miles a distance in miles
     */
    public static String applyDistanceUnitsForValue(Resources res, float miles, WSIMapMeasurementUnitsSettings unitsSettings) {
        return formatFloat(unitsSettings.getCurrentDistanceUnits().convert(miles), VALUE_PATTERN)
                + res.getString(unitsSettings.getCurrentDistanceUnits().getSignResId());
    }

    /**
     * @param metersPerSecond a speed in meters per second
     */
    public static String applySpeedUnitsForMpsValue(Resources res, float metersPerSecond,
            WSIMapMeasurementUnitsSettings unitsSettings) {
        return formatFloat(unitsSettings.getCurrentSpeedUnits().convert(metersPerSecond), VALUE_PATTERN)
                + res.getString(unitsSettings.getCurrentSpeedUnits().getSignResId());
    }

    /**
     * @param millibars a pressure in millibars
     */
    public static String applyPressureUnitsForValue(Resources res, float millibars,
            WSIMapMeasurementUnitsSettings unitsSettings) {
        return formatFloat(unitsSettings.getCurrentPressureUnits().convert(millibars), PRESSURE_PATTERN)
                + res.getString(unitsSettings.getCurrentPressureUnits().getSignResId());
    }
}
