/*
 * Loads analytics settings into an AppMeasurement object and sends a measurement on page opens,
 * video plays and RSS item opens. At construction, keys matching the page-mapping pattern fill a
 * screen-ID-to-name map, and every other key is written by reflection into the AppMeasurement
 * field of the same name. String values have their static macros resolved once; values that also
 * hold dynamic macros are kept as templates. Each tracking callback first sets the event type and
 * page or content fields, then re-resolves the templates through the inner replacement provider,
 * which reads those outer fields live. It then calls track() and resets the event type to NONE, so
 * the state must be set before resolveDynamicFields runs.
 */
package com.belronor.android.framework.app.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.omniture.AppMeasurement;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.utils.Macros;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.ReflectionUtils;
import com.belronor.android.framework.utils.StringsHelper;
import com.belronor.android.framework.utils.macros.AbstractMacrosReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosAnalyticsEventTypeReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosAppNameReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosAppPackageReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosAppVersionReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosContentTitleReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosContentTypeReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosContentURLReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosDeviceInfoReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosDeviceLanguageReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosDeviceLocaleReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosOSVersionReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosPlatformNameReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosRawPageNameReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosRemappedPageNameReplacementProvider;
import com.belronor.android.framework.utils.macros.MacrosReplacementProvider;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OmnitureAnalyticsProvider implements IAnalyticsProvider {

   private static final String TAG = "OmnitureAnalytics";

   /**
    * String.matches needs the whole key to match, so "pageMap:12" and "PAGEMAP:12" qualify while
    * "pageMap:12x" or "pageMap:" do not.
    */
   private static final String PARAM_PAGE_MAPPING_PTRN = "(?i)(pageMap):(\\d+)";
   /**
    * Only used on keys that already matched the mapping pattern, so a digit run is always present;
    * for "pageMap:7" it captures "7".
    */
   private static final Pattern PAGE_ID_PTRN = Pattern.compile("(\\d+)");

   /**
    * Seen by macros through the replacement provider; it is NONE outside the three tracking
    * callbacks, because each resets it after track().
    */
   private AnalyticsEventType currentEventType = AnalyticsEventType.NONE;

   /**
    * Set only by onPageOpen and never cleared, so video and RSS events still report the last
    * opened page.
    */
   private String rawPageName;
   private String remappedPageName;
   /**
    * Cleared on every page open and set by the video and RSS callbacks, so content macros are only
    * filled for those events.
    */
   private String contentURL;
   private String contentTitle;
   private String contentType;

   private final String appVersion;
   private final String appName;
   private final String appPackage;

   /**
    * One instance serves every macro resolution; its getters read the outer fields at call time
    * rather than copying them.
    */
   private final MacrosOmnitureReplacementProviderImpl mOmnitureMacrosReplacementProvider =
      new MacrosOmnitureReplacementProviderImpl();

   private AppMeasurement appMeasurement;

   /**
    * Stays null until the first mapping key with a non-empty value; every reader checks for null
    * first.
    */
   private SparseArray<String> pageMap;
   
   /**
    * Holds every non-mapping key, including keys with no matching AppMeasurement field; the dump
    * skips those.
    */
   private Set<String> fieldsToDump;
   /**
    * Maps a field to its template with unresolved dynamic macros; null until the first such value
    * is seen.
    */
   private Map<Field, DynamicFieldValue> dynamicFields;

   /**
    * A null parameters argument throws; weatherApp is not checked before use.
    */
   public OmnitureAnalyticsProvider(ConfigParameters parameters,
         WSIApp weatherApp) throws NullPointerException {
      if (parameters == null) {
         throw new NullPointerException("Failed to instantiate the Omniture "
               + "Analytics Provider as the argument 'parameters' is null");
      }

      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "OmnitureAnalyticsProvider:");
      }

      // Must be created before resolveParameters, because every field setter writes into this
      // instance.
      this.appMeasurement = new AppMeasurement(weatherApp);
      this.appVersion = weatherApp.getAppVersion();
      this.appName = weatherApp.getAppName();
      this.appPackage = weatherApp.getAppPackage();

      // Same full-match test as isPageMapppingParameter, so the dump list and the page map never
      // share a key.
      fieldsToDump = new HashSet<String>();
      for (String fieldName : parameters.keySet()) {
         if (!fieldName.matches(PARAM_PAGE_MAPPING_PTRN)) {
            fieldsToDump.add(fieldName);
         }
      }
      
      resolveParameters(parameters);

      if (AppConfigInfo.DEBUG) {
         Log.i(TAG, "OmnitureAnalyticsProvider: The Omniture Analytics provider "
               + "has been instantiated.");
      }
      
      // Runs after resolveParameters so the fully built map is logged.
      dumpPageMap();
   }

   /**
    * Logs each screen ID and name pair, only when the dump flag is on and at least one mapping was
    * added.
    */
   private void dumpPageMap() {
      if (AppConfigInfo.DUMP_OMNITURE_ANALYTICS_DATA && pageMap != null) {
         for (int i = 0; i < pageMap.size(); i++) {
            Log.d(TAG, "dumpPageMap: page ID = " + pageMap.keyAt(i)
                  + "; page name = " + pageMap.valueAt(i));
         }
      }
   }

   /**
    * Each entry goes either to the page map or to an AppMeasurement field, never both.
    */
   private void resolveParameters(ConfigParameters parameters) {
      String parameterName;

      for (Map.Entry<String, String> parameter : parameters.entrySet()) {
         parameterName = parameter.getKey();

         if (isPageMapppingParameter(parameterName)) {
            resolvePageMappingParameter(parameterName, parameter.getValue());
         } else {
            resolveAppMeasurementParameter(parameterName, parameter.getValue());
         }
      }
   }

   /**
    * Null or empty names return false, so they take the AppMeasurement-field path.
    */
   private boolean isPageMapppingParameter(String parameterName) {
      return TextUtils.isEmpty(parameterName) ? false : 
         parameterName.matches(PARAM_PAGE_MAPPING_PTRN);
   }

   private void resolvePageMappingParameter(String pageMappingParameterName,
         String pageName) {
      // A mapping key with an empty value adds nothing to the map and is only logged.
      if (TextUtils.isEmpty(pageName)) {
         if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "resolvePageMappingParameter: value for page mapping "
                  + "parameter '" + pageMappingParameterName + "' is not defined, "
                  + "page name = " + pageName);
         }
      } else {
         if (pageMap == null) {
            pageMap = new SparseArray<String>();
         }

         // The key already matched the mapping pattern, so find() succeeds and group() returns the
         // ID digits.
         Matcher pageIDMtchr = PAGE_ID_PTRN.matcher(pageMappingParameterName);
         pageIDMtchr.find();
         final int pageID = ParserUtils.intValue(pageIDMtchr.group(), 0);

         if (AppConfigInfo.DEBUG) {
            Log.d(TAG, "resolvePageMappingParameter: adding page mapping; page ID = "
                  + pageID + ", page name = " + pageName);
         }

         // SparseArray.put replaces an existing entry, so when two keys give the same ID, the one
         // processed last wins.
         pageMap.put(pageID, pageName);
      }
   }

   /**
    * Unknown field names do nothing. A known field is converted by its declared type; only String,
    * boolean, int and long are handled, and any other type, including boxed ones, is only logged.
    */
   private void resolveAppMeasurementParameter(String parameterName, String parameterValue) {
      Field parameterField = getAppMeasurementField(parameterName);

      if (parameterField != null) {
         final Class<?> parameterFieldClass = parameterField.getType();

         if (String.class.equals(parameterFieldClass)) {
            setAppMeasurementField(parameterField, parameterValue);
         } else if (boolean.class.equals(parameterFieldClass)) {
            setAppMeasurementField(parameterField,
                  ParserUtils.getBooleanValue(parameterValue));
         } else if (int.class.equals(parameterFieldClass)) {
            setAppMeasurementField(parameterField,
                  ParserUtils.intValue(parameterValue, 0));
         } else if (long.class.equals(parameterFieldClass)) {
            setAppMeasurementField(parameterField,
                  ParserUtils.longValue(parameterValue, 0L));
         } else {
            if (AppConfigInfo.DEBUG) {
               Log.w(TAG, "resolveAppMeasurementParameter: cannot resolve parameter "
                     + parameterName + ", corresponding AppMeasurement instance field "
                     + "has unsopported type: " + parameterFieldClass.getSimpleName());
            }
         }
      }
   }

   /**
    * A null result means AppMeasurement has no field by that name, and the caller skips the
    * parameter.
    */
   private Field getAppMeasurementField(String fieldName) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "getAppMeasurementField: fieldName = " + fieldName);
      }

      return ReflectionUtils.getField(AppMeasurement.class, fieldName);
   }

   /**
    * A value without macros is written at once. Otherwise every static macro found is replaced now
    * and dynamic ones are collected. If any dynamic macro remains, the partly resolved string is
    * stored as a template and the field keeps its earlier value until the first tracked event.
    */
   private void setAppMeasurementField(Field field, String value) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "setAppMeasurementField: field = " + field + ", value = " + value);
      }

      if (Macros.stringContainsAnyMacros(value)) {
         Set<Macros> dynamicMacros = null;
         // Checks every Macros constant in turn, and each static replacement works on the output
         // of the previous one.
         for (Macros macros : Macros.values()) {
            if (macros.stringContainsMacros(value)) {
               if (macros.isDynamicMacros()) {
                  if (dynamicMacros == null) {
                     dynamicMacros = new HashSet<Macros>();
                  }
                  dynamicMacros.add(macros);
               } else {
                  value = macros.resolveMacros(value, mOmnitureMacrosReplacementProvider);
               }
            }
         }
         // With dynamic macros present nothing is written here; resolveDynamicFields writes the
         // field before each track().
         if (dynamicMacros != null) {
            if (dynamicFields == null) {
               dynamicFields = new HashMap<Field, DynamicFieldValue>();
            }
            dynamicFields.put(field, new DynamicFieldValue(value, dynamicMacros));
         } else {
            ReflectionUtils.setObjectFieldValue(appMeasurement, field, value);
         }
      } else {
         ReflectionUtils.setObjectFieldValue(appMeasurement, field, value);
      }
   }

   /**
    * Boolean, int and long values get no macro handling and are written straight to the field.
    */
   private void setAppMeasurementField(Field field, boolean value) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "setAppMeasurementField: field = " + field + ", value = " + value);
      }

      ReflectionUtils.setBooleanFieldValue(appMeasurement, field, value);
   }

   private void setAppMeasurementField(Field field, int value) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "setAppMeasurementField: field = " + field + ", value = " + value);
      }

      ReflectionUtils.setIntFieldValue(appMeasurement, field, value);
   }

   private void setAppMeasurementField(Field field, long value) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "setAppMeasurementField: field = " + field + ", value = " + value);
      }

      ReflectionUtils.setLongFieldValue(appMeasurement, field, value);
   }
   
   /**
    * Runs inside each tracking callback after the event state is set. Each template is resolved
    * again from the current state and passed through the String setter, so a value with no macros
    * left is written directly.
    */
   private void resolveDynamicFields() {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "resolveDynamicFields: " + dynamicFields);
      }
      // Does nothing when no parameter held a dynamic macro.
      if (dynamicFields != null && dynamicFields.size() > 0) {
         String resolvedFieldValue;
         for (Map.Entry<Field, DynamicFieldValue> dynamicProp : dynamicFields.entrySet()) {
            resolvedFieldValue = dynamicProp.getValue().getResolvedFieldValue(mOmnitureMacrosReplacementProvider);
            setAppMeasurementField(dynamicProp.getKey(), resolvedFieldValue);
         }
      }
   }
   
   /**
    * Logs the current value of each configured field when the dump flag is on; reflection errors
    * are swallowed so dumping never stops tracking.
    */
   private void dumpAppMeasurementFields() {
      if (AppConfigInfo.DUMP_OMNITURE_ANALYTICS_DATA) {
         for (String fieldName : this.fieldsToDump) {
            final Field f = ReflectionUtils.getField(AppMeasurement.class, fieldName);
            if (f != null) {
               try {
                  Log.d(TAG, "dumpAppMeasurementFields: " + f.getName() + " = " + f.get(appMeasurement));
               } catch (IllegalArgumentException e) {
               } catch (IllegalAccessException e) {
               }
            }
         }
      }
   }
   
   /**
    * The session, lifecycle, page-view and event callbacks send no measurement; at most they log
    * in debug builds.
    */
   @Override
   public void onStartSession(Context c) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "The 'onStartSession()' method has been invoked.");
      }
   }

   @Override
   public void onEndSession(Context c) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "The 'onEndSession()' method has been invoked.");
      }
   }

   /**
    * Lifecycle hooks intentionally empty for this provider.
    */
   @Override
   public void onResume(Context c) {
   }

   @Override
   public void onPause(Context c) {
   }

   @Override
   public void onPageView() {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "The 'onPageView()' method has been invoked.");
      }
   }

   @Override
   public void onEvent(String event) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "The 'onEvent(\"" + event + "\") method has been invoked.");
      }
   }

   /**
    * Delegates with NavigationAction.NONE; the navigation action plays no part in what is tracked.
    */
   @Deprecated
   @Override
   public void onPageOpen(IApplicationScreenDetails pageAppScreenDetails) {
      onPageOpen(pageAppScreenDetails, Navigator.NavigationAction.NONE);
   }

   /**
    * The event type must be set before resolveDynamicFields so event-type macros read PAGE_OPENED.
    * With null details, the page fields keep the previous page's values but a measurement is still
    * sent.
    */
   @Override
   public void onPageOpen(IApplicationScreenDetails pageAppScreenDetails,
         Navigator.NavigationAction action) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "The 'onPageOpen(\"" + pageAppScreenDetails
               + "\")' method has been invoked.");
      }
      
      currentEventType = AnalyticsEventType.PAGE_OPENED;
      if (pageAppScreenDetails != null) {
         // pageName is never reset, so later video and RSS measurements carry the last opened
         // page's raw name.
         appMeasurement.pageName = pageAppScreenDetails.getScreenRawName();
         rawPageName = pageAppScreenDetails.getScreenRawName();
         // SparseArray.get gives null for an unmapped screen ID, so the remapped-name macro
         // resolves from null when no mapping exists.
         remappedPageName = pageMap != null ? pageMap.get(pageAppScreenDetails.getScreenID()) : null;
      }

      // Clears content left by an earlier video or RSS event so it does not show up in the page
      // measurement.
      contentTitle = null;
      contentURL = null;
      contentType = null;
      resolveDynamicFields();
      dumpAppMeasurementFields();
      appMeasurement.track();
      currentEventType = AnalyticsEventType.NONE;
   }

   @Override
   public void onVideoPlayed(String videoUrl, String videoTitle) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "The 'onVideoPlayed(\"" + videoUrl + "\", \"" + videoTitle
               + "\")' method has been invoked.");
      }

      // VIDEO_OPENED is a shared constant, so this default raw name becomes visible to every other
      // user of it.
      if (!ApplicationScreenDetails.VIDEO_OPENED.isScreenRawNameSet()) {
         ApplicationScreenDetails.VIDEO_OPENED.setScreenRawName("video");
      }

      currentEventType = AnalyticsEventType.VIDEO_PLAYED;
      contentURL = videoUrl;
      contentTitle = videoTitle;
      // Uses the mapped name for the video screen's ID when one was configured; otherwise the raw
      // screen name, "video" unless set elsewhere.
      contentType = pageMap != null ? pageMap.get(ApplicationScreenDetails.VIDEO_OPENED.getScreenID()) : null;
      if (contentType == null) {
         contentType = ApplicationScreenDetails.VIDEO_OPENED.getScreenRawName();
      }
      // Page fields are not touched here, so page macros still reflect the last opened page.
      resolveDynamicFields();
      dumpAppMeasurementFields();
      appMeasurement.track();
      currentEventType = AnalyticsEventType.NONE;
   }

   @Override
   public void onRSSItemOpened(String rssItemUrl, String rssItemTitle) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "The 'onRSSItemOpened(\"" + rssItemUrl + "\", \"" + rssItemTitle
               + "\")' method has been invoked.");
      }

      // Same defaulting as for video, with "news" as the fallback raw name.
      if (!ApplicationScreenDetails.RSS_OPENED.isScreenRawNameSet()) {
         ApplicationScreenDetails.RSS_OPENED.setScreenRawName("news");
      }

      currentEventType = AnalyticsEventType.RSS_ITEM_OPENED;
      contentURL = rssItemUrl;
      contentTitle = rssItemTitle;
      // Mapped name for the RSS screen's ID, falling back to the raw screen name when unmapped.
      contentType = pageMap != null ? pageMap.get(ApplicationScreenDetails.RSS_OPENED.getScreenID()) : null;
      if (contentType == null) {
         contentType = ApplicationScreenDetails.RSS_OPENED.getScreenRawName();
      }
      resolveDynamicFields();
      dumpAppMeasurementFields();
      appMeasurement.track();
      currentEventType = AnalyticsEventType.NONE;
   }

   /**
    * Layer selection, errors and version reports only log in debug builds and send no measurement.
    */
   @Override
   public void onLayerSelection(String layerName) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "The 'onLayerSelection(\"" + layerName
               + "\")' method has been invoked.");
      }
   }

   @Override
   public void onError(String id, String message, String errorClass) {
      if (AppConfigInfo.DEBUG) {
         Log.w(TAG, "The 'onError(" + id + ", \"" + message + "\", \""
               + errorClass + "\")' method has been invoked.");
      }
   }

   @Override
   public void reportAppAndOSVersion(String id) {
      if (AppConfigInfo.DEBUG) {
         Log.d(TAG, "The 'reportAppAndOSVersion(\"" + id
               + "\")' method has been invoked.");
      }
   }

   /**
    * Supplies values for every macro kind: each is...() check returns true and each as...()
    * returns this same object. Page, content and event getters read the outer fields live, so
    * their results depend on when a template is resolved.
    */
   private class MacrosOmnitureReplacementProviderImpl extends
         AbstractMacrosReplacementProvider
         implements MacrosAnalyticsEventTypeReplacementProvider,
                    MacrosAppNameReplacementProvider,
                    MacrosAppPackageReplacementProvider,
                    MacrosAppVersionReplacementProvider,
                    MacrosContentTitleReplacementProvider,
                    MacrosContentTypeReplacementProvider,
                    MacrosContentURLReplacementProvider,
                    MacrosDeviceInfoReplacementProvider,
                    MacrosDeviceLanguageReplacementProvider,
                    MacrosDeviceLocaleReplacementProvider,
                    MacrosOSVersionReplacementProvider,
                    MacrosPlatformNameReplacementProvider,
                    MacrosRawPageNameReplacementProvider,
                    MacrosRemappedPageNameReplacementProvider {
      
      @Override
      public String getOSVersion() {
         // Prefixes the release string, giving for example "Android OS 4.4".
         return String.format("Android OS %s", Build.VERSION.RELEASE);
      }
      
      @Override
      public String getAppVersion() {
         return appVersion;
      }

      @Override
      public String getAppName() {
         return appName;
      }
      
      @Override
      public String getAppPackage() {
         return appPackage;
      }

      @Override
      public String getDeviceInfo() {
         // Manufacturer and model, each with its first letter capitalized, joined by one space.
         return String.format("%s %s", StringsHelper.capitalizeFirstLetter(Build.MANUFACTURER),
               StringsHelper.capitalizeFirstLetter(Build.MODEL));
      }

      @Override
      public String getDeviceLocale() {
         // Locale.toString form of the default locale, such as "en_US".
         return Locale.getDefault().toString();
      }

      @Override
      public String getDeviceLanguage() {
         // Language name shown in the default locale, such as "English" for en_US.
         return Locale.getDefault().getDisplayLanguage();
      }

      /**
       * Null until a page whose screen ID has a mapping is opened.
       */
      @Override
      public String getRemappedPageName() {
         return remappedPageName;
      }

      @Override
      public String getRawPageName() {
         return rawPageName;
      }

      /**
       * The content getters return null during page-open resolution, because onPageOpen clears
       * those fields first.
       */
      @Override
      public String getContentURL() {
         return contentURL;
      }

      @Override
      public String getContentTitle() {
         return contentTitle;
      }

      @Override
      public String getContentType() {
         return contentType;
      }

      /**
       * Returns NONE unless called during one of the three tracking callbacks.
       */
      @Override
      public AnalyticsEventType getAnalyticsEventType() {
         return currentEventType;
      }
      
      @Override
      public String getPlatformName() {
         return "Android";
      }

      @Override
      public boolean isMacrosAnalyticsEventTypeReplacementProvider() {
         return true;
      }

      @Override
      public MacrosAnalyticsEventTypeReplacementProvider asMacrosAnalyticsEventTypeReplacementProvider() {
         return this;
      }
      
      @Override
      public boolean isMacrosAppNameReplacementProvider() {
         return true;
      }

      @Override
      public MacrosAppNameReplacementProvider asMacrosAppNameReplacementProvider() {
         return this;
      }
      
      @Override
      public boolean isMacrosAppPackageReplacementProvider() {
         return true;
      }

      @Override
      public MacrosAppPackageReplacementProvider asMacrosAppPackageReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosAppVersionReplacementProvider() {
         return true;
      }

      @Override
      public MacrosAppVersionReplacementProvider asMacrosAppVersionReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosContentTitleReplacementProvider() {
         return true;
      }

      @Override
      public MacrosContentTitleReplacementProvider asMacrosContentTitleReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosContentTypeReplacementProvider() {
         return true;
      }

      @Override
      public MacrosContentTypeReplacementProvider asMacrosContentTypeReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosContentURLReplacementProvider() {
         return true;
      }

      @Override
      public MacrosContentURLReplacementProvider asMacrosContentURLReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosDeviceInfoReplacementProvider() {
         return true;
      }

      @Override
      public MacrosDeviceInfoReplacementProvider asMacrosDeviceInfoReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosDeviceLanguageReplacementProvider() {
         return true;
      }

      @Override
      public MacrosDeviceLanguageReplacementProvider asMacrosDeviceLanguageReplacementProvider() {
         return this;
      }
      
      @Override
      public boolean isMacrosDeviceLocaleReplacementProvider() {
         return true;
      }

      @Override
      public MacrosDeviceLocaleReplacementProvider asMacrosDeviceLocaleReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosOSVersionReplacementProvider() {
         return true;
      }

      @Override
      public MacrosOSVersionReplacementProvider asMacrosOSVersionReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosPlatformNameReplacementProvider() {
         return true;
      }

      @Override
      public MacrosPlatformNameReplacementProvider asMacrosPlatformNameReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosRawPageNameReplacementProvider() {
         return true;
      }

      @Override
      public MacrosRawPageNameReplacementProvider asMacrosRawPageNameReplacementProvider() {
         return this;
      }

      @Override
      public boolean isMacrosRemappedPageNameReplacementProvider() {
         return true;
      }

      @Override
      public MacrosRemappedPageNameReplacementProvider asMacrosRemappedPageNameReplacementProvider() {
         return this;
      }
   }
   
   /**
    * Pairs a template string with the dynamic macros still to be replaced in it; the template is
    * never changed, so it can be resolved again for each event.
    */
   private static class DynamicFieldValue {
      
      private String fieldValueStr;
      private Set<Macros> macrosToResolve;
      
      public DynamicFieldValue(String fieldValueStr,
            Set<Macros> macrosToResolve) throws IllegalArgumentException {
         // Rejects an empty template and a null or empty macro set.
         if (TextUtils.isEmpty(fieldValueStr)
               || macrosToResolve == null
               || macrosToResolve.size() == 0) {
            throw new IllegalArgumentException("DynamicFieldValue: cannot create "
                  + "instance; fieldValueStr = '" + fieldValueStr
                  + "', macrosToResolve = " + macrosToResolve);
         }
         
         // Every macro must be dynamic, since static ones were already replaced before
         // construction.
         for (Macros m : macrosToResolve) {
            if (!m.isDynamicMacros()) {
               throw new IllegalArgumentException("DynamicFieldValue: cannot create "
                     + "instance; macrosToResolve = " + macrosToResolve
                     + " contains not dynamic macros '" + m + "'");
            }
         }
         
         this.fieldValueStr = fieldValueStr;
         this.macrosToResolve = macrosToResolve;
      }
      
      /**
       * Starts from the stored template on each call and applies the macros one after another in
       * the set's iteration order, each working on the previous output.
       */
      public String getResolvedFieldValue(MacrosReplacementProvider macrosReplacementProvider) {
         String resolvedFieldValue = fieldValueStr;
         for (Macros macros : macrosToResolve) {
            resolvedFieldValue = macros.resolveMacros(resolvedFieldValue,
                  macrosReplacementProvider);
         }
         return resolvedFieldValue;
      }
      
      /**
       * Shown in the debug log of resolveDynamicFields.
       */
      @Override
      public String toString() {
         return "[fieldValueStr = " + fieldValueStr + "; macrosToResolve = "
               + macrosToResolve + "]";
      }
   }
}
