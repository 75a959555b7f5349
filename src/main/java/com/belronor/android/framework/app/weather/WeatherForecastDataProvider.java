/*
 * Keeps weather reports for each location in a memory cache and fetches missing or stale ones on a
 * single background looper thread. It then reports results to listener callbacks and to a widget
 * broadcast. Public calls, and location, home-location and push-notification events, become
 * messages posted to that thread's handler. The thread downloads the XML report (plus an optional
 * second report parsed into the same object) with retries, or loads the JSON alerts named by a
 * push notification, and passes the result to processInfoUpdate. That method caches successes,
 * notifies either the requesting listener or the current-location listeners, and for the current
 * location queues the next refresh 20 minutes later.
 */
package com.belronor.android.framework.app.weather;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.location.CurrentLocationChangeListener;
import com.belronor.android.framework.app.location.HomeLocationChangeListener;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.location.MobileLocationStateListener;
import com.belronor.android.framework.app.notification.OnPushNotificationReceivedListener;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.services.WSIAppServicesSettings;
import com.belronor.android.framework.app.settings.ui.WSIAppUiSettings;
import com.belronor.android.framework.app.ui.weatherwidget.AppWidgetUpdateScheduler;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.map.settings.services.WSIMapServicesSettings;
import com.belronor.android.framework.utils.ApplicationFacilities;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.ServerActivityObject;
import com.belronor.android.framework.utils.ServerConnectivityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Three locks are used: the synchronized methods use the provider monitor for mCache and the
 * location and pending-bundle fields; the listener set's own monitor covers the set and the state
 * written with it; and the read-write lock covers the handler and thread references, with readers
 * posting messages and the write lock taken only to create or tear down the worker.
 */
public class WeatherForecastDataProvider implements
		CurrentLocationChangeListener,
		OnPushNotificationReceivedListener,
		HomeLocationChangeListener,
		MobileLocationStateListener {

	/**
	 * Every network fetch and parse runs on this thread, one message at a time, so the alert
	 * buffer below is touched by no other thread; release() marks the thread as finishing so
	 * retries stop and the progress indicator is no longer started.
	 */
	private class WeatherForecastDataUpdateHandlerThread extends HandlerThread
			implements Handler.Callback {

		/**
		 * Private members:
		 */

		private final AtomicBoolean mRealeased = new AtomicBoolean();

		/**
		 * Scratch list reused by every push-notification message; it is emptied before use and
		 * again between the carried-over batch and the newly loaded batch.
		 */
		private final List<WeatherAlert> mWeatherAlertsBuffer = new ArrayList<WeatherAlert>();

		/**
		 * Constructor:
		 */

		public WeatherForecastDataUpdateHandlerThread() {
			super(WeatherForecastDataUpdateHandlerThread.class.getSimpleName());
		}

		/**
		 * Public methods:
		 */

		@Override
		protected void onLooperPrepared() {
			// This runs on the new thread once its looper exists, so the Handler built here
			// delivers every message to this thread; the write lock is required because the
			// condition belongs to it, and it publishes the assignment to readers that take the
			// read lock.
			try {
				mWeatherForecastDataUpdateMessagesHandlerStateLock.writeLock()
						.lock();

				mWeatherForecastDataUpdateMessagesHandler = new Handler(this);

				/*
				 * Signaling this condition activates all #await() processes
				 * after releasing the lock
				 */
				mWeatherForecastDataUpdateMessagesHandlerInitializedCondition
						.signalAll();
			} finally {
				mWeatherForecastDataUpdateMessagesHandlerStateLock.writeLock()
						.unlock();
			}
		}

		/**
		 * Types 1 and 3 fetch or reuse the report for the message's location and report it to the
		 * listener in msg.obj or, when that is null, to the current-location listeners; type 2
		 * refreshes the report for the message's location with the push notification's alerts
		 * merged in. Returning false for other types lets the Handler fall back to its own
		 * handleMessage.
		 */
		public boolean handleMessage(Message msg) {

			// Once the thread is released no indicator is started, and the finally block stops one
			// only when this flag started it, so starts and stops stay paired.
			final boolean showProgressIndicator = !isReleased();
			if (!showProgressIndicator && AppConfigInfo.DEBUG) {
				Log.w(TAG,
						"handleMessage :: thread is released, won't show progress indicator");
			}

			boolean handled = true;
			try {

				// Show ServerActivityIndicator only if thread is not released:

				if (showProgressIndicator) {
					ApplicationFacilities.getInstance()
							.startServerActivityIndicator(
									ServerActivityObject.WEATHER_DATA);
				}

				// Push-notification messages never set msg.obj, so the listener is null for them.
				final WeatherInfoUpdateListener dataUpdateListener = (WeatherInfoUpdateListener) msg.obj;

				final Bundle data = msg.getData();

				final Location location = (Location) msg.getData().get(
						MSG_PARAM_LOCATION);

				switch (msg.what) {
				case MSG_SCHEDULED_UPDATE_WEATHER_FORECAST_DATA:
				case MSG_UPDATE_WEATHER_FORECAST_DATA:
					if (AppConfigInfo.DEBUG) {
						Log.d(TAG,
								"handleMessage :: updating weather forecast data; location = "
										+ location + "; listener = "
										+ dataUpdateListener);
					}
					// With no explicit listener the current-location listeners get the pre-update
					// callback, whatever location the message names.
					if (dataUpdateListener == null) {
						notifyOnPreWeatherInfoUpdateForCurrentLocation();
					} else {
						dataUpdateListener.onPreWeatherInfoUpdate();
					}
					// The cached report is returned when still actual, otherwise one is
					// downloaded; null on any failure becomes a failure callback in
					// processInfoUpdate.
					final WeatherInfo weatherInfo = getWeatherInfoForLocation(location);
					processInfoUpdate(weatherInfo, location,
							dataUpdateListener);
					break;
				case MSG_ON_PUSH_NOTIFICATION_RECEIVED:
					final String weatherAlertIdsStr = data
							.getString(KEY_WEATHER_ALERT_IDS_STR);

					if (AppConfigInfo.DEBUG) {
						Log.d(TAG,
								"handleMessage :: loading weather alerts; location = "
										+ location + "; listener = "
										+ dataUpdateListener
										+ "; weatherAlertIdsStr = "
										+ weatherAlertIdsStr);
					}

					// The buffer still holds the last batch from the previous push message, so it
					// is emptied first.
					mWeatherAlertsBuffer.clear();

					final Date currentTime;

					// A missing or empty ID string ends the message here, with no fetch and no
					// callback.
					if (!TextUtils.isEmpty(weatherAlertIdsStr)) {

						// Example: "A, B" splits into "A" and " B"; each piece is trimmed before
						// it is used below.
						final String[] weatherAlertIds = weatherAlertIdsStr
								.split(WEATHER_ALERT_IDS_DELIMITER);

						List<WeatherAlert> prevWeatherAlerts = null;

						// The cached entry is dropped so the fetch below goes to the server
						// instead of returning it, while its alerts are kept to be carried over;
						// the provider monitor guards mCache.
						synchronized (WeatherForecastDataProvider.this) {

							final WeatherInfo prevInfo = mCache.get(location);

							if (prevInfo != null) {
								prevWeatherAlerts = prevInfo.getWeatherAlerts();
								mCache.remove(location);
							}
						}

						final WeatherInfo weatherInfoForLocation = getWeatherInfoForLocation(location);

						// When the fetch returns null the message ends with the cached entry
						// already removed and no callback sent.
						if (weatherInfoForLocation != null) {

							// One timestamp serves both to drop expired alerts and as the received
							// time of newly loaded ones.
							currentTime = new Date();

							// Only previous alerts whose end time is still in the future are
							// carried into the new report.
							if (prevWeatherAlerts != null) {
								for (WeatherAlert prevAlert : prevWeatherAlerts) {
									if (currentTime.before(prevAlert
											.getEndTime())) {
										mWeatherAlertsBuffer.add(prevAlert);
									}
								}
							}

							// Carried-over alerts are added before the ID loop so
							// containsWeatherAlert sees them and those IDs are not downloaded
							// again.
							weatherInfoForLocation
									.addWeatherAlerts(mWeatherAlertsBuffer);

							mWeatherAlertsBuffer.clear();

							for (String weatherAlertId : weatherAlertIds) {

								final String trimmedWeatherAlertId = weatherAlertId
										.trim();

								// An ID is skipped when the fresh report or the carried-over
								// alerts already contain it.
								if (!weatherInfoForLocation
										.containsWeatherAlert(trimmedWeatherAlertId)) {

									if (AppConfigInfo.DEBUG) {
										Log.d(TAG,
												"handleMessage :: loading weather alert; ID = ["
														+ trimmedWeatherAlertId
														+ "]");
									}

									// Null means the body was empty, the array was empty, the JSON
									// failed to parse, or the download failed; the ID is then
									// skipped.
									final WeatherAlert weatherAlert = loadWeatherAlert(
											trimmedWeatherAlertId, currentTime);

									if (weatherAlert != null) {

										if (AppConfigInfo.DEBUG) {
											Log.d(TAG,
													"handleMessage :: successfully loaded weather alert with ID ["
															+ trimmedWeatherAlertId
															+ "]");
										}

										// An alert that has already ended at currentTime is loaded
										// but not added.
										if (currentTime.before(weatherAlert
												.getEndTime())) {
											mWeatherAlertsBuffer
													.add(weatherAlert);
										} else if (AppConfigInfo.DEBUG) {
											Log.w(TAG,
													"handleMessage :: weather alert with ID ["
															+ trimmedWeatherAlertId
															+ "] is already expired");
										}

									} else if (AppConfigInfo.DEBUG) {
										Log.w(TAG,
												"handleMessage :: failed to load weather alert with ID ["
														+ trimmedWeatherAlertId
														+ "]");
									}

								} else if (AppConfigInfo.DEBUG) {
									Log.w(TAG,
											"handleMessage :: weather alert with ID = ["
													+ trimmedWeatherAlertId
													+ "] already loaded");
								}
							}

							weatherInfoForLocation
									.addWeatherAlerts(mWeatherAlertsBuffer);

							// The listener is null for push messages, so processInfoUpdate caches
							// the report and takes the home/current-location path.
							processInfoUpdate(weatherInfoForLocation,
									location, dataUpdateListener);
						}
					}
					break;
				default:
					handled = false;
					if (AppConfigInfo.DEBUG) {
						Log.d(TAG, "handleMessage :: unknown message ["
								+ msg.what + "]");
					}
					break;
				}

			} finally {
				// stop ServerActivityIndicator only if we were started to show
				// it
				if (showProgressIndicator) {
					ApplicationFacilities.getInstance()
							.stopServerActivityIndicator(
									ServerActivityObject.WEATHER_DATA);
				}
			}

			return handled;
		}

		/**
		 * Private methods:
		 */

		private void release() {
			// The flag is set before waking the thread, so a retry wait in loadAndParseWeatherInfo
			// ends at once; the loop makes its next attempt, and a further failure is rethrown
			// because isReleased() now returns true.
			mRealeased.set(true);
			synchronized (this) {
				notifyAll();
			}
		}

		private boolean isReleased() {
			return mRealeased.get();
		}

		/**
		 * Returns the cached report when it is still actual; otherwise it builds a new WeatherInfo
		 * from one or two server responses. Any exception during URL building, download or parsing
		 * yields null. Nothing is cached here; processInfoUpdate does that.
		 */
		private WeatherInfo getWeatherInfoForLocation(Location location) {

			WeatherInfo weatherInfo = null;

			if (location == null) {
				Log.e(TAG, "getWeatherInfoForLocation :: missing location");

			} else {

				synchronized (WeatherForecastDataProvider.this) {
					weatherInfo = mCache.get(location);
				}

				// A stale entry is not removed; it is replaced in mCache only if the new fetch
				// succeeds.
				if (weatherInfo == null || !weatherInfo.isInfoActual()) {

					try {

						weatherInfo = new WeatherInfo();

						final String locationId = location.getId();

						final WSIMapServicesSettings servicesSettings = mSettingsManager
								.getSettings(WSIMapServicesSettings.class);

						// Shape: services URL, service ID, "/Weather/Report/", the location ID,
						// then the filter query, for example "?filter=1,2,3,4,10,9" when alert
						// data is enabled.
						final StringBuilder requestWeatherInfoUrlBuilder = new StringBuilder()
								.append(servicesSettings.getServicesUrl())
								.append(servicesSettings.getServiceId())
								.append("/Weather/Report/").append(locationId)
								.append(mRequestForecastDataParams);

						final String requestLocale = ResourceUtils.getString(
								"server_request_locale", mApp);

						// The locale is joined with "&" because the filter string already opens
						// the query with "?".
						if (!TextUtils.isEmpty(requestLocale)) {
							requestWeatherInfoUrlBuilder.append("&")
									.append("locale").append("=")
									.append(requestLocale);
						}

						final String url = requestWeatherInfoUrlBuilder
								.toString();

						weatherInfo.setUrl(url);

						// The parser fills weatherInfo in place, using the configured UI tabs.
						final ContentHandler xmlWeatherInfoHandler = new WeatherResponseParser(
								weatherInfo,
								mSettingsManager.getSettings(
										WSIAppUiSettings.class).getTabs());

						loadAndParseWeatherInfo(url, xmlWeatherInfoHandler);

						// When enabled, a second report is parsed into the same WeatherInfo, so a
						// failure here discards the first result too, since the catch below
						// returns null.
						if (mServiceSettings.isTruPointDataSourceEnabled()) {

							// The builder is emptied and reused for the second URL.
							requestWeatherInfoUrlBuilder.delete(0,
									requestWeatherInfoUrlBuilder.length());

							requestWeatherInfoUrlBuilder
									.append(servicesSettings.getServicesUrl())
									.append(servicesSettings.getServiceId())
									.append("/Weather/TruPointReport/")
									.append(locationId)
									.append("?filter=13&filter=15&filter=16&filter=17");

							final ContentHandler xmlWeatherInfoHandler1 = new WeatherResponseTruPointReportParser(
									weatherInfo, mApp.getResources()
											.getConfiguration());

							loadAndParseWeatherInfo(requestWeatherInfoUrlBuilder
									.toString(), xmlWeatherInfoHandler1);
						}

					} catch (Exception e) {

						if (AppConfigInfo.DEBUG) {
							Log.e(TAG,
									"getWeatherInfoForLocation :: failed to get weather info for location ["
											+ location + "]", e);
						}

						weatherInfo = null;
					}
				}
			}

			return weatherInfo;
		}

		/**
		 * Repeats download and parse until one attempt succeeds. Every failure goes through
		 * processException, which rethrows once more than MAX_QUERY_RETRIES attempts have failed,
		 * the network is unavailable, or the thread is released; with 5 retries that allows at
		 * most 6 attempts. Connection failures wait CONNECTION_RETRY_TIMEOUT (2 s) before the next
		 * try, while parse failures retry at once with a fresh download.
		 */
		private void loadAndParseWeatherInfo(String url,
				ContentHandler xmlWeatherInfoHandler)
				throws ConnectionException, SAXException {

			if (AppConfigInfo.DEBUG) {
				Log.d(TAG, "loadAndParseWeatherInfo :: url = [" + url
						+ "], xmlWeatherInfoHandler = "
						+ xmlWeatherInfoHandler);
			}

			int failedAttempts = 0;

			do {

				try {
					final String weartherInfoXml = ServerConnectivityUtils
							.loadResourceAsString(url, "UTF-8");
					// Ampersand runs between spaces are escaped before parsing because a bare "&"
					// is not well-formed XML.
					final String replacedString = replaceInvalidAmpersandTokenForXML(weartherInfoXml);
					Xml.parse(replacedString, xmlWeatherInfoHandler);
					break;
				} catch (ConnectionException ce) {

					processException(ce, ++failedAttempts);

					// wait before next attempt
					synchronized (this) {
						try {
							if (AppConfigInfo.DEBUG) {
								Log.i(TAG,
										"loadAndParseWeatherInfo :: waiting "
												+ CONNECTION_RETRY_TIMEOUT
												+ " milliseconds before next attempt");
							}
							wait(CONNECTION_RETRY_TIMEOUT);
						} catch (InterruptedException e) {
							// An interrupt ends the retries and surfaces the original connection
							// error instead.
							throw ce;
						}
					}

				} catch (SAXException xpe) {

					processException(xpe, ++failedAttempts);
				}

			} while (true);
		}

		/**
		 * Generic so the caller's checked exception type is rethrown unchanged; returning normally
		 * means the caller should try again.
		 */
		private <E extends Exception> void processException(E exception,
				int attemptNum) throws E {

			if (AppConfigInfo.DEBUG) {
				Log.d(TAG, "processException :: exception = " + exception
						+ "; attemptNum = " + attemptNum);
			}

			if (attemptNum > MAX_QUERY_RETRIES
					|| !ServerConnectivityUtils
							.isNetworkAvailable(mApp)
					|| isReleased()) {
				throw exception;
			}

			if (AppConfigInfo.DEBUG) {
				Log.d(TAG,
						"processException :: failed to get weather forecast data from the server. Retrying...");
			}
		}

		/**
		 * One attempt with no retries: the URL is the configured alert URL plus "/" and the ID,
		 * and the body must be a JSON array, of which only the first object is parsed. Returns
		 * null for an empty body, an empty array, malformed JSON or a connection failure.
		 */
		private WeatherAlert loadWeatherAlert(String weatherAlertId,
				Date receivedTime) {

			WeatherAlert weatherAlert = null;

			final String loadWeatherAlertInfoUrl = mServiceSettings
					.getLoadWeatherAlertUrl()
					+ "/" + weatherAlertId;

			if (AppConfigInfo.DEBUG) {
				Log.d(TAG, "loadWeatherAlert :: weatherAlertId = "
						+ weatherAlertId + "; URL [" + loadWeatherAlertInfoUrl
						+ "]");
			}

			try {

				final String weatherAlertInfoJsonStr = ServerConnectivityUtils
						.loadResourceAsString(loadWeatherAlertInfoUrl, "UTF-8");

				if (TextUtils.isEmpty(weatherAlertInfoJsonStr)) {
					if (AppConfigInfo.DEBUG) {
						Log.e(TAG,
								"loadWeatherAlert :: server returned empty string for weather alert ID ["
										+ weatherAlertId + "]");
					}
				} else {

					try {

						final JSONArray weatherAlertsJSONArr = new JSONArray(
								weatherAlertInfoJsonStr);

						if (weatherAlertsJSONArr.length() > 0) {
							weatherAlert = WeatherAlert
									.parseFromJSONObject(weatherAlertsJSONArr
											.getJSONObject(0), receivedTime);
						} else if (AppConfigInfo.DEBUG) {
							Log.e(TAG,
									"loadWeatherAlert :: server returned empty JSON array for weather alert ID ["
											+ weatherAlertId + "]");
						}

					} catch (JSONException je) {
						if (AppConfigInfo.DEBUG) {
							Log.e(TAG,
									"loadWeatherAlert :: failed to parse info for weather alert with ID ["
											+ weatherAlertId + "]", je);
						}
					}
				}

			} catch (ConnectionException ce) {
				if (AppConfigInfo.DEBUG) {
					Log.e(TAG,
							"loadWeatherAlert :: failed to load info for weather alert ID ["
									+ weatherAlertId + "]", ce);
				}
			}

			return weatherAlert;
		}

		/**
		 * Escapes each run of ampersands that has a whitespace character on both sides
		 * (AMPERSAND_PATTERN), keeping that whitespace. Example: in "a && b" the match " && " has
		 * start 1 and end 5, so elementsNeedReplaceCount = 5 - 1 - 2 = 2 and the result is "a
		 * &amp;&amp; b". Ampersands touching other characters, such as in an existing "&amp;", are
		 * left alone.
		 */
		private String replaceInvalidAmpersandTokenForXML(String string) {
			final Matcher m = AMPERSAND_PATTERN.matcher(string);
			int end = 0;
			StringBuffer mStringBuffer = null;
			StringBuilder mStringBuilder = null;
			while (m.find()) {

				if (mStringBuffer == null) {
					mStringBuffer = new StringBuffer();
				}

				if (mStringBuilder == null) {
					mStringBuilder = new StringBuilder();
				}

				end = m.end();
				final int start = m.start();
				// The first and last characters of a match are the surrounding whitespace and are
				// copied as they are.
				mStringBuilder.append(string.charAt(start));
				final int elementsNeedReplaceCount = end - start - 2;
				for (int i = 0; i < elementsNeedReplaceCount; i++) {
					mStringBuilder.append(AMPERSAND_REPLACEMENT);
				}
				mStringBuilder.append(string.charAt(end - 1));

				// Copies the text since the previous match, then the replacement; the replacement
				// holds only whitespace and "&amp;", so no "$" or "\" is interpreted by
				// appendReplacement.
				m.appendReplacement(mStringBuffer, mStringBuilder.toString());

				mStringBuilder.delete(0, mStringBuilder.length());
			}

			String resultString;
			// end stays 0 only when nothing matched, because every match is at least three
			// characters long; the input is then returned unchanged.
			if (end > 0) {
				// The text after the last match is appended as is.
				mStringBuffer.append(string.substring(end));
				resultString = mStringBuffer.toString();
				mStringBuffer.delete(0, mStringBuffer.length());
			} else {
				resultString = string;
			}

			return resultString;
		}
	}

	/**
	 * Private constants:
	 */
	private static final Pattern AMPERSAND_PATTERN = Pattern
			.compile("\\s&+\\s");

	private static final String TAG = WeatherForecastDataProvider.class
			.getSimpleName();

	/**
	 * Builds "?filter=1,2,3,4,10".
	 */
	private static final String FILTER_PARAMS_WEATHER_DATA_WITHOUT_ALERTS = new StringBuilder()
			.append("?").append("filter").append("=").append(1)
			.append(",").append(2).append(",").append(3).append(",")
			.append(4).append(",").append(10).toString();

	/**
	 * The same filter with ",9" appended: "?filter=1,2,3,4,10,9";
	 * enableDownloadingOfWeatherAlertData switches between the two.
	 */
	private static final String FILTER_PARAMS_WEATHER_DATA_ALL = FILTER_PARAMS_WEATHER_DATA_WITHOUT_ALERTS
			+ ",9";

	private static final int MSG_UPDATE_WEATHER_FORECAST_DATA = 1;

	private static final int MSG_ON_PUSH_NOTIFICATION_RECEIVED = 2;

	/**
	 * Delayed refreshes use their own code so scheduleWeatherForecastDataUpdate can remove them
	 * without cancelling ordinary type-1 requests.
	 */
	private static final int MSG_SCHEDULED_UPDATE_WEATHER_FORECAST_DATA = 3;

	private static final String MSG_PARAM_LOCATION = "msg_param_location";

	private static final String KEY_WEATHER_ALERT_IDS_STR = "ids";

	/**
	 * States written by the notify methods and replayed to each newly registered listener.
	 */
	private static final int WEATHER_DATA_STATE_NONE = 0;

	private static final int WEATHER_DATA_STATE_PRE_UPDATE = 1;

	private static final int WEATHER_DATA_STATE_UPDATED = 2;

	private static final int WEATHER_DATA_STATE_UPDATE_FAILED = 3;

	private static final String WEATHER_ALERT_IDS_DELIMITER = ",";

	private static final String AMPERSAND_REPLACEMENT = "&amp;";

	private static final long CONNECTION_RETRY_TIMEOUT = 2000L;

	private static final int MAX_QUERY_RETRIES = 5;

	/**
	 * 1,200,000 ms is 20 minutes between refreshes for the current location.
	 */
	private static final long WEATHER_FORECAST_DATA_UPDATE_INTERVAL = 1200000L;

	/**
	 * Private members:
	 */
	private final WSIAppSettingsManager mSettingsManager;

	/**
	 * Read once at construction; supplies the alert URL and the switch for the second report.
	 */
	private final WSIAppServicesSettings mServiceSettings;

	private WSIApp mApp;

	/**
	 * Keyed by Location equality. An entry is replaced on a successful fetch, removed when a push
	 * notification arrives for its location, and all entries are dropped by invalidateWeatherData;
	 * staleness is checked with isInfoActual, not by eviction.
	 */
	private final Map<Location, WeatherInfo> mCache = new HashMap<Location, WeatherInfo>();

	private Location mCurrentLocation;

	private Location mHomeLocation;

	/**
	 * Insertion-ordered with no duplicates; current-location callbacks run while this set's
	 * monitor is held.
	 */
	private final Set<WeatherInfoUpdateListener> mCurrentLocationWeatherForecastUpdateListeners = new LinkedHashSet<WeatherInfoUpdateListener>();

	/**
	 * Extras of the latest push notification that arrived before a home location was known; a
	 * newer one replaces an older one.
	 */
	private Bundle mPendingAlertsInfoBundle;

	private int mCurrentLocationForecastDataState = WEATHER_DATA_STATE_NONE;

	/**
	 * Null until the worker's looper is ready and after stop(); posters read it under the read
	 * lock and drop their message when it is null.
	 */
	private Handler mWeatherForecastDataUpdateMessagesHandler;

	private WeatherForecastDataUpdateHandlerThread mWeatherForecastDataUpdateMessagesHandlerThread;

	/**
	 * Read on the worker when a report URL is built, so a change applies from the next fetch.
	 */
	private String mRequestForecastDataParams = FILTER_PARAMS_WEATHER_DATA_ALL;

	private final ReadWriteLock mWeatherForecastDataUpdateMessagesHandlerStateLock = new ReentrantReadWriteLock();

	/**
	 * Belongs to the write lock, so both await and signalAll happen with the write lock held.
	 */
	private final Condition mWeatherForecastDataUpdateMessagesHandlerInitializedCondition = mWeatherForecastDataUpdateMessagesHandlerStateLock
			.writeLock().newCondition();

	/**
	 * Constructor:
	 */
	public WeatherForecastDataProvider(WSIAppSettingsManager settingsManager,
			WSIApp app) {
		super();

		mSettingsManager = settingsManager;
		mServiceSettings = mSettingsManager
				.getSettings(WSIAppServicesSettings.class);

		mApp = app;
		// The worker is started here, and the constructor blocks until its handler exists.
		initWeatherInfoUpdatesThreadIfNecessary();
	}

	/**
	 * Public methods:
	 */

	/**
	 * Registers specified weather forecast data update listener. After
	 * registration listener will be notified by
	 * {@link WeatherInfoUpdateListener#onPreWeatherInfoUpdate()},
	 * {@link WeatherInfoUpdateListener#onWeatherInfoUpdated(WeatherInfo)} or
	 * {@link WeatherInfoUpdateListener#onWeatherInfoUpdateFailed()} depending
	 * on the stored state
	 *
	 * if stored weather forecast data is expired
	 * {@link #updateWeatherForecastData(Location, WeatherInfoUpdateListener)} will be called for the current location with a null listener
	 *
	 * @param listener
	 */
	public void registerCurrentLocationWeatherInfoUpdateListener(
			WeatherInfoUpdateListener listener) {
		// A null listener is ignored; the stored state is replayed to the listener before it joins
		// the set.
		if (listener != null) {
			// send to new listener forecast data state for current location
			shareCurrentLocationForecastDataState(listener);

			synchronized (mCurrentLocationWeatherForecastUpdateListeners) {
				mCurrentLocationWeatherForecastUpdateListeners.add(listener);
			}
		}
	}

	public void unregisterCurrentLocationWeatherInfoUpdateListener(
			WeatherInfoUpdateListener listener) {
		synchronized (mCurrentLocationWeatherForecastUpdateListeners) {
			mCurrentLocationWeatherForecastUpdateListeners.remove(listener);
		}
	}

	/**
	 * The next request for any location downloads afresh; listeners are not told.
	 */
	public synchronized void invalidateWeatherData() {
		mCache.clear();
	}

	public void enableDownloadingOfWeatherAlertData(boolean isEnable) {
		mRequestForecastDataParams = isEnable ? FILTER_PARAMS_WEATHER_DATA_ALL
				: FILTER_PARAMS_WEATHER_DATA_WITHOUT_ALERTS;
	}

	/**
	 * Never waits on the network: it returns the cached report only while it is still actual.
	 * Otherwise it queues an update for the current location with a null listener, so the result
	 * reaches the registered listeners, and returns null. Null is also returned when no current
	 * location is known.
	 */
	public synchronized WeatherInfo getWeatherInfoForCurrentLocation() {

		if (mCurrentLocation == null) {
			// do nothing - weather forecast data will be updated when location
			// will be available
		} else {

			final WeatherInfo weatherInfo = mCache.get(mCurrentLocation);

			if (weatherInfo == null || !weatherInfo.isInfoActual()) {

				updateWeatherForecastData(mCurrentLocation, null);
				return null;
			}

			return weatherInfo;
		}

		return null;
	}

	/**
	 * A still-actual cached report is delivered to the listeners without a download; only a
	 * missing or stale one triggers a fetch.
	 */
	public synchronized void forceUpdateForCurrentLocation() {
		if (mCurrentLocation != null) {
			updateWeatherInfoForCurrentLocation();
		}
	}

	/**
	 * Requests weather info for the given location on the update thread.
	 *
	 * With a null listener the result is delivered to the current location
	 * listeners if the location is the current one
	 *
	 * @param location
	 */
	public void updateWeatherForecastData(Location location,
			WeatherInfoUpdateListener listener) {
		// The worker is recreated first if stop() released it or it died, so a request after
		// stop() brings the worker back.
		initWeatherInfoUpdatesThreadIfNecessary();
		try {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().lock();
			if (mWeatherForecastDataUpdateMessagesHandler != null) {
				mWeatherForecastDataUpdateMessagesHandler
						.sendMessage(obtainWeatherForecastDataUpdateMsg(
								location, listener));
			}
		} finally {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().unlock();
		}
	}

	/**
	 * Re-delivers an actual cached report at once; if it is stale, the getter queues a refresh and
	 * the listeners hear from processInfoUpdate later.
	 */
	public void onConfigChanged() {
		if (!mCurrentLocationWeatherForecastUpdateListeners.isEmpty()) {
			final WeatherInfo weatherInfo = getWeatherInfoForCurrentLocation();
			if (weatherInfo != null) {
				notifyOnWeatherInfoUpdatedForCurrentLocation(weatherInfo);
			}
		}
	}

	/**
	 * Under the write lock it marks the worker released so retries stop, quits the looper (queued
	 * messages are dropped and a running one finishes), clears both references, and wakes any
	 * thread waiting in initWeatherInfoUpdatesThreadIfNecessary, whose loop then exits because the
	 * thread reference is null.
	 */
	public void stop() {

		if (MapConfigInfo.DEBUG) {
			Log.d(TAG, "stop");
		}

		try {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.writeLock()
					.lock();
			if (mWeatherForecastDataUpdateMessagesHandlerThread != null) {
				mWeatherForecastDataUpdateMessagesHandlerThread.release();

				if (!mWeatherForecastDataUpdateMessagesHandlerThread.quit()) {
					if (MapConfigInfo.DEBUG) {
						Log.e(TAG,
								"stop :: failed to stop weather forecast data update messages handler thread");
					}
				}
				mWeatherForecastDataUpdateMessagesHandlerThread = null;
				mWeatherForecastDataUpdateMessagesHandler = null;
				mWeatherForecastDataUpdateMessagesHandlerInitializedCondition
						.signalAll();
			}
		} finally {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.writeLock().unlock();
		}
	}

	/**
	 * Removes queued type-1 and type-3 fetches; push-notification messages stay queued, and a
	 * fetch already running for the current location still schedules the next refresh when it
	 * finishes.
	 */
	public void suspendPolling() {
		try {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().lock();
			if (mWeatherForecastDataUpdateMessagesHandler != null) {
				mWeatherForecastDataUpdateMessagesHandler
						.removeMessages(MSG_UPDATE_WEATHER_FORECAST_DATA);
				mWeatherForecastDataUpdateMessagesHandler
						.removeMessages(MSG_SCHEDULED_UPDATE_WEATHER_FORECAST_DATA);
			}
		} finally {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().unlock();
		}
	}

	/**
	 * Posts an immediate refresh for the current location; unlike updateWeatherForecastData it
	 * does not restart the worker, so after stop() it posts nothing.
	 */
	public void resumePolling() {
		try {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().lock();
			if (mWeatherForecastDataUpdateMessagesHandler != null) {
				mWeatherForecastDataUpdateMessagesHandler
						.sendMessage(obtainWeatherForecastDataUpdateMsg(
								mCurrentLocation, null));
			}
		} finally {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().unlock();
		}
	}

	/**
	 * Implementation of the {@link CurrentLocationChangeListener} interface:
	 */

	@Override
	public synchronized void onCurrentLocationChanged(Location newLocation) {

		// A null location clears the current location without touching the cache or the listeners.
		if (newLocation == null) {
			mCurrentLocation = null;
		} else {
			//update current location only if it is really changed
			if(!newLocation.equals(mCurrentLocation)){
				mCurrentLocation = newLocation;
			}

			// Also runs when the location is unchanged, so a repeated report re-delivers a fresh
			// cached report or queues a download.
			updateWeatherInfoForCurrentLocation();
		}
	}

	/**
	 * Implementation of the {@link HomeLocationChangeListener} interface:
	 */
	@Override
	public synchronized void onHomeLocationChanged() {
		// The pending alert bundle below is dispatched even if the new home location is null.
		mHomeLocation = mApp.getDataLayerAccessor().getLocationManager()
				.getHomeLocation();

		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "onHomeLocationChanged :: mHomeLocation = "
					+ mHomeLocation);
		}

		processPendingAlertsInfoBundleIfAvailable();
	}

	/**
	 * Implementation of the {@link MobileLocationStateListener} interface:
	 */
	@Override
	public void onMobileLocationPreGet(boolean isMobileSelected) {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG,
					"onMobileLocationPreGet :: isMobileSelected = "
							+ isMobileSelected);
		}
	}

	@Override
	public void onMobileLocationFailedObtain(boolean isMobileSelected) {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG,
					"onMobileLocationFailedObtain :: isMobileSelected = "
							+ isMobileSelected);
		}
	}

	@Override
	public synchronized void onMobileLocationObtained(boolean isMobileSelected) {

		if (AppConfigInfo.DEBUG) {
			Log.d(TAG,
					"onMobileLocationObtained :: isMobileSelected = "
							+ isMobileSelected);
		}

		final Location homeLocation = mApp.getDataLayerAccessor()
				.getLocationManager().getHomeLocation();

		// Only a mobile home location is adopted here; a fixed home location is picked up by
		// onHomeLocationChanged.
		if (homeLocation != null && homeLocation.isMobileLocation()) {
			mHomeLocation = homeLocation;

			if (AppConfigInfo.DEBUG) {
				Log
						.d(TAG,
								"onMobileLocationObtained :: using GPS location as home; mHomeLocation = "
										+ mHomeLocation);
			}

			processPendingAlertsInfoBundleIfAvailable();
		}
	}

	/**
	 * Implementation of the {@link OnPushNotificationReceivedListener}
	 * interface:
	 */

	@Override
	public synchronized void onPushNotificationReceived(Intent intent) {

		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "onPushNotificationReceived :: intent = " + intent);
		}

		// Alerts are fetched for the home location, so they wait in mPendingAlertsInfoBundle until
		// one is known.
		if (mHomeLocation == null) {
			mPendingAlertsInfoBundle = intent.getExtras();
		} else {
			doOnPushNotificationReceived(intent.getExtras());
		}
	}

	/**
	 * Private methods:
	 */

	private synchronized void processPendingAlertsInfoBundleIfAvailable() {

		if (AppConfigInfo.DEBUG) {
			Log.d(TAG,
					"processPendingAlertsInfoBundleIfAvailable :: mPendingAlertsInfoBundle = "
							+ mPendingAlertsInfoBundle);
		}

		// The bundle is cleared after dispatch so it is sent only once.
		if (mPendingAlertsInfoBundle != null) {
			doOnPushNotificationReceived(mPendingAlertsInfoBundle);
			mPendingAlertsInfoBundle = null;
		}
	}

	/**
	 * The message carries the home location at the moment of posting, together with the
	 * notification extras.
	 */
	private synchronized void doOnPushNotificationReceived(
			Bundle weatherAlertsInfo) {

		if (AppConfigInfo.DEBUG) {
			Log.d(TAG,
					"doOnPushNotificationReceived :: weatherAlertsInfo = "
							+ weatherAlertsInfo);
		}

		initWeatherInfoUpdatesThreadIfNecessary();
		try {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().lock();
			if (mWeatherForecastDataUpdateMessagesHandler != null) {
				mWeatherForecastDataUpdateMessagesHandler
						.sendMessage(obtainOnPushNotificationReceivedMsg(
								mHomeLocation, weatherAlertsInfo));
			}
		} finally {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().unlock();
		}
	}

	/**
	 * Starts a new worker when none exists, the previous one has died, or it was released. It then
	 * holds the write lock and awaits the condition until onLooperPrepared publishes the handler;
	 * await gives up the lock meanwhile so the worker can take it. The loop also ends if the
	 * thread reference is cleared or the thread dies. An interrupt is only logged and can leave
	 * the handler null, so callers drop their message.
	 */
	private void initWeatherInfoUpdatesThreadIfNecessary() {
		if (mWeatherForecastDataUpdateMessagesHandlerThread == null
				|| !mWeatherForecastDataUpdateMessagesHandlerThread.isAlive()
				|| mWeatherForecastDataUpdateMessagesHandlerThread.isReleased()) {
			mWeatherForecastDataUpdateMessagesHandlerThread = new WeatherForecastDataUpdateHandlerThread();
			mWeatherForecastDataUpdateMessagesHandlerThread.start();
			try {
				mWeatherForecastDataUpdateMessagesHandlerStateLock.writeLock()
						.lock();
				while (mWeatherForecastDataUpdateMessagesHandler == null
						&& mWeatherForecastDataUpdateMessagesHandlerThread != null
						&& mWeatherForecastDataUpdateMessagesHandlerThread
								.isAlive()) {
					mWeatherForecastDataUpdateMessagesHandlerInitializedCondition
							.await();
				}
			} catch (InterruptedException e) {
				if (AppConfigInfo.DEBUG) {
					Log.e(TAG,
							"initWeatherInfoUpdatesThreadIfNecessary :: interrupted while waiting for weather forecast data update messages handler",
							e);
				}
			} finally {
				mWeatherForecastDataUpdateMessagesHandlerStateLock.writeLock()
						.unlock();
			}
		}
	}

	/**
	 * PRE_UPDATE and UPDATE_FAILED map to the matching callbacks. UPDATED re-reads the cache, and
	 * if the entry has gone stale that call queues a refresh and this listener gets nothing yet.
	 * NONE sends nothing.
	 */
	private void shareCurrentLocationForecastDataState(
			WeatherInfoUpdateListener listener) {
		switch (mCurrentLocationForecastDataState) {
		case WEATHER_DATA_STATE_PRE_UPDATE:
			listener.onPreWeatherInfoUpdate();
			break;
		case WEATHER_DATA_STATE_UPDATED: {
			WeatherInfo weatherInfo = getWeatherInfoForCurrentLocation();
			if (weatherInfo != null) {
				listener.onWeatherInfoUpdated(weatherInfo);
			}
		}
			break;
		case WEATHER_DATA_STATE_UPDATE_FAILED:
			listener.onWeatherInfoUpdateFailed();
			break;
		default:
			break;
		}
	}

	/**
	 * Both callers are synchronized on the provider, which guards this unsynchronized mCache read.
	 */
	private void updateWeatherInfoForCurrentLocation() {
		// check in cache first
		WeatherInfo weatherInfo = mCache.get(mCurrentLocation);

		if (weatherInfo != null && weatherInfo.isInfoActual()) {

			notifyOnWeatherInfoUpdatedForCurrentLocation(weatherInfo);
		} else {
			updateWeatherForecastData(mCurrentLocation, null);
		}
	}

	/**
	 * The state is set and the callbacks run inside the set's monitor, so register and unregister
	 * wait until every listener has been called.
	 */
	private void notifyOnPreWeatherInfoUpdateForCurrentLocation() {
		synchronized (mCurrentLocationWeatherForecastUpdateListeners) {
			mCurrentLocationForecastDataState = WEATHER_DATA_STATE_PRE_UPDATE;
			for (WeatherInfoUpdateListener listener : mCurrentLocationWeatherForecastUpdateListeners) {
				listener.onPreWeatherInfoUpdate();
			}
		}
	}

	private void notifyOnWeatherInfoUpdatedForCurrentLocation(
			WeatherInfo weatherInfo) {
		synchronized (mCurrentLocationWeatherForecastUpdateListeners) {
			mCurrentLocationForecastDataState = WEATHER_DATA_STATE_UPDATED;
			for (WeatherInfoUpdateListener listener : mCurrentLocationWeatherForecastUpdateListeners) {
				listener.onWeatherInfoUpdated(weatherInfo);
			}
		}
	}

	private void notifyOnWeatherInfoUpdateFailedForCurrentLocation() {
		synchronized (mCurrentLocationWeatherForecastUpdateListeners) {
			mCurrentLocationForecastDataState = WEATHER_DATA_STATE_UPDATE_FAILED;
			for (WeatherInfoUpdateListener listener : mCurrentLocationWeatherForecastUpdateListeners) {
				listener.onWeatherInfoUpdateFailed();
			}
		}
	}

	/**
	 * Runs on the worker under the provider monitor. A non-null result is cached for a non-null
	 * location, and a failure leaves any older entry in place. With an explicit listener only that
	 * listener is told, and neither the broadcast nor a refresh follows. Otherwise a home-location
	 * result sends the widget update broadcast, even on failure, and a current-location result
	 * notifies all current-location listeners and reschedules the refresh.
	 */
	private synchronized void processInfoUpdate(WeatherInfo weatherInfo,
			Location location, WeatherInfoUpdateListener listener) {

		boolean isForecastDataLoadSuccess = weatherInfo != null;
		boolean isLocationAvailable = location != null;

		if (isForecastDataLoadSuccess && isLocationAvailable) {
			mCache.put(location, weatherInfo);
		}

		// update single listener or all registered listeners
		if (listener != null) {
		    if (isForecastDataLoadSuccess) {
		        listener.onWeatherInfoUpdated(weatherInfo);
		    } else {
		        listener.onWeatherInfoUpdateFailed();
		    }
		} else if (isLocationAvailable) {

		    if (location.equals(mHomeLocation)) {
		        final Intent intent = new Intent(mApp, AppWidgetUpdateScheduler.class);
		        intent.setAction("wsi.intent.action.framework.app.WEATHER_DATA_UPDATED");
		        mApp.sendBroadcast(intent);
		    }

		    if (location.equals(mCurrentLocation)) {
		        if (isForecastDataLoadSuccess) {
		            notifyOnWeatherInfoUpdatedForCurrentLocation(weatherInfo);
		        } else {
		            notifyOnWeatherInfoUpdateFailedForCurrentLocation();
		        }

		        // Rescheduled after failures too, so polling continues after a failed fetch.
		        scheduleWeatherForecastDataUpdate();
		    }
		}
	}

	/**
	 * Removing the pending type-3 message first keeps at most one delayed refresh queued; the
	 * refresh targets mCurrentLocation as it is now, not as it is when the message fires.
	 */
	private void scheduleWeatherForecastDataUpdate() {
		try {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().lock();
			if (mWeatherForecastDataUpdateMessagesHandler != null) {
				mWeatherForecastDataUpdateMessagesHandler
						.removeMessages(MSG_SCHEDULED_UPDATE_WEATHER_FORECAST_DATA);
				final Message msg = obtainWeatherForecastDataUpdateMsg(
						mCurrentLocation, null);
				msg.what = MSG_SCHEDULED_UPDATE_WEATHER_FORECAST_DATA;
				mWeatherForecastDataUpdateMessagesHandler.sendMessageDelayed(
						msg, WEATHER_FORECAST_DATA_UPDATE_INTERVAL);
			}
		} finally {
			mWeatherForecastDataUpdateMessagesHandlerStateLock.readLock().unlock();
		}
	}

	private static Message obtainWeatherForecastDataUpdateMsg(
			Location forLocation, WeatherInfoUpdateListener listener) {
		// Message.obtain reuses a pooled message, and getData creates its Bundle on first use.
		final Message msg = Message.obtain();
		msg.what = MSG_UPDATE_WEATHER_FORECAST_DATA;
		msg.obj = listener;
		msg.getData().putParcelable(MSG_PARAM_LOCATION, forLocation);
		return msg;
	}

	private static Message obtainOnPushNotificationReceivedMsg(
			Location forLocation, Bundle weatherAlertsInfo) {
		final Message msg = Message.obtain();
		msg.what = MSG_ON_PUSH_NOTIFICATION_RECEIVED;
		final Bundle msgData = msg.getData();
		msgData.putParcelable(MSG_PARAM_LOCATION, forLocation);
		// The notification extras, including the alert ID string under "ids", are copied next to
		// the location.
		msgData.putAll(weatherAlertsInfo);
		return msg;
	}
}
