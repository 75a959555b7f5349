/*
 * Storm cell data at one position, fixed at construction: an identifier, a valid time, and four
 * integers for direction, speed, cone angle and arrow angle. The parcel layout is the single-point
 * base's fields, then the id, the time as a Serializable, and the four ints in the order listed.
 * The Parcel constructor reads them in that same order, so adding a field means changing both
 * places together.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.Date;

abstract class AbstractStormCellBase extends AbstractSinglePointGeoObject implements StormCellBase {

    private final String mStormId;
    private final Date mValidTime;
    private final int mDirection;
    private final int mSpeed;
    private final int mConeAngle;
    private final int mArrowAngle;

    AbstractStormCellBase(LatLng position, GeoDataType dataType, String stormId, Date validTime,
                          int direction, int speed, int coneAngle, int arrowAngle) {
        super(position, dataType);
        mStormId = stormId;
        mValidTime = validTime;
        mDirection = direction;
        mSpeed = speed;
        mConeAngle = coneAngle;
        mArrowAngle = arrowAngle;
    }

    AbstractStormCellBase(Parcel in) {
        super(in);
        mStormId = in.readString();
        // The Date is parcelled whole, as a Serializable. The getter returns this same instance,
        // so a caller that changes it changes the cell.
        mValidTime = (Date) in.readSerializable();
        mDirection = in.readInt();
        mSpeed = in.readInt();
        mConeAngle = in.readInt();
        mArrowAngle = in.readInt();
    }

    @Override
    public String getStormId() {
        return mStormId;
    }

    @Override
    public Date getValidTime() {
        return mValidTime;
    }

    @Override
    public int getDirection() {
        return mDirection;
    }

    @Override
    public int getSpeed() {
        return mSpeed;
    }

    @Override
    public int getConeAngle() {
        return mConeAngle;
    }

    @Override
    public int getArrowAngle() {
        return mArrowAngle;
    }

    @Override
    public StormCellBase asStormCellBase() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mStormId);
        out.writeSerializable(mValidTime);
        out.writeInt(mDirection);
        out.writeInt(mSpeed);
        out.writeInt(mConeAngle);
        out.writeInt(mArrowAngle);
    }

}
