/*
 * Builds the destination tree for the master activity and turns a destination id into the fragment
 * to show. initDestinationEndPoints registers five top-level leaves and five top-level
 * destinations with children: 2 over 1000, 4 over 1001, 10 over 1002, 11 over 1004 and 1005, and
 * 16 over 1012 and 1013. chooseNext reuses a fragment found by its tag, or creates it and appends
 * an add to the caller's transaction. Detail destinations also make sure their list fragment
 * exists, by recursing, and set it as target fragment. mCurrent, mPrevious and mParent hold
 * navigation state that onRestoreInstanceState reports after a restore.
 */
package com.belronor.android.weather.ui.navigation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.fragment.WSIAppFragment;
import com.belronor.android.framework.app.ui.fragment.WSIAppMapAuxiliaryFragment;
import com.belronor.android.framework.app.ui.navigation.DestinationEndPoint;
import com.belronor.android.framework.app.ui.navigation.DestinationEndPointBuilder;
import com.belronor.android.framework.app.ui.navigation.DestinationEndPointBuilderFactory;
import com.belronor.android.framework.app.ui.navigation.WSIMapActivityNavigationManager;
import com.belronor.android.weather.ui.fragment.AlertDetailsFragment;
import com.belronor.android.weather.ui.fragment.AlertsListFragment;
import com.belronor.android.weather.ui.fragment.HourlyForecastFragment;
import com.belronor.android.weather.ui.fragment.RequestLocationForSurveyFragment;
import com.belronor.android.weather.ui.fragment.RssDeatailsFragment;
import com.belronor.android.weather.ui.fragment.RssListFragment;
import com.belronor.android.weather.ui.fragment.SplashFragment;
import com.belronor.android.weather.ui.fragment.SurveyDetailsFragment;
import com.belronor.android.weather.ui.fragment.SurveysFragment;
import com.belronor.android.weather.ui.fragment.TenDayForecastDetailsFragment;
import com.belronor.android.weather.ui.fragment.TenDayForecastFragment;
import com.belronor.android.weather.ui.fragment.UGCFragment;
import com.belronor.android.weather.ui.fragment.UGCSubmissionFormFragment;
import com.belronor.android.weather.ui.fragment.UGCTermsOfServiceFragment;
import com.belronor.android.weather.ui.fragment.VideosFragment;
import com.belronor.android.weather.ui.fragment.WeatherAppHelpFragment;
import com.belronor.android.weather.ui.fragment.WeatherAppMapAuxiliaryFragment;
import com.belronor.android.weather.ui.fragment.WebPageFragment;

import java.util.HashSet;
import java.util.Set;

public class WeatherAppMasterActivityNavigationManager extends WSIMapActivityNavigationManager {

	public WeatherAppMasterActivityNavigationManager(WSIAppFragmentActivity context) {
		super(context);
		// Starts mPrevious at 1, the same id getDefaultDestination returns, so it holds the
		// default destination until the splash case overwrites it.
		mPrevious = 1;
	}

	@Override
	protected int getDefaultDestination() {
		return 1;
	}

	@Override
	protected int getFragmentContentHolderViewId() {
		// Most screens in chooseNext are added to this container; splash and the two UGC form
		// screens (1004, 1005) go into R.id.activity_root instead.
		return R.id.fragment_content_holder;
	}

	@Override
	protected WSIAppMapAuxiliaryFragment createMapAuxiliaryFragment() {
		// A new instance is returned on each call.
		return new WeatherAppMapAuxiliaryFragment();
	}

	@Override
	protected Set<DestinationEndPoint> initDestinationEndPoints() {
		// Leaves come first: ids 1, 3, 9, 6 and 5 get null children. Id 0 is not registered here
		// even though chooseNext handles it.
		final Set<DestinationEndPoint> structure = new HashSet<DestinationEndPoint>();
		final DestinationEndPointBuilder builder = DestinationEndPointBuilderFactory
				.createDestinationEndPointBuilder();

		structure
				.add(createDestinationEndPoint(
						builder,
						1,
						null));

		structure
				.add(createDestinationEndPoint(
						builder,
						3,
						null));

		structure
				.add(createDestinationEndPoint(
						builder,
						9,
						null));

		structure
				.add(createDestinationEndPoint(
						builder,
						6,
						null));

		structure
				.add(createDestinationEndPoint(
						builder,
						5,
						null));

		// Child end points are built before their parent so they can be passed in the parent's
		// children array; 1000 sits only under 2.
		final DestinationEndPoint poput10Days = createDestinationEndPoint(
				builder,
				1000,
				null);

		structure.add(createDestinationEndPoint(builder,
				2,
				new DestinationEndPoint[] {
		poput10Days }));

		final DestinationEndPoint alertDetails = createDestinationEndPoint(
				builder,
				1001,
				null);

		structure.add(createDestinationEndPoint(builder,
				4,
				new DestinationEndPoint[] {
						alertDetails }));

		final DestinationEndPoint rssDetails = createDestinationEndPoint(
				builder,
				1002,
				null);

		structure.add(createDestinationEndPoint(builder,
				10,
				new DestinationEndPoint[] {
		rssDetails }));
		
		// Both 1004 and 1005 are direct children of 11 in this tree, side by side in one array.
		final DestinationEndPoint ugcFormSubmission = createDestinationEndPoint(
				builder,
				1004,
				null);
		
		final DestinationEndPoint ugcTermsOfService = createDestinationEndPoint(
				builder,
				1005,
				null);

		structure.add(createDestinationEndPoint(builder,
				11,
				new DestinationEndPoint[] {
		ugcFormSubmission, ugcTermsOfService}));

		final DestinationEndPoint serveyDetails = createDestinationEndPoint(
				builder,
				1012,
				null);

		final DestinationEndPoint requestLocationForSurvey = createDestinationEndPoint(
				builder,
				1013,
				null);

		structure.add(createDestinationEndPoint(builder,
				16,
				new DestinationEndPoint[] {
						serveyDetails, requestLocationForSurvey}));

		return structure;
	}

	@Override
	protected WSIAppFragment chooseNext(int destination,
			FragmentManager fragmentManager,
			FragmentTransaction transactionToAppendTo) {
		// mParent is reset to -1 on every call, so top-level destinations report no parent. Detail
		// cases set it only after any recursive call, because that call resets it to -1 again.
		// Example: 1001 with no list fragment recurses into 4, which sets mParent to -1, then the
		// 1001 case sets it to 4.
		WSIAppFragment fragment = null;
		mParent = -1;

		switch (destination) {
		case 0: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_SPLASH]");
			}
			// mPrevious records the screen shown before splash; while already on splash (mCurrent
			// 0), a second splash request leaves it unchanged instead of overwriting it with 0.
			if (mCurrent != 0) {
				mPrevious = mCurrent;
			}

			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("splash_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_SPLASH]");
				}
				final SplashFragment splashFragment = new SplashFragment();
				// Splash is added over R.id.activity_root, not the content holder the forecast
				// screens use.
				transactionToAppendTo.add(R.id.activity_root, splashFragment,
						"splash_fragment");
				fragment = splashFragment;
			}

			break;
		}
		case 3: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_HOURLY]");
			}
			// Each case first looks up its fixed tag; a fragment found there is reused as it is
			// and no add is appended, so asking for the same screen twice does not add a second
			// copy.
			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("hourly_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_HOURLY]");
				}
				fragment = new HourlyForecastFragment();
				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"hourly_fragment");
			}
			break;
		}
		case 2: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_10_DAYS]");
			}
			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("10_day_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_10_DAYS]");
				}
				fragment = new TenDayForecastFragment();
				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"10_day_fragment");
			}

			break;
		}
		case 9: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_WEB_PAGE]");
			}

			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("web_page_fragment");
			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_WEB_PAGE]");
				}
				fragment = new WebPageFragment();
				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"web_page_fragment");
			}
			break;
		}
		case 4: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_ALERTS]");
			}
			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("alerts_list_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_ALERTS]");
				}
				fragment = new AlertsListFragment();
				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"alerts_list_fragment");
			}

			break;
		}
		case 10: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_RSS]");
			}

			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("rss_list_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_RSS]");
				}
				fragment = new RssListFragment();

				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"rss_list_fragment");
			}

			break;
		}
		case 6: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_HELP]");
			}

			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("help_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_HELP]");
				}
				fragment = new WeatherAppHelpFragment();

				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"help_fragment");
			}

			break;
		}
		case 5: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_VIDEO]");
			}

			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("videos_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_VIDEO]");
				}
				fragment = new VideosFragment();

				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"videos_fragment");
			}

			break;
		}

		case 1000: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [POPUP_10_DAY_DETAILS]");
			}
			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("10_day_detais_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [POPUP_10_DAY_DETAILS]");
				}
				fragment = new TenDayForecastDetailsFragment();
				// The details fragment needs the 10-day list as its target. If no fragment holds
				// 10_day_fragment, the recursive call for 2 creates it and appends its add to the
				// same transaction ahead of this one, so the list is added first.
				WSIAppFragment parentFragment = (WSIAppFragment) fragmentManager
						.findFragmentByTag("10_day_fragment");
				if (parentFragment == null) {
					parentFragment = chooseNext(2,
							fragmentManager,
							transactionToAppendTo);
				}

				// The target is set with request code 0, and the arguments are an empty Bundle
				// sized for one entry.
				fragment.setTargetFragment(parentFragment, 0);
				fragment.setArguments(new Bundle(1));

				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"10_day_detais_fragment");
			}

			// Set outside the creation branch, so the parent is reported as 2 whether the details
			// fragment was reused or newly made.
			mParent = 2;

			break;
		}

		case 1001: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_ALERT_DETAILS]");
			}
			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("alert_details_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_ALERT_DETAILS]");
				}
				fragment = new AlertDetailsFragment();
				WSIAppFragment parentFragment = (WSIAppFragment) fragmentManager
						.findFragmentByTag("alerts_list_fragment");
				if (parentFragment == null) {
					parentFragment = chooseNext(4,
							fragmentManager,
							transactionToAppendTo);
				}
				fragment.setTargetFragment(parentFragment, 0);
				fragment.setArguments(new Bundle(1));

				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"alert_details_fragment");
			}

			mParent = 4;

			break;
		}

		case 1002: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_RSS_DETAILS]");
			}
			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("rss_details_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_RSS_DETAILS]");
				}
				fragment = new RssDeatailsFragment();
				WSIAppFragment parentFragment = (WSIAppFragment) fragmentManager
						.findFragmentByTag("rss_list_fragment");
				if (parentFragment == null) {
					parentFragment = chooseNext(10,
							fragmentManager,
							transactionToAppendTo);
				}
				fragment.setTargetFragment(parentFragment, 0);
				fragment.setArguments(new Bundle(1));

				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"rss_details_fragment");
			}

			mParent = 10;

			break;
		}
		
		case 1004: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_UGC_FORM_SUBMISSION]");
			}
			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("ugc_form_submission_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_UGC_FORM_SUBMISSION]");
				}
				fragment = new UGCSubmissionFormFragment();
				// The form fragment gets a Bundle sized for two entries and goes into
				// R.id.activity_root. No parent fragment is looked up or created, but mParent is
				// still set to 11.
				fragment.setArguments(new Bundle(2));

				transactionToAppendTo.add(R.id.activity_root,
						fragment,
						"ugc_form_submission_fragment");
			}

			mParent = 11;

			break;
		}
		

		case 1005: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_UGC_TERMS_OF_SERVICE]");
			}
			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("ugc_terms_of_service_fragment");

			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_UGC_TERMS_OF_SERVICE]");
				}
				fragment = new UGCTermsOfServiceFragment();
				WSIAppFragment parentFragment = (WSIAppFragment) fragmentManager
						.findFragmentByTag("ugc_form_submission_fragment");
				if (parentFragment == null) {
					// When the form fragment is absent, the recursive call for 1004 creates it and
					// appends its add first. That call also sets mParent to 11, which the
					// assignment below then replaces with 1004.
					parentFragment = chooseNext(1004,
							fragmentManager,
							transactionToAppendTo);
				}
				fragment.setTargetFragment(parentFragment, 0);

				transactionToAppendTo.add(R.id.activity_root,
						fragment,
						"ugc_terms_of_service_fragment");
			}

			mParent = 1004;

			break;
		}

		case 11: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_UGC]");
			}

			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("ugc_fragment");
			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_UGC]");
				}
				fragment = new UGCFragment();
				// The UGC list has no parent and goes into the content holder, while both of its
				// children are placed in R.id.activity_root.
				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"ugc_fragment");
			}
			break;
		}
		
		
		case 16: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_SURVEYS]");
			}

			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("surveys_fragment");
			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_SURVEYS]");
				}
				fragment = new SurveysFragment();
				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"surveys_fragment");
			}
			break;
		}
		

		case 1012: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_SURVEY_DETAILS]");
			}

			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("survey_details_fragment");
			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_SURVEY_DETAILS]");
				}
				fragment = new SurveyDetailsFragment();
				WSIAppFragment parentFragment = (WSIAppFragment) fragmentManager
						.findFragmentByTag("surveys_fragment");
				if (parentFragment == null) {
					// Both 1012 and 1013 use the surveys list as target, so either can create the
					// list for 16 on demand.
					parentFragment = chooseNext(16,
							fragmentManager,
							transactionToAppendTo);
				}
				fragment.setTargetFragment(parentFragment, 0);
				fragment.setArguments(new Bundle(1));
				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"survey_details_fragment");
			}
			mParent = 16;
			break;
		}

		case 1013: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag, "chooseNext :: destination [SCREEN_REQUEST_LOCATION_FOR_SURVEY]");
			}

			fragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag("request_location_for_survey_fragment");
			if (fragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag, "chooseNext :: creating fragment [SCREEN_REQUEST_LOCATION_FOR_SURVEY]");
				}
				fragment = new RequestLocationForSurveyFragment();
				// Like 1012, this targets the surveys list and creates 16 through recursion when
				// it is missing.
				WSIAppFragment parentFragment = (WSIAppFragment) fragmentManager
						.findFragmentByTag("surveys_fragment");
				if (parentFragment == null) {
					parentFragment = chooseNext(16,
							fragmentManager,
							transactionToAppendTo);
				}
				fragment.setTargetFragment(parentFragment, 0);
				fragment.setArguments(new Bundle(1));
				transactionToAppendTo.add(R.id.fragment_content_holder,
						fragment,
						"request_location_for_survey_fragment");
			}
			mParent = 1012;
			break;
		}

		default: {
			if (AppConfigInfo.DEBUG) {
				Log.w(mTag, "chooseNext :: unknown destination");
			}
		}
		}

		// Only the default branch leaves fragment null, since every listed case either finds or
		// creates one. An id with no case here, such as 1, is then passed to the parent class's
		// chooseNext with the same transaction. The warning above is logged even when the parent
		// class handles that id.
		if (fragment == null) {
			fragment = super.chooseNext(destination,
					fragmentManager,
					transactionToAppendTo);
		}

		return fragment;
	}

	@Override
	protected Set<Integer> getNavigatorNotAnimatedDestinations() {
		// A new set is built on each call and holds only 0, the splash destination; every other id
		// is left out.
		Set<Integer> destinations = new HashSet<Integer>();

		destinations
				.add(0);

		return destinations;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// super runs first, so notifyNavigation reports mCurrent and mParent as they stand after
		// the parent class has processed the saved state.
		super.onRestoreInstanceState(savedInstanceState);

		// Notifying parent activity about destination of restored fragment
		notifyNavigation(mCurrent, mParent);
	}
}
