/*
 * Converts dips to pixels and converts mph or miles to kilometre and knot values, rounding to
 * whole numbers.
 */
package com.belronor.android.framework.utils;

import android.content.res.Resources;

public final class UnitsConvertor {

    private static final double KM_IN_MILE = 1.609344;

    private static final double KNOTS_IN_MPH = 0.868976;

    private UnitsConvertor() {
    }

    /**
     * Uses the system display density, so it can run in static initialisers with no Context.
     */
    public static int convertDipToPx(int dip) {
        // Rounds the float result: with density 1.5, 3 dip gives 4.5 and rounds to 5.
        return Math.round(convertDipToPx((double) dip));
    }

    public static float convertDipToPx(double dip) {
        return (float) (dip * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int convertMPHToKPH(int mph) {
        // Math.round returns a long, which is cast back to int; 60 mph times 1.609344 is 96.56,
        // which rounds to 97.
        return (int) Math.round(mph * KM_IN_MILE);
    }

    public static int convertMPHToKNOTS(int mph) {
        return (int) Math.round(mph * KNOTS_IN_MPH);
    }

    public static int convertMilesToKM(int miles) {
        return (int) Math.round(miles * KM_IN_MILE);
    }
}
