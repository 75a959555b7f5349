/*
 * Feed item for Brightcove MRSS feeds. It adds player, playlist and title ids, duration, an
 * embeddable flag, a view count and an error record, each filled by a matching
 * BrightcoveMRSSParser handler.
 */
package com.belronor.android.framework.app.mrss.brightcove;

import com.belronor.android.framework.app.mrss.MRSSItem;

public class BrightcoveMRSSItem extends MRSSItem {

    private String playerId;
    private String playlistId;
    /**
     * Set from the Brightcove duration element, not from the content element's duration attribute.
     */
    private long duration;
    /**
     * Stays 0 when the title id element is missing or has no parseable value. It has the same long
     * type as the id findVideoById takes.
     */
    private long titleId;
    /**
     * Null until a view count element is parsed.
     */
    private BrightcoveViewCount viewCount;
    /**
     * Null unless an error code or message element was parsed. The parser builds it on whichever
     * of the two comes first.
     */
    private BrightcoveError error;
    
    private boolean isEmbeddable;

    public BrightcoveError getError() {
        return error;
    }

    public void setError(BrightcoveError error) {
        this.error = error;
    }
    
    /**
     * @return the viewCount
     */
    public BrightcoveViewCount getViewCount() {
        return viewCount;
    }

    /**
     * @param viewCount
     *            the viewCount to set
     */
    public void setViewCount(BrightcoveViewCount viewCount) {
        this.viewCount = viewCount;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }


    /**
     * @param titleId the titleId to set
     */
    public void setTitleId(long titleId) {
        this.titleId = titleId;
    }

    /**
     * @return the titleId
     */
    public long getTitleId() {
        return titleId;
    }

    /**
     * @return the duration
     */
    public long getDuration() {
        return duration;
    }

    /**
     * @param duration
     *            the duration to set
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * @return the isEmbeddable
     */
    public boolean isEmbeddable() {
        return isEmbeddable;
    }

    /**
     * @param isEmbeddable
     *            the isEmbeddable to set
     */
    public void setEmbeddable(boolean isEmbeddable) {
        this.isEmbeddable = isEmbeddable;
    }

}
