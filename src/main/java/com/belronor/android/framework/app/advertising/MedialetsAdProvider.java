/*
 * Hosts a Medialets banner in the controller's ad holder. validateAdConfig reads an app id and a
 * slot name from the configured id, gets the AdManager for that app id and the app version,
 * registers this object as its service and sync listener, and may switch it to test servers.
 * doActivate builds the banner, sizes the holder and starts the manager. The banner is asked to
 * prepare when the service connects and again after each completed sync. doDeactivate stops the
 * manager and removes both listeners, and onResume resumes it.
 */
package com.belronor.android.framework.app.advertising;

import static com.belronor.android.framework.app.settings.AppConfigInfo.DEBUG;

import android.util.Log;
import android.view.ViewGroup.LayoutParams;

import com.medialets.advertising.AdManager;
import com.medialets.advertising.AdView;
import com.medialets.advertising.BannerAdView;
import com.belronor.android.framework.app.IApplicationInfo;
import com.belronor.android.framework.app.settings.advertising.Advertising;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.UnitsConvertor;

import java.util.StringTokenizer;

public class MedialetsAdProvider extends AdViewController.AdProvider implements AdManager.ServiceListener,
		AdView.AdListener, AdManager.SyncListener {

	private static final int MEDIALETS_BANNER_HEIGHT = UnitsConvertor.convertDipToPx(50);

	private static final int MEDIALETS_BANNER_WIDTH = UnitsConvertor.convertDipToPx(320);

	private static final String AD_ID_DELIMITER = "/";

	private static final boolean MEDIALETS_USE_TEST_SERVERS = false;

	private static final String PARAM_TEST_MODE = "TestMode";

	private static final int MEDIALETS_BANNER_BACKGROUND = android.R.color.background_dark;

	private AdManager mAdManager;

	private BannerAdView mMedialetsAdView;

	private String mSlotName;

	public MedialetsAdProvider(Advertising ad, AdViewController controller)
			throws AdViewController.IllegalAdConfigException {
		super(ad, controller);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only resume is forwarded to the manager here; stopping happens in doDeactivate.
		mAdManager.resume(mController.getHostingActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mMedialetsAdView = null;
	}

	@Override
	protected void doActivate() {
		super.doActivate();
		try {
			// A new banner is built on every activation and takes the slot name read in
			// validateAdConfig.
			mMedialetsAdView = new BannerAdView(mController.getHostingActivity());
			mMedialetsAdView.setSlotName(mSlotName);
			mController.getAdHolder().setBackgroundColor(
					mController.getHostingActivity().getResources().getColor(MEDIALETS_BANNER_BACKGROUND));
			mController.getAdHolder().setMinimumHeight(MEDIALETS_BANNER_HEIGHT);
			mMedialetsAdView.setHeight(MEDIALETS_BANNER_HEIGHT);
			mMedialetsAdView.setWidth(MEDIALETS_BANNER_WIDTH);
			mController.getAdHolder().addView(mMedialetsAdView, LayoutParams.MATCH_PARENT, MEDIALETS_BANNER_HEIGHT);
			// Any failure in this block is swallowed and logged only in debug builds, so the
			// holder may be left without a started banner.
			mAdManager.start(mController.getHostingActivity());
		} catch (Exception ex) {
			if (DEBUG) {
				Log.e(mTag, "doActivate :: failed to instantiate the Medialets Advertising.", ex);
			}
		}
	}

	@Override
	protected void doDeactivate() {
		super.doDeactivate();
		try {
			mAdManager.stop(mController.getHostingActivity());
			// Listeners are registered only in validateAdConfig, so after this the banner gets
			// prepare calls only if that method runs again.
			mAdManager.setServiceListener(null);
			mAdManager.setSyncListener(null);
		} catch (Exception ex) {
			if (DEBUG) {
				Log.e(mTag, "doDeactivate :: failed to deactivate the Medialets Advertising.", ex);
			}
		}
	}

	@Override
	protected void validateAdConfig() throws AdViewController.IllegalAdConfigException {
		String appId = null;
		super.validateAdConfig();
		// StringTokenizer skips empty tokens: "app/slot" gives app id "app" and slot "slot", "app"
		// alone gives a null slot, an empty id leaves both null, and further tokens are ignored.
		StringTokenizer st = new StringTokenizer(mAd.getId(), AD_ID_DELIMITER);
		if (st.hasMoreTokens()) {
			appId = st.nextToken();
		}

		mSlotName = st.hasMoreTokens() ? st.nextToken() : null;

		// The hosting activity's Application must implement IApplicationInfo, or this cast throws
		// ClassCastException.
		final IApplicationInfo appInfo = (IApplicationInfo) mController.getHostingActivity().getApplication();
		final ConfigParameters adParams = mAd.getAdParams();
		final boolean isTestMode = adParams != null ? ParserUtils.booleanValue(adParams.get(PARAM_TEST_MODE))
				: false;

		mAdManager = AdManager.getInstance(appId, appInfo.getAppVersion());
		mAdManager.setServiceListener(this);
		mAdManager.setSyncListener(this);

		// Test servers are used when either the constant or the TestMode parameter is true.
		if (MEDIALETS_USE_TEST_SERVERS || isTestMode) {
			mAdManager.useTestServers();
		}
	}

	@Override
	public void onServiceConnected() {
		// Depends on doActivate having created the banner; the field is null before that and after
		// onDestroy.
		mMedialetsAdView.prepare();
	}

	/**
	 * This and the ad and sync callbacks below that have empty bodies are required by the listener
	 * interfaces but take no action.
	 */
	@Override
	public void onAdVisible(com.medialets.advertising.AdView arg0) {

	}

	@Override
	public void onFinishedLoadingView(com.medialets.advertising.AdView arg0) {

	}

	@Override
	public void onInterstitialDismissed(com.medialets.advertising.AdView arg0) {

	}

	@Override
	public void onNoAdsAvailable(com.medialets.advertising.AdView arg0) {

	}

	@Override
	public void onSyncComplete() {
		mMedialetsAdView.prepare();

	}

	@Override
	public void onSyncFailed(int arg0) {

	}

	@Override
	public void onSyncStarted() {

	}
}
