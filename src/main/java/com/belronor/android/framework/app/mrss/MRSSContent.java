/*
 * Holds the attributes of one media object in final fields that the constructor sets once, so an
 * instance never changes after it is built; only the URL and the bitrate are read back through
 * getters.
 */
package com.belronor.android.framework.app.mrss;

/**
 * A media object of an MRSS item ({@code media:content}).
 */
public class MRSSContent {

    private final String url;
    /**
     * A long, so sizes beyond the int range still fit.
     */
    private final long fileSize;
    private final String type;
    private final String medium;
    private final boolean isDefault;
    private final String expression;
    private final int bitrate;
    private final int framerate;
    /**
     * A float, unlike the other numbers, so a fractional sampling rate keeps its fraction.
     */
    private final float samplingrate;
    private final int channels;
    private final int duration;
    private final int height;
    private final int width;
    private final String lang;

    /**
     * Stores each argument as given, with no checks, so null strings and zero or negative numbers
     * pass through unchanged.
     */
    public MRSSContent(String url, long fileSize, String type, String medium, boolean isDefault,
            String expression, int bitrate, int framerate, float samplingrate, int channels, int duration,
            int height, int width, String lang) {
        this.url = url;
        this.fileSize = fileSize;
        this.type = type;
        this.medium = medium;
        this.isDefault = isDefault;
        this.expression = expression;
        this.bitrate = bitrate;
        this.framerate = framerate;
        this.samplingrate = samplingrate;
        this.channels = channels;
        this.duration = duration;
        this.height = height;
        this.width = width;
        this.lang = lang;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return the bitrate in kilobits per second
     */
    public int getBitrate() {
        return bitrate;
    }
}
