/*
 * Immutable holder of one hour's forecast that can be passed in a Parcel. The public constructor
 * takes every value. The getters return some of them, while writeToParcel writes all of them after
 * the part of AbstarctForecastData. The private Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Wind speed is stored in three units, and temperature, heat index,
 * wind chill, dew point and visibility in two each, all as given and never converted into one
 * another here.
 */
package com.belronor.android.framework.app.weather;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The forecast of one hour. {@link #getValidDateLocal()} is the location's wall-clock time written as a GMT
 * date; {@link #getValidDateUtc()} is the instant.
 */
public class HourlyForecast extends AbstarctForecastData {

    private final Date mReportTime;
    private final int mHourNum;
    private final int mTempF;
    private final int mTempC;
    /**
     * The instant of the hour. mValidDateLocal holds the same hour as the location's wall-clock
     * time written as GMT, so the two differ by the location's offset: at GMT-5, 14:00 local is
     * kept as 14:00 GMT in mValidDateLocal and as 19:00 GMT here.
     */
    private final Date mValidDateUtc;
    private final Date mValidDateLocal;
    private final int mPrecipChance;
    private final int mWindSpdMph;
    private final int mWindSpdKph;
    private final int mWindSpdKnots;
    /**
     * Set from the constructor's windDirDeg and parcelled between the knots speed and the cardinal
     * direction.
     */
    private final int mWndDirDeg;
    private final String mWndDirCardinal;
    private final int mHeatIdxF;
    private final int mHeatIdxC;
    private final int mWindChillF;
    private final int mWindChillC;
    private final int mVisibilityMi;
    private final int mVisibilityKm;
    private final int mDewPtF;
    private final int mDewPtC;
    private final String mSkyTextLong;

    public HourlyForecast(String iconCode, String humidity, Date reportTime, int hourNum, int tempF, int tempC,
            Date validDateUtc, Date validDateLocal, int precipChance, int windSpdMph, int windSpdKph, int windSpdKnots,
            int windDirDeg, String windDirCardinal, int heatIdxF, int heatIdxC, int windChillF, int windChillC,
            int visibilityMi, int visibilityKm, int dewPtF, int dewPtC, String skyTextLong) {
        // Unlike DailyForecast, this class passes humidity on to the base class.
        super(iconCode, humidity);
        mReportTime = reportTime;
        mHourNum = hourNum;
        mTempF = tempF;
        mTempC = tempC;
        mValidDateUtc = validDateUtc;
        mValidDateLocal = validDateLocal;
        mPrecipChance = precipChance;
        mWindSpdMph = windSpdMph;
        mWindSpdKph = windSpdKph;
        mWindSpdKnots = windSpdKnots;
        mWndDirDeg = windDirDeg;
        mWndDirCardinal = windDirCardinal;
        mHeatIdxF = heatIdxF;
        mHeatIdxC = heatIdxC;
        mWindChillF = windChillF;
        mWindChillC = windChillC;
        mVisibilityMi = visibilityMi;
        mVisibilityKm = visibilityKm;
        mDewPtF = dewPtF;
        mDewPtC = dewPtC;
        mSkyTextLong = skyTextLong;
    }

    /**
     * Reads in the order writeToParcel writes, after the base class reads its own part. Plain ints
     * and strings carry no field names in a Parcel, so one read out of order shifts every later
     * field instead of failing; for example, dropping the mHourNum read would put the hour number
     * in mTempF.
     */
    private HourlyForecast(Parcel in) {
        super(in);
        mReportTime = (Date) in.readSerializable();
        mHourNum = in.readInt();
        mTempF = in.readInt();
        mTempC = in.readInt();
        mValidDateUtc = (Date) in.readSerializable();
        mValidDateLocal = (Date) in.readSerializable();
        mPrecipChance = in.readInt();
        mWindSpdMph = in.readInt();
        mWindSpdKph = in.readInt();
        mWindSpdKnots = in.readInt();
        mWndDirDeg = in.readInt();
        mWndDirCardinal = in.readString();
        mHeatIdxF = in.readInt();
        mHeatIdxC = in.readInt();
        mWindChillF = in.readInt();
        mWindChillC = in.readInt();
        mVisibilityMi = in.readInt();
        mVisibilityKm = in.readInt();
        mDewPtF = in.readInt();
        mDewPtC = in.readInt();
        mSkyTextLong = in.readString();
    }

    public Date getReportTime() {
        return mReportTime;
    }

    public int getHourNum() {
        return mHourNum;
    }

    public int getTempF() {
        return mTempF;
    }

    public int getTempC() {
        return mTempC;
    }

    public Date getValidDateUtc() {
        return mValidDateUtc;
    }

    public Date getValidDateLocal() {
        return mValidDateLocal;
    }

    public int getPrecipChance() {
        return mPrecipChance;
    }

    public int getWindSpdMph() {
        return mWindSpdMph;
    }

    public int getWindSpdKph() {
        return mWindSpdKph;
    }

    public int getWindSpdKnots() {
        return mWindSpdKnots;
    }

    public String getWndDirCardinal() {
        return mWndDirCardinal;
    }

    public String getSkyTextLong() {
        return mSkyTextLong;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first to match the super(in) call at the start of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(mReportTime);
        dest.writeInt(mHourNum);
        dest.writeInt(mTempF);
        dest.writeInt(mTempC);
        // The two valid dates go in UTC-then-local order, the same order the Parcel constructor
        // reads them.
        dest.writeSerializable(mValidDateUtc);
        dest.writeSerializable(mValidDateLocal);
        dest.writeInt(mPrecipChance);
        dest.writeInt(mWindSpdMph);
        dest.writeInt(mWindSpdKph);
        dest.writeInt(mWindSpdKnots);
        dest.writeInt(mWndDirDeg);
        dest.writeString(mWndDirCardinal);
        dest.writeInt(mHeatIdxF);
        dest.writeInt(mHeatIdxC);
        dest.writeInt(mWindChillF);
        dest.writeInt(mWindChillC);
        dest.writeInt(mVisibilityMi);
        dest.writeInt(mVisibilityKm);
        dest.writeInt(mDewPtF);
        dest.writeInt(mDewPtC);
        dest.writeString(mSkyTextLong);
    }

    /**
     * Android looks up this static field by name to rebuild an HourlyForecast; newArray sizes
     * arrays of them.
     */
    public static final Parcelable.Creator<HourlyForecast> CREATOR = new Parcelable.Creator<HourlyForecast>() {

        @Override
        public HourlyForecast createFromParcel(Parcel in) {
            return new HourlyForecast(in);
        }

        @Override
        public HourlyForecast[] newArray(int size) {
            return new HourlyForecast[size];
        }
    };
}
