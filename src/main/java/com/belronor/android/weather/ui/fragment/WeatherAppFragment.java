/*
 * Base for app fragments that need the host activity as a WeatherAppComponentsProvider. The
 * reference is cast and stored in onAttach, so the host must implement that interface or attaching
 * throws.
 */
package com.belronor.android.weather.ui.fragment;

import android.app.Activity;

import com.belronor.android.framework.app.ui.fragment.WSIAppFragment;
import com.belronor.android.weather.utils.WeatherAppComponentsProvider;

public abstract class WeatherAppFragment extends WSIAppFragment {
	protected WeatherAppComponentsProvider mComponentsProvider;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mComponentsProvider = (WeatherAppComponentsProvider) activity;
	}		
}
