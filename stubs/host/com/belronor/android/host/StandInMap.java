/*
 * Builds every response from rows of the map.txt data and the request's clock, with nothing
 * fetched from outside. The token request stores each issued token in a static concurrent map
 * shared by all requests, and the tile and feature-list requests check against that map, so a
 * token must be issued before they are answered. Feature requests and the two callouts write XML
 * through the X builder. Tile requests paint PNG pixels from storm cells placed by their movement
 * at the tile's frame time.
 */
package com.belronor.android.host;

import static com.belronor.android.host.StandInServer.data;
import static com.belronor.android.host.StandInServer.num;
import static com.belronor.android.host.StandInServer.round;
import static com.belronor.android.host.StandInServer.time;
import static com.belronor.android.host.StandInServer.utc;

import com.belronor.android.host.StandInServer.Req;
import com.belronor.android.host.StandInServer.X;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the TeSerra 2.0 tile and feature servers and the map callout services (TeSerra20ServerConnector,
 * TeSerra20OverlayDataProvider, the TeSerra*Parser classes, the EWSD and coastal callout loaders), from stubs/data/map.txt.
 * <ul>
 * <li>{@code teserra/token.axd?k=KEY&s=S&m=MEMBER}: a token (plain text) from key, member id and hour, valid 2 hours; no key
 * or member id: 403. {@code tiles.axd?t=} and {@code features.axd?t=} want a valid token (else 403).</li>
 * <li>{@code teserra/tiles.axd?t=}: {@code <TileMapService><TileMaps><TileMap title version href imageFormat="png" maxZoom
 * startingServer="1" serverAmount="1"/>}: per layer 6 frames 10 minutes apart, version = frame time (epoch ms), href =
 * {@code http://HOST/teserra/tile/s{1}/TOKEN/LAYER/VERSION/{0}}, a 256x256 PNG of the layer's field for z/x/y.png (TMS y).
 * Layer ids: hdRadarSmoothPaletteA, NEXRAD_A860, AlaskanRadar, RoadWeather, hdVisSatIRBlend, TropicalSatellite,
 * Temperature, WindSpeed, SnowCover.</li>
 * <li>{@code teserra/features.axd?t=}: {@code <FeatureService><Features><Feature title version href/>}, href =
 * {@code http://HOST/teserra/features/TITLE}. Feature titles: EWSD, StormCells, Lightning, TropicalModels, Fronts,
 * Hurricanes, Buoys, Tides, Coastal, Earthquakes, TrafficIncidents, WatchWarning.</li>
 * <li>{@code teserra/features/TITLE?left&right&top&bottom&zoom}: the objects inside the bounds (left/right either way
 * round; none: all) as children of the root {@code FeatureCollection} ({@code collection} for Fronts), each an element
 * (EWSD, STORMCELL, LIGHTNING, WxFeature, FRONT, PRESSURE_CENTER, HURRICANE, BUOY, TIDE, COASTAL, EARTHQUAKE, INCIDENT,
 * WATCH_WARNING) of text children named as in features(), points as LON and LAT, lines as gml:lineStringProperty/gml:LineString/
 * gml:coordinates, polygons as gml:polygonProperty/gml:Polygon/gml:outerBoundaryIs/gml:LinearRing/gml:coordinates
 * ({@code cs="," ts=" "}, lon,lat); times yyyyMMddHHmmss GMT (storm cells' VT: the JVM's time zone, as the app's parser reads
 * it); buoys' temperatures in F, visibility in miles, wave height in feet; ended ones left out; lightning thinned by zoom,
 * traffic from zoom 7.</li>
 * <li>{@code Marine/Forecast/UGC,UGC..}: {@code <Marine><Forecast><ReportText/></Forecast>..</Marine>};
 * {@code STORMID/stormcells.xml}: {@code <StormCells><Cell hs tp hp wp lp fp mz mh poh posh vil etop prate ct/></StormCells>};
 * unknown zones or cells: 404.</li>
 * </ul>
 */
final class StandInMap {

    private static final long H = 3600000L, FIVE_MINUTES = 300000L;
    private static final String[] FEATURES = {"EWSD", "StormCells", "Lightning", "TropicalModels", "Fronts", "Hurricanes", "Buoys",
        "Tides", "Coastal", "Earthquakes", "TrafficIncidents", "WatchWarning"};
    private static final String GML = " xmlns:gml=\"http://www.opengis.net/gml\"";
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<String, Long>();

    private StandInMap() {
    }

    static void teserra(Req r) throws IOException {
        final List<String> p = r.path;
        final String what = p.size() > 1 ? p.get(1) : "";
        if (what.equals("token.axd")) {
            if (r.q("k").isEmpty() || r.q("m").isEmpty()) {
                r.text(403, "Missing key or member id");
                return;
            }
            final String token = sha1(r.q("k") + "|" + r.q("m") + "|" + r.now / H).substring(0, 24);
            TOKENS.put(token, (r.now / H + 2) * H);
            r.text(200, token);
        } else if ((what.equals("tiles.axd") || what.equals("features.axd")) && !valid(r.q("t"), r.now)) {
            r.text(403, "Invalid or expired token");
        } else if (what.equals("tiles.axd")) {
            final X x = new X().t("<TileMapService><TileMaps>");
            for (String[] layer : data("map.txt", "layer")) {
                for (int frame = 5; frame >= 0; frame--) {
                    final long version = r.now / FIVE_MINUTES * FIVE_MINUTES - frame * 2 * FIVE_MINUTES;
                    x.t("<TileMap").a("title", layer[1]).a("version", version).a("href", r.base + "teserra/tile/s{1}/" + r.q("t")
                            + "/" + layer[1] + "/" + version + "/{0}").a("imageFormat", "png").a("maxZoom", layer[3])
                            .a("startingServer", 1).a("serverAmount", 1).t("/>");
                }
            }
            r.xml(x.t("</TileMaps></TileMapService>"));
        } else if (what.equals("features.axd")) {
            final X x = new X().t("<FeatureService><Features>");
            for (String title : FEATURES) {
                x.t("<Feature").a("title", title).a("version", r.now / FIVE_MINUTES * FIVE_MINUTES)
                        .a("href", r.base + "teserra/features/" + title).t("/>");
            }
            r.xml(x.t("</Features></FeatureService>"));
        } else if (what.equals("features") && p.size() == 3) {
            features(r, p.get(2));
        } else if (what.equals("tile") && p.size() == 9) {
            tile(r, p);
        } else {
            r.text(404, "No such TeSerra request");
        }
    }

    private static boolean valid(String token, long now) {
        final Long until = TOKENS.get(token);
        return until != null && now < until;
    }

    private static void tile(Req r, List<String> p) throws IOException {
        String[] layer = null;
        for (String[] l : data("map.txt", "layer")) {
            layer = l[1].equals(p.get(4)) ? l : layer;
        }
        final int z = (int) num(p.get(6)), x = (int) num(p.get(7)), n = 1 << Math.max(0, Math.min(z, 30));
        final int y = n - 1 - (int) num(p.get(8).replace(".png", ""));
        if (!valid(p.get(3), r.now)) {
            r.text(403, "Invalid or expired token");
        } else if (layer == null || z < 0 || z > num(layer[3]) || x < 0 || x >= n || y < 0 || y >= n
                || !p.get(8).endsWith(".png") || Double.isNaN(num(p.get(5)))) {
            r.text(404, "No such tile");
        } else {
            final long t = (long) num(p.get(5));
            final double hours = t / (double) H;
            final String kind = layer[2];
            final List<double[]> cells = new ArrayList<double[]>();
            for (String[] c : data("map.txt", "cell")) {
                final double[] at = cellAt(c, t);
                cells.add(new double[] {at[0], at[1], num(c[8])});
            }
            r.send(200, "image/png", StandInServer.png(256, 256, (px, py) -> {
                final double lon = (x + px / 256.0) / n * 360 - 180;
                final double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y + py / 256.0) / n))));
                double dbz = 0;
                for (double[] c : cells) {
                    final double d = Math.hypot(lat - c[0], (lon - c[1]) * Math.cos(Math.toRadians(lat))) / (0.3 + (c[2] - 40) / 30);
                    dbz = Math.max(dbz, c[2] * Math.exp(-d * d));
                }
                switch (kind) {
                    case "precip":
                        return dbz < 15 ? 0 : 0xb0000000 | (dbz < 30 ? 0x00c000 : dbz < 40 ? 0xf0f000 : dbz < 50 ? 0xff9000 : 0xe00000);
                    case "cloud":
                        final double v = Math.sin(lat * 0.35 + hours * 0.3) * Math.cos(lon * 0.25 - hours * 0.2) + dbz / 50;
                        return Math.max(0, Math.min(220, round((v - 0.1) * 300))) << 24 | 0xe0e0e0;
                    case "temp":
                        return 0x90000000 | ramp((80 - 0.9 * Math.abs(lat - 12) + 6 * Math.sin(lon * 0.08)
                                + 5 * Math.sin(2 * Math.PI * (hours + lon / 15 - 9) / 24) + 10) / 110, 0x2040ff, 0x00e0e0, 0x00c000, 0xf0f000, 0xe00000);
                    case "wind":
                        return 0x90000000 | ramp((12 + 10 * Math.sin(lat * 0.2 + hours * 0.1) * Math.cos(lon * 0.15)) / 30, 0xd0f0d0, 0x40a040, 0x8020c0);
                    default:
                        return Math.max(0, Math.min(220, round((lat - 40 - 4 * Math.sin(lon * 0.1)) * 40))) << 24 | 0xffffff;
                }
            }));
        }
    }

    private static int ramp(double v, int... colors) {
        final double f = Math.max(0, Math.min(1, v)) * (colors.length - 1);
        final int i = Math.min((int) f, colors.length - 2), a = colors[i], b = colors[i + 1];
        int rgb = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            rgb |= round(((a >> shift) & 0xff) + (((b >> shift) & 0xff) - ((a >> shift) & 0xff)) * (f - i)) << shift;
        }
        return rgb;
    }

    /** Where storm cell {@code c} is at {@code t}: it moves along its heading, an hour either side of its data position. */
    private static double[] cellAt(String[] c, long t) {
        final double miles = num(c[5]) * (Math.floorMod(t, 2 * H) - H) / H, heading = Math.toRadians(num(c[4]));
        final double lat = num(c[2]) + miles * Math.cos(heading) / 69;
        return new double[] {lat, num(c[3]) + miles * Math.sin(heading) / (69 * Math.cos(Math.toRadians(lat)))};
    }

    private static void features(Req r, String title) throws IOException {
        final double top = num(r.q("top")), bottom = num(r.q("bottom")), left = num(r.q("left")), right = num(r.q("right"));
        final double[] box = Double.isNaN(top + bottom + left + right) ? new double[] {-90, 90, -180, 180}
                : new double[] {Math.min(top, bottom), Math.max(top, bottom), Math.min(left, right), Math.max(left, right)};
        final int zoom = r.q("zoom").isEmpty() ? 99 : (int) num(r.q("zoom"));
        final long now = r.now, hour = now / H * H;
        // storm cell valid times in the device's own time zone, as TeSerraEWSDStormCellParser reads them
        final String vt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(now / FIVE_MINUTES * FIVE_MINUTES));
        final X x = new X().t(title.equals("Fronts") ? "<collection" + GML + ">" : "<FeatureCollection" + GML + ">");
        switch (title) {
            case "EWSD":
            case "StormCells":
                for (String[] c : data("map.txt", "cell")) {
                    final double[] at = cellAt(c, now);
                    if (in(box, at[0], at[1])) {
                        final int icon = (int) num(c[6]);
                        x.t(title.equals("EWSD") ? "<EWSD>" : "<STORMCELL>").e("ID", c[1]).e("VT", vt).e("DIR", round(num(c[4]) + 180) % 360)
                                .e("SPD", c[5]);
                        if (title.equals("EWSD")) {
                            point(x.e("ICON", icon).e("TYPE", c[7]), at[0], at[1]).t("</EWSD>");
                        } else {
                            point(x.e("TYPE", new String[] {"non_svr", "hail", "hail", "meso", "tvs", "tvs"}[icon]), at[0], at[1]).t("</STORMCELL>");
                        }
                    }
                }
                break;
            case "Lightning":
                final double grid = 360.0 / Math.pow(2, Math.min(zoom, 30)) / 32;
                final Set<String> taken = new HashSet<String>();
                for (String[] c : data("map.txt", "cell")) {
                    final double[] at = cellAt(c, now);
                    final Random random = new Random(c[1].hashCode() * 31L + now / FIVE_MINUTES);
                    for (int i = 0; i < num(c[11]); i++) {
                        final double lat = at[0] + random.nextGaussian() * 0.12, lon = at[1] + random.nextGaussian() * 0.12;
                        if (in(box, lat, lon) && taken.add(Math.floor(lat / grid) + ":" + Math.floor(lon / grid))) {
                            point(x.t("<LIGHTNING>"), lat, lon).t("</LIGHTNING>");
                        }
                    }
                }
                break;
            case "TropicalModels":
                for (String[] t : data("map.txt", "track")) {
                    if (in(box, t[4])) {
                        line(x.t("<WxFeature>").e("storm_numb", t[1]).e("storm_name", t[2]).e("report_typ", t[3])
                                .e("first_vali", time("yyyyMMddHH", now / (6 * H) * 6 * H, 0))
                                .e("last_valid", time("yyyyMMddHH", now / (6 * H) * 6 * H + 120 * H, 0)), t[4]).t("</WxFeature>");
                    }
                }
                break;
            case "Fronts":
                for (String[] f : data("map.txt", "front")) {
                    if (in(box, f[2])) {
                        line(x.t("<FRONT>").e("FRONT_TYPE", f[1]), f[2]).t("</FRONT>");
                    }
                }
                for (String[] c : data("map.txt", "pc")) {
                    if (in(box, num(c[3]), num(c[4]))) {
                        point(x.t("<PRESSURE_CENTER>").e("VALID_TIME", time("ddMMMyy HH:mm", now / (3 * H) * 3 * H, 0)).e("SOURCE", "WPC")
                                .e("PC_TYPE", c[1]).e("PRESSURE_MB", c[2]), num(c[3]), num(c[4])).t("</PRESSURE_CENTER>");
                    }
                }
                break;
            case "Hurricanes":
                for (String[] h : data("map.txt", "hurricane")) {
                    final double wind = num(h[3]), lon = num(h[6]);
                    if (in(box, num(h[5]), lon)) {
                        point(x.t("<HURRICANE>").e("NAME", h[1]).e("NUMBER", h[2]).e("TYPE", wind < 39 ? "TROPICAL_DEPRESSION"
                                : wind < 74 ? "TROPICAL_STORM" : lon > 100 ? "TYPHOON" : lon > 30 ? "CYCLONE" : "HURRICANE")
                                .e("WIND", h[3]).e("PRESSURE", h[4]).e("VT", utc(hour)), num(h[5]), lon).t("</HURRICANE>");
                    }
                }
                break;
            case "Buoys":
                for (String[] b : data("map.txt", "buoy")) {
                    if (in(box, num(b[3]), num(b[4]))) {
                        final double tC = num(b[5]), rH = num(b[7]), ms = num(b[8]), kmh = Math.pow(ms * 3.6, 0.16);
                        final double g = Math.log(rH / 100) + 17.62 * tC / (243.12 + tC);
                        // the buoy callout shows temperatures given in F, visibility in miles, wave height in feet
                        x.t("<BUOY>").e("ID", b[1]).e("NAME", b[2]).e("DATE", time("MM/dd/yyyy", hour, 0)).e("TIME", time("HH:mm", hour, 0) + " GMT")
                                .e("TEMP", f(tC)).e("FEELS_LIKE", f(tC > 10 || ms < 1.3 ? tC : 13.12 + 0.6215 * tC - 11.37 * kmh + 0.3965 * tC * kmh))
                                .e("DEWPT", f(243.12 * g / (17.62 - g))).e("HUMIDITY", b[7]).e("WATER_TEMP", f(num(b[6])))
                                .e("VISIBILITY", scaled(b[12], 0.621371)).e("WIND_SPEED", b[8]).e("GUST_SPEED", String.format(Locale.US, "%.1f", ms * 1.3))
                                .e("WAVE_HT", scaled(b[9], 3.28084)).e("WAVE_PD", b[10]).e("PRESSURE", b[11]);
                        point(x, num(b[3]), num(b[4])).t("</BUOY>");
                    }
                }
                break;
            case "Tides":
                for (String[] t : data("map.txt", "tide")) {
                    if (in(box, num(t[2]), num(t[3]))) {
                        final double half = 745.2 / 2 * 60000, first = 1767225600000L + num(t[6]) * 60000;
                        final long k = (long) Math.ceil((now - first) / half);
                        x.t("<TIDE>").e("NAME", t[1]);
                        for (long e = k; e < k + 4; e++) {
                            x.t("<EVENT>").e("TIME", time("MM/dd/yyyy HH:mm", Math.round(first + e * half), 0) + " GMT")
                                    .e("TYPE", e % 2 == 0 ? "High" : "Low").e("HEIGHT", t[e % 2 == 0 ? 4 : 5]).t("</EVENT>");
                        }
                        point(x, num(t[2]), num(t[3])).t("</TIDE>");
                    }
                }
                break;
            case "Coastal":
                for (String[] c : data("map.txt", "coastal")) {
                    if (in(box, c[7])) {
                        polygon(x.t("<COASTAL>").e("UGC", c[1]).e("NAME", c[2]), c[7]).t("</COASTAL>");
                    }
                }
                break;
            case "Earthquakes":
                for (String[] q : data("map.txt", "quake")) {
                    if (in(box, num(q[5]), num(q[6]))) {
                        point(x.t("<EARTHQUAKE>").e("MAGNITUDE", q[1]).e("DEPTH", q[2]).e("REGION", q[3])
                                .e("TIME", utc(now - (long) num(q[4]) * 60000)), num(q[5]), num(q[6])).t("</EARTHQUAKE>");
                    }
                }
                break;
            case "TrafficIncidents":
                for (String[] t : data("map.txt", "traffic")) {
                    if (zoom >= 7 && hour + num(t[5]) * H > now && in(box, num(t[6]), num(t[7]))) {
                        point(x.t("<INCIDENT>").e("TYPE", t[1]).e("SEVERITY", t[2]).e("DESC", t[3]).e("START", utc(hour + (long) num(t[4]) * H))
                                .e("END", utc(hour + (long) num(t[5]) * H)), num(t[6]), num(t[7])).t("</INCIDENT>");
                    }
                }
                break;
            case "WatchWarning":
                for (String[] w : data("map.txt", "ww")) {
                    if (hour + num(w[5]) * H > now && in(box, w[6])) {
                        polygon(x.t("<WATCH_WARNING>").e("TYPE", w[1]).e("SUBTYPE", w[2]).e("DESC", w[3]).e("START", utc(hour + (long) num(w[4]) * H))
                                .e("END", utc(hour + (long) num(w[5]) * H)), w[6]).t("</WATCH_WARNING>");
                    }
                }
                break;
            default:
                r.text(404, "No such feature " + title);
                return;
        }
        r.xml(x.t(title.equals("Fronts") ? "</collection>" : "</FeatureCollection>"));
    }

    /** Degrees Celsius as Fahrenheit text. */
    private static String f(double celsius) {
        return String.format(Locale.US, "%.1f", celsius * 9 / 5 + 32);
    }

    /** A data value times a unit factor, "*" (n/a) kept. */
    private static String scaled(String value, double factor) {
        return value.equals("*") ? value : String.format(Locale.US, "%.1f", num(value) * factor);
    }

    private static boolean in(double[] box, double lat, double lon) {
        return lat >= box[0] && lat <= box[1] && lon >= box[2] && lon <= box[3];
    }

    /** Whether the bounding box of the coordinates "lon,lat lon,lat .." meets {@code box}. */
    private static boolean in(double[] box, String coordinates) {
        final double[] b = {90, -90, 180, -180};
        for (String point : coordinates.split(" ")) {
            final double lon = num(point.split(",")[0]), lat = num(point.split(",")[1]);
            b[0] = Math.min(b[0], lat);
            b[1] = Math.max(b[1], lat);
            b[2] = Math.min(b[2], lon);
            b[3] = Math.max(b[3], lon);
        }
        return b[0] <= box[1] && b[1] >= box[0] && b[2] <= box[3] && b[3] >= box[2];
    }

    private static X point(X x, double lat, double lon) {
        return x.e("LON", String.format(Locale.US, "%.3f", lon)).e("LAT", String.format(Locale.US, "%.3f", lat));
    }

    private static X line(X x, String coordinates) {
        return x.t("<gml:lineStringProperty><gml:LineString><gml:coordinates cs=\",\" ts=\" \">").t(coordinates)
                .t("</gml:coordinates></gml:LineString></gml:lineStringProperty>");
    }

    private static X polygon(X x, String coordinates) {
        return x.t("<gml:polygonProperty><gml:Polygon><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates cs=\",\" ts=\" \">")
                .t(coordinates).t("</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></gml:polygonProperty>");
    }

    /** The coastal callout: the marine forecast of each known zone, three periods from the request's time. */
    static void marineForecast(Req r) throws IOException {
        final X x = new X().t("<Marine>");
        boolean known = false;
        for (String ugc : r.path.size() == 3 && r.path.get(1).equals("Forecast") ? r.path.get(2).split(",") : new String[0]) {
            for (String[] c : data("map.txt", "coastal")) {
                if (c[1].equals(ugc.trim())) {
                    known = true;
                    final int off = (int) num(c[3]), kt = (int) num(c[5]), seas = (int) num(c[6]);
                    x.t("<Forecast>").e("ReportText", c[2] + ". TODAY: " + c[4] + " winds " + kt + " kt. Seas " + seas + " ft. TONIGHT: "
                            + c[4] + " winds " + (kt + 5) + " kt. Seas " + (seas + 1) + " ft. "
                            + time("EEEE", r.now + 24 * H, off).toUpperCase() + ": " + c[4] + " winds " + Math.max(5, kt - 5)
                            + " kt. Seas " + Math.max(1, seas - 1) + " ft.\n").t("</Forecast>");
                }
            }
        }
        if (known) {
            r.xml(x.t("</Marine>"));
        } else {
            r.text(404, "No such marine zone");
        }
    }

    /** The EWSD callout: a storm cell's details, derived from its reflectivity, top, hail, icon and strikes. */
    static void stormCellDetails(Req r) throws IOException {
        for (String[] c : data("map.txt", "cell")) {
            if (c[1].equals(r.path.get(0))) {
                final double icon = num(c[6]), dbz = num(c[8]), top = num(c[9]), hail = num(c[10]), strikes = num(c[11]);
                final X x = new X().t("<StormCells><Cell").a("hs", round(icon * 2)).a("tp", icon >= 4 ? 3 : icon == 3 ? 2 : 0)
                        .a("hp", hail >= 1 ? 3 : hail >= 0.75 ? 2 : hail > 0 ? 1 : 0).a("wp", dbz >= 55 ? 2 : dbz >= 50 ? 1 : 0)
                        .a("lp", strikes > 20 ? 3 : strikes > 5 ? 2 : strikes > 0 ? 1 : 0).a("fp", dbz >= 50 ? 2 : 1).a("mz", dbz)
                        .a("mh", hail).a("poh", hail > 0 ? Math.min(100, 40 + hail * 50) : 0).a("posh", hail >= 0.75 ? Math.min(100, hail * 60) : 0)
                        .a("vil", Math.max(0, (dbz - 30) * 1.5)).a("etop", top).a("prate", round(Math.pow(Math.pow(10, dbz / 10) / 200, 1 / 1.6)))
                        .a("ct", strikes);
                r.xml(x.t("/></StormCells>"));
                return;
            }
        }
        r.text(404, "Unknown storm cell");
    }

    static String sha1(String s) {
        try {
            final StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
