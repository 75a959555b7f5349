/*
 * Each handler takes a Req, matches its path segments from index 1, reads rows of content.txt
 * through data() and answers through r.xml, r.json, r.text or r.send. The handlers share state.
 * Brightcove look-ups counted in LOOKUPS raise the viewcount that mrss reports. Answers recorded
 * by respond raise rspTotal in the active and info pages. Uploads are kept for uploads(). ANSWERS
 * and UPLOADS are held in the system properties, so they are shared across class loaders, while
 * LOOKUPS and USERS belong to one class loader. Registered accounts exist only in memory and last
 * only as long as that class does.
 */
package com.belronor.android.host;

import static com.belronor.android.host.StandInServer.data;
import static com.belronor.android.host.StandInServer.esc;
import static com.belronor.android.host.StandInServer.jsonStr;
import static com.belronor.android.host.StandInServer.num;
import static com.belronor.android.host.StandInServer.time;

import com.belronor.android.host.StandInServer.Req;
import com.belronor.android.host.StandInServer.X;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the content and account servers, from stubs/data/content.txt; dates are laid from the request's time.
 * {@code rss/news.xml} (RSS 2.0, items linking {@code rss/item/N.html}); {@code mrss/videos.xml} (media:content,
 * media:thumbnail {@code mrss/thumb/ID.png}, media:keywords, bc:titleid = Brightcove id, bc:duration ms, bc:viewcount);
 * {@code brightcove/video?video_id=&token=}: {@code {"id","name","renditions":[{"url","encodingRate","frameWidth",
 * "frameHeight","size","videoContainer","videoCodec"}]}} (no token 403, unknown id 404); {@code qotd/active/KEY} (the
 * {@code <qotd>} questions, unknown key 404), {@code qotd/info/QID.html}, {@code POST qotd/respond} (questionId, answerId,
 * deviceId[, lat, lng, latLngType]: recorded and counted; 400 missing field, 404 unknown, 403 closed);
 * {@code auth/register} (email, password) and {@code auth/login} (user, password), GET or form POST:
 * {@code {"status":"OK"|"ERROR","response":"message"}}.
 * UGC: {@code ugc/categories} answers {@code [{"id","name"}..]}; {@code POST ugc/upload?title=&email=&description=&category=&name=}
 * with the media file as the body (Content-Type its media type) stores file and fields and answers
 * {@code {"status":"OK","response"}}, or {@code {"status":"ERROR","field":"file|title|email|category","response"}}.
 */
public final class StandInContent {

    private static final long H = 3600000L;
    private static final Map<String, Integer> LOOKUPS = new ConcurrentHashMap<String, Integer>();
    /** Kept in the system properties, so the tests of every Robolectric class loader see what the one serving recorded. */
    @SuppressWarnings("unchecked")
    private static final Map<String, Map<String, String[]>> ANSWERS = (Map<String, Map<String, String[]>>)
            System.getProperties().computeIfAbsent("standin.answers", k -> new ConcurrentHashMap<String, Map<String, String[]>>());
    private static final Map<String, String> USERS = new ConcurrentHashMap<String, String>();
    @SuppressWarnings("unchecked")
    private static final List<Object[]> UPLOADS = (List<Object[]>)
            System.getProperties().computeIfAbsent("standin.uploads", k -> new ArrayList<Object[]>());

    private StandInContent() {
    }

    static void rss(Req r) throws IOException {
        final List<String> p = r.path;
        if (p.size() == 2 && p.get(1).equals("news.xml")) {
            final X x = new X().t("<rss version=\"2.0\"><channel>").e("title", data("content.txt", "channel").get(0)[2])
                    .e("link", r.base + "rss/news.xml");
            for (String[] n : data("content.txt", "news")) {
                x.t("<item>").e("title", n[2]).e("link", r.base + "rss/item/" + n[1] + ".html").e("description", n[3])
                        .e("pubDate", date(r.now - (long) (num(n[4]) * H))).e("guid", r.base + "rss/item/" + n[1] + ".html").t("</item>");
            }
            r.xml(x.t("</channel></rss>"));
            return;
        }
        for (String[] n : data("content.txt", "news")) {
            if (p.size() == 3 && p.get(1).equals("item") && p.get(2).equals(n[1] + ".html")) {
                html(r, n[2], "<p><i>" + date(r.now - (long) (num(n[4]) * H)) + "</i></p><p>" + esc(n[3]) + "</p><p>" + esc(n[5]) + "</p>");
                return;
            }
        }
        r.text(404, "No such news item");
    }

    static void mrss(Req r) throws IOException {
        final List<String> p = r.path;
        if (p.size() == 2 && p.get(1).equals("videos.xml")) {
            final X x = new X().t("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns:bc=\"http://www.brightcove.tv/link\">"
                    + "<channel>").e("title", data("content.txt", "channel").get(1)[2]);
            for (String[] v : data("content.txt", "video")) {
                final String url = r.base + "mrss/video/" + v[1] + "-320000.mp4";
                x.t("<item>").e("title", v[2]).e("link", url).e("description", v[3]).e("pubDate", date(r.now - (long) (num(v[5]) * H)))
                        .t("<media:content").a("url", url).a("type", "video/mp4").a("medium", "video").a("fileSize", 40000 * (long) num(v[6]))
                        .a("bitrate", 320).a("duration", v[6]).a("width", 480).a("height", 270).t("/><media:thumbnail")
                        .a("url", r.base + "mrss/thumb/" + v[1] + ".png").a("width", 120).a("height", 90).t("/>").e("media:keywords", v[4])
                        .e("bc:titleid", v[1]).e("bc:duration", (long) num(v[6]) * 1000).e("bc:embeddable", true)
                        .t("<bc:viewcount period=\"all-time\">" + ((long) num(v[7]) + LOOKUPS.getOrDefault(v[1], 0)) + "</bc:viewcount></item>");
            }
            r.xml(x.t("</channel></rss>"));
            return;
        }
        for (String[] v : data("content.txt", "video")) {
            if (p.size() == 3 && p.get(1).equals("thumb") && p.get(2).equals(v[1] + ".png")) {
                final int hue = v[1].hashCode();
                r.send(200, "image/png", StandInServer.png(120, 90, (x, y) -> 0xff000000 | (hue & 0x7f7f7f) + (y * 0x7f / 90 << 8) + x * 0x7f / 120));
                return;
            }
            if (p.size() == 3 && p.get(1).equals("video") && p.get(2).startsWith(v[1] + "-") && p.get(2).endsWith(".mp4")) {
                r.send(200, "video/mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
                return;
            }
        }
        r.text(404, "No such video file");
    }

    static void brightcove(Req r) throws IOException {
        if (r.q("token").isEmpty()) {
            r.text(403, "Missing token");
            return;
        }
        for (String[] v : data("content.txt", "video")) {
            if (r.path.size() == 2 && r.path.get(1).equals("video") && v[1].equals(r.q("video_id"))) {
                LOOKUPS.merge(v[1], 1, Integer::sum);
                final StringBuilder json = new StringBuilder("{\"id\":" + v[1] + ",\"name\":" + jsonStr(v[2]) + ",\"renditions\":[");
                for (String rendition : data("content.txt", "renditions").get(0)[1].split(" ")) {
                    final String[] rate = rendition.split("[:x]");
                    json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"url\":")
                            .append(jsonStr(r.base + "mrss/video/" + v[1] + "-" + rate[0] + ".mp4")).append(",\"encodingRate\":").append(rate[0])
                            .append(",\"frameWidth\":").append(rate[1]).append(",\"frameHeight\":").append(rate[2]).append(",\"size\":")
                            .append(Long.parseLong(rate[0]) / 8 * (long) num(v[6])).append(",\"videoContainer\":\"MP4\",\"videoCodec\":\"H264\"}");
                }
                r.json(200, json.append("]}"));
                return;
            }
        }
        r.text(404, "Unknown video");
    }

    static void yourSay(Req r) throws IOException {
        final List<String> p = r.path;
        if (p.size() == 3 && p.get(1).equals("active")) {
            boolean known = false;
            for (String[] s : data("content.txt", "survey")) {
                known |= s[1].equals(p.get(2));
            }
            if (!known) {
                r.text(404, "Unknown key");
                return;
            }
            final X x = new X().t("<qotd>");
            for (String[] q : data("content.txt", "question")) {
                if (q[1].equals(p.get(2))) {
                    x.t("<question").a("qid", q[2]).a("txt", q[3]).a("closeUtc", close(q, r.now) / 1000).a("reqLoc", q[5])
                            .a("infoTxt", q[6]).a("infoUrl", r.base + "qotd/info/" + q[2] + ".html").t("><answers>");
                    for (String[] a : data("content.txt", "answer")) {
                        if (a[1].equals(q[2])) {
                            x.t("<ans").a("aid", a[2]).a("txt", a[3]).a("rspTotal", total(a)).t("/>");
                        }
                    }
                    x.t("</answers></question>");
                }
            }
            r.xml(x.t("</qotd>"));
        } else if (p.size() == 3 && p.get(1).equals("info")) {
            for (String[] q : data("content.txt", "question")) {
                if (p.get(2).equals(q[2] + ".html")) {
                    final StringBuilder rows = new StringBuilder("<p>" + esc(q[3]) + "</p><ul>");
                    for (String[] a : data("content.txt", "answer")) {
                        rows.append(a[1].equals(q[2]) ? "<li>" + esc(a[3]) + ": " + total(a) + "</li>" : "");
                    }
                    html(r, q[6], rows.append("</ul>").toString());
                    return;
                }
            }
            r.text(404, "Unknown question");
        } else if (p.size() == 2 && p.get(1).equals("respond") && r.post()) {
            if (r.q("questionId").isEmpty() || r.q("answerId").isEmpty() || r.q("deviceId").isEmpty()) {
                r.text(400, "questionId, answerId and deviceId are required");
                return;
            }
            for (String[] q : data("content.txt", "question")) {
                for (String[] a : data("content.txt", "answer")) {
                    if (q[2].equals(r.q("questionId")) && a[1].equals(q[2]) && a[2].equals(r.q("answerId"))) {
                        if (close(q, r.now) <= r.now) {
                            r.text(403, "The question is closed");
                        } else {
                            ANSWERS.computeIfAbsent(q[2], k -> new ConcurrentHashMap<String, String[]>()).put(r.q("deviceId"),
                                    new String[] {a[2], r.q("lat"), r.q("lng"), r.q("latLngType")});
                            r.text(200, "OK");
                        }
                        return;
                    }
                }
            }
            r.text(404, "Unknown question or answer");
        } else {
            r.text(404, "No such YourSay request");
        }
    }

    /** What {@code POST qotd/respond} recorded for a question from a device: {answerId, lat, lng, latLngType}, or null. */
    public static String[] recordedAnswer(String questionId, String deviceId) {
        return ANSWERS.getOrDefault(questionId, Map.of()).get(deviceId);
    }

    private static long close(String[] question, long now) {
        return now / H * H + (long) num(question[4]) * H;
    }

    private static long total(String[] answer) {
        long total = (long) num(answer[4]);
        for (String[] recorded : ANSWERS.getOrDefault(answer[1], Map.of()).values()) {
            total += recorded[0].equals(answer[2]) ? 1 : 0;
        }
        return total;
    }

    /** What {@code POST ugc/upload} stored, in order: {fields (Map), media (byte[]), Content-Type}. */
    public static List<Object[]> uploads() {
        synchronized (UPLOADS) {
            return new ArrayList<Object[]>(UPLOADS);
        }
    }

    static void auth(Req r) throws IOException {
        final String what = r.path.size() == 2 ? r.path.get(1) : "";
        final String email = r.q("email"), password = r.q("password");
        if (what.equals("register")) {
            if (email.isEmpty() || password.isEmpty()) {
                status(r, "ERROR", "E-mail and password are required");
            } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                status(r, "ERROR", "Enter a valid e-mail address");
            } else if (USERS.putIfAbsent(email, password) != null) {
                status(r, "ERROR", "This e-mail is already registered");
            } else {
                status(r, "OK", "Registered " + email + ", you can sign in now");
            }
        } else if (what.equals("login")) {
            if (!password.isEmpty() && password.equals(USERS.get(r.q("user")))) {
                status(r, "OK", "Welcome, " + r.q("user"));
            } else {
                status(r, "ERROR", "Wrong user name or password");
            }
        } else {
            r.text(404, "No such account request");
        }
    }

    private static void status(Req r, String status, String message) throws IOException {
        r.json(200, "{\"status\":\"" + status + "\",\"response\":" + jsonStr(message) + "}");
    }

    static void ugc(Req r) throws IOException {
        final List<String[]> categories = data("content.txt", "category");
        final String what = r.path.size() == 2 ? r.path.get(1) : "";
        if (what.equals("categories")) {
            final StringBuilder json = new StringBuilder("[");
            for (String[] c : categories) {
                json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(jsonStr(c[1])).append(",\"name\":").append(jsonStr(c[2])).append('}');
            }
            r.json(200, json.append(']'));
        } else if (what.equals("upload") && r.post()) {
            boolean category = false;
            for (String[] c : categories) {
                category |= c[1].equals(r.q("category"));
            }
            final String field = r.body.length == 0 ? "file" : r.q("title").isEmpty() ? "title"
                    : !r.q("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "email" : !category ? "category" : null;
            if (field != null) {
                r.json(200, "{\"status\":\"ERROR\",\"field\":\"" + field + "\",\"response\":\"" + (field.equals("file") ? "No media file"
                        : field.equals("title") ? "Enter a title" : field.equals("email") ? "Enter a valid e-mail address" : "Choose a category") + "\"}");
                return;
            }
            final int number;
            synchronized (UPLOADS) {
                UPLOADS.add(new Object[] {new ConcurrentHashMap<String, String>(r.q), r.body, r.ex.getRequestHeaders().getFirst("Content-Type")});
                number = UPLOADS.size();
            }
            status(r, "OK", "Thank you! Upload " + number + " (" + r.q("title") + ", " + r.body.length + " bytes) was received");
        } else {
            r.text(404, "No such UGC request");
        }
    }

    private static String date(long t) {
        return time("EEE, dd MMM yyyy HH:mm:ss 'GMT'", t, 0);
    }

    private static void html(Req r, String title, String body) throws IOException {
        r.send(200, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
