/*
 * Holds one pressure center: its valid-time text, source, high/low type and pressure in millibars,
 * on top of the position and data type kept by the base class. The valid time is stored as the raw
 * string and parsed to a Date only when first requested, using one shared formatter set to GMT.
 * Instances are written to and read from a Parcel field by field in the same order. Each
 * getOverlayItem() call wraps this object in a new overlay item that draws it.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.utils.Constants;
import com.belronor.android.framework.utils.ParserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PressureCenterImpl extends AbstractSinglePointGeoObject implements PressureCenter {

    /**
     * Shared by every instance. The US locale fixes the language that the MMM month field expects,
     * whatever the device locale is.
     */
    private static final SimpleDateFormat VALID_TIME_STR_FORMAT =
            new SimpleDateFormat("ddMMMyy HH:mm", Locale.US);
    static {
        VALID_TIME_STR_FORMAT.setTimeZone(Constants.GMT);
    }

    private String mValidTimeStr;
    /**
     * Lazily filled cache of the parsed mValidTimeStr. It is not written to the parcel, so an
     * unparcelled copy parses again when asked.
     */
    private Date mValidTime;
    private String mSource;
    private PressureCenterType mType;
    private int mPressureMillibars;

    PressureCenterImpl(LatLng position, GeoDataType dataType,
                       String validTimeStr, String source,
                       PressureCenterType type, int pressureMillibars) {
        super(position, dataType);
        mValidTimeStr = validTimeStr;
        mSource = source;
        mType = type;
        mPressureMillibars = pressureMillibars;
    }

    @Override
    public GeoOverlayItem getOverlayItem() {
        return new PressureCenterOverlayItemImpl(this);
    }

    @Override
    public Date getValidTime() {
        // Parsing runs only while no Date is cached, so if it yields null the next call tries
        // again. Null or empty text skips parsing and returns null.
        if (mValidTime == null && !TextUtils.isEmpty(mValidTimeStr)) {
            mValidTime = ParserUtils.dateValue(mValidTimeStr, VALID_TIME_STR_FORMAT);
        }
        return mValidTime;
    }

    @Override
    public String getSource() {
        return mSource;
    }

    @Override
    public PressureCenterType getType() {
        return mType;
    }

    @Override
    public int getPressureMillibars() {
        return mPressureMillibars;
    }

    @Override
    public boolean isPressureCenter() {
        return true;
    }

    @Override
    public PressureCenter asPressureCenter() {
        return this;
    }

    /**
     * The write order here must match the reads in the private Parcel constructor exactly. The
     * base class writes its own part first.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mValidTimeStr);
        out.writeString(mSource);
        out.writeSerializable(mType);
        out.writeInt(mPressureMillibars);
    }

    private PressureCenterImpl(Parcel source) {
        super(source);
        mValidTimeStr = source.readString();
        mSource = source.readString();
        // readSerializable returns a plain Serializable, hence the cast back to the enum written
        // above.
        mType = (PressureCenterType) source.readSerializable();
        mPressureMillibars = source.readInt();
    }

    public static final Parcelable.Creator<PressureCenter> CREATOR = new Parcelable.Creator<PressureCenter>() {
        @Override
        public PressureCenter[] newArray(int size) {
            return new PressureCenter[size];
        }

        @Override
        public PressureCenter createFromParcel(Parcel source) {
            return new PressureCenterImpl(source);
        }
    };
}
