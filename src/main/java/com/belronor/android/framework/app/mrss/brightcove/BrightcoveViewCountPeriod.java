/*
 * Maps the period text from a view count element to an enum constant.
 */
package com.belronor.android.framework.app.mrss.brightcove;

public enum BrightcoveViewCountPeriod {
    ALL_TIME, TRAILING_WEEK, UNDEFINED, ;
    
    public static BrightcoveViewCountPeriod getPeriodFromString(String period) {
        // The match is exact and case-sensitive, so "All-Time" or null both give UNDEFINED.
        if (period != null) {
            if ("all-time".equals(period))
                return ALL_TIME;
            if ("trailing-week".equals(period))
                return TRAILING_WEEK;
        }
        return UNDEFINED;
    }
}
