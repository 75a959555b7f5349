package com.belronor.android.framework.app.rss;

import com.belronor.android.framework.utils.ParserUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser of an RSS 2.0 feed: the channel's title and each item's title, link, description and date. Each
 * element is handled by the {@link TagHandler} registered under its qualified name; subclasses add handlers.
 */
public class RSSParser extends DefaultHandler {

    /** RFC 822 dates, e.g. "Thu, 10 Dec 2026 12:00:00 GMT". */
    private static final DateFormat PUB_DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);

    private static final String E_ITEM = "item";
    private static final String E_TITLE = "title";
    private static final String E_LINK = "link";
    private static final String E_DESCRIPTION = "description";
    private static final String E_PUB_DATE = "pubDate";

    /**
     * Handles the start and end of one element.
     */
    public interface TagHandler {

        void start(String uri, String localName, String name, Attributes attributes);

        void end(String uri, String localName, String name);
    }

    /**
     * A handler doing nothing; subclasses handle what they need.
     */
    public static class SimpleTagHandler implements TagHandler {

        @Override
        public void start(String uri, String localName, String name, Attributes attributes) {
        }

        @Override
        public void end(String uri, String localName, String name) {
        }
    }

    /**
     * A handler of an element's text, gathered in the parser's buffer from its start to its end.
     */
    public abstract static class BufferableTagHandler implements TagHandler {

        private final StringBuilder buffer;

        public BufferableTagHandler(StringBuilder buffer) {
            this.buffer = buffer;
        }

        @Override
        public void start(String uri, String localName, String name, Attributes attributes) {
            buffer.setLength(0);
        }

        protected String getBufferedString() {
            return buffer.toString().trim();
        }
    }

    protected final Map<String, TagHandler> handlers = new HashMap<String, TagHandler>();

    protected RSSItem item;

    protected final StringBuilder buffer = new StringBuilder();

    private RSSFeed feed;

    public RSSParser() {
        handlers.put(E_ITEM, new SimpleTagHandler() {

            @Override
            public void start(String uri, String localName, String name, Attributes attributes) {
                item = createItem();
            }

            @Override
            public void end(String uri, String localName, String name) {
                feed.addItem(item);
                item = null;
            }
        });
        handlers.put(E_TITLE, new BufferableTagHandler(buffer) {

            @Override
            public void end(String uri, String localName, String name) {
                if (getItem() != null) {
                    getItem().setTitle(getBufferedString());
                } else {
                    feed.setTitle(getBufferedString());
                }
            }
        });
        handlers.put(E_LINK, new BufferableTagHandler(buffer) {

            @Override
            public void end(String uri, String localName, String name) {
                if (getItem() != null) {
                    getItem().setUrl(getBufferedString());
                }
            }
        });
        handlers.put(E_DESCRIPTION, new BufferableTagHandler(buffer) {

            @Override
            public void end(String uri, String localName, String name) {
                if (getItem() != null) {
                    getItem().setDescription(getBufferedString());
                }
            }
        });
        handlers.put(E_PUB_DATE, new BufferableTagHandler(buffer) {

            @Override
            public void end(String uri, String localName, String name) {
                if (getItem() != null) {
                    getItem().setPubDate(ParserUtils.dateValue(getBufferedString(), PUB_DATE_FORMAT));
                }
            }
        });
    }

    /**
     * @return the feed read by the last parse
     */
    public RSSFeed getFeed() {
        return feed;
    }

    /**
     * @return a new item, at the start of each {@code item} element
     */
    protected RSSItem createItem() {
        return new RSSItem();
    }

    /**
     * @return the item being read, or null outside items
     */
    protected RSSItem getItem() {
        return item;
    }

    @Override
    public void startDocument() throws SAXException {
        feed = new RSSFeed();
        item = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        final TagHandler handler = handlers.get(qName);
        if (handler != null) {
            handler.start(uri, localName, qName, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        final TagHandler handler = handlers.get(qName);
        if (handler != null) {
            handler.end(uri, localName, qName);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        buffer.append(ch, start, length);
    }
}
