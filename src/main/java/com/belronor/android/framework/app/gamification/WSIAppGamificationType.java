/*
 * Lists the gamification back ends. Each one carries string resources for its settings label and
 * toggle label, a portal button icon, a maximum inactive time, and a factory for its provider.
 */
package com.belronor.android.framework.app.gamification;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.WSIApp;

public enum WSIAppGamificationType {
	/**
	 * 2592000000 ms is 30 days; once that much time has passed since the achievements screen was
	 * last opened, the base provider stops passing live unclaimed counts.
	 */
	SESSION_M(R.string.android_sessionm_gamification_settings_section_label, R.string.android_sessionm_gamification_settings_toggle_label, R.drawable.sessionm_icon_selector, 2592000000L) {

		@Override
		public WSIAppGamificationProvider createGamificationProvider(WSIApp app) {
			return new WSIAppSessionMGamificationProviderImpl(app, this);
		}

	},NONE(R.string.no_data_sign, R.string.no_data_sign, R.drawable.sessionm_icon, 0L){
		// With a limit of 0, the base provider's badging check is true only on the check that
		// first stores the opening time, since later elapsed times are not below 0.
		@Override
		public WSIAppGamificationProvider createGamificationProvider(WSIApp app) {
			return new WSIAppNullGamificationProvider(app, this);
		}

	};

	//after this max allowed time period gamification integration will be disabled until user opens achievements screen
	private long mGamificationMaxAllowedUnactiveTimeInMilliseconds;

	private int mGamificationSettingsLabel;
	private int mGamificationSettingsToggleLabel;
	private int mGamificationPortalButtonIconID;

	WSIAppGamificationType(int gamificationLabel, int gamificationToggleLabel, int gamificationServiceButtonIconID, long gamificationMaxAllowedUnactiveTimeInMilliseconds){
		mGamificationSettingsLabel = gamificationLabel;
		mGamificationSettingsToggleLabel = gamificationToggleLabel;
		mGamificationPortalButtonIconID = gamificationServiceButtonIconID;
		mGamificationMaxAllowedUnactiveTimeInMilliseconds = gamificationMaxAllowedUnactiveTimeInMilliseconds;
	}

	public int getGamificationSettingsLabel() {
		return mGamificationSettingsLabel;
	}

	public int getGamificationSettingsToggleLabel() {
		return mGamificationSettingsToggleLabel;
	}

	public int getGamificationPortalButtonIconID() {
		return mGamificationPortalButtonIconID;
	}

	public long getGamificationMaxAllowedUnactiveTimeInMilliseconds(){
		return mGamificationMaxAllowedUnactiveTimeInMilliseconds;
	}

	/**
	 * Each constant returns a new provider bound to itself, which reads its inactive limit back
	 * through getGamificationMaxAllowedUnactiveTimeInMilliseconds.
	 */
	public abstract WSIAppGamificationProvider createGamificationProvider(WSIApp app);
}
