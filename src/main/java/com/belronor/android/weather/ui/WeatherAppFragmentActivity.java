/*
 * Common base for the app's fragment activities; it extends WSIAppFragmentActivity and publicly
 * exposes getSettingsManager for WeatherAppComponentsProvider by delegating to the superclass.
 */
package com.belronor.android.weather.ui;

import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.weather.utils.WeatherAppComponentsProvider;

/**
 * Base class for all weather application
 * fragment activities.
 *
 */
public abstract class WeatherAppFragmentActivity extends WSIAppFragmentActivity
        implements WeatherAppComponentsProvider {

	@Override
	public WSIAppSettingsManager getSettingsManager() {
		return super.getSettingsManager();
	}
}
