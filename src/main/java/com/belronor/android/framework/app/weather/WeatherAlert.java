/*
 * Holds one weather alert and moves it between the alert service's JSON, its own JSON form and a
 * Parcel. parseFromJSONObject reads service JSON and maps the severity text to an AlertType.
 * toJSONObject writes the same keys back, so its output can be parsed again. Times pass through
 * one shared GMT formatter, which utcText locks before use. Two alerts are equal exactly when
 * their ids are equal, whatever their other fields hold.
 */
package com.belronor.android.framework.app.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.WSIAppConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A weather alert of a location, in effect from its start to its end time.
 */
public class WeatherAlert implements Parcelable {

    /**
     * Shared by every alert; SimpleDateFormat keeps state while it works, which is why utcText
     * formats only while holding its lock.
     */
    static final DateFormat UTC_TIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", WSIAppConstants.SERVICE_LOCALE);
    static {
        // Set once when the class loads, so the fourteen digits are always read and written as
        // GMT, whatever the device's zone.
        UTC_TIME_FORMAT.setTimeZone(WSIAppConstants.GMT);
    }

    private static final String K_ID = "id";
    private static final String K_TYPE = "type";
    private static final String K_SEVERITY = "severity";
    private static final String K_HEADLINE = "headline";
    private static final String K_START = "startUtc";
    private static final String K_END = "endUtc";
    private static final String K_TEXT = "text";

    private final String mId;

    private final String mStrType;

    private final AlertType mType;

    private final String mHeadline;

    private final Date mStartTime;

    private final Date mEndTime;

    private final String mText;

    WeatherAlert(String id, String strType, AlertType type, String headline, Date startTime, Date endTime,
            String text) {
        mId = id;
        mStrType = strType;
        mType = type;
        mHeadline = headline;
        mStartTime = startTime;
        mEndTime = endTime;
        mText = text;
    }

    /**
     * Reads an alert of the alert service: {@code {"id","type","severity","headline","startUtc","endUtc","text"}}, times
     * as {@code yyyyMMddHHmmss} GMT. An alert without a start is in effect from the time it was received.
     *
     * @throws JSONException if the id or the end time is missing, or a time is malformed
     */
    public static WeatherAlert parseFromJSONObject(JSONObject o, Date receivedTime) throws JSONException {
        // A missing id or end makes getString throw, while optString gives an empty string for the
        // other keys. A missing severity therefore becomes "", matches no AlertType and falls back
        // to STATEMENT. The start time is taken from the JSON only when its key is present;
        // otherwise receivedTime is used.
        return new WeatherAlert(o.getString(K_ID), o.optString(K_TYPE),
                AlertType.getAlertTypeBySeverity(o.optString(K_SEVERITY)), o.optString(K_HEADLINE),
                o.has(K_START) ? utcTime(o.getString(K_START)) : receivedTime, utcTime(o.getString(K_END)),
                o.optString(K_TEXT));
    }

    /**
     * Turns a null from ParserUtils.dateValue into a JSONException that names the text, so a bad
     * time fails the parse like a missing key.
     */
    private static Date utcTime(String text) throws JSONException {
        final Date time = ParserUtils.dateValue(text, UTC_TIME_FORMAT);
        if (time == null) {
            throw new JSONException("Malformed time " + text);
        }
        return time;
    }

    /**
     * @return the alert in the form {@link #parseFromJSONObject(JSONObject, Date)} reads
     */
    public JSONObject toJSONObject() {
        try {
            // The severity is written from the AlertType rather than the text received, so an
            // unknown severity comes back as "statement". A null value makes put drop its key, so
            // a null start reads back as the received time.
            return new JSONObject().put(K_ID, mId).put(K_TYPE, mStrType).put(K_SEVERITY, mType.getStrSeverity())
                    .put(K_HEADLINE, mHeadline).put(K_START, utcText(mStartTime)).put(K_END, utcText(mEndTime))
                    .put(K_TEXT, mText);
        } catch (JSONException e) {
            // only numbers that aren't finite are refused
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null time gives a null text, which put then leaves out of the object.
     */
    private static String utcText(Date time) {
        if (time == null) {
            return null;
        }
        synchronized (UTC_TIME_FORMAT) {
            return UTC_TIME_FORMAT.format(time);
        }
    }

    public String getId() {
        return mId;
    }

    /**
     * @return the alert's name, e.g. "Tornado Warning"
     */
    public String getStrType() {
        return mStrType;
    }

    public AlertType getType() {
        return mType;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public Date getStartTime() {
        return mStartTime;
    }

    public Date getEndTime() {
        return mEndTime;
    }

    /**
     * @return the bulletin
     */
    public String getText() {
        return mText;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts, so an updated alert that keeps its id equals its older copy. This
        // relies on mId being non-null, which getString in parseFromJSONObject ensures.
        return o instanceof WeatherAlert && mId.equals(((WeatherAlert) o).mId);
    }

    @Override
    public int hashCode() {
        // Uses the id alone, to stay consistent with equals.
        return mId.hashCode();
    }

    @Override
    public String toString() {
        return mHeadline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mStrType);
        // The type is written as its ordinal, so reordering the AlertType constants would change
        // which type any parcel written before the change reads back as.
        dest.writeInt(mType.ordinal());
        dest.writeString(mHeadline);
        dest.writeSerializable(mStartTime);
        dest.writeSerializable(mEndTime);
        dest.writeString(mText);
    }

    public static final Parcelable.Creator<WeatherAlert> CREATOR = new Parcelable.Creator<WeatherAlert>() {

        @Override
        public WeatherAlert createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so these reads run in the order
            // writeToParcel writes; moving one argument would also move its read.
            return new WeatherAlert(in.readString(), in.readString(), AlertType.values()[in.readInt()],
                    in.readString(), (Date) in.readSerializable(), (Date) in.readSerializable(), in.readString());
        }

        @Override
        public WeatherAlert[] newArray(int size) {
            return new WeatherAlert[size];
        }
    };
}
