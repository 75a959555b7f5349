/*
 * Pairs a view count with the period it covers, as parsed from a Brightcove view count element.
 */
package com.belronor.android.framework.app.mrss.brightcove;

public class BrightcoveViewCount {

    private int count;
    /**
     * May be UNDEFINED when the feed gave no recognised period.
     */
    private BrightcoveViewCountPeriod period;

    public BrightcoveViewCount(int viewCount,
            BrightcoveViewCountPeriod period) {
        this.count = viewCount;
        this.period = period;
    }

    /**
     * Starts the count at 0 for the given period.
     */
    public BrightcoveViewCount(
            BrightcoveViewCountPeriod timePeriod) {
        this(0,timePeriod);
    }

    

    /**
     * @return the viewCount
     */
    public int getCount() {
        return count;
    }

    /**
     * @param viewCount
     *            the viewCount to set
     */
    public void setCount(int viewCount) {
        this.count = viewCount;
    }

    /**
     * @return the period
     */
    public BrightcoveViewCountPeriod getPeriod() {
        return period;
    }

    /**
     * @param period
     *            the period to set
     */
    public void setPeriod(BrightcoveViewCountPeriod period) {
        this.period = period;
    }

}
