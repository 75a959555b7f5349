/*
 * Shows a Millennial Media banner, 53 dp high, in the controller's ad holder and refreshes it
 * every 60 seconds. doActivate builds a new MMAdView on each activation, hands it to the
 * RefreshHandler and starts the refresh loop, which requests an ad at once and then reposts
 * itself. doDeactivate removes the pending refresh and drops the view, and onDestroy drops the
 * handler.
 */
package com.belronor.android.framework.app.advertising;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.settings.advertising.Advertising;
import com.belronor.android.framework.utils.DeviceMetaInfoUtils;
import com.belronor.android.framework.utils.UnitsConvertor;

import java.lang.ref.WeakReference;

public class MillennialAdProvider extends AdViewController.AdProvider {

	private static final int MILLENNIAL_AD_REFRESH_INTERVAL_IN_MILLIS = 60000;

	private static final int MILLENNIAL_AD_BANNER_HEIGHT = UnitsConvertor.convertDipToPx(53);
	
	private MMAdView mMMAdView;
	
	private RefreshHandler mHandler;
	
	public MillennialAdProvider(Advertising ad, AdViewController controller) {
		super(ad, controller);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler = null;
	}

	@Override
	protected void doActivate() {
		super.doActivate();
		final Context context = mController.getHostingActivity();
		
		mMMAdView = new MMAdView(context);
		mMMAdView.setApid(mAd.getId());
		mMMAdView.setId(R.id.ad_view_id);
		// Density scaling is ignored only on tablets.
		mMMAdView.setIgnoresDensityScaling(DeviceMetaInfoUtils.isTablet(context));
		MMRequest request = new MMRequest();
		mMMAdView.setMMRequest(request);
		
		mController.getAdHolder().addView(mMMAdView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MILLENNIAL_AD_BANNER_HEIGHT));
		 
		// The handler outlives deactivation and is reused; setAdView must come before onResume,
		// which throws while no view is set.
		if (mHandler == null) {
			mHandler  = new RefreshHandler();
		}

		mHandler.setAdView(mMMAdView);
		mHandler.onResume();
	}

	@Override
	protected void doDeactivate() {
		super.doDeactivate();
		// Relies on doActivate having created the handler; removing the queued message ends the
		// refresh loop.
		mHandler.onPause();
		mMMAdView = null;
	}

	/**
	 * Static and holding the view only through a WeakReference, so queued messages keep neither
	 * the provider nor a dropped view alive; once the view is collected the loop stops because
	 * nothing is reposted.
	 */
	private static class RefreshHandler extends Handler {
		private static final int MSG_REFRESH_BANNER = 4;
		private WeakReference<MMAdView> mmAdViewRef;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_BANNER:
				if (mmAdViewRef != null) {
					MMAdView adView = mmAdViewRef.get();
					if (adView != null) {
						// Requests a new ad and queues the next refresh 60 seconds later.
						adView.getAd();
						sendEmptyMessageDelayed(MSG_REFRESH_BANNER,
								MILLENNIAL_AD_REFRESH_INTERVAL_IN_MILLIS);
					}
				}
				break;
				
			default:
				break;

			}

		}

		private void setAdView(MMAdView adView) {
			this.mmAdViewRef = new WeakReference<MMAdView>(adView);
		}
		
		private void onPause() {
			removeMessages(MSG_REFRESH_BANNER);
		}

		private void onResume() {
			if (mmAdViewRef == null) {
				throw new IllegalStateException(
						"MMAdView can't be null. Use setAdView(MMAdView) to set.");
			}
			// The first refresh is sent without delay.
			sendEmptyMessage(MSG_REFRESH_BANNER);
		}

	}
}
