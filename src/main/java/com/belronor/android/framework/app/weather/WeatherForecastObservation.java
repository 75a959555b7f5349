/*
 * Immutable holder of observed weather for a location that can be passed in a Parcel. The public
 * constructor takes every reading, and a subset is returned by getters. writeToParcel writes all
 * the readings after the part of AbstarctForecastData, and CREATOR rebuilds them through the
 * private Parcel constructor in exactly that order. Most readings are ints, kept in two or three
 * units as given. The pressures and the visibility are floats, and the text fields are strings;
 * none of them is converted or checked here.
 */
package com.belronor.android.framework.app.weather;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Observed weather: the current conditions of a location or a past observation.
 */
public class WeatherForecastObservation extends AbstarctForecastData {

    /**
     * The time of the report, parcelled as a serializable Date.
     */
    private final Date mReportTime;
    private final int mTempF;
    private final int mTempC;
    private final int mFeelsLikeF;
    private final int mFeelsLikeC;
    private final int mDewPtF;
    private final int mDewPtC;
    /**
     * Speed in three units, each stored as given; nothing here keeps them consistent with one
     * another.
     */
    private final int mWindSpdMph;
    private final int mWindSpdKph;
    private final int mWindSpdKn;
    private final int mWindDirDeg;
    private final String mWindDirCardinal;
    /**
     * Gusts follow the same three units as the wind speed above.
     */
    private final int mGustMph;
    private final int mGustKph;
    private final int mGustKn;
    /**
     * The two pressures are floats, so they must go through writeFloat and readFloat. An int read
     * of a float written as 1013.2f would give an unrelated number, and every later field would
     * still line up, hiding the error.
     */
    private final float mPressureMb;
    private final float mPressureIn;
    private final String mWeather;
    private final String mSky;
    private final String mCeiling;
    /**
     * Visibility is held only in miles, as a float, unlike HourlyForecast, which keeps whole miles
     * and kilometres.
     */
    private final float mVisibilityMi;
    private final int mHeatIdxF;
    private final int mHeatIdxC;
    private final int mWindChillF;
    private final int mWindChillC;
    private final String mCodedWeather;
    private final String mEnhancedWeather;
    private final String mReportText;
    /**
     * Kept as a plain string; its values are not checked here.
     */
    private final String mDayNight;

    public WeatherForecastObservation(String iconCode, String humidity, Date reportTime, int tempF, int tempC,
            int feelsLikeF, int feelsLikeC, int dewPtF, int dewPtC, int windSpdMph, int windSpdKph, int windSpdKn,
            int windDirDeg, String windDirCardinal, int gustMph, int gustKph, int gustKn, float pressureMb,
            float pressureIn, String weather, String sky, String ceiling, float visibilityMi, int heatIdxF,
            int heatIdxC, int windChillF, int windChillC, String codedWeather, String enhancedWeather,
            String reportText, String dayNight) {
        // Humidity goes to the base class along with the icon code.
        super(iconCode, humidity);
        mReportTime = reportTime;
        mTempF = tempF;
        mTempC = tempC;
        mFeelsLikeF = feelsLikeF;
        mFeelsLikeC = feelsLikeC;
        mDewPtF = dewPtF;
        mDewPtC = dewPtC;
        mWindSpdMph = windSpdMph;
        mWindSpdKph = windSpdKph;
        mWindSpdKn = windSpdKn;
        mWindDirDeg = windDirDeg;
        mWindDirCardinal = windDirCardinal;
        mGustMph = gustMph;
        mGustKph = gustKph;
        mGustKn = gustKn;
        mPressureMb = pressureMb;
        mPressureIn = pressureIn;
        mWeather = weather;
        mSky = sky;
        mCeiling = ceiling;
        mVisibilityMi = visibilityMi;
        mHeatIdxF = heatIdxF;
        mHeatIdxC = heatIdxC;
        mWindChillF = windChillF;
        mWindChillC = windChillC;
        mCodedWeather = codedWeather;
        mEnhancedWeather = enhancedWeather;
        mReportText = reportText;
        mDayNight = dayNight;
    }

    /**
     * Reads in the order writeToParcel writes, after the base class reads its own part. The types
     * must match too: readFloat only for the two pressures and the visibility, and readInt or
     * readString for the rest as written.
     */
    private WeatherForecastObservation(Parcel in) {
        super(in);
        mReportTime = (Date) in.readSerializable();
        mTempF = in.readInt();
        mTempC = in.readInt();
        mFeelsLikeF = in.readInt();
        mFeelsLikeC = in.readInt();
        mDewPtF = in.readInt();
        mDewPtC = in.readInt();
        mWindSpdMph = in.readInt();
        mWindSpdKph = in.readInt();
        mWindSpdKn = in.readInt();
        mWindDirDeg = in.readInt();
        mWindDirCardinal = in.readString();
        mGustMph = in.readInt();
        mGustKph = in.readInt();
        mGustKn = in.readInt();
        // Floats begin here; an int read in their place would take the same four bytes but
        // reinterpret them.
        mPressureMb = in.readFloat();
        mPressureIn = in.readFloat();
        mWeather = in.readString();
        mSky = in.readString();
        mCeiling = in.readString();
        mVisibilityMi = in.readFloat();
        mHeatIdxF = in.readInt();
        mHeatIdxC = in.readInt();
        mWindChillF = in.readInt();
        mWindChillC = in.readInt();
        mCodedWeather = in.readString();
        mEnhancedWeather = in.readString();
        mReportText = in.readString();
        mDayNight = in.readString();
    }

    public int getTempF() {
        return mTempF;
    }

    public int getTempC() {
        return mTempC;
    }

    public int getFeelsLikeF() {
        return mFeelsLikeF;
    }

    public int getFeelsLikeC() {
        return mFeelsLikeC;
    }

    public int getWindSpdMph() {
        return mWindSpdMph;
    }

    public int getWindSpdKph() {
        return mWindSpdKph;
    }

    public int getWindSpdKn() {
        return mWindSpdKn;
    }

    public String getWindDirCardinal() {
        return mWindDirCardinal;
    }

    public String getWeather() {
        return mWeather;
    }

    public String getSky() {
        return mSky;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first to match the super(in) call that starts the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(mReportTime);
        dest.writeInt(mTempF);
        dest.writeInt(mTempC);
        dest.writeInt(mFeelsLikeF);
        dest.writeInt(mFeelsLikeC);
        dest.writeInt(mDewPtF);
        dest.writeInt(mDewPtC);
        dest.writeInt(mWindSpdMph);
        dest.writeInt(mWindSpdKph);
        dest.writeInt(mWindSpdKn);
        dest.writeInt(mWindDirDeg);
        dest.writeString(mWindDirCardinal);
        dest.writeInt(mGustMph);
        dest.writeInt(mGustKph);
        dest.writeInt(mGustKn);
        // Written as floats, which is why the Parcel constructor reads these two with readFloat.
        dest.writeFloat(mPressureMb);
        dest.writeFloat(mPressureIn);
        dest.writeString(mWeather);
        dest.writeString(mSky);
        dest.writeString(mCeiling);
        // The only other float; it sits between the ceiling string and the heat index ints, and
        // the read side has to follow the same position.
        dest.writeFloat(mVisibilityMi);
        dest.writeInt(mHeatIdxF);
        dest.writeInt(mHeatIdxC);
        dest.writeInt(mWindChillF);
        dest.writeInt(mWindChillC);
        dest.writeString(mCodedWeather);
        dest.writeString(mEnhancedWeather);
        dest.writeString(mReportText);
        dest.writeString(mDayNight);
    }

    /**
     * Android finds this static field by name to rebuild a WeatherForecastObservation from a
     * Parcel; newArray sizes arrays of them.
     */
    public static final Parcelable.Creator<WeatherForecastObservation> CREATOR =
            new Parcelable.Creator<WeatherForecastObservation>() {

        @Override
        public WeatherForecastObservation createFromParcel(Parcel in) {
            return new WeatherForecastObservation(in);
        }

        @Override
        public WeatherForecastObservation[] newArray(int size) {
            return new WeatherForecastObservation[size];
        }
    };
}
