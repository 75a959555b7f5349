/*
 * A base for forecast entries that carry an icon code and a humidity string, with Parcel support
 * for both and a static lookup from an icon code to one of the WEATHER_TYPE constants. The public
 * constructor replaces a null or empty icon code with a fixed default and a null humidity with an
 * empty string, so objects built that way never return null from the getters. The protected Parcel
 * constructor lets subclasses restore both fields.
 */
package com.belronor.android.framework.app.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.utils.ParserUtils;

public abstract class AbstarctForecastData implements Parcelable {

    /**
     * These are the category values returned by getWeatherTypeByIconCode; WEATHER_TYPE_UNKNOWN is
     * the result for any code that has no case there.
     */
    public static final int   WEATHER_TYPE_UNKNOWN     = 0;
    public static final int   WEATHER_TYPE_TORNADO     = 1;
    public static final int   WEATHER_TYPE_STORM       = 2;
    public static final int   WEATHER_TYPE_SNOW        = 3;
    public static final int   WEATHER_TYPE_BLIZZARD    = 4;
    public static final int   WEATHER_TYPE_FROST       = 5;
    public static final int   WEATHER_TYPE_HAIL        = 6;
    public static final int   WEATHER_TYPE_RAIN        = 7;
    public static final int   WEATHER_TYPE_FOG         = 8;
    public static final int   WEATHER_TYPE_CLOUDS      = 9;
    public static final int   WEATHER_TYPE_OVERCAST    = 10;
    public static final int   WEATHER_TYPE_CLEAR       = 11;

    private final String mIconCode;

    private final String mHumidity;

    public AbstarctForecastData(final String iconCode, final String humidity) {
        // fall back to a default icon code when none is given
        if (iconCode == null || "".equals(iconCode)) {
            mIconCode = "86";
        } else {
            mIconCode = iconCode;
        }
        if (humidity == null) {
            mHumidity = "";
        } else {
            mHumidity = humidity;
        }
    }

    public String getIconCode() {
        return mIconCode;
    }

    public String getHumidity() {
        return mHumidity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor, which reads the icon code first and
     * then the humidity.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mIconCode);
        dest.writeString(mHumidity);
    }

    /**
     * This path skips the defaults of the public constructor, so the values read back are exactly
     * what was written, nulls included.
     */
    protected AbstarctForecastData(final Parcel parcel) {
        mIconCode = parcel.readString();
        mHumidity = parcel.readString();
    }

    /**
     * The string becomes an int through ParserUtils.intValue with 0 as its second argument, and
     * that number selects the category. Several numbers can share one category, and any number
     * without a case, 0 included, leaves WEATHER_TYPE_UNKNOWN.
     */
    public static int getWeatherTypeByIconCode(final String iconCode) {
        int result = WEATHER_TYPE_UNKNOWN;

        switch (ParserUtils.intValue(iconCode, 0)) {
            case 98: // b
            case 66: // B
                result = WEATHER_TYPE_CLOUDS;
                break;
            case 67: // C
            case 103:// g
                result = WEATHER_TYPE_OVERCAST;
                break;
            case 78: // N
                result = WEATHER_TYPE_TORNADO;
                break;
            case 84: // T
            case 116:// t
                result = WEATHER_TYPE_STORM;
                break;
            case 77: // M
            case 109:// m
            case 83: // S
            case 114:// r
            case 108:// l
            case 74: // J
                result = WEATHER_TYPE_SNOW;
                break;
            case 81: // Q
                result = WEATHER_TYPE_BLIZZARD;
                break;
            case 89: // Y
            case 90: // Z
            case 111: // o
            case 112: // p
                result = WEATHER_TYPE_FROST;
                break;
            case 88: // X
            case 110: // n
                result = WEATHER_TYPE_HAIL;
                break;
            case 76: // L
            case 106: // j
            case 82: // R
            case 107: // k
            case 87: // W
            case 105: // i
                result = WEATHER_TYPE_RAIN;
                break;
            case 70: // F
            case 104: // h
                result = WEATHER_TYPE_FOG;
                break;
            case 85: // U
            case 97: // a
                result = WEATHER_TYPE_CLEAR;
                break;
            default:
                //leave WEATHER_TYPE_UNKNOWN
                break;
        }

        return result;
    }
}
