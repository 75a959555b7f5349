package com.belronor.android.framework.map.settings.measurementunits;

import com.belronor.android.framework.R;

public enum SpeedUnit {

    MPH(R.string.mph_sign, 2.236936f),
    KPH(R.string.kph_sign, 3.6f),
    KNOTS(R.string.knots_sign, 1.943844f);

    private final int mSignResId;

    private final float mFactor;

    SpeedUnit(int signResId, float factor) {
        mSignResId = signResId;
        mFactor = factor;
    }

    public int getSignResId() {
        return mSignResId;
    }

    /**
     * @param value a value in meters per second
     * @return the value in this unit
     */
    public float convert(float value) {
        return value * mFactor;
    }
}
