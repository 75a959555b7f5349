/*
 * Builds key/value context maps and sends them to the Adobe Mobile Analytics SDK. It reports
 * screen opens, in-app transitions, video starts, submissions and news headline taps. The
 * constructor calls init first, which sets up the static preference store and the screen-name
 * tables, then builds a fixed device and station map that each page map copies. trackState is the
 * central path: it turns a screen ID and navigation action into a page map, then sends either a
 * state hit or an action hit. Visit count, days since the last visit and the previous page name
 * persist in shared preferences, so they carry across launches.
 */
package com.belronor.android.framework.app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.map.settings.ConfigParameters;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdobeNBCUAnalyticsProvider implements IAnalyticsProvider {
	// //////////////////////////////////////////
	// /////////// CONSTANTS
	// //////////////////////
	protected static String sTAG = "AdobeNBCUAnalyticsProvider";

	// /////////////////////////
	static final String WSI = "wsi.";
	/**
	 * Each array lists keys that receive the same value; putTo(String[], ...) writes that value
	 * once per key, here as "wsi.p12" and "wsi.v12".
	 */
	static final String TIME_KEYS[] = { "p12", "v12" }; // time of day, rounded down to the half hour
	static final String DAY_KEYS[] = { "p13", "v13" }; // day of week name
	static final String REPEAT_KEYS[] = { "p15", "v15" }; // 'new' or 'repeat' user
	static final String VISITS_KEYS[] = { "p16", "v16" }; // # of times visited num
	static final String SINCE_KEYS[] = { "p17", "v17" }; // time since last visit
	/**
	 * The page name is written under all six of these keys by buildDic.
	 */
	static final String PAGE_NAME_KEYS[] = { "channel", "p4", "v4", "v5", "p14", "v55" };
	static final String SHORT_NAME_KEYS[] = { "p1", "v1" }; // short view name 
	static final String PAGE_TYPE_KEYS[] = { "p23", "v23" }; // page type
	static final String LONG_NAME_KEYS[] = { "p3", "v3" }; // full view name
	static final String LOCATION_KEYS[] = { "p22", "v22" }; // current user location
	static final String PAGE_TITLE_KEYS[] = { "p49", "v49" }; // page title

	/**
	 * These station-level arrays are written once into the global map in the constructor and
	 * copied into every page map from there.
	 */
	static final String SERVER_LOWER_KEYS[] = { "server", "v54" }; // omni
	static final String BUSINESS_UNIT_KEYS[] = { "p9", "v9" }; // omni
	static final String STATION_NAME_KEYS[] = { "p10", "v10" }; // omni uses this in multiple places
	static final String DIVISON_KEYS[] = { "p8", "v8" }; // omni
	static final String NOT_SPONSORED_KEYS[] = { "p74", "v74" }; // omni
	static final String SITE_CATALYST_KEYS[] = { "p75", "v75" }; // omni

	/**
	 * Link-name labels, sent under p55 when trackState reports a transition.
	 */
	static final String BOTTOM_NAV = "Bottom Nav";
	static final String TOP_NAV = "Top Nav";
	static final String FORECASE_TAP = "Forecast Tap";
	static final String HELP_LANDING = "Help Landing";
	static final String CONTENT_WELL = "Content Well";
	/**
	 * Action labels, sent under p53; the page-name constants below also serve as the source page
	 * in p52.
	 */
	static final String HEADLINE = "headline";
	static final String FORECAST_TAP = "forecast tap";
	static final String ABOUT = "about";
	static final String HELP = "help";
	static final String CURRENT_WEATHER = "current weather";
	static final String DAILY_FORECAST = "daily forecast";
	static final String TENDAY_FORECAST = "10 day: 10 day forecast";
	static final String MAP_MAIN_MAP = "map: main map";
	static final String HELP_HELP_LANDING = "help: help landing";
	static final String NEWS_LANDING = "news: landing";

	/**
	 * Device, app and station context; only the constructor writes it, and buildDic copies it into
	 * each new page map.
	 */
	private Map<String, Object> mGlobalDic;
	/**
	 * Holds the context of the most recent hit; buildDic replaces it, while onEvent and
	 * onVideoPlayed clear and refill it.
	 */
	public Map<String, Object> mPageDic = new HashMap<String, Object>();

	/**
	 * Created with a pattern only, so the formatters use the device's default locale, and day
	 * names follow that locale before lowercasing.
	 */
	static final SimpleDateFormat DAYOFWEEK_FMT = new SimpleDateFormat("EEEE");
	static final SimpleDateFormat TIME_HHMMSSAM_FMT = new SimpleDateFormat(
			"hh:mm:ssa");
	static final SimpleDateFormat TIME_HHMMAM_FMT = new SimpleDateFormat("hh:mma");
	static final SimpleDateFormat DATE_MMDDYYYY = new SimpleDateFormat("MM/dd/yyyy");
	// fixed reference point for counting days; the deprecated constructor adds 1900 to the year
	static final Date REF_DATE = new Date(2000, 0, 1);

	// //////////////////////////////////////////
	// /////////// ATTRIBUTES
	// ///////////////////////

	private static SparseArray<AdobePageNames> sPageNames;
	/**
	 * Set once per process by init; every metric helper reads and writes through it with keys
	 * prefixed by sTAG.
	 */
	private static SharedPreferences sPreferences;
	/**
	 * Maps the locations, settings and legend screen IDs to the action label sent when one of
	 * those screens opens.
	 */
	private static SparseArray<String> sTransition;

	private final WSIApp mWxApp;
	private final String mAppVersion;
	private final String mAppName;
	private final String mAppPackage;

	private final String mStationName;
	private final String mServerLower;
	/**
	 * Stays -1 until trackState sends a state hit; a transition screen is only reported once a
	 * page has been recorded here.
	 */
	private int mPreviousPageID = -1;
	/**
	 * Lets trackState turn a NONE open of the ten-day detail into OPEN_DAY_DETAIL when the
	 * previous action was a day tap on the map.
	 */
	private Navigator.NavigationAction mPreviousAction = Navigator.NavigationAction.NONE;

	private final String mBusinessUnit;

	private String mStationSuite; // default "nbcuotsweatherdev";

	private String mVideoProgram; // default mStationName + " WSI";

	long mDaysSinceLastVisit = 0;
	long mTimesVisited = 0;

	// //////////////////////////////////////////
	// /////////// CONSTRUCTORS/DESTRUCTORS
	// ///////////////

	public AdobeNBCUAnalyticsProvider(ConfigParameters configParams,
			WSIApp app) throws NullPointerException {
		// A null configParams fails here, before init touches the static preferences or the visit
		// counters.
		if (configParams == null) {
			throw new NullPointerException(
					"Failed to instantiate the Omniture Analytics Provider"
							+ " as the argument 'parameters' is null");
		}

		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "AdobeNBCUAnalyicsProvider:");
		}
		// Runs before the app fields are assigned because it needs only the argument; every
		// construction counts as one visit and updates the stored last-visit day.
		init(app);
		this.mAppVersion = app.getAppVersion();
		this.mAppName = app.getAppName();
		this.mAppPackage = app.getAppPackage();
		this.mWxApp = app;

		// Gives the Adobe SDK the application context and uses the app package as its user
		// identifier.
		Config.setContext(app.getApplicationContext());
		Config.setUserIdentifier(mAppPackage);

		Config.setDebugLogging(AppConfigInfo.DEBUG);

		mStationName = configParams.get("StationName");

		mServerLower = configParams.get("Server");

		mBusinessUnit = configParams.get("BusinessUnit");

		// If get throws, the field stays null and the empty check below supplies the default.
		try {
			mStationSuite = configParams.get("StationSuite");
		} catch (Exception e) {
			// NP: leave mStationSuite unintialized...
		}
		if (TextUtils.isEmpty(mStationSuite)) { // may not exist in config file
			mStationSuite = "nbcuotsweatherdev";
		}

		try {
			mVideoProgram = configParams.get("VideoProgram");
		} catch (Exception e) {
			// NP: leave mVideoProgram uninitialized...
		}
		if (TextUtils.isEmpty(mVideoProgram)) {
			mVideoProgram = mStationName + " WSI";
		}

		// Filled once here; only buildDic copies it, and onVideoPlayed does not use it.
		mGlobalDic = new HashMap<String, Object>();
		putTo("p64", Build.MODEL, mGlobalDic); // Device model
		putTo("p65", "Android", mGlobalDic); // Platform
		putTo("p66", mAppVersion, mGlobalDic); // Phone Application Version
		putTo("p67", "Android " + Build.VERSION.RELEASE, mGlobalDic); // Platform
																		// Operating
																		// System
																		// Version

		putTo("event", "event1", mGlobalDic); // this indicates a page has
												// loaded
		putTo(SERVER_LOWER_KEYS, mServerLower, mGlobalDic);
		putTo(STATION_NAME_KEYS, mStationName, mGlobalDic);
		putTo(BUSINESS_UNIT_KEYS, mBusinessUnit, mGlobalDic);
		putTo(DIVISON_KEYS, "nbc", mGlobalDic); // hard coded
		putTo(NOT_SPONSORED_KEYS, "page not sponsored", mGlobalDic); // hard
																		// coded
		putTo(SITE_CATALYST_KEYS, "D=s_vi", mGlobalDic); // hard coded

		Log.i(sTAG, "AdobeNBCUAnalyticsProvider :: user " + Config.getUserIdentifier());
	}

	/**
	 * Stores under the prefixed key, so putTo("p64", ...) writes "wsi.p64"; a null value is stored
	 * as null.
	 */
	private static void putTo(String key, Object value,
			Map<String, Object> dictionary) {
		dictionary.put(WSI + key, value);
	}

	/**
	 * Repeats the single-key putTo for each array entry; with TIME_KEYS one call fills "wsi.p12"
	 * and "wsi.v12".
	 */
	private static void putTo(String keys[], Object value,
			Map<String, Object> dictionary) {
		for (String key : keys) {
			putTo(key, value, dictionary);
		}
	}

	/**
	 * Whole days from d1 to d2, taken from the millisecond difference and truncated toward zero.
	 * For example, 36 hours gives 1, and a d2 earlier than d1 gives a negative count.
	 */
	public static int daysBetween(Date d1, Date d2) {
		long diff = d2.getTime() - d1.getTime();
		return (int) (diff / (1000 * 60 * 60 * 24));
	}

	/**
	 * Starts from a fresh map so per-page keys from the previous hit do not carry over, copies the
	 * global context, then adds visit, time and page values.
	 */
	private void buildDic(String pageName, String shortName, String longName,
			String title, String type, String location) {
		mPageDic = new HashMap<String, Object>();

		mPageDic.putAll(mGlobalDic);

		Date now = new Date();

		// Any count of 1 or less keeps "First Visit". Otherwise 0 days gives "Less than 1 day", 3
		// gives "Less than 7 days", exactly 30 gives "More than 7 days" and 31 gives "More than 30
		// days".
		String dsiceLastVisit = "First Visit";
		if (mTimesVisited > 1) {
			if (mDaysSinceLastVisit < 1) {
				dsiceLastVisit = "Less than 1 day";
			} else if (mDaysSinceLastVisit < 7) {
				dsiceLastVisit = "Less than 7 days";
			} else if (mDaysSinceLastVisit <= 30) {
				dsiceLastVisit = "More than 7 days";
			} else {
				dsiceLastVisit = "More than 30 days";
			}
		}

		String repeatState = mTimesVisited <= 1 ? "new" : "repeat";

		// round down to the half hour
		now.setMinutes((now.getMinutes() / 30) * 30);
		
		// Formatted after rounding, so a hit at 2:47 PM sends "02:30PM".
		putTo(TIME_KEYS, TIME_HHMMAM_FMT.format(now), mPageDic);
		putTo(DAY_KEYS, DAYOFWEEK_FMT.format(now).toLowerCase(), mPageDic);
		putTo(REPEAT_KEYS, repeatState, mPageDic);
		// The visit count is stored as a Long rather than as text.
		putTo(VISITS_KEYS, mTimesVisited, mPageDic);
		putTo(SINCE_KEYS, dsiceLastVisit, mPageDic);
		putTo(PAGE_NAME_KEYS, pageName, mPageDic);
		putTo(SHORT_NAME_KEYS, shortName, mPageDic);
		putTo(PAGE_TYPE_KEYS, type, mPageDic);
		putTo(LONG_NAME_KEYS, longName, mPageDic);
		putTo(LOCATION_KEYS, location, mPageDic);
		putTo(PAGE_TITLE_KEYS, title, mPageDic);

		// Sends the page name saved by the previous buildDic call, which is an empty string on the
		// very first one, and saves this page for the next hit, even across launches.
		putTo("v53", swapStringMetric(PREVIOUS_PAGE, pageName), mPageDic);
	}

	/**
	 * These strings are preference keys, after the sTAG prefix; changing one orphans the value
	 * already saved under the old key.
	 */
	static final String DATE_VISITED = "dateVisited";
	static final String TIMES_VISITED = "timesVisted";
	static final String PREVIOUS_PAGE = "previousPage";
	static final String PAGENAME = "pageName";

	/**
	 * Reads the stored count (0 if absent), adds one and commits synchronously, so the first call
	 * returns 1. It needs init to have set sPreferences.
	 */
	public static long getIncrementedMetric(String key) {
		key = sTAG + key;

		long timesVisted = sPreferences.getLong(key, 0);
		timesVisted++;
		sPreferences.edit().putLong(key, timesVisted).commit();
		return timesVisted;
	}

	/**
	 * Returns the previously stored string, or "" if none, after committing the new one.
	 */
	public static String swapStringMetric(String key, String newValue) {
		key = sTAG + key;

		String oldValue = sPreferences.getString(key, "");
		sPreferences.edit().putString(key, newValue).commit();
		return oldValue;
	}

	/**
	 * Returns the previously stored long, or 0 if none, after committing the new one.
	 */
	public static long swapLongMetric(String key, long newValue) {
		key = sTAG + key;

		long oldValue = sPreferences.getLong(key, 0);
		sPreferences.edit().putLong(key, newValue).commit();
		return oldValue;
	}

	/**
	 * The static tables are built only on the first call in the process, but the visit metrics
	 * update on every call.
	 */
	public void init(WSIApp app) {
		if (sPreferences == null) {
			sPreferences = PreferenceManager.getDefaultSharedPreferences(app);
		}

		// sTransition is created inside this same check, so both tables come into being together.
		if (sPageNames == null) {
			sPageNames = new SparseArray<AdobePageNames>();
			// With three arguments the long name defaults to the page name and the type to the
			// short name.
			sPageNames.append(ApplicationScreenDetails.MAP.getScreenID(), //
					new AdobePageNames( //
							MAP_MAIN_MAP, "map", "Main Map"));

			// The five-argument form sets the long name and type explicitly.
			sPageNames.append( //
							ApplicationScreenDetails.HOURLY_FORECAST.getScreenID(), //
							new AdobePageNames( //
									"hourly: hourly forecast", "hourly", "Hourly Forecast", //
									"hourly: hourly forecast", //
									"forecast"));

			sPageNames.append( //
							ApplicationScreenDetails.TEN_DAYS_FORECAST.getScreenID(), //
							new AdobePageNames( //
									TENDAY_FORECAST, "10 day", "10-Day Forecast", //
									TENDAY_FORECAST, //
									"forecast"));

			// The detail popup shares the ten-day long name and type, so those keys group it with
			// the ten-day page while its page name differs.
			sPageNames.append( //
							ApplicationScreenDetails.TEN_DAYS_DETAIL.getScreenID(), //
							new AdobePageNames( //
									"10 day: 10 day forecast: daily popup", "10 day", "10-Day Forecast", //
									TENDAY_FORECAST, //
									"forecast"));

			sPageNames.append( //
							ApplicationScreenDetails.ALERTS.getScreenID(), //
							new AdobePageNames( //
									"alerts: current alerts", "alerts", "Alerts"));

			sPageNames.append(ApplicationScreenDetails.ALERT_DETAILS.getScreenID(), //
					new AdobePageNames( //
							"alerts: current alerts: alert popup", "alerts", "Alerts", //
							"alerts: current alerts", //
							"alerts"));

			sPageNames.append( //
							ApplicationScreenDetails.MRSS.getScreenID(), //
							new AdobePageNames( //
									"video: current video", "video", "Video"));

			// Shares its labels with MRSS; onVideoPlayed looks up this entry.
			sPageNames.append(ApplicationScreenDetails.VIDEO_OPENED.getScreenID(), //
					new AdobePageNames( //
							"video: current video", "video", "Video"));

			sPageNames.append(ApplicationScreenDetails.HELP.getScreenID(), //
					new AdobePageNames(HELP_HELP_LANDING, "help", "Help"));

			sPageNames.append(ApplicationScreenDetails.HELP_DETAIL.getScreenID(), //
					new AdobePageNames( //
							"help: help detail", "help", "Help Details"));

			sPageNames.append(ApplicationScreenDetails.HELP_ABOUT.getScreenID(), //
					new AdobePageNames( //
							"help: about detail", "help", "About Details"));

			sPageNames.append(ApplicationScreenDetails.RSS.getScreenID(), //
					new AdobePageNames(NEWS_LANDING, "news", "News"));

			sPageNames.append(ApplicationScreenDetails.UGC.getScreenID(), //
					new AdobePageNames( //
							"submit: submit landing", "submit", "Submit", //
							"submit: submit landing", //
							"ugc"));

			sPageNames.append(ApplicationScreenDetails.UGC_FORM.getScreenID(), //
					new AdobePageNames( //
							"submit: submit form", "submit", "Submit Form", //
							"submit: submit form", //
							"ugc"));

			// These screens have no page names; trackState reports them as an action on the
			// previously tracked page.
			sTransition = new SparseArray<String>();
			sTransition.append(ApplicationScreenDetails.LOCATIONS.getScreenID(), "home");
			sTransition.append(ApplicationScreenDetails.SETTINGS.getScreenID(), "settings");
			sTransition.append(ApplicationScreenDetails.LEGEND.getScreenID(), "key");
		}

		Date now = new Date();

		// days remaining until REF_DATE; this count shrinks as time passes
		long currentDay = daysBetween(now, REF_DATE);
		// Saves today's count and returns the one saved at the previous visit, which is 0 if none
		// was saved.
		long lastVisited = swapLongMetric(DATE_VISITED, currentDay);
		// The count shrinks as days pass, so old minus new is the number of elapsed days: a stored
		// 700 and a current 698 give 2.
		mDaysSinceLastVisit = lastVisited - currentDay;

		mTimesVisited = getIncrementedMetric(TIMES_VISITED);
	}

	/**
	 * Resolves the screen to its labels, builds the page map through buildDic, and then sends
	 * either a page-state hit or an action hit, depending on the navigation action.
	 */
	private void trackState(IApplicationScreenDetails pageAppScreenDetails,
			Navigator.NavigationAction navigationAction) {

		AdobePageNames adobePageNames = sPageNames.get(pageAppScreenDetails
				.getScreenID());

		String action = null;
		// Applies only to a screen with no labels, after some page has been tracked, when the
		// screen is locations, settings or legend.
		if (adobePageNames == null
				&& mPreviousPageID != -1
				&& (pageAppScreenDetails.getScreenID() == ApplicationScreenDetails.LOCATIONS
						.getScreenID() //
				|| pageAppScreenDetails.getScreenID() == ApplicationScreenDetails.SETTINGS
						.getScreenID() //
				|| pageAppScreenDetails.getScreenID() == ApplicationScreenDetails.LEGEND
						.getScreenID() //
				)) {
			// Reuses the previous page's labels and sets the action to that screen's transition
			// label, such as "settings".
			adobePageNames = sPageNames.get(mPreviousPageID);
			int transitionPage = pageAppScreenDetails.getScreenID();
			action = sTransition.get(transitionPage);
		}

		// Any other unlabelled screen sends nothing and leaves the previous page and action
		// unchanged.
		if (adobePageNames != null) {
			Location loc = mWxApp.getDataLayerAccessor().getLocationManager()
					.getCurrentLocation();
			String locationDesc;
			if (loc != null) {
				locationDesc = loc.getShortDescription();
			} else {
				locationDesc = "";
			}

			buildDic(adobePageNames.mPageName, adobePageNames.mShortName,
					adobePageNames.mLongName, adobePageNames.mTitle,
					adobePageNames.mType, locationDesc);

			// page the transition starts from
			String localPage = adobePageNames.mPageName;

			if (	navigationAction == Navigator.NavigationAction.NONE
					&& ApplicationScreenDetails.TEN_DAYS_DETAIL.getScreenID() ==
						pageAppScreenDetails.getScreenID() //
					&& mPreviousAction == Navigator.NavigationAction.CLICK_ON_DAY_VIA_MAP ) {
				// the 10 Day Detail page is opened without a navigation action,
				// so a previous "click on map" is taken as opening the day detail
				navigationAction = Navigator.NavigationAction.OPEN_DAY_DETAIL;
			}

			// Only NONE, CLICK_ON_DAY_VIA_MAP and CLICK_ON_HEADLINE set this; the link name stays
			// "Top Nav" unless a case below changes it.
			boolean trackAction = false;
			String omnitureLinkName = TOP_NAV;
			switch (navigationAction) {
			// The action keeps what was set above: null for an ordinary open, or a transition
			// label, which then goes out as an action hit.
			case NONE:
				trackAction = true;
				break;
			case CLICK_ON_CURRENT_VIA_MAP:
				action = CURRENT_WEATHER;
				omnitureLinkName = BOTTOM_NAV;
				localPage = MAP_MAIN_MAP;
				break;
			case CLICK_ON_DAY_VIA_MAP:
				// this will result in another OPEN_DAY_DETAIL
				action = null;
				trackAction = true;
				break;
			case OPEN_DAY_DETAIL:
				action = DAILY_FORECAST;
				omnitureLinkName = BOTTOM_NAV;
				localPage = MAP_MAIN_MAP;
				break;
			case CLICK_ON_DAY_VIA_DAILY:
				action = FORECAST_TAP;
				omnitureLinkName = FORECASE_TAP;
				localPage = TENDAY_FORECAST;
				break;
			case CLICK_ON_HELP_ABOUT:
				action = ABOUT;
				omnitureLinkName = HELP_LANDING;
				localPage = HELP_HELP_LANDING;
				break;
			case CLICK_ON_HELP_DETAIL:
				action = HELP;
				omnitureLinkName = HELP_LANDING;
				localPage = HELP_HELP_LANDING;
				break;
			case CLICK_ON_HEADLINE:
				action = HEADLINE;
				omnitureLinkName = CONTENT_WELL;
				localPage = NEWS_LANDING;
				trackAction = true;
				break;
			// Any other navigation action keeps the transition label or null and the "Top Nav"
			// link name.
			default:
				break;
			}

			if (action != null) {
				if (trackAction) {
					// For an action hit the page context is dropped, so only the link keys and the
					// page name are sent; a state hit keeps the full page map plus these keys.
					mPageDic.clear();
				}
				
				putTo("p52", localPage, mPageDic);
				putTo("p53", action, mPageDic);
				// Joins the source page and action, for example "map: main map|daily forecast".
				putTo("p54", localPage + "|" + action, mPageDic);
				putTo("p55", omnitureLinkName, mPageDic);

				if (trackAction) {
					putTo(PAGENAME, adobePageNames.mPageName, mPageDic);
					Analytics.trackAction(adobePageNames.mPageName, mPageDic);
				} else {
					putTo(PAGENAME, adobePageNames.mPageName, mPageDic);
					Analytics.trackState(adobePageNames.mPageName, mPageDic);
				}

			} else {
				// A plain page view; this branch alone updates mPreviousPageID, so transitions
				// never become the previous page.
				putTo(PAGENAME, adobePageNames.mPageName, mPageDic);
				Analytics.trackState(adobePageNames.mPageName, mPageDic);

				mPreviousPageID = pageAppScreenDetails.getScreenID();
			}

			// Recorded on every labelled hit, action or state, for the ten-day detail check on the
			// next call.
			mPreviousAction = navigationAction;
		}

	}

	// //////////////////////////////////////////
	// /////////// OVERRIDE METHODS
	// /////////////////////

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onStartSession(Context context) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The '" + "onStartSession()"
					+ "' method has been invoked.");
		}

		// Starts Adobe lifecycle collection for the session; onEndSession pauses it.
		Config.collectLifecycleData();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onEndSession(Context context) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The '" + "onEndSession()" + "' method has been invoked.");
		}

		Config.pauseCollectingLifecycleData();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResume(Context context) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The '" + "onResume()" + "' method has been invoked.");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPause(Context context) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The '" + "onPause()" + "' method has been invoked.");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPageView() {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The '" + "onPageView()" + "' method has been invoked.");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onEvent(String eventName) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The 'onEvent(\"" + eventName + "\") method has been invoked.");
		}

		// A "Submit:" event sends an action hit named "Submit Successful" that carries only
		// event32 and the page name, because the map is cleared first.
		if (eventName.startsWith("Submit:")) {
			final String pageName = "Submit Successful";
			mPageDic.clear();

			putTo("event", "event32", mPageDic);
			putTo(PAGENAME, pageName, mPageDic);

			Analytics.trackAction(pageName, mPageDic);
		} else if (eventName.startsWith("Legend")) {
			// A legend event is handled as a NONE open of the legend screen, so it goes through
			// the transition lookup in trackState.
			trackState(ApplicationScreenDetails.LEGEND, Navigator.NavigationAction.NONE);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPageOpen(IApplicationScreenDetails pageAppScreenDetails) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG,
					"The 'onPageOpen(\"" + pageAppScreenDetails
							+ "\")' method has been invoked.");
		}

		// The one-argument open is the same as a NONE navigation action.
		trackState(pageAppScreenDetails, Navigator.NavigationAction.NONE);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPageOpen(IApplicationScreenDetails pageAppScreenDetails,
			Navigator.NavigationAction navigationAction) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG,
					"The 'onPageOpen(\"" + pageAppScreenDetails
							+ "\")' method has been invoked.");
		}

		trackState(pageAppScreenDetails, navigationAction);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onVideoPlayed(String videoUrl, String videoName) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The 'onVideoPlayed(\"" + videoUrl + "\", \"" + videoName
					+ "\")' method has been invoked.");
		}

		// Builds its own map rather than calling buildDic, so no global context or visit data is
		// sent, only the keys below.
		AdobePageNames adobePageNames = sPageNames
				.get(ApplicationScreenDetails.VIDEO_OPENED.getScreenID());
		if (adobePageNames != null) {
			Location loc = mWxApp.getDataLayerAccessor().getLocationManager()
					.getCurrentLocation();
			String locationDesc;
			if (loc != null) {
				locationDesc = loc.getShortDescription();
			} else {
				locationDesc = "";
			}

			mPageDic.clear();

			putTo("event", "event74", mPageDic); // video started event

			putTo(BUSINESS_UNIT_KEYS, mBusinessUnit, mPageDic);
			putTo(STATION_NAME_KEYS, mStationName, mPageDic);

			// try to recreate the buildDic functionality
			// need compound time spit up
			Date now = new Date();
			// Zeroing the seconds gives v11 minute precision; for example, 2:47:15 PM is sent as
			// "02:47:00PM".
			now.setSeconds(0);
			putTo("v11", TIME_HHMMSSAM_FMT.format(now), mPageDic);

			// Rounding comes after v11 is formatted, so v12 and the later keys see "02:30PM" while
			// v11 keeps the exact minute.
			now.setMinutes((now.getMinutes() / 30) * 30);
			putTo("v12", TIME_HHMMAM_FMT.format(now), mPageDic);
			putTo("v13", DAYOFWEEK_FMT.format(now).toLowerCase(), mPageDic);
			// Rounding down within the hour never changes the date, so v14 is today's date.
			putTo("v14", DATE_MMDDYYYY.format(now), mPageDic);
			putTo("c20", mStationSuite, mPageDic);
			// //////////////////////////

			putTo("v27", "Android", mPageDic); // Platform
			putTo("v36", mVideoProgram, mPageDic); // Video program
			putTo("v37", videoName, mPageDic); // Video Name

			putTo("c46", "videoStart_shortform", mPageDic); // video start

			putTo("v48", "Android", mPageDic); // Platform

			putTo(PAGENAME, adobePageNames.mPageName, mPageDic);

			Analytics.trackAction(adobePageNames.mPageName, mPageDic);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRSSItemOpened(String rssItemUrl, String rssItemName) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The 'onRSSItemOpened(\"" + rssItemUrl + "\", \""
					+ rssItemName + "\")' method has been invoked.");
		}

		// Reported as a headline tap on the news page: p52 "news: landing", p53 "headline" and p55
		// "Content Well", sent as an action hit.
		trackState(ApplicationScreenDetails.RSS,
				Navigator.NavigationAction.CLICK_ON_HEADLINE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLayerSelection(String layerName) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The 'onLayerSelection(\"" + layerName
					+ "\")' method has been invoked.");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onError(String errorCode, String pageName, String className) {
		if (AppConfigInfo.DEBUG) {
			Log.w(sTAG, "The 'onError(" + errorCode + ", \"" + pageName
					+ "\", \"" + className + "\")' method has been invoked.");
		}
	}

	@Override
	public void reportAppAndOSVersion(String userName) {
		if (AppConfigInfo.DEBUG) {
			Log.d(sTAG, "The 'reportAppAndOSVersion(\"" + userName
					+ "\")' method has been invoked.");
		}

	}

	/**
	 * Five labels for one screen; the constructors below differ only in which labels default to
	 * others.
	 */
	class AdobePageNames {
		public AdobePageNames(String pageName, String shortName, String title,
				String name, String type) {
			mPageName = pageName;
			mShortName = shortName;
			mTitle = title;

			mLongName = name;
			mType = type;
		}

		/**
		 * For example, ("alerts: current alerts", "alerts", "Alerts") gives the long name "alerts:
		 * current alerts" and the type "alerts".
		 */
		public AdobePageNames(String pageName, String shortName, String title) {
			mPageName = pageName;
			mShortName = shortName;
			mTitle = title;

			mLongName = pageName;
			mType = shortName;
		}

		/**
		 * Uses the one name for all five labels.
		 */
		public AdobePageNames(String pageName) {
			mPageName = pageName;
			mShortName = pageName;
			mTitle = pageName;
			mLongName = pageName;
			mType = pageName;
		}

		/**
		 * Sets all five labels to "Unknown".
		 */
		public AdobePageNames() {
			mPageName = "Unknown";
			mShortName = "Unknown";
			mTitle = "Unknown";
			mLongName = "Unknown";
			mType = "Unknown";
		}

		/**
		 * Becomes the hit name passed to Analytics and the value under PAGENAME and the page-name
		 * keys.
		 */
		public String mPageName;
		public String mShortName;
		public String mTitle;
		public String mLongName;
		public String mType;
	}
}
