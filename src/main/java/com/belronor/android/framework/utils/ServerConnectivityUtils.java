/*
 * Runs HTTP GET requests through HttpURLConnection and checks the device network state.
 * loadAndParseXml and loadResourceAsString both get their connection from openConnection, read the
 * response body and disconnect in a finally block. SAX errors become XmlParseException and I/O
 * errors become ConnectionException, each carrying the URL. The two network checks read the active
 * NetworkInfo from ConnectivityManager.
 */
package com.belronor.android.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Xml;

import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP access to the servers: I/O failures raise {@link ConnectionException}, malformed XML
 * {@link XmlParseException}.
 */
public final class ServerConnectivityUtils {

    /**
     * Used as both the connect timeout and the read timeout, so connecting and each read can wait
     * up to 30 seconds before failing with an IOException.
     */
    private static final int TIMEOUT_MS = 30000;

    private ServerConnectivityUtils() {
    }

    public static void loadAndParseXml(String url, ContentHandler handler, boolean useCaches)
            throws ConnectionException, XmlParseException {
        final HttpURLConnection connection = openConnection(url, useCaches);
        try {
            final InputStream in = connection.getInputStream();
            try {
                Xml.parse(in, Xml.Encoding.UTF_8, handler);
            } finally {
                // Closes the stream before the outer finally disconnects, even when parsing
                // throws.
                in.close();
            }
        } catch (SAXException e) {
            throw new XmlParseException("Failed to parse " + url, e);
        } catch (IOException e) {
            throw new ConnectionException("Failed to load " + url, e);
        } finally {
            connection.disconnect();
        }
    }

    public static void executeHTTPGetAndParseXML(String url, DefaultHandler handler)
            throws ConnectionException, XmlParseException {
        // Caches are off, so every call fetches fresh data from the server.
        loadAndParseXml(url, handler, false);
    }

    public static String loadResourceAsString(String url, String encoding) throws ConnectionException {
        final HttpURLConnection connection = openConnection(url, false);
        try {
            final InputStream in = connection.getInputStream();
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // An unknown encoding name throws UnsupportedEncodingException, which is an
            // IOException and so becomes a ConnectionException.
            return out.toString(encoding);
        } catch (IOException e) {
            throw new ConnectionException("Failed to load " + url, e);
        } finally {
            connection.disconnect();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        final NetworkInfo info = getActiveNetworkInfo(context);
        // The result is false when there is no active network. isAvailable only says a connection
        // is possible, while isConnectionAvailable requires an actual connection.
        return info != null && info.isAvailable();
    }

    public static boolean isConnectionAvailable(Context context) {
        final NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
    }

    private static HttpURLConnection openConnection(String url, boolean useCaches) throws ConnectionException {
        try {
            // A malformed URL throws MalformedURLException, an IOException, which is caught below.
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(useCaches);
            return connection;
        } catch (IOException e) {
            throw new ConnectionException("Failed to connect to " + url, e);
        }
    }
}
