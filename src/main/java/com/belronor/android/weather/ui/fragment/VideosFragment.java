/*
 * Shows a list of media RSS videos and plays the chosen one in an external player app.
 * initializeContent first builds the list view, header and adapter, then fetches and configures
 * the data provider. onStart registers the fragment as the provider's listener and onStop
 * unregisters it. The provider then drives the screen through onPreRSSUpdate (loading text,
 * progress on), onRSSUpdated (progress off, adapter refilled) and onRSSUpdateFailed (retry
 * dialog). A tapped row is resolved to a stream URL, picking a Brightcove rendition by bitrate
 * when needed, and is sent to whatever app accepts a video Intent.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brightcove.mobile.mediaapi.model.Rendition;
import com.brightcove.mobile.mediaapi.model.Video;
import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.mrss.MRSSContent;
import com.belronor.android.framework.app.mrss.MRSSDataProvider;
import com.belronor.android.framework.app.mrss.MRSSItem;
import com.belronor.android.framework.app.mrss.MRSSThumbnail;
import com.belronor.android.framework.app.mrss.brightcove.BrightcoveMRSSItem;
import com.belronor.android.framework.app.rss.RSSFeed;
import com.belronor.android.framework.app.rss.RSSItem;
import com.belronor.android.framework.app.rss.RSSUpdateListener;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.mrss.WSIAppMrssSettings;
import com.belronor.android.framework.app.settings.skin.SkinHelper;
import com.belronor.android.framework.app.settings.skin.TextFont;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.weather.app.settings.skin.VideoListView;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;
import com.belronor.android.weather.utils.WeatherAppUtilConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VideosFragment extends WeatherAppFragment implements
		RSSUpdateListener {

	private static final String TAG = VideosFragment.class.getSimpleName();
	/**
	 * Identity token for the progress indicator; the same object must be passed to every
	 * startProgress and stopProgress call so they pair up.
	 */
	private static final Object VIDEOS_LIST_DOWNLOAD_TASK = new Object();
	protected MRSSDataProvider mMrssDataProvider;

	protected ListView mVideoListView;
	private VideoItemAdapter mAdapter;
	private TextView mVideoHeaderTitle;
	private TextView mNotificationLabel;
	private Toast mCannotPlayVideoToast;
	private RSSFeed mFeed;

	@Override
	protected int getScreenId() {
		return 5;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_videos_list;
	}

	@Override
	protected void initializeContent(LayoutInflater inflater, View content) {
		// The list view must exist before the provider is set up, because provider callbacks write
		// to mAdapter, mNotificationLabel and mVideoHeaderTitle.
		initVideoListView(inflater, content);
		initMediaRSSDataProvider();
	}

	@Override
	protected void initDialogBuilders() {
		
		// Shared dialog builders for this screen id are registered first, then the screen's own
		// failure dialog under 10008, the id that showDialog and dismissDialog use later.
		WSIMasterActivityDialogProvider.getInstance(mWsiApp,
				mComponentsProvider).initDialogFragmentBuilders(getScreenId());
		
		mComponentsProvider.getNavigator().addDialogBuilder(
				createMediaRSSUpdateFailedDialogBuidler(),
				10008,
				getScreenId());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Relies on initializeContent having already assigned mMrssDataProvider.
		mMrssDataProvider.registerListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		mMrssDataProvider.unregisterListener(this);
		// Stops the indicator here because, once unregistered, this fragment no longer receives
		// the success or failure callbacks that would otherwise stop it.
		mComponentsProvider.getProgressIndicatorController().stopProgress(
				VIDEOS_LIST_DOWNLOAD_TASK);
	}

	@Override
	protected int getViewForBackground() {
		return R.id.background_holder;
	}

	@Override
	public IApplicationScreenDetails getScreenDetails() {
		return ApplicationScreenDetails.MRSS;
	}

	/**
	 * ************************************************ Video list view
	 * methods**************************************************
	 */

	/**
	 * Initialize video list view.
	 */
	private void initVideoListView(LayoutInflater inflater, View content) {
		mVideoListView = (ListView) content.findViewById(R.id.video_list);
		mVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View view, int position,
			    			long id) {
				// getItemAtPosition goes through the list's header-aware wrapper, so the header
				// row's offset is already accounted for. The header itself is not selectable, so
				// it never reaches playVideo.
				RSSItem rssItem = (RSSItem) mVideoListView
						.getItemAtPosition(position);
				playVideo(rssItem);
			}
		});

		LinearLayout header = (LinearLayout) inflater.inflate(
				R.layout.video_list_header, null);

		ImageView logo = (ImageView) header
				.findViewById(R.id.video_list_logo);
		logo.setImageResource(mWsiApp.getStationConfig().logo);

		mVideoHeaderTitle = (TextView) header
				.findViewById(R.id.video_list_header);

		// The header is added before setAdapter, as older ListView versions require. Passing false
		// keeps it from being clickable.
		mVideoListView.addHeaderView(header, null, false);

		VideoListView listViewSettings = mComponentsProvider
				.getSettingsManager()
				.getSettings(WeatherAppSkinSettings.class)
				.getVideoListViewSkin();
		if (listViewSettings != null) {

			TextFont headerTextFont = listViewSettings.getHeaderTextFont();
			if (headerTextFont != null) {
				SkinHelper.applyFontConfig(headerTextFont, mVideoHeaderTitle);
			}

			// Assumes the header layout's background is a shape drawable; any other drawable type
			// would fail this cast.
			GradientDrawable headerBackground = (GradientDrawable) header
					.getBackground();
			headerBackground.setColor(listViewSettings
					.getHeaderBackgroundColor());
		}

		// The list shows this label only while the adapter is empty, so its text serves as either
		// a loading message or a no-videos message.
		mNotificationLabel = (TextView) content.findViewById(android.R.id.empty);

		mVideoListView.setEmptyView(mNotificationLabel);

		mAdapter = new VideoItemAdapter(getActivity());
		mVideoListView.setAdapter(mAdapter);
	}

	protected void playVideo(RSSItem item) {
		if (item instanceof BrightcoveMRSSItem) {
			BrightcoveMRSSItem rssItem = (BrightcoveMRSSItem) item;
			Video video = mMrssDataProvider.findVideoById(rssItem.getTitleId());
			Rendition chosenRendition = null;
			if (video != null) {
				
				// Starting value for the search; it is overwritten by the first rendition because
				// chosenRendition is still null.
				int chosenRenditionRateDistance = Math.abs(Integer.MAX_VALUE);
				final List<Rendition> renditions = video.getRenditions();
				
				// pick the rendition whose encoding rate is closest to 320000
				for (Rendition rendition: renditions) {
					
					// Example: with rates 256000 and 400000 the distances are 64000 and 80000, so
					// 256000 is chosen. On a tie the earlier rendition is kept because the
					// comparison is strict.
					final int curRateDistance = Math.abs(rendition
							.getEncodingRate().intValue() - 320000);
					
					if ((chosenRendition == null)
							|| (chosenRenditionRateDistance > curRateDistance)) {
						chosenRendition = rendition;
						chosenRenditionRateDistance = curRateDistance;
					}
				}
				
				// Stays null when the video has no renditions, in which case nothing is played.
				if (chosenRendition != null) {
					final String url = chosenRendition.getUrl();
					logVideoInfo(url,
							chosenRendition.getEncodingRate(),
							chosenRendition.getVideoCodec().toString());
					runPlayer(url, rssItem.toString());
				}
			}
		} else {
			// Any item that is not a Brightcove item must be an MRSSItem, otherwise this cast
			// throws.
			MRSSItem rssItem = (MRSSItem) item;
			MRSSContent content = rssItem.getContent();
			if (content != null) {
				String url = content.getUrl();
				logVideoInfo(url, content.getBitrate(), "unspecified");
				runPlayer(url, rssItem.toString());
			}
		}
	}

	private void runPlayer(String videoUrl, String videoTitle) {
		// A null or empty URL is silently ignored.
		if ((videoUrl != null && !"".equals(videoUrl))) {
			final Uri uri = Uri.parse(videoUrl);
			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW)
						.setDataAndType(uri, "video/*"));
				// Analytics is only reported once startActivity returns without an exception.
				mComponentsProvider.getAnalyticsProvider().onVideoPlayed(videoUrl, videoTitle);
			} catch (ActivityNotFoundException anfe) {
				if (AppConfigInfo.DEBUG) {
					Log.w(TAG, "Failed to start the video playback: "
							+ anfe.toString());
				}
				// A single Toast is created lazily and reused, so repeated failures do not stack
				// new toasts.
				if (mCannotPlayVideoToast == null) {
					mCannotPlayVideoToast = Toast.makeText(getActivity(),
							R.string.unsupported_video_type,
							Toast.LENGTH_SHORT);
					mCannotPlayVideoToast.setGravity(Gravity.CENTER, 0, 0);
				}
				mCannotPlayVideoToast.show();
			}
		}
	}

	private void logVideoInfo(String url, int bitrate, String codec) {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, String.format(
					"Going to play video for URL %s (bitrate %d, codec %s)",
					url, bitrate, codec));
		}

	}

	/**
	 * ********************************************** Media RSS data provider
	 * methods*****************************************
	 */

	protected void initMediaRSSDataProvider() {

		// The provider is taken from the host activity and given the current MRSS settings before
		// onStart registers this fragment with it.
		mMrssDataProvider = mComponentsProvider.getMediaRSSDataProvider();
		mMrssDataProvider.updateConfiguration(mComponentsProvider.getSettingsManager()
						.getSettings(WSIAppMrssSettings.class));
	}

	@Override
	public void onRSSUpdated(RSSFeed rssFeed) {
		// Besides stopping the progress indicator, the label text is switched from loading to
		// no-videos; it appears only if the refilled list stays empty.
		mComponentsProvider.getProgressIndicatorController().stopProgress(
				VIDEOS_LIST_DOWNLOAD_TASK);
		mNotificationLabel.setText(R.string.no_available_videos);
		// Reference comparison: if the same feed object is delivered again, the adapter is not
		// rebuilt.
		if (mFeed != rssFeed) {
			mFeed = rssFeed;
			updateWithData(rssFeed);
		}
	}

	private void updateWithData(RSSFeed feed) {
		// The feed's items are cast via List<?> to MRSS items. This cast is unchecked, so a
		// non-MRSSItem only surfaces when the adapter uses it.
		final List<MRSSItem> mediaItems = (List<MRSSItem>) (List<?>) (feed != null ? feed
				.getItems() : null);
		// Old rows are always removed, so a null or empty feed leaves an empty list and a cleared
		// header title.
		if (!mAdapter.isEmpty()) {
			mAdapter.clear();
		}
		if (mediaItems != null && !mediaItems.isEmpty()) {
			String title = feed.getTitle();
			mVideoHeaderTitle.setText(title);

			for (MRSSItem item : mediaItems) {
				mAdapter.add(item);
			}
		} else {
			mVideoHeaderTitle.setText(null);
		}
	}

	@Override
	public void onPreRSSUpdate() {
		// Dismisses any failure dialog still showing from a previous attempt before the new load
		// starts.
		mComponentsProvider.getNavigator().dismissDialog(
				10008);
		mNotificationLabel.setText(R.string.loading_video_list);
		mComponentsProvider.getProgressIndicatorController().startProgress(
				VIDEOS_LIST_DOWNLOAD_TASK);
	}

	@Override
	public void onRSSUpdateFailed() {
		showMediaRSSUpdatedFaildedDialog();
		mComponentsProvider.getProgressIndicatorController().stopProgress(
				VIDEOS_LIST_DOWNLOAD_TASK);
		mNotificationLabel.setText(R.string.no_available_videos);
	}

	private void showMediaRSSUpdatedFaildedDialog() {
		mComponentsProvider.getNavigator().showDialog(
				10008);
	}

	/**
	 * Retry button of the failure dialog; it calls forceUdpate on the provider. Cancel has no
	 * listener.
	 */
	private final View.OnClickListener mMRSSUpdateFailedDialogOnPositiveBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mMrssDataProvider.forceUdpate();
		}
	};

	private DialogFragmentBuilder createMediaRSSUpdateFailedDialogBuidler() {
		AlertDialogFragmentBuilder builder = DialogBuildersFactory
				.createAlertDialogFragmentBuilder(mWsiApp, mComponentsProvider.getNavigator(),
						10008);

		builder.setMessage(R.string.failed_get_available_videos);
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.button_retry,
				mMRSSUpdateFailedDialogOnPositiveBtnClickListener);
		builder.setNegativeButton(R.string.button_cancel, null); // action is
																	// not
																	// needed

		return builder;
	} 

	class VideoItemAdapter extends ArrayAdapter<MRSSItem> {
		public VideoItemAdapter(Context context) {
			// ArrayAdapter fills video_description_text with each item's toString(). getView adds
			// the thumbnail and date on top of that.
			super(context, R.layout.video_list_item,
					R.id.video_description_text, new ArrayList<MRSSItem>());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			MRSSItem item = getItem(position);
			// Set on every call because recycled rows can move between last and middle positions.
			v.setBackgroundDrawable(getItemSelector(position));

			MRSSThumbnail thumbnail = item.getThumbnail();
			ImageView videoThumbnailView = (ImageView) v
					.findViewById(R.id.video_thumbnail);
			if (thumbnail != null) {
				videoThumbnailView.setImageDrawable(thumbnail.getImage());
			} else {
				// Cleared explicitly so a recycled row does not keep the previous item's
				// thumbnail.
				videoThumbnailView.setImageDrawable(null);
			}

			TextView dateTextView = (TextView) v
					.findViewById(R.id.video_date_text);
			if (item.getPubDate() == null) {
				dateTextView.setText(WeatherAppUtilConstants.NO_DATA);
			} else {
				// DateTimeHelper.chooseFormat picks between the two pattern resources; a new
				// formatter is built for each row.
				SimpleDateFormat formatter = new SimpleDateFormat(
						DateTimeHelper.chooseFormat(
								R.string.videos_time_pattern,
								R.string.videos_time_pattern_24,
								getActivity()));
				dateTextView.setText(formatter.format(item.getPubDate()));
			}
			return v;
		}
		
		private Drawable getItemSelector(int position) {
			
			// Example: with 4 items only position 3 gets the last-item selector, and positions 0
			// to 2 get the middle one.
			final int lastItem = getCount() - 1;

			return  (position == lastItem)?
					getContext().getResources().
						getDrawable(R.drawable.white_list_panel_last_item_selector):
					getContext().getResources().
						getDrawable(R.drawable.white_list_panel_middle_item_selector);			
		}
	}
}
