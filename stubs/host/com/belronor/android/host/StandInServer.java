/*
 * Runs one in-process HTTP server on the loopback address that answers the app's network calls
 * from '|'-separated data files under stubs/data. Each request becomes a Req holding decoded path
 * segments, merged query and form fields, arrival time and base URL. handle strips leading
 * segments until one names a route in ROUTES, or the path is a storm-cell request, and passes the
 * Req to that route, which writes its own answer through Req's send helpers. The helpers here (the
 * X builder, escaping, number parsing, distance, time formatting and a PNG encoder) are
 * package-visible for the route classes. Data files are parsed once and cached in DATA.
 */
package com.belronor.android.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the outside servers the app calls: one HTTP server on localhost:8089 answering from stubs/data/, each
 * answer computed from the request and the time it arrives (System.currentTimeMillis(): in-process, the app's clock).
 * Leading path segments that aren't a route (a service id) are skipped: {@code wx/Weather/..} = {@code Weather/..}.
 * Routes: {@code Locations/Cities/..} and {@code sponsor.png} here, weather and alerts in {@link StandInWeather}, TeSerra
 * and the callouts in {@link StandInMap}, feeds, YourSay, sign-in and UGC in {@link StandInContent}.
 * Alone: {@code mvn -q test-compile exec:java -Dexec.mainClass=com.belronor.android.host.StandInServer -Dexec.classpathScope=test}
 */
public class StandInServer {

    public static final int PORT = 8089;

    /**
     * A route gets the whole Req and must send its own response; handle closes the exchange
     * afterwards.
     */
    interface Route {
        void serve(Req r) throws IOException;
    }

    /**
     * Keys are matched only against the first remaining path segment, case-sensitively, so Weather
     * and weather are different routes.
     */
    private static final Map<String, Route> ROUTES = new HashMap<String, Route>();
    static {
        ROUTES.put("Locations", StandInServer::locations);
        ROUTES.put("Weather", StandInWeather::weather);
        ROUTES.put("alerts", StandInWeather::alert);
        ROUTES.put("teserra", StandInMap::teserra);
        ROUTES.put("Marine", StandInMap::marineForecast);
        ROUTES.put("rss", StandInContent::rss);
        ROUTES.put("mrss", StandInContent::mrss);
        ROUTES.put("brightcove", StandInContent::brightcove);
        ROUTES.put("qotd", StandInContent::yourSay);
        ROUTES.put("auth", StandInContent::auth);
        ROUTES.put("ugc", StandInContent::ugc);
        // A 160x40 opaque banner. Red rises from 0 at the left to 253 at x = 159 (159 * 255 / 160
        // with integer division), and green is 0x60 throughout. Blue is 0x80 except in rows 0-3
        // and 36-39, where OR-ing 0xff makes it 0xff.
        ROUTES.put("sponsor.png", r -> r.send(200, "image/png", png(160, 40, (x, y) -> 0xff000000
                | (x * 255 / 160) << 16 | 0x6080 | (y < 4 || y > 35 ? 0xff : 0))));
    }

    /**
     * Maps a file name to its lines grouped by first field. It is concurrent because requests run
     * on pooled threads, and computeIfAbsent fills each file once.
     */
    private static final Map<String, Map<String, List<String[]>>> DATA = new ConcurrentHashMap<String, Map<String, List<String[]>>>();

    private static HttpServer sServer;

    /**
     * When the port is already bound, BindException is swallowed and sServer stays null, so a
     * later call tries to bind again and ends the same way.
     */
    public static synchronized void start() {
        if (sServer != null) {
            return;
        }
        try {
            // Backlog 0 lets the system choose its default queue length.
            final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            // A cached pool serves concurrent requests in parallel. Its threads are daemons, so
            // the server never keeps the JVM alive after the tests.
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                final Thread thread = new Thread(task, "StandInServer");
                thread.setDaemon(true);
                return thread;
            }));
            server.createContext("/", StandInServer::handle);
            server.start();
            sServer = server;
        } catch (BindException e) {
            // already serving: started alone, or from another class loader of the same test run
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("StandInServer on http://localhost:" + PORT + "/ (data: " + new File("stubs/data").getAbsolutePath() + ")");
        // The serving threads are daemons and would not keep the process alive, so the main thread
        // blocks here forever.
        Thread.currentThread().join();
    }

    /**
     * Every exchange is closed in finally. A RuntimeException from a route becomes a 500 with the
     * exception text as body, while an IOException passes on to HttpServer. /wx/Weather/x drops wx
     * and reaches Weather; /a/stormcells.xml stops at two segments and goes to stormCellDetails; a
     * path with no route segment empties and gets a 404.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        try {
            final Req r = new Req(exchange);
            final List<String> p = r.path;
            while (!p.isEmpty() && !ROUTES.containsKey(p.get(0)) && !isStormCellDetails(p)) {
                p.remove(0);
            }
            if (p.isEmpty()) {
                r.text(404, "No such route");
            } else if (isStormCellDetails(p)) {
                StandInMap.stormCellDetails(r);
            } else {
                ROUTES.get(p.get(0)).serve(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            final byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    /**
     * Matched by shape rather than by a route key: exactly two segments with stormcells.xml
     * second, whatever the first one is.
     */
    private static boolean isStormCellDetails(List<String> p) {
        return p.size() == 2 && "stormcells.xml".equals(p.get(1));
    }

    /**
     * Location search (LocationSearchProvider): {@code Locations/Cities/{zip or name}} (exact name, else names
     * starting with it), {@code Locations/Cities/{lat}/{lon}} (the nearest city), {@code Locations/Cities/US/{state}/{city}}
     * (state abbreviation or name), {@code Locations/Cities/Airport/{code}}; answers {@code <Cities><City Id Name
     * Latitude Longitude StateName StateAbbr CountryName CountyName PreferredZipCode/>..</Cities>}, no match: no City.
     */
    private static void locations(Req r) throws IOException {
        final List<String> p = r.path;
        // City lines are read by field position: 1 id, 2 name, 3 state name, 4 state abbreviation,
        // 5 county, 6 zip, 7 and 8 latitude and longitude, 10 airport code.
        final List<String[]> cities = data("cities.txt", "city");
        final List<String[]> found = new ArrayList<String[]>();
        if (p.size() == 3 && p.get(1).equals("Cities")) {
            for (String[] c : cities) {
                if (c[6].equals(p.get(2)) || c[2].equalsIgnoreCase(p.get(2))) {
                    found.add(c);
                }
            }
            // The prefix pass only adds cities when no zip or exact name matched. Cities/Spring
            // gives just the cities named Spring if any exist, else every name starting with
            // spring, ignoring case.
            final boolean exact = !found.isEmpty();
            for (String[] c : cities) {
                if (!exact && c[2].toLowerCase(Locale.US).startsWith(p.get(2).toLowerCase(Locale.US))) {
                    found.add(c);
                }
            }
        } else if (p.size() == 4 && p.get(2).equals("Airport")) {
            // Airport is tested before the general four-segment case, so Cities/Airport/JFK is not
            // read as coordinates.
            for (String[] c : cities) {
                if (c[10].equalsIgnoreCase(p.get(3))) {
                    found.add(c);
                }
            }
        } else if (p.size() == 4) {
            // Unparseable coordinates give NaN, the condition never holds and no city is returned.
            // Otherwise the scan keeps the first city at the least distance, recomputing the kept
            // city's distance on each step.
            final double lat = num(p.get(2)), lon = num(p.get(3));
            String[] nearest = null;
            for (String[] c : cities) {
                if (!Double.isNaN(lat + lon) && (nearest == null
                        || km(lat, lon, num(c[7]), num(c[8])) < km(lat, lon, num(nearest[7]), num(nearest[8])))) {
                    nearest = c;
                }
            }
            if (nearest != null) {
                found.add(nearest);
            }
        } else if (p.size() == 5 && p.get(2).equals("US")) {
            // The city segment is a case-insensitive prefix, so US/NY/new matches every city in
            // New York whose name starts with New.
            for (String[] c : cities) {
                if ((c[4].equalsIgnoreCase(p.get(3)) || c[3].equalsIgnoreCase(p.get(3)))
                        && c[2].toLowerCase(Locale.US).startsWith(p.get(4).toLowerCase(Locale.US))) {
                    found.add(c);
                }
            }
        } else {
            r.text(404, "No such location search");
            return;
        }
        // Free-text attributes go through esc; ids, coordinates, abbreviation and zip are written
        // as they stand in the file.
        final StringBuilder xml = new StringBuilder("<Cities>");
        for (String[] c : found) {
            xml.append("<City Id=\"").append(c[1]).append("\" Name=\"").append(esc(c[2])).append("\" Latitude=\"").append(c[7])
                    .append("\" Longitude=\"").append(c[8]).append("\" StateName=\"").append(esc(c[3]))
                    .append("\" StateAbbr=\"").append(c[4]).append("\" CountryName=\"United States\" CountyName=\"")
                    .append(esc(c[5])).append("\" PreferredZipCode=\"").append(c[6]).append("\"/>");
        }
        r.xml(xml.append("</Cities>"));
    }

    /** The city line (cities.txt) with this weather location id, or null. */
    static String[] city(String id) {
        // Linear scan of the cached cities, in which the first line with this id wins.
        for (String[] c : data("cities.txt", "city")) {
            if (c[1].equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The lines of stubs/data/{file} whose first '|'-separated field is {@code kind}; '#' lines are comments. */
    static List<String[]> data(String file, String kind) {
        // The whole file is read on first use and grouped by kind. split with limit -1 keeps
        // trailing empty fields, so field positions stay fixed. A missing file throws out of
        // computeIfAbsent and caches nothing, so the next call tries again.
        final List<String[]> lines = DATA.computeIfAbsent(file, f -> {
            final Map<String, List<String[]>> kinds = new LinkedHashMap<String, List<String[]>>();
            try {
                for (String line : Files.readAllLines(new File("stubs/data", f).toPath(), StandardCharsets.UTF_8)) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        final String[] fields = line.split("\\|", -1);
                        kinds.computeIfAbsent(fields[0], k -> new ArrayList<String[]>()).add(fields);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return kinds;
        }).get(kind);
        // An unknown kind gives a fresh empty list, while a known kind gives the cached list
        // itself, shared by every caller.
        return lines == null ? new ArrayList<String[]>() : lines;
    }

    /** One request: its path segments (decoded), query and form fields (repeated names joined by ','), time and base URL. */
    static final class Req {
        final HttpExchange ex;
        /**
         * Decoded by getPath, with the empty segments from leading, trailing or doubled slashes
         * dropped; handle removes leading segments from this list in place.
         */
        final List<String> path = new ArrayList<String>();
        /**
         * Holds query fields first, then form fields. A name seen twice keeps both values joined
         * by a comma: a=1&a=2 gives "1,2".
         */
        final Map<String, String> q = new HashMap<String, String>();
        final long now = System.currentTimeMillis();
        final String base;
        byte[] body;

        Req(HttpExchange exchange) throws IOException {
            ex = exchange;
            for (String segment : exchange.getRequestURI().getPath().split("/")) {
                if (!segment.isEmpty()) {
                    path.add(segment);
                }
            }
            final String host = exchange.getRequestHeaders().getFirst("Host");
            // Built from the Host header the client sent, so URLs written by routes point back at
            // the same host and port; without the header, localhost on PORT is used.
            base = "http://" + (host == null ? "localhost:" + PORT : host) + "/";
            // The body is read whole before any field is parsed, because form posts add their
            // fields from it.
            body = exchange.getRequestBody().readAllBytes();
            parse(exchange.getRequestURI().getRawQuery());
            final String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            // A pair without '=' gives the name with an empty value, and a null or empty query
            // adds nothing. URLDecoder also turns '+' into a space.
            for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
                final int eq = pair.indexOf('=');
                final String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                final String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                q.merge(k, v, (a, b) -> a + "," + b);
            }
        }

        /**
         * Missing names and blank values both give an empty string, never null, and values are
         * trimmed.
         */
        String q(String name) {
            final String v = q.get(name);
            return v == null ? "" : v.trim();
        }

        boolean post() {
            return "POST".equals(ex.getRequestMethod());
        }

        void send(int code, String type, byte[] bytes) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            // An empty body is announced with length -1, which HttpServer takes as no body; the
            // zero-byte write then adds nothing.
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
        }

        void text(int code, CharSequence s) throws IOException {
            send(code, "text/plain; charset=UTF-8", s.toString().getBytes(StandardCharsets.UTF_8));
        }

        void xml(Object s) throws IOException {
            // Always status 200 with an XML declaration in front. The parameter is an Object so an
            // X builder or a StringBuilder can be passed directly.
            send(200, "text/xml; charset=UTF-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + s).getBytes(StandardCharsets.UTF_8));
        }

        void json(int code, CharSequence s) throws IOException {
            send(code, "application/json; charset=UTF-8", s.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** XML being built: {@code t} raw text, {@code a} an attribute, {@code e} a text element. */
    static final class X {
        private final StringBuilder mText = new StringBuilder();

        X t(Object raw) {
            mText.append(raw);
            return this;
        }

        X a(String name, Object value) {
            // The value goes through String.valueOf before escaping, so null is written as the
            // text null.
            mText.append(' ').append(name).append("=\"").append(esc(String.valueOf(value))).append('"');
            return this;
        }

        X e(String name, Object text) {
            mText.append('<').append(name).append('>').append(esc(String.valueOf(text))).append("</").append(name).append('>');
            return this;
        }

        @Override
        public String toString() {
            return mText.toString();
        }
    }

    static String esc(String s) {
        // '&' is replaced first so the ampersands added by the later replacements are not escaped
        // twice. Single quotes are left as they are, which is enough for element text and
        // double-quoted attributes.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String jsonStr(String s) {
        // Only backslashes (first) and double quotes are escaped; control characters such as
        // newlines pass through unchanged.
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static double num(String s) {
        try {
            // The text is trimmed first, and any unparseable text gives NaN instead of throwing,
            // which callers test with Double.isNaN.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static int round(double d) {
        // Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(d);
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        final double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        // Haversine formula with an Earth diameter of 12742 km; points one degree of latitude
        // apart give about 111.2 km.
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** {@code t} formatted in the zone {@code utcOffsetHours} from UTC (US locale). */
    static String time(String pattern, long t, int utcOffsetHours) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Only whole-hour offsets fit. %+03d gives a sign and two digits, so -5 becomes the zone
        // ID GMT-05:00 and 0 becomes GMT+00:00.
        format.setTimeZone(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", utcOffsetHours)));
        return format.format(new Date(t));
    }

    static String utc(long t) {
        // UTC as fourteen digits, year first down to seconds, with no separators.
        return time("yyyyMMddHHmmss", t, 0);
    }

    interface Pixels {
        int argb(int x, int y);
    }

    /** A PNG image (8-bit RGBA) of the given pixels. */
    static byte[] png(int w, int h, Pixels pixels) {
        try {
            final ByteArrayOutputStream raw = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
            // Each row starts with filter byte 0, then its pixels as RGBA: argb << 8 | argb >>> 24
            // turns 0xff112233 into 0x112233ff. DeflaterOutputStream writes zlib data as PNG
            // needs, and closing it at the end of the try block finishes that data before raw is
            // read.
            try (DataOutputStream rows = new DataOutputStream(new BufferedOutputStream(new DeflaterOutputStream(raw)))) {
                for (int y = 0; y < h; y++) {
                    rows.write(0);
                    for (int x = 0; x < w; x++) {
                        final int argb = pixels.argb(x, y);
                        rows.writeInt(argb << 8 | argb >>> 24);
                    }
                }
            }
            final DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            // IHDR holds width, height, bit depth 8 and colour type 6 (RGBA), then compression,
            // filter and interlace methods, all 0.
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 6, 0, 0, 0}).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A chunk is the data length, the four-letter type, the data, then a CRC-32 computed over type
     * and data but not the length.
     */
    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        final CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
