package com.belronor.android.framework.map.settings.measurementunits;

import com.belronor.android.framework.R;

public enum HeightUnit {

    FEET(R.string.feet_sign, 1f),
    METER(R.string.meter_sign, 0.3048f);

    private final int mSignResId;

    private final float mFactor;

    HeightUnit(int signResId, float factor) {
        mSignResId = signResId;
        mFactor = factor;
    }

    public int getSignResId() {
        return mSignResId;
    }

    /**
     * @param value a value in feet
     * @return the value in this unit
     */
    public float convert(float value) {
        return value * mFactor;
    }
}
