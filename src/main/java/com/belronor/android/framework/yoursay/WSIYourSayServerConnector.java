/*
 * Sends the SDK's HTTP requests: loadAndParseXml fetches a URL and streams its body as UTF-8 XML
 * into a SAX ContentHandler, and executePostHTTPRequest sends form-encoded parameters. Both open
 * their connection through openConnection, so they share its timeouts and its no-cache setting,
 * and both disconnect in a finally block. Neither throws: each turns its outcome into a
 * WSIYourSaySdkErrorHolder, with separate error kinds for a bad status code, a SAX failure and an
 * I/O failure.
 */
package com.belronor.android.framework.yoursay;

import android.content.Context;
import android.util.Pair;
import android.util.Xml;

import com.belronor.android.framework.utils.ServerConnectivityUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * HTTP access to the YourSay server. Requests return null on success, otherwise the error that stopped them.
 */
class WSIYourSayServerConnector {

    /**
     * Thirty seconds, used both for connecting and for each read.
     */
    private static final int TIMEOUT_MS = 30000;

    static boolean isNetworkAvailable(Context context) {
        return ServerConnectivityUtils.isNetworkAvailable(context);
    }

    static WSIYourSaySdkErrorHolder loadAndParseXml(String url, ContentHandler handler) {
        HttpURLConnection connection = null;
        try {
            connection = openConnection(url);
            final int statusCode = connection.getResponseCode();
            // Only 200 counts as success on this path, so a 204 or 3xx reply is reported as an
            // unexpected status and its body is never read.
            if (HttpURLConnection.HTTP_OK != statusCode) {
                return unexpectedStatusCode(url, statusCode);
            }
            final InputStream in = connection.getInputStream();
            try {
                // The handler gets all its callbacks during this call, so it holds the parsed data
                // before null is returned.
                Xml.parse(in, Xml.Encoding.UTF_8, handler);
            } finally {
                in.close();
            }
            return null;
        } catch (SAXException e) {
            return new WSIYourSaySdkErrorHolder(WSIYourSaySdkError.FAILED_TO_PARSE_DATA, "Failed to parse " + url + ": " + e);
        } catch (IOException e) {
            return new WSIYourSaySdkErrorHolder(WSIYourSaySdkError.SERVER_CONNECTION_ERROR, "Failed to load " + url + ": " + e);
        } finally {
            // connection is still null when openConnection itself threw, and then there is nothing
            // to release.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static WSIYourSaySdkErrorHolder executePostHTTPRequest(String url, List<Pair<String, String>> params) {
        HttpURLConnection connection = null;
        try {
            // Pairs are joined in list order with '&', with keys and values URL-encoded. For
            // example, [("a","b c"),("d","&")] gives a=b+c&d=%26, and an empty list gives an empty
            // body.
            final StringBuilder body = new StringBuilder();
            for (Pair<String, String> param : params) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.first, "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.second, "UTF-8"));
            }
            connection = openConnection(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The stream is closed before the status is read, so the whole body is sent first.
            final OutputStream out = connection.getOutputStream();
            try {
                out.write(body.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            final int statusCode = connection.getResponseCode();
            // Any 2xx counts as success here, unlike the GET path: 201 / 100 == 2 returns null,
            // while 302 / 100 == 3 returns an error.
            return statusCode / 100 == 2 ? null : unexpectedStatusCode(url, statusCode);
        } catch (IOException e) {
            return new WSIYourSaySdkErrorHolder(WSIYourSaySdkError.SERVER_CONNECTION_ERROR, "Failed to post to " + url + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static WSIYourSaySdkErrorHolder unexpectedStatusCode(String url, int statusCode) {
        return new WSIYourSaySdkErrorHolder(WSIYourSaySdkError.UNEXPECTED_RESPONSE_STATUS_CODE,
                "Unexpected response status code " + statusCode + " from " + url);
    }

    private static HttpURLConnection openConnection(String url) throws IOException {
        // The cast requires an http or https URL.
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    private WSIYourSayServerConnector() {
    }
}
