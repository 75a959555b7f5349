/*
 * Stand-in for the Brightcove Media API's Rendition (see ReadAPI): one encoding of a video.
 */
package com.brightcove.mobile.mediaapi.model;

import com.brightcove.mobile.mediaapi.model.enums.VideoCodecEnum;

public class Rendition {

    private final String mUrl;
    private final Integer mEncodingRate;
    private final VideoCodecEnum mVideoCodec;

    public Rendition(String url, Integer encodingRate, VideoCodecEnum videoCodec) {
        mUrl = url;
        mEncodingRate = encodingRate;
        mVideoCodec = videoCodec;
    }

    public String getUrl() {
        return mUrl;
    }

    public Integer getEncodingRate() {
        return mEncodingRate;
    }

    public VideoCodecEnum getVideoCodec() {
        return mVideoCodec;
    }
}
