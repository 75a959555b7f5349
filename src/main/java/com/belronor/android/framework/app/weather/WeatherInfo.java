/*
 * Holds one location's weather as parsed from a report and carries it between processes as a
 * Parcelable. WeatherResponseParser fills it through the package-private setters and by adding
 * straight into the list and map the getters return. At the end of the document the parser merges
 * the alerts and stamps the receive time, and isInfoActual measures against that time. Alerts are
 * kept unique by id and are re-sorted on every merge. writeToParcel and the private Parcel
 * constructor must keep the same field order, since a Parcel holds no field names.
 */
package com.belronor.android.framework.app.weather;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The weather of a location as one report gives it: current conditions, hourly and daily forecasts and alerts.
 */
public class WeatherInfo implements Parcelable {

    /** The time weather data stays actual; the provider polls every 20 minutes. */
    private static final long INFO_ACTUAL_PERIOD = 15 * 60 * 1000L;

    /**
     * Orders alerts by the compareTo of their getType() values, so the order is whatever AlertType
     * itself defines; each alert needs a non-null type.
     */
    private static final Comparator<WeatherAlert> MOST_SEVERE_FIRST = new Comparator<WeatherAlert>() {

        @Override
        public int compare(WeatherAlert a1, WeatherAlert a2) {
            return a1.getType().compareTo(a2.getType());
        }
    };

    private String mUrl;

    private Date mTimeReceived;

    private int mTimeZoneOffset;

    private WeatherForecastObservation mCurrentForecastObs;

    private WeatherForecastObservation mCurrentForecastObsTruPoint;

    private List<WeatherForecastObservation> mPastForecastObs = new ArrayList<WeatherForecastObservation>();

    private String mForecastPhrase;

    /**
     * Final and returned as is by getHourlyForecasts, so callers change it in place; the parser
     * appends one entry per fcst element in document order.
     */
    private final List<HourlyForecast> mHourlyForecasts;

    /**
     * A TreeMap, so keys and values both iterate in ascending day number, in step with each other.
     */
    private final SortedMap<Integer, DailyForecast> mDailyForecasts = new TreeMap<Integer, DailyForecast>();

    private final List<WeatherAlert> mWeatherAlerts;

    public WeatherInfo() {
        mHourlyForecasts = new ArrayList<HourlyForecast>();
        mWeatherAlerts = new ArrayList<WeatherAlert>();
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Field initializers such as
     * the TreeMap run before this body, so the map is ready to fill.
     */
    private WeatherInfo(Parcel in) {
        mUrl = in.readString();
        mTimeReceived = (Date) in.readSerializable();
        mTimeZoneOffset = in.readInt();
        mCurrentForecastObs = in.readParcelable(WeatherForecastObservation.class.getClassLoader());
        mCurrentForecastObsTruPoint = in.readParcelable(WeatherForecastObservation.class.getClassLoader());
        mPastForecastObs = in.createTypedArrayList(WeatherForecastObservation.CREATOR);
        mForecastPhrase = in.readString();
        mHourlyForecasts = in.createTypedArrayList(HourlyForecast.CREATOR);
        // Days arrive as a parallel pair: the sorted keys, then the values in the same order. For
        // example, days [1, 2, 3] with forecasts [a, b, c] rebuild {1=a, 2=b, 3=c}.
        final int[] days = in.createIntArray();
        final List<DailyForecast> dailyForecasts = in.createTypedArrayList(DailyForecast.CREATOR);
        for (int i = 0; i < days.length; i++) {
            mDailyForecasts.put(days[i], dailyForecasts.get(i));
        }
        mWeatherAlerts = in.createTypedArrayList(WeatherAlert.CREATOR);
    }

    /**
     * @return whether the data is recent enough to be shown without fetching it again
     */
    public boolean isInfoActual() {
        // Example: data received 10 minutes ago gives 600000 < 900000, so true; after 15 minutes
        // or more it is false. The time stays null until setTimeReceived, which the parser calls
        // only at endDocument.
        return mTimeReceived != null && System.currentTimeMillis() - mTimeReceived.getTime() < INFO_ACTUAL_PERIOD;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public Date getTimeReceived() {
        return mTimeReceived;
    }

    void setTimeReceived(Date timeReceived) {
        mTimeReceived = timeReceived;
    }

    /**
     * @return the location's UTC offset in hours
     */
    public int getTimeZoneOffset() {
        return mTimeZoneOffset;
    }

    void setTimeZoneOffset(int timeZoneOffset) {
        mTimeZoneOffset = timeZoneOffset;
    }

    /**
     * @return the TruPoint observation if the TruPoint report gave one, else the report's current conditions
     */
    public WeatherForecastObservation getCurrentForecastObs() {
        return mCurrentForecastObsTruPoint != null ? mCurrentForecastObsTruPoint : mCurrentForecastObs;
    }

    void setCurrentForecastObs(WeatherForecastObservation currentForecastObs) {
        mCurrentForecastObs = currentForecastObs;
    }

    public void setCurrentForecastObsTruPoint(WeatherForecastObservation currentForecastObsTruPoint) {
        mCurrentForecastObsTruPoint = currentForecastObsTruPoint;
    }

    public void setPastForecastObs(List<WeatherForecastObservation> pastForecastObs) {
        mPastForecastObs = pastForecastObs;
    }

    public void setForecastPhrase(String forecastPhrase) {
        mForecastPhrase = forecastPhrase;
    }

    /**
     * @return the hourly forecasts in time order (the list itself: the TruPoint report replaces hours in it)
     */
    public List<HourlyForecast> getHourlyForecasts() {
        return mHourlyForecasts;
    }

    /**
     * @return the daily forecasts by day number, 1 for the first day
     */
    public SortedMap<Integer, DailyForecast> getDailyForecasts() {
        return mDailyForecasts;
    }

    /**
     * @return the alerts, most severe first
     */
    public List<WeatherAlert> getWeatherAlerts() {
        return mWeatherAlerts;
    }

    /**
     * Adds the given alerts whose ids aren't here yet (one alert per id), keeping the most severe first.
     */
    public void addWeatherAlerts(List<WeatherAlert> weatherAlerts) {
        // Each candidate is checked against the list as it grows. A repeated id inside the
        // argument is therefore kept once, with the first one winning, and an alert already stored
        // keeps its instance.
        for (WeatherAlert alert : weatherAlerts) {
            if (!containsWeatherAlert(alert.getId())) {
                mWeatherAlerts.add(alert);
            }
        }
        // Collections.sort is stable, so alerts of equal type keep their insertion order.
        Collections.sort(mWeatherAlerts, MOST_SEVERE_FIRST);
    }

    public boolean containsWeatherAlert(String alertId) {
        for (WeatherAlert alert : mWeatherAlerts) {
            // Linear scan. A null alertId matches nothing, but each stored alert must have a
            // non-null id; the parser drops alerts that have none.
            if (alert.getId().equals(alertId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the alerts that haven't ended, most severe first
     */
    public List<WeatherAlert> getWeatherAlertsWithNotificationRequired() {
        final Date now = new Date();
        final List<WeatherAlert> alerts = new ArrayList<WeatherAlert>();
        for (WeatherAlert alert : mWeatherAlerts) {
            // Keeps the alerts whose end time is still ahead, in stored order, in a new list, so
            // changing the result leaves the stored alerts alone. Each end time must be non-null.
            if (now.before(alert.getEndTime())) {
                alerts.add(alert);
            }
        }
        return alerts;
    }

    @Override
    public String toString() {
        return "WeatherInfo [" + mUrl + " received " + mTimeReceived + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeSerializable(mTimeReceived);
        dest.writeInt(mTimeZoneOffset);
        dest.writeParcelable(mCurrentForecastObs, flags);
        dest.writeParcelable(mCurrentForecastObsTruPoint, flags);
        dest.writeTypedList(mPastForecastObs);
        dest.writeString(mForecastPhrase);
        dest.writeTypedList(mHourlyForecasts);
        // Splits the map into a key array and a value list, both taken in the same iteration
        // order, which the Parcel constructor zips back together by index.
        final int[] days = new int[mDailyForecasts.size()];
        int i = 0;
        for (Integer day : mDailyForecasts.keySet()) {
            days[i++] = day;
        }
        dest.writeIntArray(days);
        dest.writeTypedList(new ArrayList<DailyForecast>(mDailyForecasts.values()));
        dest.writeTypedList(mWeatherAlerts);
    }

    public static final Parcelable.Creator<WeatherInfo> CREATOR = new Parcelable.Creator<WeatherInfo>() {

        @Override
        public WeatherInfo createFromParcel(Parcel in) {
            return new WeatherInfo(in);
        }

        @Override
        public WeatherInfo[] newArray(int size) {
            return new WeatherInfo[size];
        }
    };
}
