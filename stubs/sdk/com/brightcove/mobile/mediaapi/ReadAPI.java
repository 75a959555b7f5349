/*
 * Stand-in for the Brightcove Media API's ReadAPI, which no registry serves: finds a video's renditions on the
 * stand-in server (GET BASE_URL?video_id=..&token=.., answered in JSON) instead of api.brightcove.com. That server
 * serves HTTP rendition URLs and the fields the model classes hold, so delivery type and field sets change nothing.
 */
package com.brightcove.mobile.mediaapi;

import com.brightcove.mobile.mediaapi.model.Rendition;
import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.MediaDeliveryTypeEnum;
import com.brightcove.mobile.mediaapi.model.enums.VideoCodecEnum;
import com.brightcove.mobile.mediaapi.model.enums.VideoFieldEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

public class ReadAPI {

    private static final String BASE_URL = "http://localhost:8089/brightcove/video";

    private final String mToken;
    private Logger mLogger = Logger.getLogger(ReadAPI.class.getName());

    public ReadAPI(String token) {
        mToken = token;
    }

    public void setLogger(Logger logger) {
        mLogger = logger;
    }

    public void setMediaDeliveryType(MediaDeliveryTypeEnum mediaDeliveryType) {
    }

    public Video findVideoById(long videoId, EnumSet<VideoFieldEnum> videoFields, Set<String> customFields)
            throws IOException, JSONException {
        String url = BASE_URL + "?video_id=" + videoId + "&token=" + URLEncoder.encode(mToken, "UTF-8");
        mLogger.info("findVideoById :: " + url);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            JSONArray renditionsJson = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("renditions");
            List<Rendition> renditions = new ArrayList<Rendition>(renditionsJson.length());
            for (int i = 0; i < renditionsJson.length(); i++) {
                JSONObject rendition = renditionsJson.getJSONObject(i);
                renditions.add(new Rendition(rendition.getString("url"), rendition.getInt("encodingRate"),
                        VideoCodecEnum.valueOf(rendition.getString("videoCodec"))));
            }
            return new Video(renditions);
        } finally {
            connection.disconnect();
        }
    }
}
