/*
 * Navigation manager for a map-centred activity that resolves integer destination ids to fragment
 * tags and shows fragments inside one container view. The static table maps each known id to a
 * tag, and getDestinationTag reads it. chooseNext only produces the map screen (id 1), which is
 * also the default destination, while releaseCachedScreens removes every other tagged fragment and
 * keeps the map. Subclasses supply the container view id and may supply their own map fragment;
 * mContext, mTag and mParent come from AbstractNavigator.
 */
package com.belronor.android.framework.app.ui.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.fragment.WSIAppFragment;
import com.belronor.android.framework.app.ui.fragment.WSIAppMapAuxiliaryFragment;
import com.belronor.android.framework.map.settings.MapConfigInfo;

public abstract class WSIMapActivityNavigationManager extends
		AbstractNavigator {

	protected static final String MAP_FRAGMENT_TAG = "map_auxiliary_fragment";
	protected static final String ALERTS_LIST_FRAGMENT_TAG = "alerts_list_fragment";
	protected static final String VIDEOS_FRAGMENT_TAG = "videos_fragment";
	protected static final String UGC_FRAGMENT_TAG = "ugc_fragment";
	protected static final String UGC_FORM_SUBMISSION_FRAGMENT_TAG = "ugc_form_submission_fragment";
	protected static final String UGC_TERMS_OF_SERVICE_FRAGMENT_TAG = "ugc_terms_of_service_fragment";
	protected static final String HELP_FRAGMENT_TAG = "help_fragment";
	protected static final String SURVEYS_FRAGMENT_TAG = "surveys_fragment";
	protected static final String SURVEY_DETAILS_FRAGMENT_TAG = "survey_details_fragment";
	protected static final String RSS_LIST_FRAGMENT_TAG = "rss_list_fragment";
	protected static final String RSS_DETAILS_FRAGMENT_TAG = "rss_details_fragment";
	protected static final String WEB_PAGE_FRAGMENT_TAG = "web_page_fragment";
	protected static final String SPLASH_FRAGMENT_TAG = "splash_fragment";
	protected static final String TEN_DAY_FRAGMENT_TAG = "10_day_fragment";
	protected static final String TEN_DAY_DETAILS_FRAGMENT_TAG = "10_day_detais_fragment";
	protected static final String HOURLY_FRAGMENT_TAG = "hourly_fragment";
	protected static final String REQUEST_LOCATION_FOR_SURVEY_FRAGMENT_TAG = "request_location_for_survey_fragment";
	protected static final String REPORTS_FRAGMENT_TAG = "reports_fragment";
	protected static final String NOW_FRAGMENT_TAG = "now_fragment";
	protected static final String ALERT_DETAILS_FRAGMENT_TAG = "alert_details_fragment";

	/**
	 * Keys are destination ids and values are fragment tags. SparseArray keeps its keys sorted, so
	 * keyAt walks them in ascending order.
	 */
	protected static final SparseArray<String> DESTINATIONS_TO_TAGS_MAPPING = new SparseArray<String>();

	/**
	 * Read once in the constructor and used as the container when the map fragment is first added.
	 */
	private int fragmentContentHolderId;

	static {
		DESTINATIONS_TO_TAGS_MAPPING.put(1, MAP_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(0, SPLASH_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(2, TEN_DAY_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(1000, TEN_DAY_DETAILS_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(3, HOURLY_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(4, ALERTS_LIST_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(1001, ALERT_DETAILS_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(5, VIDEOS_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(10, RSS_LIST_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(1002, RSS_DETAILS_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(9, WEB_PAGE_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(6, HELP_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(11, UGC_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(1004, UGC_FORM_SUBMISSION_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(1005, UGC_TERMS_OF_SERVICE_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(16, SURVEYS_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(1012, SURVEY_DETAILS_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(1013, REQUEST_LOCATION_FOR_SURVEY_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(15, REPORTS_FRAGMENT_TAG);
		DESTINATIONS_TO_TAGS_MAPPING.put(14, NOW_FRAGMENT_TAG);
	}

	public WSIMapActivityNavigationManager(WSIAppFragmentActivity context) {
		super(context);
		// This overridable method runs during construction, so an override must not rely on the
		// subclass's own instance fields, which are still unset at this point.
		fragmentContentHolderId = getFragmentContentHolderViewId();
	}

	@Override
	public void releaseCachedScreens() {
		super.releaseCachedScreens();

		FragmentManager fm = mContext.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		int destinationsNumber = DESTINATIONS_TO_TAGS_MAPPING.size();
		for (int i = 0; i < destinationsNumber; i++) {
			int destination = DESTINATIONS_TO_TAGS_MAPPING.keyAt(i);

			// the map screen is kept
			if (1 != destination) {
				String fragmentTag = DESTINATIONS_TO_TAGS_MAPPING
						.get(destination);
				// Only fragments currently present in the manager are removed. Tags with no
				// fragment are skipped.
				Fragment f = fm.findFragmentByTag(fragmentTag);
				if (f != null) {
					if (AppConfigInfo.DEBUG) {
						Log.d(mTag, "releaseCachedScreens :: removing fragment ["
								+ fragmentTag + "]");
					}
					ft.remove(f);
				}
			}
		}

		// All removals go into one transaction that is committed once. If nothing matched, an
		// empty transaction is committed.
		ft.commit();
	}

	@Override
	protected int getDefaultDestination() {
		// Id 1 is the map destination, matching the table entry and the only case chooseNext
		// handles.
		return 1;
	}

	@Override
	protected String getDestinationTag(int destination) {
		// SparseArray.get returns null for an id not in the table, for example 7 or 12.
		return DESTINATIONS_TO_TAGS_MAPPING.get(destination);
	}

	@Override
	protected WSIAppFragment chooseNext(int destination, FragmentManager fm,
			FragmentTransaction ft) {
		// mParent is reset to -1 on every call, before the destination is examined.
		mParent = -1;

		WSIAppFragment f = null;

		switch (destination) {
		case 1:
			if (MapConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: SCREEN_MAP");
			}

			// Reusing the fragment found by tag avoids adding a second map fragment. When one is
			// found it is returned without being added to ft again.
			f = (WSIAppFragment) fm.findFragmentByTag(MAP_FRAGMENT_TAG);
			if (f == null) {
				if (MapConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: first creation of SCREEN_MAP");
				}
				f = createMapAuxiliaryFragment();
				// The fragment is added under MAP_FRAGMENT_TAG so that the lookup above and
				// releaseCachedScreens can find it later. With the default container id of -1, a
				// subclass must override getFragmentContentHolderViewId for this to target a real
				// view.
				ft.add(fragmentContentHolderId, f, MAP_FRAGMENT_TAG);
			}
			break;
		// Every id other than 1 yields null here, including ids present in the tag table; handling
		// them is left to an override.
		default:
			if (MapConfigInfo.DEBUG) {
				Log.w(mTag, "navigateTo: unknown destination");
			}
		}

		return f;
	}

	/**
	 * Returns the resource identifier of the view located within activity
	 * UI which is supposed to hold all the content fragments
	 * 
	 * @return resource identifier
	 */
	protected int getFragmentContentHolderViewId() {
		return -1;
	}

	/**
	 * Creates an instance of auxiliary map fragment (to be overridden)
	 * 
	 * @return the reference to the instance of WSIAppMapAuxiliaryFragment
	 */
	protected WSIAppMapAuxiliaryFragment createMapAuxiliaryFragment() {
		// Creates a new instance on each call. chooseNext only calls it when no fragment with the
		// map tag exists.
		return new WSIAppMapAuxiliaryFragment();
	}
}
