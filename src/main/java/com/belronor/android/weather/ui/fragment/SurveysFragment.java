/*
 * Shows the survey manager's surveys in two lists. One list holds open surveys not yet answered;
 * the other holds answered open surveys plus every closed survey. placeSurveysIntoLists rebuilds
 * both adapters from the manager and sorts each with its own comparator, on start and after each
 * successful update. Update callbacks arrive only between onStart and onStop, and they change the
 * unanswered list's empty-view text while both lists are empty. Tapping a row passes the survey
 * guid to the navigator; only the unanswered list marks the survey viewed first.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.survey.SurveysManager;
import com.belronor.android.framework.app.survey.SurveysUpdateListener;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.yoursay.WSIYourSayQuestion;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SurveysFragment extends WeatherAppFragment implements SurveysUpdateListener {

    /**
     * Shown by the unanswered list while its adapter is empty. The update callbacks switch its
     * text between the no-new, obtaining-data and update-failed strings.
     */
    private TextView mUnansweredSurveysListEmptyLabel;
    private ListView mUnansweredSurveysListView;
    private SurveysAdapter mUnansweredSurveysListAdapter;
    private TextView mAnsweredSurveysListEmptyLabel;
    private ListView mAnsweredSurveysListView;
    private SurveysAdapter mAnsweredSurveysListAdapter;

    private Comparator<WSIYourSayQuestion> mUnansweredSurveysComparator = new UnansweredSurveysComparator();
    private Comparator<WSIYourSayQuestion> mAnsweredSurveysComparator = new AnsweredSurveysComparator();

    /**
     * Set in initializeContent, which must have run before onStart and onStop use it.
     */
    private SurveysManager mSurveysManager;

    /**
     * Screen id that initDialogBuilders uses when registering this screen's dialog builders.
     */
    @Override
    protected int getScreenId() {
        return 16;
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider).initDialogFragmentBuilders(
                getScreenId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding before registering makes the lists match the manager's current surveys, even
        // if no update arrives while the screen is shown.
        placeSurveysIntoLists();
        mSurveysManager.addSurveysUpdateListener(this);
        // Both adapters are empty only when the manager returned no surveys or null, so a poll is
        // forced to fetch some.
        if (mUnansweredSurveysListAdapter.isEmpty() && mAnsweredSurveysListAdapter.isEmpty()) {
            mSurveysManager.getPollingController().forcePolling();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so this fragment stops receiving update
        // callbacks once stopped.
        mSurveysManager.removeSurveysUpdateListener(this);
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {

        mSurveysManager = mComponentsProvider.getSurveysManager();

        TextView titleView = (TextView) content.findViewById(R.id.screen_title);
        titleView.setText(mComponentsProvider.getSettingsManager().getSettings(WSIAppSurveySettings.class)
                .getSurveysFeatureName());

        // Each init method creates its list's adapter. placeSurveysIntoLists and the callbacks
        // dereference both adapters, so both methods must run here.
        initUnansweredSurveysListView(content);
        initAnsweredPollListView(content);
    }

    @Override
    public void onPreSurveysUpdate() {
        // The text changes only while both lists are empty, so a screen that already lists surveys
        // does not show a loading message.
        if (mUnansweredSurveysListAdapter.isEmpty() && mAnsweredSurveysListAdapter.isEmpty()) {
            mUnansweredSurveysListEmptyLabel.setText(R.string.survey_obtaining_data);
        }
    }

    @Override
    public void onSurveysUpdateSucceeded(boolean loadedNewSurveys) {
        // Reset first because an earlier onPreSurveysUpdate or failure may have left the
        // obtaining-data or failure text on the label.
        mUnansweredSurveysListEmptyLabel.setText(R.string.survey_nonew_title);
        placeSurveysIntoLists();
    }

    @Override
    public void onSurveysUpdateFailed() {
        if (mUnansweredSurveysListAdapter.isEmpty() && mAnsweredSurveysListAdapter.isEmpty()) {
            mUnansweredSurveysListEmptyLabel.setText(R.string.survey_update_failed);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_surveys;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.SURVEYS;
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Clears and refills both adapters, so repeated calls never duplicate rows. Open unanswered
     * surveys go to the unanswered list; open answered surveys and all closed surveys go to the
     * answered list. A null or empty list from the manager leaves both adapters empty, which
     * brings up their empty-view labels.
     */
    private void placeSurveysIntoLists() {

        mUnansweredSurveysListAdapter.clear();
        mAnsweredSurveysListAdapter.clear();

        List<? extends WSIYourSayQuestion> allSurveys = mSurveysManager.getSurveys();
        if (allSurveys != null && allSurveys.size() > 0) {

            for (WSIYourSayQuestion survey : allSurveys) {
                if (survey.isOpen()) {
                    if (survey.isAnswered()) {
                        mAnsweredSurveysListAdapter.add(survey);
                    } else {
                        mUnansweredSurveysListAdapter.add(survey);
                    }
                } else {
                    mAnsweredSurveysListAdapter.add(survey);
                }
            }
        }

        mUnansweredSurveysListAdapter.sort(mUnansweredSurveysComparator);
        mAnsweredSurveysListAdapter.sort(mAnsweredSurveysComparator);

        mUnansweredSurveysListAdapter.notifyDataSetChanged();
        mAnsweredSurveysListAdapter.notifyDataSetChanged();
    }

    private void initUnansweredSurveysListView(View content) {

        mUnansweredSurveysListView = (ListView) content.findViewById(R.id.unanswered_surveys_list);
        mUnansweredSurveysListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int position, long id) {
                // Marked viewed before navigating, so on return the unanswered comparator sorts it
                // behind unviewed surveys and the adapter hides its new-survey icon.
                final WSIYourSayQuestion survey = mUnansweredSurveysListAdapter.getItem(position);
                survey.setQuestionViewed();
                final Bundle b = new Bundle(1);
                // The guid under the survey_guid key is what the target screen receives. The
                // answered list sends the same key to the same target id.
                b.putSerializable("survey_guid", survey.getGuid());

                mComponentsProvider.getNavigator().navigateTo(1012, b);
            }
        });

        RelativeLayout surveyListHeader = (RelativeLayout) content.findViewById(R.id.unanswered_surveys_list_header);
        TextView surveyListHeaderTitle = (TextView) surveyListHeader.findViewById(R.id.surveys_list_header);
        surveyListHeaderTitle.setText(getString(R.string.survey_main_page_unanswered_label));

        mUnansweredSurveysListAdapter = new SurveysAdapter(getActivity());
        mUnansweredSurveysListView.setAdapter(mUnansweredSurveysListAdapter);

        mUnansweredSurveysListEmptyLabel = (TextView) content.findViewById(R.id.unanswered_surveys_empty_list_label);
        mUnansweredSurveysListEmptyLabel.setText(R.string.survey_nonew_title);
        // setEmptyView makes the ListView show this label in place of rows whenever the adapter
        // has no items.
        mUnansweredSurveysListView.setEmptyView(mUnansweredSurveysListEmptyLabel);
    }

    private void initAnsweredPollListView(View content) {

        mAnsweredSurveysListView = (ListView) content.findViewById(R.id.answered_surveys_list);
        mAnsweredSurveysListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int position, long id) {
                // No setQuestionViewed call here, because rows in this list are answered or
                // closed.
                final WSIYourSayQuestion survey = mAnsweredSurveysListAdapter.getItem(position);

                final Bundle b = new Bundle(1);
                b.putSerializable("survey_guid", survey.getGuid());

                mComponentsProvider.getNavigator().navigateTo(1012, b);
            }
        });

        RelativeLayout surveysListHeader = (RelativeLayout) content.findViewById(R.id.answered_surveys_list_header);
        TextView surveysListHeaderTitle = (TextView) surveysListHeader.findViewById(R.id.surveys_list_header);
        surveysListHeaderTitle.setText(getString(R.string.survey_main_page_answered_label));

        mAnsweredSurveysListAdapter = new SurveysAdapter(getActivity());
        mAnsweredSurveysListView.setAdapter(mAnsweredSurveysListAdapter);

        mAnsweredSurveysListEmptyLabel = (TextView) content.findViewById(R.id.answered_surveys_empty_list_label);
        // This label's text is set only here; the update callbacks change only the unanswered
        // label.
        mAnsweredSurveysListEmptyLabel.setText(R.string.survey_noresults_title);
        mAnsweredSurveysListView.setEmptyView(mAnsweredSurveysListEmptyLabel);
    }

    /**
     * Orders the answered list with open surveys before closed ones. Open surveys sort by
     * ascending close time and closed ones by descending close time. Because result is negated on
     * return, read each branch in reverse. Example: open A closing at 100, open B at 200, closed C
     * at 50 and closed D at 80 sort as A, B, D, C.
     */
    private static final class AnsweredSurveysComparator implements Comparator<WSIYourSayQuestion> {

        @Override
        public int compare(WSIYourSayQuestion survey1, WSIYourSayQuestion survey2) {
            int result;
            final boolean survey1Opened = survey1.isOpen();
            final long survey1CloseTime = survey1.getCloseTime();
            final boolean survey2Opened = survey2.isOpen();
            final long survey2CloseTime = survey2.getCloseTime();
            // Same open state and same close time is the only equal case; the branches below
            // handle every pair that differs.
            if (survey1Opened == survey2Opened && survey1CloseTime == survey2CloseTime) return 0;

            if (survey1Opened) {
                if (survey2Opened) {
                    if (survey1CloseTime < survey2CloseTime) {
                        result = 1;
                    } else {
                        result = -1;
                    }
                } else {
                    result = 1;
                }
            } else {
                if (survey2Opened) {
                    result = -1;
                } else {
                    if (survey1CloseTime < survey2CloseTime) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                }
            }
            return -result;
        }
    }

    /**
     * Orders the unanswered list with surveys not yet viewed before viewed ones, each group by
     * ascending close time. Example: two unviewed surveys closing at 100 and 200 give result 1,
     * which is returned as -1, so the survey closing at 100 comes first.
     */
    private static final class UnansweredSurveysComparator implements Comparator<WSIYourSayQuestion> {

        @Override
        public int compare(WSIYourSayQuestion survey1, WSIYourSayQuestion survey2) {
            int result;
            final boolean survey1Viewed = survey1.isViewed();
            final long survey1CloseTime = survey1.getCloseTime();
            final boolean survey2Viewed = survey2.isViewed();
            final long survey2CloseTime = survey2.getCloseTime();
            if (survey1Viewed == survey2Viewed && survey1CloseTime == survey2CloseTime) return 0;

            if (survey1Viewed) {
                if (survey2Viewed) {
                    if (survey1CloseTime < survey2CloseTime) {
                        result = 1;
                    } else {
                        result = -1;
                    }
                } else {
                    result = -1;
                }
            } else {
                if (survey2Viewed) {
                    result = 1;
                } else {
                    if (survey1CloseTime < survey2CloseTime) {
                        result = 1;
                    } else {
                        result = -1;
                    }
                }
            }
            return -result;
        }
    }

    /**
     * Backed by a new mutable ArrayList so that clear, add and sort work. The base class fills
     * survey_title in surveys_list_item with each item's toString text.
     */
    private static class SurveysAdapter extends ArrayAdapter<WSIYourSayQuestion> {
        public SurveysAdapter(Context context) {
            super(context, R.layout.surveys_list_item, R.id.survey_title, new ArrayList<WSIYourSayQuestion>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base view may be a recycled row, so every branch below sets both the image and
            // its visibility to overwrite what the previous item left.
            View itemView = super.getView(position, convertView, parent);
            WSIYourSayQuestion survey = getItem(position);
            ImageView image = (ImageView) itemView.findViewById(R.id.survey_indicator);
            if (survey.isOpen()) {
                if (survey.isViewed()) {
                    image.setImageResource(R.drawable.survey_lock);
                    // INVISIBLE rather than GONE keeps the indicator's space, so this row's layout
                    // matches rows that show an icon.
                    image.setVisibility(View.INVISIBLE);
                } else {
                    image.setImageResource(R.drawable.new_survey_ico);
                    image.setVisibility(View.VISIBLE);
                }
            } else {
                // Closed surveys show the lock whether viewed or not.
                image.setImageResource(R.drawable.survey_lock);
                image.setVisibility(View.VISIBLE);
            }
            return itemView;
        }
    }
}
