/*
 * Extends the base RSS data provider to fetch MRSS video feeds and attach thumbnail images to
 * their items. updateConfiguration must run first: it stores the settings, picks plain or
 * Brightcove mode from the token, and builds the ReadAPI client used by findVideoById. Each
 * refresh parses the feed with the parser getParser picks for that mode, then downloads each
 * item's thumbnail bitmap. When new data arrives, the bitmaps of the feed held until then are
 * recycled.
 */
package com.belronor.android.framework.app.mrss;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.brightcove.mobile.mediaapi.ReadAPI;
import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.MediaDeliveryTypeEnum;
import com.brightcove.mobile.mediaapi.model.enums.VideoFieldEnum;
import com.belronor.android.framework.app.mrss.brightcove.BrightcoveMRSSParser;
import com.belronor.android.framework.app.rss.RSSDataProvider;
import com.belronor.android.framework.app.rss.RSSFeed;
import com.belronor.android.framework.app.rss.RSSItem;
import com.belronor.android.framework.app.rss.RSSParser;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.mrss.WSIAppMrssSettings;
import com.belronor.android.framework.utils.ServiceUtils;

import java.util.EnumSet;
import java.util.logging.Logger;

public class MRSSDataProvider extends RSSDataProvider {

    /**
     * True only when the settings hold a non-null, non-empty Brightcove token; it decides both the
     * parser type and whether bcReadAPI exists.
     */
    private boolean brightcoveMode;
    private ReadAPI bcReadAPI;

    private WSIAppMrssSettings mVideoSettings;

    public void updateConfiguration(final WSIAppMrssSettings videoSettings) {

        mVideoSettings = videoSettings;

        final String brightcoveToken = mVideoSettings
                .getMrssBrightcoveToken();
        // A null token and an empty token both select plain MRSS mode.
        brightcoveMode = brightcoveToken != null
                && !"".equals(brightcoveToken);

        if (brightcoveMode) {
            // The client is rebuilt on every configuration update, so a changed token takes effect
            // right away.
            bcReadAPI = new ReadAPI(brightcoveToken);
            bcReadAPI.setLogger(Logger.global);
            bcReadAPI.setMediaDeliveryType(MediaDeliveryTypeEnum.HTTP);
        } else {
            // Outside Brightcove mode the client is dropped; findVideoById then throws inside its
            // try block and returns null.
            bcReadAPI = null;
        }
        // When the base-class update with the new URL and polling value returns false, the cached
        // data is invalidated.
        if (!updateConfiguration(videoSettings.getObtainMrssVideosUrl(),
                mVideoSettings.getMrssVideosPolling())) {
            invalidateData();
        }
    }

    /**
     * Asks the Brightcove read API for one video and returns null if the lookup throws for any
     * reason, including when no client is configured.
     */
    public Video findVideoById(long titleId) {
        Video video = null;

        // Only id, name, renditions and FLV URL are requested, so the returned Video has just
        // these fields filled in.
        EnumSet<VideoFieldEnum> videoFields = VideoFieldEnum
                .createEmptyEnumSet();
        videoFields.add(VideoFieldEnum.ID);
        videoFields.add(VideoFieldEnum.NAME);
        videoFields.add(VideoFieldEnum.RENDITIONS);
        videoFields.add(VideoFieldEnum.FLVURL);
        try {
            video = bcReadAPI
                    .findVideoById(titleId, videoFields, null);
        } catch (Exception e) {
            if (AppConfigInfo.DEBUG)
                Log.e(this.getClass().getSimpleName(),
                        "Unable to find video for the specified id "
                                + titleId, e);
        }

        return video;
    }

    @Override
    protected RSSFeed updateRSSData(String originalUrl) {
        // Thumbnails are loaded here, while the feed is still being built, so every returned feed
        // already carries its images.
        RSSFeed rssfeed = super.updateRSSData(originalUrl);
        getThumbnailImages(rssfeed);
        return rssfeed;
    };

    @Override
    protected void onRSSDataUpdated(RSSFeed newRssFeed) {
        // the previously held feed is released here
        recycleOldThumbnailImages(feed);
    };

    @Override
    protected RSSParser getParser() {
        // A new parser is built on each call from the stored settings, so updateConfiguration must
        // have run before the first refresh.
        return brightcoveMode ? new BrightcoveMRSSParser(mVideoSettings.getMrssVideoType())
                : new MRSSParser(mVideoSettings.getMrssVideoType());
    }

    /**
     * Downloads each item's thumbnail synchronously; a null feed is ignored.
     */
    private void getThumbnailImages(RSSFeed mrssFeed) {
        if (mrssFeed != null) {
            MRSSItem mediaItem;

            for (RSSItem rssItem : mrssFeed.getItems()) {
                // The cast holds because both parsers create MRSSItem instances or subclasses of
                // it.
                mediaItem = (MRSSItem) rssItem;
                final MRSSThumbnail thumbnail = mediaItem.getThumbnail();
                if (thumbnail != null) {
                    final String thumbnailUrl = thumbnail.getUrl();
                    final Bitmap bitmap = ServiceUtils.loadBitmap(thumbnailUrl);
                    // If the download gives no bitmap, the thumbnail simply keeps no image.
                    if (bitmap != null) {
                        thumbnail.setImage(new BitmapDrawable(bitmap));
                    }
                }
            }
        }
    }

    /**
     * Frees the bitmap of each thumbnail image in the given feed; after this those drawables must
     * not be drawn.
     */
    private void recycleOldThumbnailImages(RSSFeed mrssFeed) {
        if (mrssFeed != null) {
            MRSSItem mediaItem;

            for (RSSItem rssItem : mrssFeed.getItems()) {
                mediaItem = (MRSSItem) rssItem;
                MRSSThumbnail thumbnail = mediaItem.getThumbnail();
                if (thumbnail != null) {
                    BitmapDrawable image = thumbnail.getImage();
                    if (image != null) {
                        image.getBitmap().recycle();
                    }
                }
            }
        }
    }

}
