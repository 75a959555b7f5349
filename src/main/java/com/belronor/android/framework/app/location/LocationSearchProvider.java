/*
 * Turns a free-text, zip code, city and state, or coordinate query into a list of Location objects
 * by calling a remote locations service and parsing its XML reply. Each public search method
 * builds the service prefix from the map services settings. A private helper then appends a path
 * under Locations/Cities, and getLocations fetches and parses that URL through
 * LocationXmlParseHandler, retrying on connection or parse failures. A search returns null rather
 * than an empty list when the input is empty or the reply holds no City element, and
 * searchLocation relies on that null to fall back from a city or zip lookup to an airport lookup.
 */
package com.belronor.android.framework.app.location;

import android.net.Uri;
import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.framework.map.settings.services.WSIMapServicesSettings;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.ServerConnectivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LocationSearchProvider {

	private final static String TAG = LocationSearchProvider.class.getSimpleName();

	// XML constants
	public final static String E_CITY = "City";
	public final static String E_ERROR = "Error";
	
	public final static String A_LATITUDE = "Latitude";
	public final static String A_LONGITUDE = "Longitude";
	public final static String A_NAME = "Name";	
	public final static String A_ID ="Id";
	public final static String A_STATE_NAME = "StateName";
	public final static String A_STATE_ABBREVIATION = "StateAbbr";
	public final static String A_COUNTRY_NAME = "CountryName";
	public final static String A_COUNTY_NAME = "CountyName";
	public final static String A_PREFERRED_ZIP_CODE = "PreferredZipCode";
			
	
	public LocationSearchProvider() {
		
	}
	
	/**
	 * Picks the query type from the input's shape: exactly two comma-separated parts that both
	 * parse as numbers mean coordinates, two parts otherwise mean city and state, and anything
	 * else is sent whole as a city or zip code. An empty or null string returns null without any
	 * request.
	 */
	public List<Location> searchLocation(String searchString, WSIAppSettingsManager settingsManager) throws ConnectionException, XmlParseException {
		List<Location> result = null;
		if(searchString != null && !"".equals(searchString)) {
			String urlPrefix = getLocationServiceUrlPrefix(settingsManager);
			
			// For example "40.7, -74.0" gives two tokens that both parse, so a coordinate search
			// runs, while "Boston, MA" fails on "Boston" and becomes a city/state search.
			StringTokenizer st = new StringTokenizer(searchString, ",");
			if(st.countTokens() == 2) {
				String first = st.nextToken().trim();
				String second = st.nextToken().trim();
				try {
					// The parsed values are discarded; parsing only tests whether each part is
					// numeric, and the trimmed text is what goes into the URL.
					Float.parseFloat(first);
					Float.parseFloat(second);
					result = getLatitudeLongitudeLocation(urlPrefix, first, second);
				}catch (NumberFormatException e) {
					// first or second is not a coordinate, therefore search by City State
					result = getCityStateLocation(urlPrefix, first, second);
				}
			} else {
				// Reached for one token or for three or more, so "Paris, TX, US" is sent as a
				// single identifier with its commas encoded.
				String s = searchString.trim();
				
				result = getCityOrZipCodeLocation(urlPrefix, s);
				// Null means the reply had no City element, so the same text is retried as an
				// airport identifier.
				if(result == null) {
					result = getAirportLocation(urlPrefix, s);
				}
			}
			
		}
		
		return result;
	}
	
	public List<Location> searchLocationByZipCode(String zipCode, WSIAppSettingsManager settingsManager) throws ConnectionException, XmlParseException {
		List<Location> result = null;
		if(zipCode != null && !"".equals(zipCode)) {
			String urlPrefix = getLocationServiceUrlPrefix(settingsManager);
			result = getCityOrZipCodeLocation(urlPrefix, zipCode);
		}
		return result;
	}
	
	public List<Location> searchLocationByCityState(String city, String state, WSIAppSettingsManager settingsManager) throws ConnectionException, XmlParseException {
		List<Location> result = null;
		if(city != null && !"".equals(city) && state != null && !"".equals(state)) {
			String urlPrefix = getLocationServiceUrlPrefix(settingsManager);
			result = getCityStateLocation(urlPrefix, city, state);
		}
		return result;
	}
	
	/**
	 * The doubles are formatted with String.valueOf and, unlike the other searches, there is no
	 * empty-input check.
	 */
	public List<Location> searchLocationByCoordinates(double latitude, double longitude, WSIAppSettingsManager settingsManager) throws ConnectionException, XmlParseException {
		return getLatitudeLongitudeLocation(getLocationServiceUrlPrefix(settingsManager), String.valueOf(latitude), String.valueOf(longitude));
	}
	
	 /**
	  * The same handler instance parses every attempt, and the method ends only by returning the
	  * parsed list or by processException rethrowing.
	  */
	 private List<Location> getLocations(String requestUrl) throws ConnectionException, XmlParseException {
		 List<Location> result = null;
		 if(AppConfigInfo.DEBUG) Log.i(TAG, "getLocations :: requestUrl ["+requestUrl+"]");
		 LocationXmlParseHandler xmlParser = new LocationXmlParseHandler();
		 int failedAttempts = 0;
		 while (true) {
	            try {
	                ServerConnectivityUtils.loadAndParseXml(requestUrl, xmlParser, false);	            
	                result = xmlParser.getResult();
	                return result;
	            } catch (ConnectionException ce) {
	                failedAttempts++;
	                processException(ce, failedAttempts);
	            } catch (XmlParseException xpe) {
	                failedAttempts++;
	                processException(xpe, failedAttempts);
	            }
	        }
	 }
	 /**
	  * The coordinate strings are appended without encoding, giving a path such as
	  * Locations/Cities/40.7/-74.0.
	  */
	 private List<Location> getLatitudeLongitudeLocation(String urlPrefix, String latitude, String longitude) throws ConnectionException, XmlParseException {
		 List<Location> result = null;
		 String stringUrl = urlPrefix+"Locations/Cities"+
		 "/"+
		 latitude+
		 "/"+
		 longitude;
		 
		 result = getLocations(stringUrl);
		
		 return result;
	 }
	 /**
	  * The country segment is fixed to US, the state precedes the city, and each is encoded so
	  * spaces and slashes cannot split the path.
	  */
	 private List<Location> getCityStateLocation(String urlPrefix, String city, String state) throws ConnectionException, XmlParseException {
		 List<Location> result = null;
		 String stringUrl = urlPrefix+"Locations/Cities"+
		 "/"+
		 "US"+
		 "/"+
		 Uri.encode(state)+
		 "/"+
		 Uri.encode(city);
		 
		 result = getLocations(stringUrl);
		
		 return result;
	 }
	 private List<Location> getCityOrZipCodeLocation(String urlPrefix, String identifier) throws ConnectionException, XmlParseException {
		 List<Location> result = null;
		 String stringUrl = urlPrefix+"Locations/Cities"+
		 "/"+
		 Uri.encode(identifier);
		 
		 result = getLocations(stringUrl);
		
		 return result;
	 }
	 
	 private List<Location> getAirportLocation(String urlPrefix, String identifier) throws ConnectionException, XmlParseException {
		 String stringUrl = urlPrefix+"Locations/Cities"+
		 "/"+
		 "Airport"+
		 "/"+
		 Uri.encode(identifier);
		 
		 return getLocations(stringUrl);
	 }
	 
	 /**
	  * The services URL and the service id are joined with no separator between them, and a slash
	  * is added after the id.
	  */
	 private static String getLocationServiceUrlPrefix(WSIAppSettingsManager settingsManager) {
		 WSIMapServicesSettings settings = settingsManager.getSettings(WSIMapServicesSettings.class);
		 return settings.getServicesUrl()+settings.getServiceId()+"/";
	 }
	 
	 /**
	  * With one to five failures it only logs and returns, so the loop retries. The sixth failure
	  * rethrows, so at most six requests are made. The type parameter lets the caller declare just
	  * ConnectionException and XmlParseException.
	  */
	 private <E extends Exception> void processException(E e, int failedAttempts) throws E {
	        if (failedAttempts > 5) {
	            throw e;
	        } else {
	            if (AppConfigInfo.DEBUG) Log.d(LocationSearchProvider.class.getSimpleName(), "Failed to get locations from the server. Retrying...");
	        }
	 }
	 //inner class
	private static class LocationXmlParseHandler extends DefaultHandler {
		
		private final static String TAG = LocationXmlParseHandler.class.getSimpleName();
		
		/**
		 * Stays null until the first City element, which is why a reply with no cities yields
		 * null.
		 */
		private List<Location> result;
		private StringBuffer errorMessage; 
		private boolean isInErrorMessage;
		
		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
		}
		
		@Override
		public void startElement(String uri, String localName, String name,	Attributes attrs) throws SAXException {
			super.startElement(uri, localName, name, attrs);
			
			// Each City element becomes one Location. Missing string attributes become empty
			// strings, and latitude and longitude get 0.0 as their fallback.
			if(E_CITY.equals(localName)) {
				if(result == null) {
					result = new ArrayList<Location>();
				}
				Location location = new Location
						(
						getAttributeValue(A_ID, attrs), 
						getAttributeValue(A_NAME, attrs),
						ParserUtils.doubleValue(attrs, A_LATITUDE, 0.0),
						ParserUtils.doubleValue(attrs, A_LONGITUDE, 0.0), 
						getAttributeValue(A_STATE_NAME, attrs),
						getAttributeValue(A_STATE_ABBREVIATION, attrs),
						getAttributeValue(A_COUNTRY_NAME, attrs),
						getAttributeValue(A_COUNTY_NAME, attrs),
						getAttributeValue(A_PREFERRED_ZIP_CODE, attrs)
						);
				result.add(location);
			} else if(E_ERROR.equals(localName)) {
				isInErrorMessage = true;
				errorMessage = new StringBuffer();
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException {
			if(E_ERROR.equals(localName)) {
				isInErrorMessage = false;
				if(AppConfigInfo.DEBUG) Log.e(TAG, "endElement :: error Message ["+errorMessage.toString()+"]");
			}
			super.endElement(uri, localName, name);
		}
		
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			// Text is collected only between the start and end of an Error element; other
			// character data is ignored.
			if(isInErrorMessage) {
				errorMessage.append(new String(ch, start, length));
			}
			super.characters(ch, start, length);
		}
		
		/**
		 * Maps an absent attribute to an empty string so Location never receives null for these
		 * fields.
		 */
		private String getAttributeValue(String name, Attributes attrs) {
			String result = ParserUtils.stringValue(attrs, name);
			if(result == null) {
				result = "";
			}
			return result; 
		}
		
		public List<Location> getResult() {
			return result;
		}
	}	 
}
