/*
 * Adds a type string to the shared storm cell fields; reset clears it along with the base fields,
 * and build passes every field to StormCellImpl.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

class StormCellBuilderImpl extends AbstractStormCellBaseBuilderImpl implements StormCellBuilder {

    private String mType;

    @Override
    public StormCellBuilder setType(String type) {
        mType = type;
        return this;
    }

    @Override
    public StormCellBaseBuilder reset() {
        super.reset();
        mType = null;
        return this;
    }

    @Override
    public StormCellBase build() {
        return new StormCellImpl(mPosition, mDataType, mStormId, mValidTime, mDirection, mSpeed,
                mConeAngle, mArrowAngle, mType);
    }

    /**
     * Lets callers reach setType through asStormCellBuilder without an instanceof cast.
     */
    @Override
    public boolean isStormCellBuilder() {
        return true;
    }

    @Override
    public StormCellBuilder asStormCellBuilder() {
        return this;
    }

}
