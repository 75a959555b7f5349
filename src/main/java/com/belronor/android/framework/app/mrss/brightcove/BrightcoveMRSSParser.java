/*
 * Extends the MRSS parser for feeds that also use the Brightcove namespace. Calling super first
 * registers the MRSS handlers; the Brightcove handlers are then added under the document's prefix
 * for that namespace. Each handler buffers its element's text and, when the element ends, converts
 * it and stores it on the current BrightcoveMRSSItem. Overriding createItem and getItem keeps
 * items of that subclass, so the handlers can call its setters directly.
 */
package com.belronor.android.framework.app.mrss.brightcove;

import com.belronor.android.framework.app.mrss.MRSSParser;
import com.belronor.android.framework.app.rss.RSSParser;
import com.belronor.android.framework.utils.ParserUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BrightcoveMRSSParser extends MRSSParser {
    
    public static final String BRIGHTCOVE_MRSS_NS = "http://www.brightcove.tv/link";

    public static final String E_BC_PLAYER_ID = "playerid";
    public static final String E_BC_LINEUP_ID = "lineupid";
    
    public static final String E_BC_ERROR_CODE = "code";
    public static final String E_BC_ERROR_MESSAGE = "message";

    public static final String E_BC_TITLE_ID = "titleid";
    public static final String E_BC_DURATION = "duration";
    public static final String E_BC_EMBEDDABLE = "embeddable";

    public static final String E_BC_VIEW_COUNT = "viewcount";
    public static final String A_PERIOD = "period";

    private final RSSParser.TagHandler playerIdHandler = new RSSParser.BufferableTagHandler(buffer) {

        @Override
        public void end(String uri, String localName, String name) {
            BrightcoveMRSSItem item = getItem();
            if (item != null) {
                item.setPlayerId(getBufferedString());
            }
        }
    };

    private final RSSParser.TagHandler lineupIdHandler = new RSSParser.BufferableTagHandler(buffer) {

        @Override
        public void end(String uri, String localName, String name) {
            BrightcoveMRSSItem item = getItem();
            if (item != null) {
                item.setPlaylistId(getBufferedString());
            }
        }
    };
    
    private final RSSParser.TagHandler titleIdHandler = new RSSParser.BufferableTagHandler(buffer) {

        @Override
        public void end(String uri, String localName, String name) {
            BrightcoveMRSSItem item = getItem();
            if (item != null) {
                // Text that yields no number leaves the title id at the 0 fallback.
                item.setTitleId(ParserUtils.longValue(getBufferedString(), 0L));
            }
        }
    };
    
    
    private final RSSParser.TagHandler durationHandler = new RSSParser.BufferableTagHandler(buffer) {

        @Override
        public void end(String uri, String localName, String name) {
            BrightcoveMRSSItem item = getItem();
            if (item != null) {
                item.setDuration(ParserUtils.longValue(getBufferedString(), 0L));
            }
        }
    };

    private final RSSParser.TagHandler embeddableHandler = new RSSParser.BufferableTagHandler(
            buffer) {

        @Override
        public void end(String uri, String localName, String name) {
            BrightcoveMRSSItem item = getItem();
            if (item != null) {
                item.setEmbeddable(ParserUtils.booleanValue(getBufferedString()));
            }
        }
    };
    
    
    /**
     * The period attribute is read at element start and kept in this handler's field until the
     * element ends. Nested or interleaved view count elements would therefore share one value.
     */
    private final RSSParser.TagHandler viewCountHandler = new RSSParser.BufferableTagHandler(buffer) {

        private BrightcoveViewCountPeriod period;
        
        @Override
        public void start(String uri, String localName, String name,
                Attributes attributes) {
            // The super call starts buffering for this element before the period attribute is
            // read.
            super.start(uri, localName, name, attributes);
            
            // A missing or unknown period becomes UNDEFINED rather than null.
            period = BrightcoveViewCountPeriod.getPeriodFromString(ParserUtils.stringValue(attributes, A_PERIOD));
        }
        
        @Override
        public void end(String uri, String localName, String name) {
            BrightcoveMRSSItem item = getItem();
            if (item != null) {
                // Each view count element replaces the item's earlier count. Unparseable text
                // counts as 0.
                item.setViewCount(new BrightcoveViewCount(ParserUtils.intValue(getBufferedString(), 0), period));
            }
        }
    };
    
    /**
     * Both error handlers create the item's error record if it is missing, so code and message may
     * appear in either order and still end up on one object.
     */
    private final RSSParser.TagHandler errorCodeHandler = new RSSParser.BufferableTagHandler(buffer) {

        @Override
        public void end(String uri, String localName, String name) {
            BrightcoveMRSSItem item = getItem();
            if (item != null) {
                BrightcoveError error = item.getError();
                if (error == null) {
                    error = new BrightcoveError();
                    item.setError(error);
                }
                error.setCode(ParserUtils.intValue(getBufferedString(), 0));
            }
        }
    };
    
    private final RSSParser.TagHandler errorMessageHandler = new RSSParser.BufferableTagHandler(buffer) {

        @Override
        public void end(String uri, String localName, String name) {
            BrightcoveMRSSItem item = getItem();
            if (item != null) {
                BrightcoveError error = item.getError();
                if (error == null) {
                    error = new BrightcoveError();
                    item.setError(error);
                }
                error.setMessage(getBufferedString());
            }
        }
    };
    
    
    public BrightcoveMRSSParser(String requiredMediaType) {
        super(requiredMediaType);
    }

    /* (non-Javadoc)
     * @see com.belronor.android.framework.app.mrss.MRSSParser#startPrefixMapping(java.lang.String, java.lang.String)
     */
    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        // Calling super first keeps the MRSS handlers registered. If both namespaces share a
        // prefix, Brightcove keys such as "prefix:duration" override nothing from MRSS, since the
        // MRSS keys differ.
        super.startPrefixMapping(prefix, uri);

        if (BRIGHTCOVE_MRSS_NS.equals(uri)) {
            handlers.put(prefix + ":" + E_BC_PLAYER_ID,
                    playerIdHandler);
            handlers.put(prefix + ":" + E_BC_LINEUP_ID,
                    lineupIdHandler);
            handlers.put(prefix + ":" + E_BC_TITLE_ID,
                    titleIdHandler);
            handlers.put(prefix + ":" + E_BC_DURATION,
                    durationHandler);
            handlers.put(prefix + ":" + E_BC_EMBEDDABLE,
                    embeddableHandler);
            handlers.put(prefix + ":" + E_BC_VIEW_COUNT,
                    viewCountHandler);
            handlers.put(prefix + ":" + E_BC_ERROR_CODE,
                    errorCodeHandler);
            handlers.put(prefix + ":" + E_BC_ERROR_MESSAGE,
                    errorMessageHandler);
        }
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.app.mrss.MRSSParser#createItem()
     */
    @Override
    protected BrightcoveMRSSItem createItem() {
        // Keeps the inherited handlers and the typed getItem below working on Brightcove items.
        return new BrightcoveMRSSItem();
    }
    
    /* (non-Javadoc)
     * @see com.belronor.android.framework.app.mrss.MRSSParser#getItem()
     */
    @Override
    protected BrightcoveMRSSItem getItem() {
        return (BrightcoveMRSSItem) item;
    }
}
