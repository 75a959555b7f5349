/*
 * Base for weather fragments that keeps the host activity as a WeatherAppComponentsProvider from
 * onAttach onward. The host must implement that interface. Content is laid out to fill the parent
 * below the top control bar.
 */
package com.belronor.android.weather.ui.fragment;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.ui.fragment.WeatherFragment;
import com.belronor.android.weather.utils.WeatherAppComponentsProvider;

public abstract class WeatherAppWeatherFragment extends WeatherFragment {
	protected WeatherAppComponentsProvider mComponentsProvider;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mComponentsProvider = (WeatherAppComponentsProvider) activity;
	}	
	
	@Override
	protected void generateContentLayoutParams() {
		// Full width and height, placed below top_controll_bar in a RelativeLayout parent.
		mLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mLayoutParams.addRule(RelativeLayout.BELOW, R.id.top_controll_bar);
	}
}
