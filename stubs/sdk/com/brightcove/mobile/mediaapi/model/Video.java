/*
 * Stand-in for the Brightcove Media API's Video (see ReadAPI): the renditions a video can be played from.
 */
package com.brightcove.mobile.mediaapi.model;

import java.util.List;

public class Video {

    private final List<Rendition> mRenditions;

    public Video(List<Rendition> renditions) {
        mRenditions = renditions;
    }

    public List<Rendition> getRenditions() {
        return mRenditions;
    }
}
