/*
 * Loads a bundled MRSS XML resource once, at construction, and then finds a video item by city.
 * The constructor passes the raw resource through an MRSSParser and keeps the resulting feed in
 * rssFeed. getMRSSItemForLocation then scans that feed.
 */
package com.belronor.android.framework.app.settings.mrss;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.mrss.MRSSItem;
import com.belronor.android.framework.app.mrss.MRSSParser;
import com.belronor.android.framework.app.rss.RSSFeed;
import com.belronor.android.framework.app.rss.RSSItem;
import com.belronor.android.framework.app.rss.RSSParser;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.utils.ResourceUtils;

import java.io.InputStream;
import java.util.List;

public class VideoForecastHolder{
	private final static String 	TAG 						= VideoForecastHolder.class.getSimpleName();
    private final static String     VIDEO_FORECAST_RAW_RES_NAME = "mrss_mov";
	private RSSFeed 				rssFeed 					= null;
	
	public VideoForecastHolder(final String sVideoType, final Context context)
	{
		final RSSParser mrssParser = new MRSSParser(sVideoType);
		try{
            {
                // -1 is the fallback returned when no raw resource has this name. In that case
                // nothing is parsed, but the feed is still taken from the parser below.
                final int videoForecastResId = ResourceUtils.getRawResourceId(VIDEO_FORECAST_RAW_RES_NAME, context, -1);
                if (-1  != videoForecastResId){
                    final InputStream inputStream = context.getResources().openRawResource(videoForecastResId);
                    Xml.parse(inputStream, Xml.Encoding.UTF_8, mrssParser);
                }
                else if (AppConfigInfo.DEBUG){
                    Log.d(TAG, "VideoForecastHolder :: MRSS movies configuration file not found. Resource name '"+VIDEO_FORECAST_RAW_RES_NAME+"'");
                }
            }
		}
		catch (Exception e){
			if (AppConfigInfo.DEBUG){
                Log.e(TAG, "VideoForecastHolder :: failed to parse MRSS movies configuration file", e);
            }
			// After a parse failure, rssFeed stays null, so every later lookup returns null.
			return;
		}
		rssFeed = mrssParser.getFeed();
	}
	
	public MRSSItem getMRSSItemForLocation(final Location location) {
		if(null != rssFeed && null != location){
			final List<RSSItem> itemsList = rssFeed.getItems();
			for(final RSSItem item : itemsList){
				final MRSSItem mrssItem = (MRSSItem) item;
				// Each item is cast to MRSSItem because the parser is an MRSSParser. The city is
				// lowercased before it is matched against the keywords, and the first match in
				// feed order wins.
				if(mrssItem.getKeywords().contains(location.getCity().toLowerCase())){
					return mrssItem;
				}
			}
		}
		return null;
	}
}
