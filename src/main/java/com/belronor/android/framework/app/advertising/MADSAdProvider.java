/*
 * Shows MADS banner ads in the controller's ad holder and refreshes them on a timer.
 * validateAdConfig splits the configured id into a publisher id and a secret and creates the
 * vertical LinearLayout container. doActivate adds that container to the holder and posts an
 * update message at once. Each message handled by handleMessage starts an AsyncTask that fetches
 * the ad off the main thread, and its onPostExecute replaces the container's content and posts the
 * next update 60 seconds later. updateAdView skips while mUpdateTask is set, scheduleAdUpdate
 * posts only when no update message is queued, and pausing or deactivating stops the cycle.
 */
package com.belronor.android.framework.app.advertising;

import static com.belronor.android.framework.app.settings.AppConfigInfo.DEBUG;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mads.sdk.AdRequest;
import com.mads.sdk.AdResponse;
import com.mads.sdk.ClickBehaviour;
import com.mads.sdk.MadsAdManager;
import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.settings.advertising.Advertising;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.UnitsConvertor;

public class MADSAdProvider extends AdViewController.AdProvider implements Handler.Callback {

	private static final String PUBLISHER_SECRET_SEPARATOR = "/";

	private static final int MESSAGE_MADS_UPDATE_AD = 1;

	private static final int MILLIS_NOW = 0;

	private static final int DEFAULT_MADS_AD_UPDATE_PERIOD = 60000;

	/**
	 * Banner height in pixels, converted from 50 dp once when the class is initialised; doActivate
	 * uses it as the container height.
	 */
	public static final int MADS_AD_BANNER_HEIGHT = UnitsConvertor.convertDipToPx(50);

	private static final String PARAM_TEST_MODE = "TestMode";

	protected Activity mActivity;

	protected LinearLayout mAdView;

	protected Bitmap mLastAdImage;

	/**
	 * Non-null while a request is outstanding; updateAdView does nothing while it is set, and only
	 * onPostExecute or stopAdUpdates clear it.
	 */
	protected AsyncTask<AdRequest, Void, MADSResposeWrapper> mUpdateTask;

	private String mPublisherId;

	private String mSecret;

	private MadsAdManager mMAM = new MadsAdManager();

	/**
	 * Set by onPause and cleared by onResume; while it is set, handleMessage consumes the update
	 * message without requesting, so nothing in this class schedules another update until
	 * scheduleAdUpdate is called again.
	 */
	private boolean mSkipAdUpdates;

	/**
	 * Created by the field initialiser, so it is bound to the looper of the thread that constructs
	 * the provider, and handleMessage runs updateAdView on that thread.
	 */
	private Handler mUiThreadHandler = new Handler(this);

	public MADSAdProvider(Advertising ad, AdViewController controller) throws AdViewController.IllegalAdConfigException {
		super(ad, controller);
	}

	@Override
	public void onResume() {
		mSkipAdUpdates = false;
		super.onResume();
	}

	@Override
	public void onPause() {
		mSkipAdUpdates = true;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// clearAdView checks for null, so it can still be called after this.
		mAdView = null;
	}

	@Override
	protected void doActivate() {
		super.doActivate();
		mActivity = mController.getHostingActivity();
		// mAdView must already exist here; validateAdConfig is what creates it.
		mController.getAdHolder().addView(mAdView, LayoutParams.MATCH_PARENT, MADS_AD_BANNER_HEIGHT);
		// MILLIS_NOW posts the first update without delay; later ones are scheduled from
		// onPostExecute.
		scheduleAdUpdate(MILLIS_NOW);
	}

	@Override
	protected void doDeactivate() {
		super.doDeactivate();
		// Stopping first removes the queued message and cancels the running task, so a late result
		// cannot refill the container after clearAdView empties it.
		stopAdUpdates();
		clearAdView();
		mActivity = null;
	}

	@Override
	protected void validateAdConfig() throws AdViewController.IllegalAdConfigException {
		super.validateAdConfig();
		// Expects an id of the form publisher/secret, e.g. "p1/s1" gives publisher "p1" and secret
		// "s1"; the id must contain the separator so that index 1 exists, and parts after a second
		// separator are ignored.
		final String[] publisherSecretArray = mAd.getId().split(PUBLISHER_SECRET_SEPARATOR);
		mPublisherId = publisherSecretArray[0];
		mSecret = publisherSecretArray[1];
		mAdView = new LinearLayout(mController.getHostingActivity());
		mAdView.setOrientation(LinearLayout.VERTICAL);
	}

	public boolean handleMessage(Message msg) {
		if (mSkipAdUpdates) {
			if (DEBUG) {
				Log.d(mTag, "handleMessage :: skipping ad update");
			}
		} else {
			updateAdView();
		}

		// Returning true marks the message as handled, also when the update was skipped.
		return true;
	}

	private void stopAdUpdates() {
		// Removing the queued message first means the handler cannot start a new task once the
		// running one is cancelled.
		cancelAdUpdates();
		if (mUpdateTask != null) {
			// cancel(true) interrupts the background request where possible and keeps
			// onPostExecute from running; nulling the field lets the next updateAdView start a new
			// task.
			mUpdateTask.cancel(true);
			mUpdateTask = null;
		}
	}

	protected void updateAdView() {
		if (mUpdateTask != null) {
			if (DEBUG) {
				Log.d(mTag, "MADS Ad update already in progress, skipping update");
			}
			return;
		} else {
			if (DEBUG) {
				Log.d(mTag, "going to update MADS Ad");
			}
		}
		final ConfigParameters adParams = mAd.getAdParams();
		// TestMode defaults to false when there are no ad parameters; it selects the request type
		// "test" instead of "live".
		final boolean isTestMode = adParams != null ? ParserUtils.booleanValue(adParams.get(PARAM_TEST_MODE))
				: false;
		final AdRequest adRequest = new AdRequest();
		adRequest.setType(isTestMode ? "test" : "live");
		adRequest.setPublisherId(mPublisherId);
		adRequest.setSecret(mSecret);

		mUpdateTask = new AsyncTask<AdRequest, Void, MADSResposeWrapper>() {
			@Override
			protected MADSResposeWrapper doInBackground(AdRequest... params) {
				// Runs off the main thread, so the ad and its image are fetched here and all views
				// are built later in onPostExecute.
				final AdResponse response = mMAM.requestAd(params[0], mActivity);
				MADSResposeWrapper result = null;
				// An "ERROR" or "MADSNOAD" result leaves result null, which onPostExecute treats
				// as a failed delivery.
				if (!"ERROR".equals(response.getResult()) && !"MADSNOAD".equals(response.getResult())) {
					try {
						result = new MADSResposeWrapper();
						result.mRespose = response;
						if (response.getImageAd() != null) {
							// The image is downloaded here so onPostExecute can show it without
							// network access; mImageAd stays null for text and pixel ads.
							result.mImageAd = mMAM.requestImage(response.getImageAd().getUrl(), 0);
						} else if (response.getTransparentPixelAd() != null) {
							// send to be tracked to MADS but other than that
							// we ignore this type of ad
							mMAM.requestTransparentPixelForTracking(response.getTransparentPixelAd().getPixelUrl(),
									0);
						}
					} catch (Exception e) {
						if (DEBUG) {
							Log.w(mTag, "error while retrieving MADS Ad", e);
						}
					}
				}
				return result;
			}

			protected void onPostExecute(MADSResposeWrapper result) {
				// The old views are removed and the previous bitmap recycled before anything new
				// is shown, even when the provider is no longer active.
				clearAdView();

				// When inactive nothing is shown, mUpdateTask is left as it is and no further
				// update is scheduled.
				if (mActive) {
					ClickBehaviour clickAction = null;
					if (result != null) {
						mController.onAdDelivered();
						// Image ads take precedence over text ads; a transparent pixel ad shows
						// nothing and, with clickAction still null, gets no click handler.
						if (result.mRespose.getImageAd() != null) {
							if (DEBUG) {
								Log.d(mTag, "MADS returned ImageAd");
							}

							clickAction = result.mRespose.getImageAd().getClickBehaviour();
							final ImageView imageAdView = new ImageView(mActivity);
							// Kept so clearAdView can recycle this bitmap when the ad is replaced
							// or removed.
							mLastAdImage = result.mImageAd;
							imageAdView.setImageBitmap(mLastAdImage);
							imageAdView.setScaleType(ScaleType.CENTER_CROP);
							mAdView.addView(imageAdView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						} else if (result.mRespose.getTextAd() != null) {
							if (DEBUG) {
								Log.d(mTag, "MADS returned TextAd");
							}

							clickAction = result.mRespose.getTextAd().getClickBehaviour();
							final TextView textView = new TextView(mActivity);
							textView.setText(result.mRespose.getTextAd().getText());
							textView.setGravity(Gravity.CENTER);
							textView.setTextColor(Color.BLACK);
							mAdView.addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						} else if (result.mRespose.getTransparentPixelAd() != null) {
							if (DEBUG) {
								Log.d(mTag, "MADS returned TransparentPixelAd");
							}
						}

						if (clickAction != null) {
							// clickAction is reassigned above, so the anonymous listener cannot
							// capture it directly and gets this final copy instead.
							final ClickBehaviour clickBehaviour = clickAction;
							mAdView.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									executeClickBehaviour(clickBehaviour);
								}
							});
						} else {
							// Drops the listener of the previous ad, so tapping an ad without
							// click behaviour does nothing.
							mAdView.setOnClickListener(null);
						}
					} else {
						if (DEBUG) {
							Log.d(mTag, "MADS returned null Ad");
						}

						// If the controller returns true, this returns before mUpdateTask is
						// cleared and before scheduling, so no more ads are requested until
						// stopAdUpdates resets the task.
						if (mController.onAdDeliveryFailed()) {
							return;
						}
					}

					// Clearing the task before scheduling lets the next handleMessage, 60 seconds
					// later, start a new request.
					mUpdateTask = null;
					scheduleAdUpdate();
				}
			};
		};
		mUpdateTask.execute(adRequest);
	}

	protected void executeClickBehaviour(ClickBehaviour clickBehaviour) {
		final String clickType = clickBehaviour.getType();
		final Intent adAction = new Intent();
		// httpclick views the ad URL and click2call opens the dialer with the protocol-prefixed
		// URL; any other type leaves the intent without an action or data.
		if (clickType.equals("httpclick")) {
			adAction.setAction(Intent.ACTION_VIEW);
			adAction.setData(Uri.parse(clickBehaviour.getUrl()));
		} else if (clickType.equals("click2call")) {
			adAction.setAction(Intent.ACTION_DIAL);
			adAction.setData(Uri.parse(clickBehaviour.getProtocolWithUrl()));
		}

		try {
			mActivity.startActivity(adAction);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mActivity, R.string.ads_unable_to_open_ad, Toast.LENGTH_LONG).show();
			if (DEBUG) {
				Log.d(mTag, "unable to execute click behaviour intent = " + adAction, e);
			}
		}
	}

	protected void clearAdView() {
		if (mAdView != null) {
			// Views are removed before the bitmap is recycled, so no ImageView is left drawing a
			// recycled bitmap.
			mAdView.removeAllViews();
		}
		if (mLastAdImage != null) {
			mLastAdImage.recycle();
			mLastAdImage = null;
		}
	}

	protected void scheduleAdUpdate() {
		scheduleAdUpdate(DEFAULT_MADS_AD_UPDATE_PERIOD);
	}

	protected void scheduleAdUpdate(int millis) {
		// Posts only when no update message is queued, so repeated calls keep a single pending
		// update; e.g. after doActivate queues one with delay 0, a second call before it runs is
		// ignored.
		if (!mUiThreadHandler.hasMessages(MESSAGE_MADS_UPDATE_AD)) {
			mUiThreadHandler.sendEmptyMessageDelayed(MESSAGE_MADS_UPDATE_AD, millis);
		}
	}

	private void cancelAdUpdates() {
		mUiThreadHandler.removeMessages(MESSAGE_MADS_UPDATE_AD);
	}

	/**
	 * Carries the response and the already downloaded image from doInBackground to onPostExecute.
	 */
	private static class MADSResposeWrapper {

		public AdResponse mRespose;

		public Bitmap mImageAd;

	}

}
