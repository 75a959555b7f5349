package com.belronor.android.framework.map.settings.measurementunits;

import com.belronor.android.framework.R;

public enum TemperatureUnit {

    F(R.string.degree_f_sign),
    C(R.string.degree_c_sign);

    private final int mSignResId;

    TemperatureUnit(int signResId) {
        mSignResId = signResId;
    }

    public int getSignResId() {
        return mSignResId;
    }

    /**
     * @param fahrenheit a temperature in degrees Fahrenheit
     * @return the temperature in this unit
     */
    public float convert(float fahrenheit) {
        return this == C ? (fahrenheit - 32) * 5 / 9 : fahrenheit;
    }
}
