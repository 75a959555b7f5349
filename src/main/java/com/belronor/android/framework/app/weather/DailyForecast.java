/*
 * Immutable holder of one day's forecast that can be passed in a Parcel. The public constructor
 * takes every value and the getters return them. writeToParcel flattens the values after
 * AbstarctForecastData writes its part, and CREATOR rebuilds them through the private Parcel
 * constructor, which must read in exactly the order writeToParcel writes. Each temperature and
 * each day and night phrase is kept twice, in Fahrenheit and in Celsius, with no conversion
 * between the two done here.
 */
package com.belronor.android.framework.app.weather;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The forecast of one day. The date, sunrise and sunset are the location's wall-clock times written as GMT
 * dates; sunrise and sunset are null in polar day or night.
 */
public class DailyForecast extends AbstarctForecastData {

    /**
     * Stored and parcelled as given, with no time-zone shift applied here.
     */
    private final Date mValidDateLocal;
    private final int mHiTempF;
    private final int mHiTempC;
    private final int mLoTempF;
    private final int mLoTempC;
    private final int mPrecipChance;
    private final int mUvIdx;
    private final String mUvDescr;
    /**
     * Null in polar day or night; writeSerializable and readSerializable carry that null through a
     * Parcel unchanged.
     */
    private final Date mSunrise;
    private final Date mSunset;
    private final String mShortPhrase;
    private final String mPhraseDayF;
    private final String mPhraseDayC;
    private final String mPhraseNightF;
    private final String mPhraseNightC;

    public DailyForecast(String iconCode, Date validDateLocal, int hiTempF, int hiTempC, int loTempF, int loTempC,
            int precipChance, int uvIdx, String uvDescr, Date sunrise, Date sunset, String shortPhrase,
            String phraseDayF, String phraseDayC, String phraseNightF, String phraseNightC) {
        // The second argument of the base class gets null here, where HourlyForecast and
        // WeatherForecastObservation pass humidity.
        super(iconCode, null);
        mValidDateLocal = validDateLocal;
        mHiTempF = hiTempF;
        mHiTempC = hiTempC;
        mLoTempF = loTempF;
        mLoTempC = loTempC;
        mPrecipChance = precipChance;
        mUvIdx = uvIdx;
        mUvDescr = uvDescr;
        mSunrise = sunrise;
        mSunset = sunset;
        mShortPhrase = shortPhrase;
        mPhraseDayF = phraseDayF;
        mPhraseDayC = phraseDayC;
        mPhraseNightF = phraseNightF;
        mPhraseNightC = phraseNightC;
    }

    /**
     * Reads in the order writeToParcel writes, after the base class reads its own part. The ints
     * carry no field names, so swapping two reads would silently exchange values, such as the high
     * and the low in Fahrenheit, rather than fail.
     */
    private DailyForecast(Parcel in) {
        super(in);
        mValidDateLocal = (Date) in.readSerializable();
        mHiTempF = in.readInt();
        mHiTempC = in.readInt();
        mLoTempF = in.readInt();
        mLoTempC = in.readInt();
        mPrecipChance = in.readInt();
        mUvIdx = in.readInt();
        mUvDescr = in.readString();
        mSunrise = (Date) in.readSerializable();
        mSunset = (Date) in.readSerializable();
        mShortPhrase = in.readString();
        mPhraseDayF = in.readString();
        mPhraseDayC = in.readString();
        mPhraseNightF = in.readString();
        mPhraseNightC = in.readString();
    }

    public Date getValidDateLocal() {
        return mValidDateLocal;
    }

    public int getHiTempF() {
        return mHiTempF;
    }

    public int getHiTempC() {
        return mHiTempC;
    }

    public int getLoTempF() {
        return mLoTempF;
    }

    public int getLoTempC() {
        return mLoTempC;
    }

    public int getPrecipChance() {
        return mPrecipChance;
    }

    public int getUvIdx() {
        return mUvIdx;
    }

    public String getUvDescr() {
        return mUvDescr;
    }

    public Date getSunrise() {
        return mSunrise;
    }

    public Date getSunset() {
        return mSunset;
    }

    public String getShortPhrase() {
        return mShortPhrase;
    }

    public String getPhraseDayF() {
        return mPhraseDayF;
    }

    public String getPhraseDayC() {
        return mPhraseDayC;
    }

    public String getPhraseNightF() {
        return mPhraseNightF;
    }

    public String getPhraseNightC() {
        return mPhraseNightC;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class must write first because the Parcel constructor calls super(in) before it
        // reads any field of this class.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(mValidDateLocal);
        dest.writeInt(mHiTempF);
        dest.writeInt(mHiTempC);
        dest.writeInt(mLoTempF);
        dest.writeInt(mLoTempC);
        dest.writeInt(mPrecipChance);
        dest.writeInt(mUvIdx);
        dest.writeString(mUvDescr);
        dest.writeSerializable(mSunrise);
        dest.writeSerializable(mSunset);
        dest.writeString(mShortPhrase);
        dest.writeString(mPhraseDayF);
        dest.writeString(mPhraseDayC);
        dest.writeString(mPhraseNightF);
        dest.writeString(mPhraseNightC);
    }

    /**
     * Android finds this static field by name to rebuild a DailyForecast from a Parcel; newArray
     * sizes arrays of them.
     */
    public static final Parcelable.Creator<DailyForecast> CREATOR = new Parcelable.Creator<DailyForecast>() {

        @Override
        public DailyForecast createFromParcel(Parcel in) {
            return new DailyForecast(in);
        }

        @Override
        public DailyForecast[] newArray(int size) {
            return new DailyForecast[size];
        }
    };
}
