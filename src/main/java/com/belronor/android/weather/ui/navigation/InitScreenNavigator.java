/*
 * Resolves the four destination ids 1006 to 1009 into fragments for the init screen.
 * initDestinationEndPoints registers each id as an end point with no children. getDestinationTag
 * maps an id to its fragment tag through a static table. chooseNext reuses the fragment already
 * holding that tag, or creates one and appends its add to the transaction it was given. Any other
 * id gets a null tag and a null fragment.
 */
package com.belronor.android.weather.ui.navigation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.fragment.WSIAppFragment;
import com.belronor.android.framework.app.ui.navigation.AbstractNavigator;
import com.belronor.android.framework.app.ui.navigation.DestinationEndPoint;
import com.belronor.android.framework.app.ui.navigation.DestinationEndPointBuilder;
import com.belronor.android.framework.app.ui.navigation.DestinationEndPointBuilderFactory;
import com.belronor.android.weather.ui.fragment.AuthenticationFragment;
import com.belronor.android.weather.ui.fragment.AuthenticationFragmentWithResult;
import com.belronor.android.weather.ui.fragment.StationSelectionFragment;
import com.belronor.android.weather.ui.fragment.StationSelectionWithResultFragment;

import java.util.HashSet;
import java.util.Set;

public class InitScreenNavigator extends AbstractNavigator {

	/**
	 * Each tag constant is used both in the lookup table and in chooseNext, so editing one string
	 * changes both the lookup and the tag new fragments are added under.
	 */
	private static final String TAG_STATION_SELECTION = "tag_station_selection";

	private static final String TAG_STATION_SELECTION_WITH_RESULT = "tag_station_selection_with_result";

	private static final String TAG_AUTHENTICATION = "tag_authentication";

	private static final String TAG_AUTHENTICATION_WITH_RESULT = "tag_authentication_with_result";

	/**
	 * Keys are appended in rising order, which lets SparseArray.append place each at the end
	 * without a search; the table is filled once at class load and only read afterwards.
	 */
	private static final SparseArray<String> DESTINATIONS_TO_TAGS_MAPPING = new SparseArray<String>();
	static {
		DESTINATIONS_TO_TAGS_MAPPING.append(
				1006,
				TAG_STATION_SELECTION);
		DESTINATIONS_TO_TAGS_MAPPING.append(
				1007,
				TAG_STATION_SELECTION_WITH_RESULT);
		DESTINATIONS_TO_TAGS_MAPPING.append(
				1008,
				TAG_AUTHENTICATION);
		DESTINATIONS_TO_TAGS_MAPPING.append(
				1009,
				TAG_AUTHENTICATION_WITH_RESULT);
	}
	
	public InitScreenNavigator(WSIAppFragmentActivity context) {
		super(context);
	}

	@Override
	protected Set<DestinationEndPoint> initDestinationEndPoints() {
		// One builder is shared by all four calls, and each id becomes a leaf because null is
		// passed as its children.
		final Set<DestinationEndPoint> structure = new HashSet<DestinationEndPoint>();
		final DestinationEndPointBuilder builder = DestinationEndPointBuilderFactory
				.createDestinationEndPointBuilder();

		structure
				.add(createDestinationEndPoint(
						builder,
						1006,
						null));

		structure
				.add(createDestinationEndPoint(
						builder,
						1007,
						null));

		structure
				.add(createDestinationEndPoint(
						builder,
						1008,
						null));

		structure
				.add(createDestinationEndPoint(
						builder,
						1009,
						null));

		return structure;
	}

	@Override
	protected String getDestinationTag(int destination) {
		// SparseArray.get returns null for an id not in the table, e.g. 1010 gives null.
		return DESTINATIONS_TO_TAGS_MAPPING.get(destination);
	}

	@Override
	protected WSIAppFragment chooseNext(int destination,
			FragmentManager fragmentManager, FragmentTransaction transaction) {
		// Stays null through the default branch, so an unknown id returns null and nothing is
		// appended to the transaction.
		WSIAppFragment nextFragment = null;

		switch (destination) {

		case 1006: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag,
						"chooseNext :: destination [POPUP_STATION_SELECTION]");
			}
			// The cast assumes whatever holds this tag is a WSIAppFragment; a fragment of another
			// type under the same tag would throw ClassCastException.
			nextFragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag(TAG_STATION_SELECTION);

			if (nextFragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag,
							"chooseNext :: creating fragment [POPUP_STATION_SELECTION]");
				}

				nextFragment = new StationSelectionFragment();

				// Only the add is appended; this method does not commit the transaction.
				transaction
						.add(R.id.activity_root, nextFragment, TAG_STATION_SELECTION);
			}

			break;
		}
		case 1007: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag,
						"chooseNext :: destination [POPUP_STATION_SELECTION_WITH_RESULT]");
			}
			nextFragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag(TAG_STATION_SELECTION_WITH_RESULT);

			if (nextFragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag,
							"chooseNext :: creating fragment [POPUP_STATION_SELECTION_WITH_RESULT]");
				}

				nextFragment = new StationSelectionWithResultFragment();

				transaction
						.add(R.id.activity_root, nextFragment, TAG_STATION_SELECTION_WITH_RESULT);
			}

			break;
		}
		case 1008: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag,
						"chooseNext :: destination [POPUP_AUTHENTICATION]");
			}
			nextFragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag(TAG_AUTHENTICATION);

			if (nextFragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag,
							"chooseNext :: creating fragment [POPUP_AUTHENTICATION]");
				}

				nextFragment = new AuthenticationFragment();
				// Only this case attaches arguments at creation, an empty Bundle sized for one
				// entry; a fragment found by tag keeps whatever arguments it already had.
				nextFragment.setArguments(new Bundle(1));

				transaction
						.add(R.id.activity_root, nextFragment, TAG_AUTHENTICATION);
			}

			break;
		}

		case 1009: {
			if (AppConfigInfo.DEBUG) {
				Log.d(mTag,
						"chooseNext :: destination [POPUP_AUTHENTICATION_WITH_RESULT]");
			}
			nextFragment = (WSIAppFragment) fragmentManager
					.findFragmentByTag(TAG_AUTHENTICATION_WITH_RESULT);

			if (nextFragment == null) {
				if (AppConfigInfo.DEBUG) {
					Log.d(mTag,
							"chooseNext :: creating fragment [POPUP_AUTHENTICATION_WITH_RESULT]");
				}

				nextFragment = new AuthenticationFragmentWithResult();

				transaction
						.add(R.id.activity_root, nextFragment, TAG_AUTHENTICATION_WITH_RESULT);
			}

			break;
		}

		default: {
			if (AppConfigInfo.DEBUG) {
				Log.w(mTag, "chooseNext :: unknown destination");
			}
			break;
		}
		}

		return nextFragment;
	}
}
