/*
 * Turns one weather report, streamed through SAX callbacks, into a WeatherInfo. Each recognised
 * start tag builds one object from its attributes and puts it straight into the info: the current
 * conditions, an hourly entry or a daily entry. Alerts are different: their attributes are held
 * until the end tag while their body text is buffered, and finished alerts are collected in a
 * private list. Only endDocument hands that list to the info and stamps the receive time. A parse
 * that stops with an exception therefore leaves the forecasts already added, but no new alerts and
 * no new time. Each numeric read passes 0 as its fallback.
 */
package com.belronor.android.framework.app.weather;

import com.belronor.android.framework.app.settings.ui.TabsHolder;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.WSIAppConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser of the weather report, in the TruPoint report's vocabulary:
 * <pre>
 * &lt;WeatherReport utcOffset="-5"&gt;
 *  &lt;curObs vldTmUtc icon rH tmpF tmpC flsLkF flsLkC dwptF dwptC wSpdMph wSpdKm wSpdKn wDir wDirCard wGstMph wGstKm
 *   wGstKn pres(inHg) alt(mb) Weather wx Ceiling visMi HeatIdxF HeatIdxC WndChillF WndChillC ReportText dyNght/&gt;
 *  &lt;HourlyForecast&gt;&lt;fcst hourNum rptTmUtc vldTmUtc vldTmLocl icon rH tmpF tmpC prcpChnce wSpdMph wSpdKm wSpdKn wDir
 *   wDirCard HeatIdxF HeatIdxC WndChillF WndChillC visMi visKm dwptF dwptC skyTxtLng/&gt;..&lt;/HourlyForecast&gt;
 *  &lt;DailyForecast&gt;&lt;day dayNum vldTmLocl icon hiTmpF hiTmpC loTmpF loTmpC prcpChnce uvIdx uvDes [sunrise sunset]
 *   snglPhrase dyPhraseF dyPhraseC ntPhraseF ntPhraseC/&gt;..&lt;/DailyForecast&gt;
 *  &lt;Alerts&gt;&lt;alert id type severity headline startUtc endUtc&gt;text&lt;/alert&gt;..&lt;/Alerts&gt;
 * &lt;/WeatherReport&gt;</pre>
 * *Utc times are {@code yyyyMMddHHmmss} GMT; local times ({@code 2010-05-12T16:30:00-0400}) are kept as the
 * location's wall-clock time written as a GMT date. Each part is optional.
 */
public class WeatherResponseParser extends DefaultHandler {

    /**
     * The same DateFormat instance as WeatherAlert's, shared by every parser. It is used for every
     * *Utc attribute, including the alert start and end times.
     */
    private static final DateFormat VALID_DATE_AS_UTC_FORMAT = WeatherAlert.UTC_TIME_FORMAT;

    /** The wall-clock part of a local time; the offset after it is left out. */
    private static final DateFormat LOCAL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
            WSIAppConstants.SERVICE_LOCALE);
    static {
        // With the zone set to GMT, a value with -0400 after the seconds parses as that same clock
        // time in GMT: the pattern stops after the seconds and DateFormat parsing ignores the
        // trailing text. The location's offset therefore never shifts the reading.
        LOCAL_DATE_FORMAT.setTimeZone(WSIAppConstants.GMT);
    }

    // Elements
    private static final String E_REPORT = "WeatherReport";
    private static final String E_CUR_OBS = "curObs";
    private static final String E_HOURLY_FCST = "fcst";
    private static final String E_DAILY_FCST = "day";
    private static final String E_ALERT = "alert";

    // Attributes
    private static final String A_UTC_OFFSET = "utcOffset";
    private static final String A_ICON_CODE = "icon";
    private static final String A_REL_HUMIDITY = "rH";
    private static final String A_TEMP_F = "tmpF";
    private static final String A_TEMP_C = "tmpC";
    private static final String A_FEELS_LIKE_F = "flsLkF";
    private static final String A_FEELS_LIKE_C = "flsLkC";
    private static final String A_DEW_PT_F = "dwptF";
    private static final String A_DEW_PT_C = "dwptC";
    private static final String A_WND_SPD_MPH = "wSpdMph";
    private static final String A_WND_SPD_KPH = "wSpdKm";
    private static final String A_WND_SPD_KN = "wSpdKn";
    private static final String A_WND_DIR_DEGR = "wDir";
    private static final String A_WND_DIR_CARDINAL = "wDirCard";
    private static final String A_WND_GUST_MPH = "wGstMph";
    private static final String A_WND_GUST_KPH = "wGstKm";
    private static final String A_WND_GUST_KN = "wGstKn";
    private static final String A_PRESSURE_INCHES = "pres";
    private static final String A_PRESSURE_MILLIBARS = "alt";
    private static final String A_WEATHER = "Weather";
    private static final String A_SKY = "wx";
    private static final String A_CEILING = "Ceiling";
    private static final String A_VISIBILITY = "visMi";
    private static final String A_VISIBILITY_KM = "visKm";
    private static final String A_HEAT_IDX_F = "HeatIdxF";
    private static final String A_HEAT_IDX_C = "HeatIdxC";
    private static final String A_WND_CHILL_F = "WndChillF";
    private static final String A_WND_CHILL_C = "WndChillC";
    private static final String A_CODED_WEATHER = "CodedWeather";
    private static final String A_ENHANCED_WEATHER = "EnhancedWeather";
    private static final String A_REPORT_TEXT = "ReportText";
    private static final String A_DAY_NIGHT = "dyNght";
    private static final String A_HOUR_NUM = "hourNum";
    private static final String A_REPORT_TIME_UTC = "rptTmUtc";
    private static final String A_VALID_DATE_UTC = "vldTmUtc";
    private static final String A_VALID_DATE_LOCAL = "vldTmLocl";
    private static final String A_PRECIPITATION_CHANCE = "prcpChnce";
    private static final String A_SKY_TXT_LONG = "skyTxtLng";
    private static final String A_DAY_NUM = "dayNum";
    private static final String A_HI_TEMP_F = "hiTmpF";
    private static final String A_HI_TEMP_C = "hiTmpC";
    private static final String A_LO_TEMP_F = "loTmpF";
    private static final String A_LO_TEMP_C = "loTmpC";
    private static final String A_UV_IDX = "uvIdx";
    private static final String A_UV_DESCR = "uvDes";
    private static final String A_SUNRISE = "sunrise";
    private static final String A_SUNSET = "sunset";
    private static final String A_SHORT_PHRASE = "snglPhrase";
    private static final String A_PHRASE_DAY_F = "dyPhraseF";
    private static final String A_PHRASE_DAY_C = "dyPhraseC";
    private static final String A_PHRASE_NIGHT_F = "ntPhraseF";
    private static final String A_PHRASE_NIGHT_C = "ntPhraseC";
    private static final String A_ALERT_ID = "id";
    private static final String A_ALERT_TYPE = "type";
    private static final String A_ALERT_SEVERITY = "severity";
    private static final String A_ALERT_HEADLINE = "headline";
    private static final String A_ALERT_START = "startUtc";
    private static final String A_ALERT_END = "endUtc";

    /**
     * The caller's WeatherInfo, filled in place; its hourly list and daily map are written through
     * their getters.
     */
    private final WeatherInfo mInfo;

    /**
     * Alerts are held here rather than added as they are parsed. They reach the info all at once
     * at endDocument, with one dedupe and one sort.
     */
    private final List<WeatherAlert> mAlerts = new ArrayList<WeatherAlert>();

    /** The attributes of the alert being read, while its text is buffered. */
    private String[] mAlert;

    /**
     * Alert body text. characters() may deliver it in several chunks, so it is accumulated and
     * then cleared at each alert start.
     */
    private final StringBuilder mText = new StringBuilder();

    /**
     * @param info the weather info to fill
     * @param tabs the main screen's tabs; they don't narrow what is read, as the status bar and the widgets
     *            show every part
     */
    public WeatherResponseParser(WeatherInfo info, TabsHolder tabs) {
        mInfo = info;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Dispatch matches localName, which SAX fills in only when namespace processing is on; the
        // names are compared case-sensitively.
        if (E_REPORT.equals(localName)) {
            // utcOffset falls back to 0 hours.
            mInfo.setTimeZoneOffset(ParserUtils.intValue(attributes, A_UTC_OFFSET, 0));

        } else if (E_CUR_OBS.equals(localName)) {
            // The argument order must match the WeatherForecastObservation constructor. Many
            // neighbouring arguments share a type (the alt pressure comes before pres, both
            // floats), so a swap still compiles. A later curObs replaces an earlier one.
            mInfo.setCurrentForecastObs(new WeatherForecastObservation(
                    ParserUtils.stringValue(attributes, A_ICON_CODE),
                    ParserUtils.stringValue(attributes, A_REL_HUMIDITY),
                    ParserUtils.dateValue(attributes, A_VALID_DATE_UTC, VALID_DATE_AS_UTC_FORMAT),
                    ParserUtils.intValue(attributes, A_TEMP_F, 0),
                    ParserUtils.intValue(attributes, A_TEMP_C, 0),
                    ParserUtils.intValue(attributes, A_FEELS_LIKE_F, 0),
                    ParserUtils.intValue(attributes, A_FEELS_LIKE_C, 0),
                    ParserUtils.intValue(attributes, A_DEW_PT_F, 0),
                    ParserUtils.intValue(attributes, A_DEW_PT_C, 0),
                    ParserUtils.intValue(attributes, A_WND_SPD_MPH, 0),
                    ParserUtils.intValue(attributes, A_WND_SPD_KPH, 0),
                    ParserUtils.intValue(attributes, A_WND_SPD_KN, 0),
                    ParserUtils.intValue(attributes, A_WND_DIR_DEGR, 0),
                    ParserUtils.stringValue(attributes, A_WND_DIR_CARDINAL),
                    ParserUtils.intValue(attributes, A_WND_GUST_MPH, 0),
                    ParserUtils.intValue(attributes, A_WND_GUST_KPH, 0),
                    ParserUtils.intValue(attributes, A_WND_GUST_KN, 0),
                    ParserUtils.floatValue(attributes, A_PRESSURE_MILLIBARS, 0f),
                    ParserUtils.floatValue(attributes, A_PRESSURE_INCHES, 0f),
                    ParserUtils.stringValue(attributes, A_WEATHER),
                    ParserUtils.stringValue(attributes, A_SKY),
                    ParserUtils.stringValue(attributes, A_CEILING),
                    ParserUtils.floatValue(attributes, A_VISIBILITY, 0f),
                    ParserUtils.intValue(attributes, A_HEAT_IDX_F, 0),
                    ParserUtils.intValue(attributes, A_HEAT_IDX_C, 0),
                    ParserUtils.intValue(attributes, A_WND_CHILL_F, 0),
                    ParserUtils.intValue(attributes, A_WND_CHILL_C, 0),
                    ParserUtils.stringValue(attributes, A_CODED_WEATHER),
                    ParserUtils.stringValue(attributes, A_ENHANCED_WEATHER),
                    ParserUtils.stringValue(attributes, A_REPORT_TEXT),
                    ParserUtils.stringValue(attributes, A_DAY_NIGHT)));

        } else if (E_HOURLY_FCST.equals(localName)) {
            // The list follows the report's order of fcst elements. visMi is read as an int here,
            // while curObs reads it as a float.
            mInfo.getHourlyForecasts().add(new HourlyForecast(
                    ParserUtils.stringValue(attributes, A_ICON_CODE),
                    ParserUtils.stringValue(attributes, A_REL_HUMIDITY),
                    ParserUtils.dateValue(attributes, A_REPORT_TIME_UTC, VALID_DATE_AS_UTC_FORMAT),
                    ParserUtils.intValue(attributes, A_HOUR_NUM, 0),
                    ParserUtils.intValue(attributes, A_TEMP_F, 0),
                    ParserUtils.intValue(attributes, A_TEMP_C, 0),
                    ParserUtils.dateValue(attributes, A_VALID_DATE_UTC, VALID_DATE_AS_UTC_FORMAT),
                    ParserUtils.dateValue(attributes, A_VALID_DATE_LOCAL, LOCAL_DATE_FORMAT),
                    ParserUtils.intValue(attributes, A_PRECIPITATION_CHANCE, 0),
                    ParserUtils.intValue(attributes, A_WND_SPD_MPH, 0),
                    ParserUtils.intValue(attributes, A_WND_SPD_KPH, 0),
                    ParserUtils.intValue(attributes, A_WND_SPD_KN, 0),
                    ParserUtils.intValue(attributes, A_WND_DIR_DEGR, 0),
                    ParserUtils.stringValue(attributes, A_WND_DIR_CARDINAL),
                    ParserUtils.intValue(attributes, A_HEAT_IDX_F, 0),
                    ParserUtils.intValue(attributes, A_HEAT_IDX_C, 0),
                    ParserUtils.intValue(attributes, A_WND_CHILL_F, 0),
                    ParserUtils.intValue(attributes, A_WND_CHILL_C, 0),
                    ParserUtils.intValue(attributes, A_VISIBILITY, 0),
                    ParserUtils.intValue(attributes, A_VISIBILITY_KM, 0),
                    ParserUtils.intValue(attributes, A_DEW_PT_F, 0),
                    ParserUtils.intValue(attributes, A_DEW_PT_C, 0),
                    ParserUtils.stringValue(attributes, A_SKY_TXT_LONG)));

        } else if (E_DAILY_FCST.equals(localName)) {
            // Keyed by dayNum, so a repeated day replaces the earlier entry, and a day without
            // dayNum falls back to key 0, which sorts before day 1.
            mInfo.getDailyForecasts().put(ParserUtils.intValue(attributes, A_DAY_NUM, 0), new DailyForecast(
                    ParserUtils.stringValue(attributes, A_ICON_CODE),
                    ParserUtils.dateValue(attributes, A_VALID_DATE_LOCAL, LOCAL_DATE_FORMAT),
                    ParserUtils.intValue(attributes, A_HI_TEMP_F, 0),
                    ParserUtils.intValue(attributes, A_HI_TEMP_C, 0),
                    ParserUtils.intValue(attributes, A_LO_TEMP_F, 0),
                    ParserUtils.intValue(attributes, A_LO_TEMP_C, 0),
                    ParserUtils.intValue(attributes, A_PRECIPITATION_CHANCE, 0),
                    ParserUtils.intValue(attributes, A_UV_IDX, 0),
                    ParserUtils.stringValue(attributes, A_UV_DESCR),
                    ParserUtils.dateValue(attributes, A_SUNRISE, LOCAL_DATE_FORMAT),
                    ParserUtils.dateValue(attributes, A_SUNSET, LOCAL_DATE_FORMAT),
                    ParserUtils.stringValue(attributes, A_SHORT_PHRASE),
                    ParserUtils.stringValue(attributes, A_PHRASE_DAY_F),
                    ParserUtils.stringValue(attributes, A_PHRASE_DAY_C),
                    ParserUtils.stringValue(attributes, A_PHRASE_NIGHT_F),
                    ParserUtils.stringValue(attributes, A_PHRASE_NIGHT_C)));

        } else if (E_ALERT.equals(localName)) {
            // The index order is shared with endElement: 0 id, 1 type, 2 severity, 3 headline, 4
            // start, 5 end. Dates stay raw strings here and are parsed at the end tag.
            mAlert = new String[] {
                    ParserUtils.stringValue(attributes, A_ALERT_ID),
                    ParserUtils.stringValue(attributes, A_ALERT_TYPE),
                    ParserUtils.stringValue(attributes, A_ALERT_SEVERITY),
                    ParserUtils.stringValue(attributes, A_ALERT_HEADLINE),
                    ParserUtils.stringValue(attributes, A_ALERT_START),
                    ParserUtils.stringValue(attributes, A_ALERT_END)};
            // Clears the text left from the previous alert; a non-null mAlert also switches
            // characters() on.
            mText.setLength(0);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text between other elements arrives here too and is ignored. Text of any element nested
        // inside an alert would be appended as well.
        if (mAlert != null) {
            mText.append(ch, start, length);
        }
    }

    /**
     * An alert without id or end time is left out.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (E_ALERT.equals(localName)) {
            // Parsed at the end tag so that a missing or unreadable end time can drop the alert.
            final Date endTime = ParserUtils.dateValue(mAlert[5], VALID_DATE_AS_UTC_FORMAT);
            if (mAlert[0] != null && endTime != null) {
                // Severity, not type, picks the AlertType. The start time may be null, since only
                // the id and end time are required. The body text is trimmed of surrounding
                // whitespace.
                mAlerts.add(new WeatherAlert(mAlert[0], mAlert[1], AlertType.getAlertTypeBySeverity(mAlert[2]),
                        mAlert[3], ParserUtils.dateValue(mAlert[4], VALID_DATE_AS_UTC_FORMAT), endTime,
                        mText.toString().trim()));
            }
            // Stops buffering, so text after the alert isn't collected.
            mAlert = null;
        }
    }

    @Override
    public void endDocument() throws SAXException {
        // Merging skips ids the info already has, so reparsing into the same info keeps the
        // earlier alert objects.
        mInfo.addWeatherAlerts(mAlerts);
        // Uses the device clock once the whole document has been read; this starts the
        // isInfoActual window.
        mInfo.setTimeReceived(new Date());
    }
}
