/*
 * Lists the entries of an RSS feed and opens a tapped entry on the details screen 1002.
 * initializeContent reads tab 10's settings for the feed URL and description line count, builds
 * the list with its header and adapter, and then configures the shared RSSDataProvider to poll
 * that URL every hour. Between onStart and onStop the fragment is registered as the provider's
 * listener. The provider's callbacks start and stop the progress indicator keyed by
 * RSS_FEED_DOWNLOAD_TASK, change the empty list text, and on failure show dialog 10009, whose
 * retry button forces an update. A new feed object replaces the adapter's contents through
 * updateWithData.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.rss.RSSDataProvider;
import com.belronor.android.framework.app.rss.RSSFeed;
import com.belronor.android.framework.app.rss.RSSItem;
import com.belronor.android.framework.app.rss.RSSUpdateListener;
import com.belronor.android.framework.app.settings.skin.SkinHelper;
import com.belronor.android.framework.app.settings.skin.TextFont;
import com.belronor.android.framework.app.settings.ui.Tab;
import com.belronor.android.framework.app.settings.ui.WSIAppUiSettings;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.map.settings.Polling;
import com.belronor.android.framework.map.settings.PollingUnit;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.weather.app.WeatherApp;
import com.belronor.android.weather.app.settings.skin.VideoListView;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment to present the list of RSS entries.
 */
public class RssListFragment extends WeatherAppFragment implements RSSUpdateListener {

    /**
     * Token that names this fragment's download for the progress indicator controller; the same
     * object must be passed to startProgress and to every stopProgress.
     */
    private static final Object RSS_FEED_DOWNLOAD_TASK = new Object();

    private static final int DEFAULT_MAX_ITEM_LINES = 4;
    /**
     * Counted in seconds through PollingUnit.SEC, so the feed is polled once per hour.
     */
    private static final int POLLING_INTERVAL = 3600;

    private static final String URL_PARAMETER_KEY = "URL";
    /**
     * Parameter names read from the RSS tab's settings.
     */
    private static final String URL_PARAMETER_NUMBER_OF_LINES = "NumberOfLines";

    protected RSSDataProvider   mRssDataProvider;
    protected ListView mRssListView;
    private TextView mNotificationLabel;
    private RSSItemAdapter      mAdapter;
    private RSSFeed        mFeed;
    /**
     * Maximum lines of description shown per row; it comes from the tab setting, with
     * DEFAULT_MAX_ITEM_LINES passed as the default.
     */
    protected int               mMaxItemLines;
    private TextView            mRssHeaderTitle;

    private final View.OnClickListener   mRssUpdateFailedDialogOnPositiveButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Retry button of the failure dialog; it asks the provider for a new download at once.
            mRssDataProvider.forceUdpate();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_rss_list;
    }

    @Override
    protected int getScreenId() {
        return 10;
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance((WeatherApp) mWsiApp, mComponentsProvider)
                                       .initDialogFragmentBuilders(getScreenId());
        mComponentsProvider.getNavigator().addDialogBuilder(createRssUpdateFailedDialogBuilder(),
                                                            10009,
                                                            getScreenId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening only between onStart and onStop keeps callbacks from reaching views while the
        // fragment is stopped; mRssDataProvider must already be set by initializeContent.
        mRssDataProvider.registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mRssDataProvider.unregisterListener(this);
        // Stops the indicator in case a download was still running when the fragment stopped,
        // since onRSSUpdated will no longer arrive.
        mComponentsProvider.getProgressIndicatorController().stopProgress(RSS_FEED_DOWNLOAD_TASK);
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        // The tab with id 10, the same number as this screen's id, holds the feed URL and line
        // count.
        final Tab rssTab = mComponentsProvider.getSettingsManager()
                                        .getSettings(WSIAppUiSettings.class)
                                        .getTabs().getTabById(10);
        mMaxItemLines = ParserUtils.intValue(rssTab.getParameter(URL_PARAMETER_NUMBER_OF_LINES),
                                             DEFAULT_MAX_ITEM_LINES);
        final String feedUrl = rssTab.getParameter(URL_PARAMETER_KEY);
        initRSSListView(inflater, content);
        // Runs after the list is built, and sets mRssDataProvider before onStart registers the
        // listener.
        initRssDataProvider(feedUrl);
    }
    
    @Override
    protected int getViewForBackground() {
        return R.id.background_holder;
    }

    public IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.RSS;
    }

    private void initRSSListView(LayoutInflater inflater, View content) {

        mRssListView = (ListView) content.findViewById(R.id.rss_list);
        mRssListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> av, View view, int position, long id) {
                // getItemAtPosition is used because the header row shifts adapter positions by
                // one; with the header at position 0, a tap on position 1 returns the adapter's
                // first item.
                final RSSItem rssItem = (RSSItem) mRssListView.getItemAtPosition(position);
                final String rssItemUrl = rssItem.getUrl();
                // Items without a URL are ignored, since the details screen needs one to load.
                if (!TextUtils.isEmpty(rssItemUrl)) {
                    final Bundle b = new Bundle(2);
                    b.putSerializable("rss_details_url", rssItemUrl);
                    // The title is the item's toString, which is also the text the adapter shows
                    // in the row.
                    b.putSerializable("rss_details_title", rssItem.toString());
                    mComponentsProvider.getNavigator().navigateTo(1002, b);                    
                }
            }
        });

        LinearLayout header = (LinearLayout)inflater.inflate(R.layout.video_list_header, null);
        ImageView logo = (ImageView)header.findViewById(R.id.video_list_logo);
        logo.setImageResource(mWsiApp.getStationConfig().logo);
        mRssHeaderTitle = (TextView)header.findViewById(R.id.video_list_header);
        // Passing false makes the header row not selectable, so taps on it do not reach the item
        // listener.
        mRssListView.addHeaderView(header, null, false);
        VideoListView listViewSettings = mComponentsProvider.getSettingsManager()
                                .getSettings(WeatherAppSkinSettings.class)
                                .getVideoListViewSkin();
        if (listViewSettings != null){
            TextFont headerTextFont = listViewSettings.getHeaderTextFont();
            if (headerTextFont != null){
                SkinHelper.applyFontConfig(headerTextFont, mRssHeaderTitle);
            }
            // Assumes the header layout's background is a GradientDrawable, so that its fill color
            // can be replaced by the skin color.
            GradientDrawable headerBackground = (GradientDrawable)header.getBackground();
            headerBackground.setColor(listViewSettings.getHeaderBackgroundColor());
        }

        mNotificationLabel = (TextView) content.findViewById(android.R.id.empty);
        // The label shows while the adapter is empty; the callbacks switch its text between
        // loading and no entries.
        mRssListView.setEmptyView(mNotificationLabel);
        mAdapter = new RSSItemAdapter(getActivity());
        mRssListView.setAdapter(mAdapter);
        // the new list shows the feed again
        mFeed = null;
    }

    private void initRssDataProvider(String feedUrl) {
        mRssDataProvider = mComponentsProvider.getRSSDataProvider();
        mRssDataProvider.updateConfiguration(feedUrl, new Polling(PollingUnit.SEC, POLLING_INTERVAL));
    }

    private void updateWithData(final RSSFeed feed) {
        // A null feed is treated as a feed with no items.
        final List<RSSItem> items = feed == null ? null : feed.getItems();
        if (!mAdapter.isEmpty()) {
            mAdapter.clear();
        }
        // With no items, the list stays empty and the header title is cleared; a feed with three
        // items leaves three rows under the feed's title.
        if (items == null || items.isEmpty()) {
            mRssHeaderTitle.setText(null);
            return;
        } else {
            final String title = feed.getTitle();
            mRssHeaderTitle.setText(title);
            for (RSSItem rssItem : items) {
                mAdapter.add(rssItem);
            }
        }
    }

    public void onRSSUpdated(RSSFeed rssFeed) {
        mComponentsProvider.getProgressIndicatorController().stopProgress(RSS_FEED_DOWNLOAD_TASK);
        mNotificationLabel.setText(R.string.rss_no_blog_entries_available);
        // Compares references, so only a feed object different from the last one rebuilds the
        // list.
        if (mFeed != rssFeed) {
            mFeed = rssFeed;
            updateWithData(rssFeed);
        }
    }

    public void onPreRSSUpdate() {
        // Closes a failure dialog still on screen before the new attempt begins.
        mComponentsProvider.getNavigator().dismissDialog(10009);
        mNotificationLabel.setText(R.string.loading_blog_entries_list);
        mComponentsProvider.getProgressIndicatorController().startProgress(RSS_FEED_DOWNLOAD_TASK);
    }

    public void onRSSUpdateFailed() {
        mComponentsProvider.getProgressIndicatorController().stopProgress(RSS_FEED_DOWNLOAD_TASK);
        mNotificationLabel.setText(R.string.rss_no_blog_entries_available);
        // Failure keeps whatever items the list already shows and only changes the label and shows
        // the retry dialog.
        showRSSUpdatedFailedDialog();
    }

    private void showRSSUpdatedFailedDialog() {
        mComponentsProvider.getNavigator().showDialog(10009);
    }

    private DialogFragmentBuilder createRssUpdateFailedDialogBuilder() {
        final AlertDialogFragmentBuilder builder = DialogBuildersFactory.createAlertDialogFragmentBuilder(
                                                               mWsiApp,
                                                               mComponentsProvider.getNavigator(),
                                                               10009);
        builder.setMessage(R.string.failed_get_available_blog_entries);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.button_retry, mRssUpdateFailedDialogOnPositiveButtonClickListener);
        builder.setNegativeButton(R.string.button_cancel, null);
        return builder;
    }

    /**
     * ArrayAdapter that inflates rss_list_item and puts each item's toString into rss_item_title,
     * then adds the description and a row background.
     */
    class RSSItemAdapter extends ArrayAdapter<RSSItem> {

        public RSSItemAdapter(Context context) {
            super(context, R.layout.rss_list_item, R.id.rss_item_title, new ArrayList<RSSItem>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout's root must be a LinearLayout for this cast.
            LinearLayout itemView = (LinearLayout) super.getView(position, convertView, parent);
            final RSSItem item = getItem(position);

            // Each row gets its background again because rows are recycled and the last row can
            // change when items are added.
            itemView.setBackgroundDrawable(getItemSelector(position));

            final TextView detailsTextView = (TextView) itemView.findViewById(R.id.rss_item_details);

            // A recycled row may have had its details hidden, so visibility is set in both
            // branches.
            if (item.getDescription() == null) {
                detailsTextView.setVisibility(View.GONE);
            } else {
                detailsTextView.setVisibility(View.VISIBLE);
                detailsTextView.setText(item.getDescription());
                detailsTextView.setMaxLines(mMaxItemLines);
            }
            return itemView;
        }
        
        private Drawable getItemSelector(int position) {
            
            // getCount counts only feed items, not the list header, so it matches the adapter's
            // own positions; with five items only position 4 gets the last-item selector.
            final int lastItem = getCount() - 1;
            
            return position == lastItem ?
                    getContext().getResources().getDrawable(R.drawable.white_list_panel_last_item_selector)
                  : getContext().getResources().getDrawable(R.drawable.white_list_panel_middle_item_selector);
                    
        }
    }

}
