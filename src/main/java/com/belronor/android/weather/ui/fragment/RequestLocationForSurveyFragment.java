/*
 * Lets the user supply a location for a survey in one of three ways: the current mobile location,
 * a location picked in LocationActivity, or a refusal. Each path ends with closeFragment, which
 * pops the back stack with a result bundle. That bundle holds location_search_outcome (1 with a
 * location, 3 on refusal) and, when a location is given, location_type and location_lat_lng. The
 * current-location path sets mRequestedGpsLocation and asks the location manager for an update.
 * This fragment is registered as a listener between onStart and onStop and acts on the manager's
 * callbacks only while the flag is set. A location picked in LocationActivity comes back through
 * onActivityResult.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.location.MobileLocationStateListener;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.ProgressDialogFragmentBuilder;
import com.belronor.android.weather.app.WeatherApp;
import com.belronor.android.weather.ui.LocationActivity;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;

public class RequestLocationForSurveyFragment extends WeatherAppFragment implements MobileLocationStateListener {

	/**
	 * Assigned in onStart, so it stays null until the fragment first starts.
	 */
	private LocationManager mLocationManager;
	/**
	 * Set when this screen asks for a location and cleared on success, failure or dialog cancel.
	 * While it is false, location callbacks are ignored.
	 */
	private boolean mRequestedGpsLocation;

	@Override
	protected int getScreenId() {
		return 1013;
	}

	@Override
	protected void initDialogBuilders() {
		// The shared dialog builders are set up first, then the progress dialog 10030 is
		// registered under this screen's id. The showDialog and dismissDialog calls for 10030
		// below depend on that registration.
		WSIMasterActivityDialogProvider.getInstance((WeatherApp) mWsiApp, mComponentsProvider).initDialogFragmentBuilders(
				getScreenId());
		mComponentsProvider.getNavigator().addDialogBuilder(createGPSLocationLookupDialog(),
				10030, getScreenId());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		final int resultOk = 1001;
		// The switch is on resultCode only; any other result code leaves the screen open and
		// unchanged.
		switch (resultCode) {
		case resultOk: {
			// Defaults to -1 when the extra is missing, which falls through to the exception
			// below.
			int locationType = data.getIntExtra("location_type", -1);
			// 2: location picked by the user, 1: current mobile location
			if (2 == locationType) {
				Bundle params = new Bundle(4);
				params.putInt("location_search_outcome", 1);
				params.putInt("location_type", locationType);
				// The coordinates are passed through unchanged from the returned intent.
				params.putParcelable("location_lat_lng", data.getParcelableExtra("location_lat_lng"));
				closeFragment(params);
			} else if (1 == locationType) {
				// Choosing the current location in LocationActivity re-enters the same GPS flow as
				// the on-screen button.
				updateGpsLocation();
			} else {
				throw new IllegalArgumentException("If survey location selected then location type should be defined");
			}
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		mLocationManager = mComponentsProvider.getLocationManager();
		mLocationManager.registerMobileLocationStateListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// No callbacks arrive while the fragment is stopped. The flag is not cleared here, so a
		// pending request is still honoured by callbacks that arrive after the next start.
		mLocationManager.unregisterMobileLocationStateListener(this);
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_survey_location;
	}

	@Override
	protected IApplicationScreenDetails getScreenDetails() {
		return ApplicationScreenDetails.REQUEST_LOCATION_FOR_SURVEY;
	}

	@Override
	protected int getRequestedOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	@Override
	protected void initializeContent(LayoutInflater inflater, View content) {
		super.initializeContent(inflater, content);
		initUseCurrentLocationButton(content);
		initSelectLocationButton(content);
		initRefuseProvidingLocationButton(content);
		initExplanationLabel(content);
	}

	@Override
	public void onMobileLocationPreGet(boolean isMobileSelected) {
		// The progress dialog appears only for updates this screen requested.
		if (mRequestedGpsLocation) {
			showGpsLocationLookupDialog();
		}
	}

	@Override
	public void onMobileLocationFailedObtain(boolean isMobileSelected) {
		if (mRequestedGpsLocation) {
			mComponentsProvider.getNavigator().dismissDialog(10030);
			Toast.makeText(getActivity(), getString(R.string.current_location_request_failed), Toast.LENGTH_LONG).show();
			mRequestedGpsLocation = false;
		}
	}

	@Override
	public void onMobileLocationObtained(boolean isMobileSelected) {
		if (mRequestedGpsLocation) {
			// The location is read from the manager once it reports that a location was obtained.
			Location location = mLocationManager.getMobileLocation();
			Bundle params = new Bundle(4);
			params.putInt("location_search_outcome", 1);
			params.putInt("location_type", 1);
			params.putParcelable("location_lat_lng", location.getGeoPoint());
			// The dialog is dismissed and the flag cleared before popping, so no later callback
			// acts on a closed request.
			mComponentsProvider.getNavigator().dismissDialog(10030);
			mRequestedGpsLocation = false;
			closeFragment(params);
		}
	}

	private void initExplanationLabel(View content) {
		TextView label = (TextView) content.findViewById(R.id.survey_location_screen_bottom_label);
		// replace treats "%@" literally and swaps in the app name.
		label.setText(getString(R.string.survey_location_explanation_label).replace("%@", mWsiApp.getAppName()));
	}

	private void initUseCurrentLocationButton(View content) {
		Button useCurrentLocationBtn = (Button) content.findViewById(R.id.survey_location_use_current_button);
		useCurrentLocationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateGpsLocation();
			}
		});
	}

	private void initSelectLocationButton(View content) {
		Button selectLocationBtn = (Button) content.findViewById(R.id.survey_location_select_button);
		selectLocationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), LocationActivity.class);
				// The extra carries this screen's own id, the same value getScreenId returns. The
				// request code is not checked when the result arrives.
				i.putExtra("location_extorter", 1013);
				final int requestOk = 1;
				startActivityForResult(i, requestOk);
			}
		});
	}

	private void initRefuseProvidingLocationButton(View content) {
		Button thanksButton = (Button) content.findViewById(R.id.refuse_providing_location_button);

		thanksButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A refusal closes the screen with only the outcome, without a location type or
				// coordinates.
				Bundle params = new Bundle(1);
				params.putInt("location_search_outcome", 3);
				closeFragment(params);
			}
		});
	}

	private void updateGpsLocation() {
		mRequestedGpsLocation = true;
		mLocationManager.checkUpdateMobileLocation(true);
	}

	private void closeFragment(Bundle params) {
		mComponentsProvider.getNavigator().popBackStack(params);
	}

	private DialogFragmentBuilder createGPSLocationLookupDialog() {
		ProgressDialogFragmentBuilder d = DialogBuildersFactory
				.createProgressDialogFragmentBuilder(getActivity(), mComponentsProvider.getNavigator(),
						10030);
		d.setMessage(getString(R.string.getting_current_location_mes));
		// Cancelable, so the user can abandon the lookup; the cancel listener then stops the
		// update and clears the request flag.
		d.setCancelable(true);
		d.setOnDialogCanceledListener(mGpsLocationLookupDialogOnCanceledListener);
		return d;
	}

	private void showGpsLocationLookupDialog() {
		mComponentsProvider.getNavigator().showDialog(10030);
	}

	private final DialogFragmentBuilder.OnDialogCanceledListener mGpsLocationLookupDialogOnCanceledListener = new DialogFragmentBuilder.OnDialogCanceledListener() {
		@Override
		public void onDialogCanceled() {
			// The listener field exists before onStart assigns the manager, hence the null check.
			if (mLocationManager != null) {
				mLocationManager.cancelMobileLocationUpdate();
			}
			mRequestedGpsLocation = false;
		}
	};

}
