/*
 * Feeds sample XML and JSON to the weather response parsers and checks the resulting WeatherInfo
 * and WeatherAlert objects. It covers a report with optional parts missing, a TruPoint report
 * merged into the same WeatherInfo, a parcel round trip, and alert parsing with a valid and a
 * malformed end time.
 */
package com.belronor.android.framework.app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Configuration;
import android.os.Parcel;
import android.util.Xml;

import com.belronor.android.framework.app.settings.ui.TabsHolder;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WeatherResponseParserTest {

    @Test
    public void optionalPartsMissingAndTruPointHoursReplaced() throws Exception {
        final WeatherInfo info = new WeatherInfo();
        // The parser is the SAX content handler that fills info. The report has no current
        // observation, no sunrise and no icon attribute.
        Xml.parse("<WeatherReport utcOffset=\"-5\"><HourlyForecast>"
                + "<fcst hourNum=\"1\" vldTmUtc=\"20261210160000\" vldTmLocl=\"2026-12-10T11:00:00-0500\" tmpF=\"31\" wDirCard=\"NE\"/>"
                + "</HourlyForecast><DailyForecast><day dayNum=\"1\" vldTmLocl=\"2026-12-10T00:00:00-0500\" hiTmpF=\"33\"/></DailyForecast>"
                + "<Alerts><alert id=\"A1\" type=\"Flood Watch\" severity=\"watch\" endUtc=\"20991231000000\">Low &amp; lying</alert>"
                + "<alert id=\"A2\" type=\"Tornado Warning\" severity=\"warning\" endUtc=\"20991231000000\"/>"
                + "<alert id=\"A3\" severity=\"warning\"/></Alerts></WeatherReport>",
                new WeatherResponseParser(info, new TabsHolder()));

        assertEquals(-5, info.getTimeZoneOffset());
        assertTrue(info.isInfoActual());
        assertNull(info.getCurrentForecastObs());
        final HourlyForecast hour = info.getHourlyForecasts().get(0);
        assertEquals("86", hour.getIconCode());
        // Date.UTC counts years from 1900 and months from 0, so the expected value is the local
        // 11:00 of vldTmLocl read as a UTC time, with the -0500 dropped.
        assertEquals(Date.UTC(126, 11, 10, 11, 0, 0), hour.getValidDateLocal().getTime());
        final DailyForecast day = info.getDailyForecasts().get(1);
        assertEquals(33, day.getHiTempF());
        assertNull(day.getSunrise());
        // the alert without an end is left out, the warning comes first
        assertEquals(2, info.getWeatherAlerts().size());
        assertEquals("A2", info.getWeatherAlerts().get(0).getId());
        // The &amp; entity reaches the alert text as a plain ampersand.
        assertEquals("Low & lying", info.getWeatherAlerts().get(1).getText());

        // A copy of the app configuration is handed to the TruPoint parser, leaving the
        // application's own configuration unchanged.
        final Configuration configuration = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // Only the fcst whose vldTmUtc matches the existing hour is expected to take effect; the
        // 17:00 one adds no entry, so the list stays at one hour.
        Xml.parse("<TruPointReport><curObs/><ShrtTrmFcst><fcst vldTmUtc=\"20261210160000\" tmpF=\"40\" wSpdMph=\"10\"/>"
                + "<fcst vldTmUtc=\"20261210170000\" tmpF=\"50\"/></ShrtTrmFcst></TruPointReport>",
                new WeatherResponseTruPointReportParser(info, configuration));
        // An empty curObs leaves the current observation absent.
        assertNull(info.getCurrentForecastObs());
        assertEquals(1, info.getHourlyForecasts().size());
        final HourlyForecast replaced = info.getHourlyForecasts().get(0);
        assertEquals(40, replaced.getTempF());
        // The matched hour takes the new temperature, while the wind direction and local time it
        // had before are kept.
        assertEquals("NE", replaced.getWndDirCardinal());
        assertEquals(hour.getValidDateLocal(), replaced.getValidDateLocal());

        // the widget broadcast carries the info as a parcel
        final Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(info, 0);
        // Rewinds the parcel so reading starts from the written object.
        parcel.setDataPosition(0);
        final WeatherInfo copy = parcel.readParcelable(WeatherInfo.class.getClassLoader());
        assertEquals(40, copy.getHourlyForecasts().get(0).getTempF());
        assertEquals(33, copy.getDailyForecasts().get(1).getHiTempF());
        // List equality compares the alerts through their equals method.
        assertEquals(info.getWeatherAlerts(), copy.getWeatherAlerts());
        assertEquals(-5, copy.getTimeZoneOffset());
    }

    @Test
    public void alertOfTheAlertService() throws Exception {
        final Date received = new Date();
        final WeatherAlert alert = WeatherAlert.parseFromJSONObject(new JSONObject("{\"id\":\"A9\",\"type\":\"Wind Advisory\","
                + "\"severity\":\"advisory\",\"headline\":\"Wind Advisory\",\"endUtc\":\"20991231000000\",\"text\":\"Gusts\"}"), received);
        assertEquals(AlertType.ADVISORY, alert.getType());
        // With no start in the JSON, the start time is the given received date.
        assertEquals(received, alert.getStartTime());
        // The expected value is the endUtc string 20991231000000 read as a UTC time.
        assertEquals(Date.UTC(199, 11, 31, 0, 0, 0), alert.getEndTime().getTime());
        try {
            // A non-numeric endUtc makes parsing throw JSONException instead of returning an
            // alert.
            WeatherAlert.parseFromJSONObject(new JSONObject("{\"id\":\"A9\",\"type\":\"Wind Advisory\",\"severity\":\"advisory\","
                    + "\"headline\":\"Wind Advisory\",\"endUtc\":\"soon\",\"text\":\"Gusts\"}"), received);
            fail("malformed end time");
        } catch (JSONException expected) {
            // the provider skips the alert
        }
    }
}
