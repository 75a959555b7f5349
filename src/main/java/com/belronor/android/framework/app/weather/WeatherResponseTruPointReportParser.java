/*
 * Reads a TruPoint weather report through SAX callbacks and fills a WeatherInfo from it. Each obs
 * element adds one past observation to a list, a curObs element with attributes becomes the
 * current observation, fcstPhrase sets the forecast phrase, and fcst elements replace matching
 * entries in the hourly forecasts the WeatherInfo already holds. The phrase and the hourly updates
 * are written to WeatherInfo during parsing, but the past list and current observation are only
 * handed over in endDocument. Hourly forecasts must already be loaded into the WeatherInfo before
 * parsing, because fcst elements are matched against them by UTC time and never added.
 */
package com.belronor.android.framework.app.weather;

import android.content.res.Configuration;

import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.UnitsConvertor;
import com.belronor.android.framework.utils.WSIAppConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>WeatherResponseTruPointReportParser class.</p>
 *
 *  parser for response from TruPoint report.
 *  
 *  
 */
public class WeatherResponseTruPointReportParser extends DefaultHandler {

    /**
     * A single formatter is shared by every parser instance; its pattern reads a 14-digit stamp
     * such as 20100512203000 as 2010-05-12 20:30:00.
     */
    private static final DateFormat VALID_DATE_AS_UTC_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", WSIAppConstants.SERVICE_LOCALE);
    static {
        // Set once when the class loads, so stamps are read in that zone rather than the device's
        // default zone, which keeps them comparable with the hourly forecasts' UTC dates.
        VALID_DATE_AS_UTC_FORMAT.setTimeZone(WSIAppConstants.GMT);
    }

	// Elements
	private static final String E_OBS = "obs";
	/**
	 * Carries the long phrase in its phraseLng attribute, which is the only attribute read from
	 * this element.
	 */
	private static final String E_FORECAST_PHRASE = "fcstPhrase";
    /**
     * Current observation; only its last occurrence with attributes is kept.
     */
    private static final String E_CUR_OBS = "curObs";
    /**
     * Short-term forecast element, used only to refresh hourly forecasts that are already present.
     */
    private static final String E_SHORT_TRM_FCST = "fcst";
    
    //Attributes
    // for all observations
    private static final String A_ICON_CODE = "icon";
    /**
     * Attribute names below are shared by obs, curObs and, in part, fcst; each lookup is by exact,
     * case-sensitive name.
     */
    private static final String A_PHRASE_LONG = "phraseLng";
    private static final String A_TEMP_F = "tmpF";
    private static final String A_TEMP_C = "tmpC";
    private static final String A_FEELS_LIKE_F = "flsLkF";
    private static final String A_FEELS_LIKE_C = "flsLkC";
    private static final String A_DEW_PT_F = "dwptF";
    private static final String A_DEW_PT_C = "dwptC";
    private static final String A_REL_HUMIDITY = "rH";
    private static final String A_WND_SPD_MPH = "wSpdMph";
    private static final String A_WND_SPD_KPH = "wSpdKm";
    private static final String A_WND_SPD_KN = "wSpdKn";
    private static final String A_WND_DIR_DEGR = "wDir";
    private static final String A_WND_DIR_CARDINAL = "wDirCard";
    
    // extended observation details
    private static final String A_WND_GUST_MPH = "wGstMph";
    private static final String A_WND_GUST_KPH = "wGstKm";
    private static final String A_WND_GUST_KN = "wGstKn";
    /**
     * Millibar pressure is read from alt and inch pressure from pres, so the constant names do not
     * match the attribute strings; in the sample curObs alt is 1002.50 and pres is 29.60.
     */
    private static final String A_PRESSURE_MILLIBARS = "alt";
    private static final String A_PRESSURE_INCHES = "pres";
    private static final String A_WEATHER = "Weather";
    private static final String A_SKY = "wx";
    private static final String A_CEILING = "Ceiling";
    private static final String A_VISIBILITY = "visMi";
    private static final String A_HEAT_IDX_F = "HeatIdxF";
    private static final String A_HEAT_IDX_C = "HeatIdxC";
    private static final String A_WND_CHILL_F = "WndChillF";
    private static final String A_WND_CHILL_C = "WndChillC";
    private static final String A_CODED_WEATHER = "CodedWeather";
    private static final String A_ENHANCED_WEATHER = "EnhancedWeather";
    private static final String A_REPORT_TEXT = "ReportText";
    private static final String A_DAY_NIGHT = "dyNght";
    
    // only for hourly forecasts in case of current language is English
    private static final String A_VALID_DATE_UTC = "vldTmUtc";
    /**
     * Read only from fcst elements, together with the UTC valid time and the long sky text.
     */
    private static final String A_PRECIPITATION_CHANSE = "prcpChnce";
    private static final String A_SKY_TXT_LONG = "skyTxtLng";
    
    /**
     * Destination for all parsed results; it is supplied by the caller and its hourly forecast
     * list is edited in place.
     */
    private final WeatherInfo mInfo;

    /**
     * Stays null unless a curObs element with at least one attribute is seen, in which case
     * endDocument passes null on.
     */
    private WeatherForecastObservation mCurrentForecastObsTruPoint;

    /**
     * Filled in document order and never cleared, so one parser instance should be used for one
     * document; a second parse would append to the first list.
     */
    private List<WeatherForecastObservation> mWeatherObserves = new ArrayList<WeatherForecastObservation>();

    // indicated is update hourly from TruPoint report for current device language
    private boolean mUpdateHourlyFromTruPoint;

	/**
	 * <p>Constructor for WeatherResponseTruPointReportParser.</p>
	 *
	 * @param info a {@link com.belronor.android.framework.app.weather.WeatherInfo} object.
     * @param configuration current device configuration
	 */
	public WeatherResponseTruPointReportParser(WeatherInfo info, Configuration configuration) {

	    // Decided once, from the locale at construction; for example a language of en enables
	    // hourly updates and fr disables them, and later locale changes are not seen.
	    mUpdateHourlyFromTruPoint = Locale.ENGLISH.getLanguage().equalsIgnoreCase(configuration.locale.getLanguage());
	    mInfo = info;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startDocument()
	 */
	public void startDocument() throws SAXException {
		// No field is reset here, which is why a parser instance is not reusable across documents.
		super.startDocument();
	}

    
   /*
    * <PasObs vldTmEpoch="" vldTmGmt="" vldTmLocl="" vldTmUtc="">
	<obs icon="7" phraseLng="Cloudy" pres="29.73" presChnge="--" tmpC="58.8" dwptC="54.3" rH="86" wSpdKm="8" wSpdMph="5" wDir="290" wDirCard="WNW" vldTmEpoch="1226647494" vldTmGmt="2008-12-13T22:44:54Z" vldTmLocl="2008-12-13T16:44:54-06:00" vldTmUtc="20081213224454"/>
    ...
   </PasObs>
	 */    
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endDocument()
	 */
	public void endDocument() throws SAXException {
		// Hands the past observations and the current observation to the WeatherInfo only now, so
		// they appear there after the whole document has been read.
		super.endDocument();
		mInfo.setPastForecastObs(mWeatherObserves);
		mInfo.setCurrentForecastObsTruPoint(mCurrentForecastObsTruPoint);
	}

	/*  
	 *  <curObs vldTmGmt="" vldTmUtc="20100512203000" vldTmLocl="2010-05-12T16:30:00-0400" vldTmEpoch="1273696200" icon="6" phraseLng="Showers" tmpF="62" tmpC="17" flsLkF="58" flsLkC="14" dwptF="60" dwptC="16" rH="94" wSpdMph="13" wSpdKm="21" wSpdKn="11" wDir="190" wDirCard="S" wGstMph="15" wGstKm="25" pres="29.60" alt="1002.50" Weather="RAIN / WAD;" wx="Bkn" Ceiling="3301 Ft" visMi="1.50" HeatIdxF="0" HeatIdxC="0" WndChillF="0" WndChillC="0" CodedWeather="RAWD" EnhancedWeather="RAIN/WAD" ReportText="Broken Cloud  &lt;BR&gt; F=58,98%Hum    ". dyNght="" />
	 */    
	/**
	 * Implementation of {@inheritDoc}
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Elements are matched on localName; a SAX parser is only required to fill localName when
		// it is namespace-aware, otherwise no branch below would match.
		super.startElement(uri, localName, qName, attributes);

		if (E_OBS.equals(localName)) {
			
			// Each obs becomes one entry; the third argument is always null, and numeric
			// attributes that are absent fall back to 0 or 0f.
			mWeatherObserves.add(
				new WeatherForecastObservation(
				ParserUtils.stringValue(attributes, A_ICON_CODE),
				ParserUtils.stringValue(attributes, A_REL_HUMIDITY),
				null,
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
            	ParserUtils.stringValue(attributes, A_DAY_NIGHT)
		));
				
		} else if (E_FORECAST_PHRASE.equals(localName)) {
		    // Each fcstPhrase element overwrites the previous phrase, so the last one in the
		    // document wins.
		    mInfo.setForecastPhrase(ParserUtils.stringValue(attributes, A_PHRASE_LONG));
		    
		} else if (E_CUR_OBS.equals(localName)) {
		    // An empty curObs tag leaves any earlier current observation untouched; the fields are
		    // read in the same order as for obs.
		    if (attributes.getLength() > 0) {
        	mCurrentForecastObsTruPoint = new WeatherForecastObservation(
        		ParserUtils.stringValue(attributes, A_ICON_CODE),
        		ParserUtils.stringValue(attributes, A_REL_HUMIDITY),
        		null,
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
                    	ParserUtils.stringValue(attributes, A_DAY_NIGHT)
        	);
		    }
		} else if (E_SHORT_TRM_FCST.equals(localName)) {
		    // update only if current language is same as for english
		    if (mUpdateHourlyFromTruPoint && attributes.getLength() > 0) {
		        // find element in hourly forecasts by validDateUTC
		        int hfIndex = findHourlyForecastByUtcDate(ParserUtils.dateValue(attributes, A_VALID_DATE_UTC, VALID_DATE_AS_UTC_FORMAT));
		        // A fcst whose UTC time matches no existing hourly forecast is skipped, as is
		        // every fcst when the language is not English.
		        if (-1 != hfIndex) {
		            // update existing element with TruPoint data
		            int windSpdMph = ParserUtils.intValue(attributes, A_WND_SPD_MPH , 0);
		            // Visibility is read here as an int, while obs and curObs read the same
		            // attribute as a float.
		            int visibilityMi = ParserUtils.intValue(attributes, A_VISIBILITY , 0);
	                    // The existing entry supplies report time, hour number, local valid date
	                    // and cardinal wind direction; everything else comes from the fcst
	                    // attributes.
	                    HourlyForecast actualHf = mInfo.getHourlyForecasts().get(hfIndex);
	                    // Only mph wind speed and visibility in miles are read, and the kph, knot
	                    // and kilometre values are derived from them through UnitsConvertor.
	                    HourlyForecast updatedHf = new HourlyForecast(
        	                    ParserUtils.stringValue(attributes, A_ICON_CODE), 
        	                    ParserUtils.stringValue(attributes, A_REL_HUMIDITY),
        	                    actualHf.getReportTime(),
        	                    actualHf.getHourNum(),
        	                    ParserUtils.intValue(attributes, A_TEMP_F , 0),
        	                    ParserUtils.intValue(attributes, A_TEMP_C , 0),
        	                    ParserUtils.dateValue(attributes, A_VALID_DATE_UTC, VALID_DATE_AS_UTC_FORMAT),
        	                    actualHf.getValidDateLocal(),
        	                    ParserUtils.intValue(attributes, A_PRECIPITATION_CHANSE , 0),
        	                    windSpdMph,
        	                    UnitsConvertor.convertMPHToKPH(windSpdMph),
        	                    UnitsConvertor.convertMPHToKNOTS(windSpdMph),
        	                    ParserUtils.intValue(attributes, A_WND_DIR_DEGR , 0),
        	                    actualHf.getWndDirCardinal(),
        	                    ParserUtils.intValue(attributes, A_HEAT_IDX_F , 0),
        	                    ParserUtils.intValue(attributes, A_HEAT_IDX_C , 0),
        	                    ParserUtils.intValue(attributes, A_WND_CHILL_F , 0),
        	                    ParserUtils.intValue(attributes, A_WND_CHILL_C , 0),
        	                    visibilityMi,
        	                    UnitsConvertor.convertMilesToKM(visibilityMi),
        	                    ParserUtils.intValue(attributes, A_DEW_PT_F , 0),
        	                    ParserUtils.intValue(attributes, A_DEW_PT_C , 0),
        	                    ParserUtils.stringValue(attributes, A_SKY_TXT_LONG)
	                            );
	                    // Removing and re-inserting at the same index keeps the entry's position
	                    // in the list, which needs the list returned by getHourlyForecasts to be
	                    // mutable.
	                    mInfo.getHourlyForecasts().remove(hfIndex);
	                    mInfo.getHourlyForecasts().add(hfIndex, updatedHf);
		        }
		    }
		}
	}

	/**
	 * Find in common collection by UTC date hourly forecast and return it index
	 *   
	 * @param utcDate date to search
	 * @return index of hourly forecast or -1 if not found
	 */
        private int findHourlyForecastByUtcDate(final Date utcDate) {
            // Starts at -1 so that a search with no match reports not found.
            int result = -1;
            List<HourlyForecast> hfs = mInfo.getHourlyForecasts();
            // Linear scan over the current hourly list, re-read on each call so it sees earlier
            // replacements.
            for (int i = 0; i < hfs.size(); i++) {
                // Matches on exact Date equality, to the millisecond; a null utcDate matches
                // nothing because Date.equals(null) is false.
                if (hfs.get(i).getValidDateUtc().equals(utcDate)) {
                    // Stops at the first match, so with duplicate UTC times only the earliest
                    // entry is ever updated.
                    result = i;
                    break;
                }
            }
            // Returns -1 for an empty list or no match, which the caller treats as skip.
            return result;

        }

}
