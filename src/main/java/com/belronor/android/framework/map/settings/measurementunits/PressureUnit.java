package com.belronor.android.framework.map.settings.measurementunits;

import com.belronor.android.framework.R;

public enum PressureUnit {

    INCHES(R.string.inches_sign, 0.02953f),
    MB(R.string.millibars_sign, 1f);

    private final int mSignResId;

    private final float mFactor;

    PressureUnit(int signResId, float factor) {
        mSignResId = signResId;
        mFactor = factor;
    }

    public int getSignResId() {
        return mSignResId;
    }

    /**
     * @param value a value in millibars
     * @return the value in this unit
     */
    public float convert(float value) {
        return value * mFactor;
    }
}
