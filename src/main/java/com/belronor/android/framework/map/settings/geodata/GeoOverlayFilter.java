package com.belronor.android.framework.map.settings.geodata;

import java.util.Calendar;
import java.util.Date;

/**
 * Options that exclude a geo overlay or its data: the days of the year it is valid
 * (e.g. a hurricane season) and a height limit of its data.
 */
public class GeoOverlayFilter {

    private Date mSince;

    private Date mUpto;

    private int mHeight;

    public void setSince(Date since) {
        mSince = since;
    }

    public void setUpto(Date upto) {
        mUpto = upto;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * @return whether the day falls in the valid days (a window may span the new year)
     */
    public boolean isValidAt(Date date) {
        if (mSince == null || mUpto == null) {
            return true;
        }
        final int day = dayOfYear(date);
        final int since = dayOfYear(mSince);
        final int upto = dayOfYear(mUpto);
        return since <= upto ? since <= day && day <= upto : day >= since || day <= upto;
    }

    private static int dayOfYear(Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
}
