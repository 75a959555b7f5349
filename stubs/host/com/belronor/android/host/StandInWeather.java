package com.belronor.android.host;

import static com.belronor.android.host.StandInServer.data;
import static com.belronor.android.host.StandInServer.esc;
import static com.belronor.android.host.StandInServer.jsonStr;
import static com.belronor.android.host.StandInServer.num;
import static com.belronor.android.host.StandInServer.round;
import static com.belronor.android.host.StandInServer.time;
import static com.belronor.android.host.StandInServer.utc;

import com.belronor.android.host.StandInServer.Req;
import com.belronor.android.host.StandInServer.X;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the weather report, TruPoint and alert servers (WeatherForecastDataProvider), from
 * stubs/data/cities.txt and weather.txt; times are laid from the request's time in the location's UTC offset.
 * <p>
 * {@code Weather/Report/{id}?filter=1,2,3,4,10,9[&locale=..]} (filter: 1 current conditions, 2 hourly, 3 daily, 9 alerts;
 * 4 and 10 add nothing; no filter: all; locale: English only), in the TruPoint vocabulary:
 * <pre>
 * &lt;WeatherReport locId utcOffset(hours) vldTmUtc vldTmLocl&gt;
 *  &lt;curObs vldTmUtc vldTmLocl icon rH tmpF tmpC flsLkF flsLkC dwptF dwptC wSpdMph wSpdKm wSpdKn wDir wDirCard
 *   HeatIdxF HeatIdxC WndChillF WndChillC wGstMph wGstKm wGstKn pres(inHg) alt(mb) Weather wx Ceiling visMi ReportText dyNght/&gt;
 *  &lt;HourlyForecast&gt;&lt;fcst hourNum(1..24) rptTmUtc vldTmUtc vldTmLocl icon rH tmpF tmpC .. (as curObs up to WndChillC)
 *   prcpChnce visMi visKm skyTxtLng/&gt;..&lt;/HourlyForecast&gt;
 *  &lt;DailyForecast&gt;&lt;day dayNum(1..10) vldTmLocl icon hiTmpF hiTmpC loTmpF loTmpC prcpChnce uvIdx uvDes
 *   [sunrise sunset] snglPhrase dyPhraseF dyPhraseC ntPhraseF ntPhraseC/&gt;..&lt;/DailyForecast&gt;
 *  &lt;Alerts&gt;&lt;alert id type severity(warning|watch|advisory|statement) headline startUtc endUtc&gt;text&lt;/alert&gt;..&lt;/Alerts&gt;
 * &lt;/WeatherReport&gt;</pre>
 * *Utc: {@code yyyyMMddHHmmss} GMT; *Locl, sunrise, sunset: the location's wall clock with its offset,
 * {@code 2026-12-10T17:00:00-0500}. {@code Weather/TruPointReport/{id}?filter=13&filter=15&filter=16&filter=17}:
 * {@code <TruPointReport><PasObs><obs ../>(6 past hours)</PasObs><fcstPhrase phraseLng/><curObs ../>
 * <ShrtTrmFcst><fcst vldTmUtc ../>(next 6 hours, same vldTmUtc as the Report's first hours)</ShrtTrmFcst></TruPointReport>}
 * (13, 15, 16, 17 pick those parts). Unknown id: 404; a location marked "fail": 500.
 * {@code alerts/{alertId}}: {@code [{"id","locId","type","severity","headline","startUtc","endUtc","text"}]}, an ended
 * alert {@code []}, an unknown one 404.
 */
final class StandInWeather {

    private static final long H = 3600000L, DAY = 24 * H;
    private static final String[] CARDINALS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private StandInWeather() {
    }

    static void weather(Req r) throws IOException {
        final List<String> p = r.path;
        final boolean truPoint = p.size() == 3 && p.get(1).equals("TruPointReport");
        if (p.size() != 3 || !truPoint && !p.get(1).equals("Report")) {
            r.text(404, "No such weather report");
            return;
        }
        final String[] city = StandInServer.city(p.get(2));
        String[] wx = null;
        for (String[] w : data("weather.txt", "wx")) {
            wx = w[1].equals(p.get(2)) ? w : wx;
        }
        if (city == null || wx == null) {
            r.text(404, "Unknown location " + p.get(2));
        } else if (wx[2].equals("fail")) {
            r.text(500, "Weather data unavailable for " + p.get(2));
        } else {
            final Loc l = new Loc(city, wx, r.now);
            final String filter = "," + r.q("filter") + ",";
            r.xml(truPoint ? truPoint(l, filter) : report(l, filter));
        }
    }

    private static X report(Loc l, String filter) {
        final boolean all = filter.equals(",,");
        final long hour = l.now / H * H;
        final X x = new X().t("<WeatherReport");
        x.a("locId", l.city[1]).a("utcOffset", l.off).a("vldTmUtc", utc(l.now)).a("vldTmLocl", l.local(l.now)).t('>');
        if (all || filter.contains(",1,")) {
            curObs(x, l);
        }
        if (all || filter.contains(",2,")) {
            x.t("<HourlyForecast>");
            for (int k = 1; k <= 24; k++) {
                x.t("<fcst");
                x.a("hourNum", k).a("rptTmUtc", utc(hour)).a("vldTmUtc", utc(hour + k * H)).a("vldTmLocl", l.local(hour + k * H));
                fcst(x, l, hour + k * H, 0).t("/>");
            }
            x.t("</HourlyForecast>");
        }
        if (all || filter.contains(",3,")) {
            x.t("<DailyForecast>");
            for (int d = 0; d < 10; d++) {
                final String[] sky = sky(l.icon[d]);
                final int pop = Integer.parseInt(sky[6]), mph = Integer.parseInt(l.wx[6]);
                final double noonElevation = Math.toRadians(90 - Math.abs(l.lat - declination(l.today + d * DAY)));
                final int uv = round(12.5 * Math.pow(Math.max(0, Math.sin(noonElevation)), 2.5)
                        * (1 - "ClrSctBknOvc".indexOf(sky[5]) * 0.07));
                final String wind = cardinal(Integer.parseInt(l.wx[7])) + " winds ";
                final String rain = pop >= 30 ? " Chance of precipitation " + pop + "%." : "";
                x.t("<day");
                x.a("dayNum", d + 1).a("vldTmLocl", l.local(l.today + d * DAY)).a("icon", l.icon[d])
                        .a("hiTmpF", l.hi[d]).a("hiTmpC", c(l.hi[d])).a("loTmpF", l.lo[d]).a("loTmpC", c(l.lo[d]))
                        .a("prcpChnce", pop).a("uvIdx", uv)
                        .a("uvDes", new String[] {"Low", "Low", "Low", "Moderate", "Moderate", "Moderate", "High", "High",
                            "Very High", "Very High", "Very High", "Extreme"}[Math.min(uv, 11)]);
                final long[] sun = l.sun(d);
                if (sun != null) {
                    x.a("sunrise", l.local(sun[0])).a("sunset", l.local(sun[1]));
                }
                x.a("snglPhrase", sky[2]).a("dyPhraseF", sky[2] + ". High " + l.hi[d] + "F. " + wind + mph + " mph." + rain)
                        .a("dyPhraseC", sky[2] + ". High " + c(l.hi[d]) + "C. " + wind + round(mph * 1.609344) + " km/h." + rain)
                        .a("ntPhraseF", sky[4] + ". Low " + l.lo[d] + "F.").a("ntPhraseC", sky[4] + ". Low " + c(l.lo[d]) + "C.")
                        .t("/>");
            }
            x.t("</DailyForecast>");
        }
        if (all || filter.contains(",9,")) {
            x.t("<Alerts>");
            for (String[] alert : data("weather.txt", "alert")) {
                if (alert[2].equals(l.city[1]) && end(alert, l.now) > l.now) {
                    x.t("<alert");
                    x.a("id", alert[1]).a("type", alert[3]).a("severity", alert[4]).a("headline", text(alert, 5, l))
                            .a("startUtc", utc(start(alert, l.now))).a("endUtc", utc(end(alert, l.now)))
                            .t('>').t(esc(text(alert, 8, l))).t("</alert>");
                }
            }
            x.t("</Alerts>");
        }
        return x.t("</WeatherReport>");
    }

    private static X truPoint(Loc l, String filter) {
        final boolean all = filter.equals(",,");
        final long hour = l.now / H * H;
        final X x = new X().t("<TruPointReport>");
        if (all || filter.contains(",13,")) {
            x.t("<PasObs>");
            for (int k = 0; k < 6; k++) {
                x.t("<obs");
                x.a("vldTmUtc", utc(hour - k * H)).a("vldTmLocl", l.local(hour - k * H));
                conditions(x, l.icon(Integer.parseInt(l.wx[3]), hour - k * H), l.curve(hour - k * H) + l.bias(),
                        Integer.parseInt(l.wx[5]), Integer.parseInt(l.wx[6]), Integer.parseInt(l.wx[7]));
                x.a("pres", l.wx[8]).t("/>");
            }
            x.t("</PasObs>");
        }
        if (all || filter.contains(",15,")) {
            final String[] today = sky(l.icon[0]), tonight = sky(l.icon[1]);
            x.t("<fcstPhrase");
            x.a("phraseLng", today[2] + ", high " + l.hi[0] + "F. Tonight " + tonight[4].toLowerCase(Locale.US)
                    + ", low " + l.lo[1] + "F.").t("/>");
        }
        if (all || filter.contains(",16,")) {
            curObs(x, l);
        }
        if (all || filter.contains(",17,")) {
            x.t("<ShrtTrmFcst>");
            for (int k = 1; k <= 6; k++) {
                x.t("<fcst");
                x.a("vldTmUtc", utc(hour + k * H));
                fcst(x, l, hour + k * H, (6 - k) / 6.0).t("/>");
            }
            x.t("</ShrtTrmFcst>");
        }
        return x.t("</TruPointReport>");
    }

    private static void curObs(X x, Loc l) {
        final String[] w = l.wx;
        final long t = l.now / (20 * 60000) * (20 * 60000);
        final double tF = num(w[4]);
        final int mph = Integer.parseInt(w[6]), gust = mph >= 10 ? round(mph * 1.4) : mph;
        final String[] sky = sky(Integer.parseInt(w[3]));
        final String text = l.night(t) ? sky[4] : sky[2];
        x.t("<curObs");
        x.a("vldTmUtc", utc(t)).a("vldTmLocl", l.local(t));
        conditions(x, l.icon(Integer.parseInt(w[3]), t), tF, Integer.parseInt(w[5]), mph, Integer.parseInt(w[7]));
        x.a("wGstMph", gust).a("wGstKm", round(gust * 1.609344)).a("wGstKn", round(gust * 0.868976)).a("pres", w[8])
                .a("alt", String.format(Locale.US, "%.2f", num(w[8]) * 33.8639)).a("Weather", text).a("wx", sky[5])
                .a("Ceiling", sky[5].equals("Clr") ? "Unlimited" : (5000 - 1200 * "SctBknOvc".indexOf(sky[5]) / 3) + " Ft")
                .a("visMi", w[9]).a("ReportText", text + ", " + w[4] + "F, " + w[5] + "% humidity")
                .a("dyNght", l.night(t) ? "N" : "D").t("/>");
    }

    /** Attributes of the forecast for hour {@code t}, moved towards the current observation by {@code weight} (0..1). */
    private static X fcst(X x, Loc l, long t, double weight) {
        final int day = l.day(t);
        final int code = weight > 0.6 ? Integer.parseInt(l.wx[3]) : l.icon[day];
        final String[] sky = sky(code);
        final double tF = l.curve(t) + l.bias() * weight;
        final double hour = Math.floorMod(t - l.today, DAY) / (double) H;
        conditions(x, l.icon(code, t), tF, Math.max(5, Math.min(100, round(num(l.wx[5]) + (l.curve(l.now) - tF) * 2))),
                Math.max(0, round(num(l.wx[6]) * (0.75 + 0.5 * Math.sin(Math.PI * (hour - 9) / 12)))), Integer.parseInt(l.wx[7]));
        final int vis = round(num(l.wx[9]));
        return x.a("prcpChnce", sky[6]).a("visMi", vis).a("visKm", round(vis * 1.609344))
                .a("skyTxtLng", l.night(t) ? sky[4] : sky[2]);
    }

    /** The TruPoint attributes shared by observations and forecasts, the rest computed from temperature, humidity and wind. */
    private static void conditions(X x, String icon, double tF, int rH, int mph, int dir) {
        final double tC = (tF - 32) * 5 / 9;
        final double g = Math.log(Math.max(rH, 1) / 100.0) + 17.62 * tC / (243.12 + tC);
        final double dewF = 243.12 * g / (17.62 - g) * 9 / 5 + 32;
        final double heat = tF < 80 ? tF : -42.379 + 2.04901523 * tF + 10.14333127 * rH - .22475541 * tF * rH - .00683783 * tF * tF
                - .05481717 * rH * rH + .00122874 * tF * tF * rH + .00085282 * tF * rH * rH - .00000199 * tF * tF * rH * rH;
        final double v = Math.pow(mph, 0.16);
        final double chill = tF > 50 || mph <= 3 ? tF : 35.74 + 0.6215 * tF - 35.75 * v + 0.4275 * tF * v;
        final double feels = tF <= 50 ? chill : heat;
        x.a("icon", icon).a("rH", rH).a("tmpF", round(tF)).a("tmpC", round(tC)).a("flsLkF", round(feels))
                .a("flsLkC", c(feels)).a("dwptF", round(dewF)).a("dwptC", c(dewF)).a("wSpdMph", mph)
                .a("wSpdKm", round(mph * 1.609344)).a("wSpdKn", round(mph * 0.868976)).a("wDir", dir)
                .a("wDirCard", cardinal(dir)).a("HeatIdxF", round(heat)).a("HeatIdxC", c(heat))
                .a("WndChillF", round(chill)).a("WndChillC", c(chill));
    }

    static void alert(Req r) throws IOException {
        for (String[] alert : data("weather.txt", "alert")) {
            if (r.path.size() == 2 && alert[1].equals(r.path.get(1))) {
                final Loc l = new Loc(StandInServer.city(alert[2]), null, r.now);
                r.json(200, end(alert, r.now) <= r.now ? "[]" : "[{\"id\":" + jsonStr(alert[1]) + ",\"locId\":" + jsonStr(alert[2])
                        + ",\"type\":" + jsonStr(alert[3]) + ",\"severity\":" + jsonStr(alert[4]) + ",\"headline\":"
                        + jsonStr(text(alert, 5, l)) + ",\"startUtc\":\"" + utc(start(alert, r.now)) + "\",\"endUtc\":\""
                        + utc(end(alert, r.now)) + "\",\"text\":" + jsonStr(text(alert, 8, l)) + "}]");
                return;
            }
        }
        r.text(404, "Unknown alert");
    }

    private static long start(String[] alert, long now) {
        return now / H * H + Long.parseLong(alert[6]) * H;
    }

    private static long end(String[] alert, long now) {
        return now / H * H + Long.parseLong(alert[7]) * H;
    }

    private static String text(String[] alert, int field, Loc l) {
        return alert[field].replace("{start}", time("h a EEE", start(alert, l.now), l.off))
                .replace("{end}", time("h a EEE", end(alert, l.now), l.off));
    }

    private static String[] sky(int code) {
        for (String[] s : data("weather.txt", "sky")) {
            if (s[1].equals(String.valueOf(code)) || s[3].equals(String.valueOf(code))) {
                return s;
            }
        }
        throw new IllegalArgumentException("No sky line for icon " + code);
    }

    private static String cardinal(int deg) {
        return CARDINALS[Math.floorMod(round(deg / 22.5), 16)];
    }

    private static int c(double f) {
        return round((f - 32) * 5 / 9);
    }

    private static double declination(long t) {
        return -23.44 * Math.cos(2 * Math.PI * (Integer.parseInt(time("D", t, 0)) + 10) / 365);
    }

    /** A location at the request's time: its city and weather lines, local midnight of today and the 10 days' values. */
    private static final class Loc {
        final String[] city, wx;
        final double lat, lon;
        final int off;
        final long now, today;
        final int[] icon = new int[10], hi = new int[10], lo = new int[10];

        Loc(String[] city, String[] wx, long now) {
            this.city = city;
            this.wx = wx;
            this.now = now;
            lat = num(city[7]);
            lon = num(city[8]);
            off = Integer.parseInt(city[9]);
            today = Math.floorDiv(now + off * H, DAY) * DAY - off * H;
            for (int d = 0; wx != null && d < 10; d++) {
                final String[] v = wx[10].split(" ")[d].split("/");
                icon[d] = Integer.parseInt(v[0]);
                hi[d] = Integer.parseInt(v[1]);
                lo[d] = Integer.parseInt(v[2]);
            }
        }

        String local(long t) {
            return time("yyyy-MM-dd'T'HH:mm:ssZ", t, off);
        }

        int day(long t) {
            return (int) Math.max(0, Math.min(9, Math.floorDiv(t - today, DAY)));
        }

        /** Temperature (F) at {@code t}: the day's low at 6:00 and high at 15:00 local time, joined by cosine curves. */
        double curve(long t) {
            final int d = (int) Math.floorDiv(t - today, DAY);
            final double h = Math.floorMod(t - today, DAY) / (double) H;
            final double a = h < 6 ? hi[clamp(d - 1)] : h < 15 ? lo[clamp(d)] : hi[clamp(d)];
            final double b = h < 6 ? lo[clamp(d)] : h < 15 ? hi[clamp(d)] : lo[clamp(d + 1)];
            final double f = h < 6 ? (h + 9) / 15 : h < 15 ? (h - 6) / 9 : (h - 15) / 15;
            return a + (b - a) * (1 - Math.cos(Math.PI * f)) / 2;
        }

        /** How far the current observation is from the forecast curve now. */
        double bias() {
            return num(wx[4]) - curve(now);
        }

        /** Sunrise and sunset of day {@code d} (0 = today), or null in polar day or night. */
        long[] sun(int d) {
            final double cos = -Math.tan(Math.toRadians(lat)) * Math.tan(Math.toRadians(declination(today + d * DAY + 12 * H)));
            if (Math.abs(cos) > 1) {
                return null;
            }
            final long noon = today + off * H + d * DAY + Math.round((12 - lon / 15) * H);
            final long half = Math.round(Math.toDegrees(Math.acos(cos)) / 15 * H);
            return new long[] {noon - half, noon + half};
        }

        boolean night(long t) {
            final long[] sun = sun((int) Math.floorDiv(t - today, DAY));
            return sun == null ? lat * declination(t) < 0 : t < sun[0] || t >= sun[1];
        }

        String icon(int dayCode, long t) {
            return night(t) ? sky(dayCode)[3] : String.valueOf(dayCode);
        }

        private static int clamp(int d) {
            return Math.max(0, Math.min(9, d));
        }
    }
}
