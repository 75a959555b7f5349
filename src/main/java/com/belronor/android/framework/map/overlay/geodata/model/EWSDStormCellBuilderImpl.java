/*
 * Builds EWSDStormCell values by gathering the base builder's fields plus icon and type through
 * chained setters, then copying them into a new EWSDStormCellImpl on each build. Because build
 * leaves the fields untouched, one builder can produce several cells with the same values; reset
 * runs super.reset() and then sets icon and type to -1.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class EWSDStormCellBuilderImpl
        extends AbstractStormCellBaseBuilderImpl
        implements EWSDStormCellBuilder {

    private int mIcon;

    private int mType;

    /**
     * The constructor does not call reset, so a fresh builder holds 0 for icon and type, not the
     * -1 that reset sets.
     */
    EWSDStormCellBuilderImpl() {
    }

    @Override
    public EWSDStormCellBuilder setPosition(@NonNull final LatLng position) {
        super.setPosition(position);
        return this;
    }

    @Override
    public EWSDStormCellBuilder setGeoDataType(@NonNull final GeoDataType geoDataType) {
        super.setGeoDataType(geoDataType);
        return this;
    }

    @Override
    public EWSDStormCellBuilder setIcon(final int icon) {
        mIcon = icon;
        return this;
    }

    @Override
    public EWSDStormCellBuilder setType(final int type) {
        mType = type;
        return this;
    }

    @Override
    public EWSDStormCellBuilder reset() {
        super.reset();
        mIcon = -1;
        mType = -1;
        return this;
    }

    @NonNull
    @Override
    public EWSDStormCell build() {
        return new EWSDStormCellImpl(
                mPosition,
                mDataType,
                mStormId,
                mValidTime,
                mDirection,
                mSpeed,
                mConeAngle,
                mArrowAngle,
                mIcon,
                mType
        );
    }


    /**
     * Lets code holding the base builder type test for and obtain this EWSD view without a cast.
     */
    @RestrictTo(RestrictTo.Scope.GROUP_ID)
    @Override
    public boolean isEWSDStormCellBuilder() {
        return true;
    }

    @RestrictTo(RestrictTo.Scope.GROUP_ID)
    @NonNull
    @Override
    public EWSDStormCellBuilder asEWSDStormCellBuilder() {
        return this;
    }

}
