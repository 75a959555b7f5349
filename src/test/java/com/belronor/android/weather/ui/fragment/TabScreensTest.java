/*
 * Walks each main tab as a user would, starting the app fresh in every test, waiting for the
 * server's data to show and then comparing texts, pixels and intents. Anything that depends on the
 * clock is built by helpers from a time in milliseconds: format renders it with a pattern and
 * zone, days expands it into consecutive New York days, and validity gives an alert's span from
 * the hour. assertShown then accepts the text if it matches those helpers' output for either
 * mStart or the current time. Map checks read the Google Maps tile overlays and the geo data
 * overlay's bitmap; video checks read the next started activity's intent.
 */
package com.belronor.android.weather.ui.fragment;

import static com.belronor.android.weather.AppStart.await;
import static com.belronor.android.weather.AppStart.tab;
import static com.belronor.android.weather.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.SettingsFileParser;
import com.belronor.android.framework.app.settings.mrss.WSIAppMrssSettings;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.belronor.android.weather.ui.MasterActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.LongFunction;

/**
 * The tabs' screens and their child screens, reached as a user's taps reach them from the main screen the program's
 * start leads to, showing the stand-in server's data. Times the server lays from the request's time are checked
 * against the clock before the start and after the data shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabScreensTest {

    /**
     * NEW_YORK is a fixed offset with no daylight saving, so adding DAY in days() always lands on
     * the next local date.
     */
    private static final long MINUTE = 60000L, HOUR = 3600000L, DAY = 24 * HOUR;

    /** New York's UTC offset in the stand-in's cities.txt: the weather's local dates */
    private static final TimeZone NEW_YORK = TimeZone.getTimeZone("GMT-5");

    /**
     * JUnit makes a new instance for each test, so this is the clock just before each test's app
     * starts.
     */
    private final long mStart = System.currentTimeMillis();

    @BeforeClass
    public static void startServer() {
        // Started once for the class; every test below loads its data from this server.
        StandInServer.start();
    }

    @Test
    public void mapShowsTheNewestRadarFrameTheWarningsAndTheWeatherBarWhoseConditionsOpenTheHourlyTable() throws Exception {
        final MasterActivity master = AppStart.start().get();
        final MapView mapView = (MapView) ((ViewGroup) master.findViewById(R.id.map_content)).getChildAt(0);
        final GoogleMap map = mapView.getMap();
        final ImageView geoData = (ImageView) mapView.getChildAt(0);
        final LatLng newYork = new LatLng(40.71, -74.01);
        // the radar's six frames as tile overlays, the newest shown, its tiles from the server; its time above the map
        await(() -> map.getTileOverlays().size() == 6 && !visibleTiles(map).isEmpty() && geoData.getDrawable() != null
                && text(master, R.id.cur_cond_temp).endsWith("°F"));
        // The last of the six overlays is the newest frame and the only one expected to be
        // visible.
        assertTrue(map.getTileOverlays().get(5).isVisible());
        // The frame time is the clock floored to five minutes in the default zone. For example,
        // 10:47 gives t / 300000 * 300000, which is 10:45 AM.
        assertShown(text(master, R.id.current_time_lable), t -> format("h:mm a", null, t / (5 * MINUTE) * (5 * MINUTE)));
        // the controls of the radar layer: its legend (shown by default), looping off, no past/future choice
        assertTrue(((ToggleButton) master.findViewById(R.id.legend_button)).isChecked());
        assertTrue(master.findViewById(R.id.legend_image).isShown());
        assertTrue(master.findViewById(R.id.looping_button).isShown());
        assertFalse(((ToggleButton) master.findViewById(R.id.looping_button)).isChecked());
        assertFalse(master.findViewById(R.id.layer_display_mode_future).isShown());
        // the watches and warnings, on by default: New York's winter storm warning, none west of it
        assertTrue(drawn(map, geoData, newYork));
        assertFalse(drawn(map, geoData, new LatLng(40.9, -76.5)));

        // the weather bar: New York's current conditions and its next ten days (stubs/data/weather.txt)
        final List<String> weatherBar = texts(master.findViewById(R.id.weather_bar));
        assertEquals(Arrays.asList("Now", "Temp:", "31°F", "Humidity:", "85%", "Wind:", "NE 18 mph", "Feels like:"),
                weatherBar.subList(0, 8));
        // Index 8 is skipped; from index 9 on come ten days, each as its weekday in New York time
        // followed by its high and low.
        assertShown(String.join(" ", weatherBar.subList(9, weatherBar.size())),
                t -> days(t, "EEE", null, "33° 27°", "30° 22°", "29° 20°", "35° 28°", "38° 33°", "44° 36°", "40° 30°",
                        "36° 26°", "38° 31°", "41° 35°"));
        // and their weather as icons, Friday's and Saturday's other weather in two colours
        final int friday = iconColor(master, R.id.weather_bar_day0), saturday = iconColor(master, R.id.weather_bar_day1);
        // Both centre pixels must be fully opaque, so an icon was drawn there, and they must
        // differ.
        assertTrue(Color.alpha(friday) == 255 && Color.alpha(saturday) == 255 && friday != saturday);

        // a tap on the current conditions: the hourly table, 24 hours from the next one, under today's and
        // tomorrow's headers
        final long beforeTap = System.currentTimeMillis();
        master.findViewById(R.id.cur_cond_stroke).performClick();
        AppStart.idle();
        // Navigation item 3 is selected once the conditions are tapped.
        assertTrue(navigationItem(master, 3).isSelected());
        final ViewGroup table = (ViewGroup) master.findViewById(R.id.hourly_forecarst_view);
        await(table::isShown);
        final List<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            // The 24 rows have the ids weather_bar_hour0 to weather_bar_hour23, looked up by name.
            hours.add(text(table.findViewById(master.getResources().getIdentifier("weather_bar_hour" + i, "id",
                    master.getPackageName())), R.id.hourly_list_row_hour));
        }
        // The table starts at the next whole hour. If the clock rolls over between the tap and the
        // table being built, the first row no longer matches beforeTap and the current time is
        // used instead. For example, a tap at 1:59:59 PM expects 2 PM, but a 3 PM first row means
        // it is now past 2 PM, and next becomes 3 PM.
        final long next = (format("h a", NEW_YORK, beforeTap / HOUR * HOUR + HOUR).equals(hours.get(0)) ? beforeTap
                : System.currentTimeMillis()) / HOUR * HOUR + HOUR;
        for (int i = 0; i < 24; i++) {
            assertEquals(format("h a", NEW_YORK, next + i * HOUR), hours.get(i));
        }
        final List<String> firstHour = texts(table.findViewById(R.id.weather_bar_hour0));
        // Texts 2 to 4 of the first row must read as a percentage, a compass wind with mph, then a
        // temperature in °F.
        assertTrue(firstHour.toString(), String.join("|", firstHour.subList(2, 5)).matches("\\d+%\\|[NESW]+ \\d+ mph\\|\\d+°F"));
        assertEquals("Today, " + format("EEEE, MMMM d", NEW_YORK, next), text(table, R.id.weather_bar_date_today));
        // The index of "12 AM" is the number of hours still in today. It is -1 when midnight is
        // not among the 24, and 0 when the table starts at midnight.
        final int todaysHours = hours.indexOf("12 AM");
        final TextView tomorrow = (TextView) master.findViewById(R.id.weather_bar_date_tomorrow);
        // The tomorrow header is expected at child 2 + todaysHours, ahead of midnight's row. For
        // example, 9 PM, 10 PM, 11 PM then 12 AM gives index 5. When todaysHours is 0 or -1, the
        // header must not be in the table at all.
        assertEquals(todaysHours > 0 ? 2 + todaysHours : -1, table.indexOfChild(tomorrow));
        if (todaysHours > 0) {
            assertEquals("Tomorrow, " + format("EEEE, MMMM d", NEW_YORK, next + todaysHours * HOUR),
                    tomorrow.getText().toString());
        }
    }

    @Test
    public void tenDaysListTheServersDaysAndATappedDayOpensTheDetailsOnThatDayUntilDone() throws Exception {
        final MasterActivity master = AppStart.start().get();
        tab(master, 2);
        final View days = master.findViewById(R.id.weather_bar_days);
        // Day 9 is the last of the ten, so its minimum temperature being filled means the whole
        // list is in.
        await(() -> !text(days.findViewById(R.id.weather_bar_day9), R.id.weather_bar_day_temp_min).isEmpty());
        // Each day shows its name and its New York date, then the precipitation chance, the high
        // and the low.
        assertShown(String.join(" ", texts(days)), t -> days(t, "EEE", "MMM d", "80% 33° 27°", "50% 30° 22°",
                "5% 29° 20°", "10% 35° 28°", "20% 38° 33°", "80% 44° 36°", "20% 40° 30°", "0% 36° 26°", "10% 38° 31°",
                "50% 41° 35°"));

        days.findViewById(R.id.weather_bar_day3).performClick();
        AppStart.idle();
        // the pager of the ten days, on the fourth day
        final View details = master.findViewById(R.id.ten_day_weather_details_bar);
        final View pager = details.findViewById(R.id.ten_day_details_scrollbar);
        await(details::isShown);
        assertTrue(navigationItem(master, 2).isSelected());
        // The pager has scrolled three page widths, onto the fourth day, the one tapped.
        assertEquals(3 * pager.getWidth(), pager.getScrollX());
        // The left arrow's drawable level follows the index of the page shown.
        assertEquals(3, ((ImageView) details.findViewById(R.id.ten_day_details_left_arrow)).getDrawable().getLevel());
        final View fourthDay = details.findViewById(R.id.weather_bar_day3);
        // The details page is checked against the day 3 * DAY after the clock, with its full date.
        assertShown(String.join(" ", texts(fourthDay).subList(0, 9)), t -> days(t + 3 * DAY, "EEE", "EEEE, MMMM d",
                "Done High 35° Low 28° Precip 10%"));

        fourthDay.findViewById(R.id.ten_day_details_done).performClick();
        await(() -> !details.isShown());
        // After Done the days list is shown again from its first day.
        assertShown(String.join(" ", texts(master.findViewById(R.id.weather_bar_days).findViewById(R.id.weather_bar_day0))),
                t -> days(t, "EEE", "MMM d", "80% 33° 27°"));
    }

    @Test
    public void alertsListTheHomeLocationsAlertsAndATappedOneShowsItsBulletin() throws Exception {
        final MasterActivity master = AppStart.start().get();
        tab(master, 4);
        final ListView alerts = (ListView) master.findViewById(R.id.alert_list);
        // Both counts are awaited, the adapter's and the laid out rows', so texts sees every row.
        await(() -> alerts.getCount() == 2 && alerts.getChildCount() == 2);
        // A1001 from 6 hours before the request's hour for 36 hours, A1002 from that hour for 12 (stubs/data)
        final List<String> shown = texts(alerts);
        assertTrue(shown.get(0).startsWith("Winter Storm Warning until "));
        assertTrue(shown.get(2).startsWith("Wind Advisory until "));
        // Texts alternate title and validity. A1001 runs from 6 hours before the request's hour to
        // 30 after it, a span of 36 hours; A1002 runs from that hour to 12 after.
        assertShown(shown.get(1) + " | " + shown.get(3), t -> validity(t, -6, 30) + " | " + validity(t, 0, 12));

        shadowOf(alerts).performItemClick(0);
        AppStart.idle();
        final View details = master.findViewById(R.id.detailed_alert_scroll_view);
        await(details::isShown);
        assertTrue(navigationItem(master, 4).isSelected());
        // The bulletin's last sentence repeats the end time the list row showed.
        final String until = shown.get(0).substring("Winter Storm Warning until ".length());
        assertEquals(Arrays.asList("Weather alert", shown.get(0), shown.get(1), "From the weather service: Heavy snow. "
                + "Total snow accumulations of 8 to 12 inches. Travel could be very difficult. In effect until " + until
                + "."), texts(details));
    }

    @Test
    public void videosListTheFeedAndPlayTheMrssContentOrTheBrightcoveRenditionNearest320kbps() throws Exception {
        final MasterActivity master = AppStart.start().get();
        tab(master, 5);
        ListView videos = awaitVideos(master);
        // Row 0 is the header, so the items' titles sit at odd indexes and their dates right after
        // them.
        assertEquals("Forecast videos", text(videos, R.id.video_list_header));
        final List<String> shown = texts(videos);
        assertEquals(Arrays.asList("Northeast snowstorm forecast", "Severe weather outlook for Texas",
                "Arctic blast in the Midwest", "National forecast"),
                Arrays.asList(shown.get(1), shown.get(3), shown.get(5), shown.get(7)));
        // published 2, 4, 9 and 20 hours before the request
        assertShown(shown.get(2) + " " + shown.get(8), t -> format("MMM d, h:mm a", null, t - 2 * HOUR) + " "
                + format("MMM d, h:mm a", null, t - 20 * HOUR));

        // the configured feed is plain MRSS: the item's content URL is played
        shadowOf(videos).performItemClick(2);
        assertPlayed(master, "http://localhost:8089/mrss/video/4801000002-320000.mp4");

        // a configuration naming a Brightcove token: the video's renditions are looked up when it is played, the
        // nearest to 320000 bps of stubs/data's 150000, 400000, 700000 and 1200000 is played
        SettingsFileParser.parse("AppConfig", "<AppConfig><Videos><MRSS><URL>http://localhost:8089/mrss/videos.xml</URL>"
                + "<type>video/mp4</type><Polling units=\"min\">30</Polling><Brightcove><token>station-token</token>"
                + "</Brightcove></MRSS></Videos></AppConfig>", (AbstractWSIAppSettingsImpl) master.getSettingsManager()
                .getSettings(WSIAppMrssSettings.class));
        // Leaving the tab and coming back rebuilds the list under the new settings.
        tab(master, 1);
        tab(master, 5);
        videos = awaitVideos(master);
        shadowOf(videos).performItemClick(2);
        // Of 150000, 400000, 700000 and 1200000 bps, 400000 is nearest to 320000: it is 80000
        // away, against 170000 for 150000.
        assertPlayed(master, "http://localhost:8089/mrss/video/4801000002-400000.mp4");
    }

    @Test
    public void newsListTheFeedsItemsInOrderAndATappedOneLoadsItsPage() throws Exception {
        final MasterActivity master = AppStart.start().get();
        tab(master, 10);
        final ListView news = (ListView) master.findViewById(R.id.rss_list);
        // The adapter must hold all six entries, but only the first few need to be laid out, since
        // six texts are compared.
        await(() -> news.getCount() == 6 && news.getChildCount() > 3);
        assertEquals(Arrays.asList("Station news", "Winter storm to bring heavy snow to the Northeast",
                "A powerful storm brings 8 to 12 inches of snow to New York and Boston.",
                "Severe storms possible across East Texas",
                "A line of thunderstorms may bring damaging winds, hail and isolated tornadoes.",
                "Arctic air settles into the Upper Midwest"), texts(news).subList(0, 6));

        shadowOf(news).performItemClick(2);
        AppStart.idle();
        final WebView page = (WebView) master.findViewById(R.id.rss_details_view);
        await(page::isShown);
        assertTrue(navigationItem(master, 10).isSelected());
        // Item 2 loads its own page URL from the server.
        assertEquals("http://localhost:8089/rss/item/2.html", shadowOf(page).getLastLoadedUrl());

        master.findViewById(R.id.back_button).performClick();
        await(() -> !page.isShown());
        final ListView again = (ListView) master.findViewById(R.id.rss_list);
        assertTrue(again.isShown());
        // The list is looked up again after Back and still holds all six entries.
        assertEquals(6, again.getCount());
    }

    private static View navigationItem(MasterActivity master, int id) {
        // Restricts the search to the navigation bar, so a tab's id finds its button there rather
        // than a view of the same id elsewhere.
        return ((ViewGroup) master.findViewById(R.id.navigation_bar_content_holder)).findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(MasterActivity master, int id) {
        // Searches the whole window, so views outside the activity's content can be found as well.
        return text(master.getWindow().getDecorView(), id);
    }

    /**
     * Asserts the text is what the times give for the clock at the test's start or now: the request laid its times
     * from a moment between.
     */
    private void assertShown(String shown, LongFunction<String> expected) {
        // Built with the clock at the test's start first; the current clock is only tried if that
        // fails, so the check holds unless a boundary falls both between mStart and the request
        // and between the request and now.
        final String atStart = expected.apply(mStart);
        assertTrue(shown + " / " + atStart, shown.equals(atStart) || shown.equals(expected.apply(System.currentTimeMillis())));
    }

    private static String format(String pattern, TimeZone zone, long time) {
        // A new formatter per call; with no zone given it keeps the JVM's default zone.
        final SimpleDateFormat format = new SimpleDateFormat(pattern);
        if (zone != null) {
            format.setTimeZone(zone);
        }
        return format.format(new Date(time));
    }

    /** @return for each day from New York's day at the time: its name, its date (if a pattern is given), the values */
    private static String days(long time, String namePattern, String datePattern, String... values) {
        final StringBuilder days = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // Day i is time + i * DAY in New York, followed by values[i]. For example, values "33°
            // 27°" and "30° 22°" on a Friday give "Fri 33° 27° Sat 30° 22°" when no date pattern
            // is given.
            days.append(i == 0 ? "" : " ").append(format(namePattern, NEW_YORK, time + i * DAY))
                    .append(datePattern == null ? "" : " " + format(datePattern, NEW_YORK, time + i * DAY))
                    .append(' ').append(values[i]);
        }
        return days.toString();
    }

    /** @return an alert's validity as shown, the alert laid from hours after the hour of the request */
    private static String validity(long request, int startHour, int endHour) {
        // The request is floored to its hour before the offsets are added. For example, 2:37 PM
        // with -6 and 30 gives 8:00 AM that day until 8:00 PM the next day.
        final long hour = request / HOUR * HOUR;
        return "From " + format("h:mm a, EEE MMM d", null, hour + startHour * HOUR) + " until "
                + format("h:mm a, EEE MMM d", null, hour + endHour * HOUR);
    }

    private static List<Object> visibleTiles(GoogleMap map) {
        final List<Object> tiles = new ArrayList<Object>();
        for (TileOverlay overlay : map.getTileOverlays()) {
            if (overlay.isVisible()) {
                // Only overlays marked visible count, so the await proves the shown frame has
                // tiles.
                tiles.addAll(overlay.getTiles().values());
            }
        }
        return tiles;
    }

    /** @return whether the geo data overlay's image has anything drawn at the point */
    private static boolean drawn(GoogleMap map, ImageView geoData, LatLng at) {
        final Bitmap image = ((BitmapDrawable) geoData.getDrawable()).getBitmap();
        final Point point = map.getProjection().toScreenLocation(at);
        // The top byte of the ARGB pixel is its alpha: any nonzero alpha means something was drawn
        // at the point's screen position.
        return image.getPixel(point.x, point.y) >>> 24 != 0;
    }

    private static int iconColor(MasterActivity master, int day) {
        final View icon = master.findViewById(day).findViewById(R.id.weather_bar_day_weather_icon);
        // Draws the icon into a bitmap of its own laid out size and samples the centre pixel as
        // its colour.
        final Bitmap image = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(image));
        return image.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    private static ListView awaitVideos(MasterActivity master) throws InterruptedException {
        final ListView videos = (ListView) master.findViewById(R.id.video_list);
        // Five rows: the header plus the feed's four videos, both in the adapter and laid out.
        await(() -> videos.getCount() == 5 && videos.getChildCount() == 5);
        return videos;
    }

    private static void assertPlayed(MasterActivity master, String url) {
        final Intent play = shadowOf(master).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(url, play.getDataString());
        assertEquals("video/*", play.getType());
    }
}
