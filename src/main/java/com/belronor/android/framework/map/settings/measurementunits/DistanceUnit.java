/*
 * Distance units, each with a sign resource and a factor from miles, so convert only multiplies.
 * For example, KM turns 10 miles into 16.09344 km.
 */
package com.belronor.android.framework.map.settings.measurementunits;

import com.belronor.android.framework.R;

public enum DistanceUnit {

    MILES(R.string.miles_sign, 1f),
    KM(R.string.km_sign, 1.609344f),
    NMI(R.string.nmi_sign, 0.868976f);

    private final int mSignResId;

    private final float mFactor;

    DistanceUnit(int signResId, float factor) {
        mSignResId = signResId;
        mFactor = factor;
    }

    public int getSignResId() {
        return mSignResId;
    }

    /**
     * @param value a value in miles
     * @return the value in this unit
     */
    public float convert(float value) {
        return value * mFactor;
    }
}
