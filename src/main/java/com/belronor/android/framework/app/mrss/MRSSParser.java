/*
 * SAX feed parser that extends the RSS parser with Media RSS elements. When the document declares
 * the MRSS namespace, startPrefixMapping registers tag handlers under the document's own prefix.
 * Those handlers write into the item the base parser is building, reached through getItem. The
 * required media type given to the constructor filters which content elements are kept. createItem
 * makes the base parser produce MRSSItem objects, which is what lets getItem's cast succeed.
 */
package com.belronor.android.framework.app.mrss;

import android.util.Log;

import com.belronor.android.framework.app.rss.RSSParser;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.utils.ParserUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MRSSParser extends RSSParser {

    protected static final String TAG = MRSSParser.class.getSimpleName();

   
    
    /**
     * Namespace URI compared exactly with each declared mapping; other URIs register nothing.
     */
    public static final String MRSS_NS = "http://search.yahoo.com/mrss/";
    
    public static final String E_ENCLOSURE = "enclosure";
    public static final String E_THUMBNAIL = "thumbnail";
    public static final String E_CONTENT = "content";
    public static final String E_KEYWORDS = "keywords";
    
    public static final String A_URL = "url";
    public static final String A_HEIGHT = "height";
    public static final String A_WIDTH = "width";
    public static final String A_TYPE = "type";
    public static final String A_FILE_SIZE = "fileSize";
    public static final String A_MEDIUM = "medium";
    public static final String A_IS_DEFAULT = "isDefault";
    public static final String A_EXPRESSION = "expression";
    public static final String A_BIT_RATE = "bitrate";
    public static final String A_FRAME_RATE = "framerate";
    public static final String A_SAMPLING_RATE = "samplingrate";
    public static final String A_CHANNELS = "channels";
    public static final String A_DURATION = "duration";
    public static final String A_LANG = "lang";
    
    
    /**
     * Media type a content element must declare to be kept; null or empty accepts any type.
     */
    protected String requiredMediaType;

    
    
    /**
     * Builds an MRSSContent from one content or enclosure element's attributes and sets it on the
     * current item. Each accepted element replaces the previous one, so the last match in an item
     * wins.
     */
    private final TagHandler mediaContentHandler = new SimpleTagHandler() {

        @Override
        public void start(String uri, String localName, String name,
                Attributes attributes) {
            MRSSItem item = getItem();
            if (item != null) {
                
                //obligatory attributes
                String type = ParserUtils.stringValue(attributes, A_TYPE);
                
                // Example: with "video/mp4" required, a content element typed "video/x-flv" is
                // skipped, and so is one with no type attribute.
                if (requiredMediaType != null
                        && !"".equals(requiredMediaType) 
                        && !requiredMediaType.equals(type)) {
                    if (AppConfigInfo.DEBUG)
                        Log.d(TAG, "mediaContentHandler: ignoring <content> due to the incopatible media type");
                    
                    return;
                }
                
                //optional attributes
                String url = ParserUtils.stringValue(attributes, A_URL);
                // Missing numeric attributes fall back to 0.
                long fileSize = ParserUtils.longValue(attributes, A_FILE_SIZE,
                        0);
                String medium = ParserUtils.stringValue(attributes, A_MEDIUM);
                boolean isDefault = ParserUtils.booleanValue(attributes,
                        A_IS_DEFAULT);
                String expression = ParserUtils.stringValue(attributes,
                        A_EXPRESSION);
                int bitrate = ParserUtils.intValue(attributes, A_BIT_RATE, 0);
                int framerate = ParserUtils
                        .intValue(attributes, A_FRAME_RATE, 0);
                float samplingrate = ParserUtils.floatValue(attributes,
                        A_SAMPLING_RATE, 0.0f);
                int channels = ParserUtils.intValue(attributes, A_CHANNELS, 0);
                int duration = ParserUtils.intValue(attributes, A_DURATION, 0);
                int height = ParserUtils.intValue(attributes, A_HEIGHT, 0);
                int width = ParserUtils.intValue(attributes, A_WIDTH, 0);
                String lang = ParserUtils.stringValue(attributes, A_LANG);

                MRSSContent content = new MRSSContent(url, fileSize, type,
                        medium, isDefault, expression, bitrate, framerate,
                        samplingrate, channels, duration, height, width, lang);

                item.setContent(content);
            }
        }
    };
    
    
    /**
     * Keeps only the first thumbnail per item: later thumbnails are skipped once one is set. Width
     * and height default to 0.
     */
    private final TagHandler mediaThumbnailHandler = new SimpleTagHandler() {

        @Override
        public void start(String uri, String localName, String name,
                Attributes attributes) {
            MRSSItem item = getItem();
            if (item != null && item.getThumbnail() == null) {
                int height = ParserUtils.intValue(attributes, A_HEIGHT, 0);
                int width = ParserUtils.intValue(attributes, A_WIDTH, 0);
                String url = ParserUtils.stringValue(attributes, A_URL);
                
                // An element with no URL is dropped without using up the item's single thumbnail
                // slot.
                if (url == null || "".equals(url))
                    return;

                item.setThumbnail(new MRSSThumbnail(url, height, width));
            }
        }
    };

    
    /**
     * Collects the element's text in the shared inherited buffer and stores it as the item's
     * keywords when the element closes.
     */
    private final TagHandler mediaKeywordsHandler = new BufferableTagHandler(buffer) {
        
        @Override
        public void end(String uri, String localName, String name) {
            MRSSItem item = getItem();
            if (item != null) {
                String keywords = getBufferedString();
                
                item.setKeywords(keywords);
            }
        }
    };
    
    
    public MRSSParser(String requiredMediaType) {
        this.requiredMediaType = requiredMediaType;
    }


    /* (non-Javadoc)
     * @see com.belronor.android.framework.app.rss.RSSParser#startPrefixMapping(java.lang.String, java.lang.String)
     */
    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        super.startPrefixMapping(prefix, uri);
        
        if (MRSS_NS.equals(uri)) {
            // Enclosure is keyed without a prefix because it is a plain RSS element. It is still
            // only handled when an MRSS namespace is declared, and then parsed as media content.
            handlers.put(
                    E_ENCLOSURE,
                    mediaContentHandler);
            // Keys use the prefix the document declared. For example, prefix "media" gives
            // "media:thumbnail", so a feed using another prefix still matches.
            handlers.put(
                    prefix + ":" + E_THUMBNAIL,
                    mediaThumbnailHandler);
            handlers.put(
                    prefix + ":" + E_CONTENT,
                    mediaContentHandler);
            handlers.put(
                    prefix + ":" + E_KEYWORDS,
                    mediaKeywordsHandler);
        }
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.app.rss.RSSParser#createItem()
     */
    @Override
    protected MRSSItem createItem() {
        // The base parser calls this for each new item, which is why getItem's cast to MRSSItem
        // holds.
        return new MRSSItem();
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.app.rss.RSSParser#getItem()
     */
    @Override
    protected MRSSItem getItem() {
        return (MRSSItem) item;
    }
}
