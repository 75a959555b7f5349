package com.belronor.android.framework.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeHelper {

    private DateTimeHelper() {
    }

    /**
     * @return the 24-hour pattern when the device shows 24-hour time, else the 12-hour one
     */
    public static String chooseFormat(int pattern12hResId, int pattern24hResId, Context context) {
        return context.getString(DateFormat.is24HourFormat(context) ? pattern24hResId : pattern12hResId);
    }

    /**
     * A day parsed without a year ("M/d") falls in 1970; move it to the current year.
     */
    public static Date fixYear(Date date) {
        if (date == null) {
            return null;
        }
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, year);
        return calendar.getTime();
    }
}
