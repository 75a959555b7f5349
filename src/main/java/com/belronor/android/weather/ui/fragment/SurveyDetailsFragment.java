/*
 * Shows one survey, picked by the guid in the fragment arguments, and lets the user choose one of
 * its responses and submit it or change a submitted one. initializeContent sets up the survey
 * manager, views, list adapter and click handlers. onStart then finds the survey, fills the
 * header, teaser link and response list, and handles any location search result left in the
 * arguments. updateControlsState derives mCurrentInteractionState from whether the survey is open
 * and answered, and the submit button and submission callbacks act on that state. Submission and
 * update listeners are registered in onStart and removed in onStop, so manager callbacks arrive
 * only while the fragment is started.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.survey.SurveyResponseSubmissionListener;
import com.belronor.android.framework.app.survey.SurveysManager;
import com.belronor.android.framework.app.survey.SurveysUpdateListener;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.ProgressDialogFragmentBuilder;
import com.belronor.android.framework.utils.ServiceUtils;
import com.belronor.android.framework.yoursay.WSIYourSayQuestion;
import com.belronor.android.framework.yoursay.WSIYourSayResponse;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements both survey manager listener interfaces so it can follow progress of its own
 * submission and react when the survey list is refreshed.
 */
public class SurveyDetailsFragment extends WeatherAppFragment implements 
                                                                    SurveyResponseSubmissionListener,
                                                                    SurveysUpdateListener{

    private static final String TAG = SurveyDetailsFragment.class.getSimpleName();
    /**
     * Bundle key, derived from the simple class name, under which the selected response is saved
     * and restored.
     */
    private static final String KEY_SELECTED_RESPONSE = TAG + "_selected_response";
    
    /**
     * Interaction states stored in mCurrentInteractionState; the submit button's click handler and
     * the submission success callback branch on them.
     */
    private static final int STATE_NO_RESPONSE_SELECTED = 1;
    private static final int STATE_SURVEY_NOT_SUBMITTED = 2;
    private static final int STATE_SURVEY_SUBMITTED = 3;
    private static final int STATE_RESUBMIT_SURVEY = 4;
    private static final int STATE_SURVEY_CLOSED = 5;
    
    private ListView mSurveyResponsesListView;
    private SurveyResponsesListViewAdapter mSurveyResponsesAdapter;
    
    private TextView mSurveyHeaderLabel;
    private TextView mSurveyTeaserLabel;
    private TextView mSurveyCloseDateLabel;
    private TextView mScreenHeaderTxt;
    
    private Button mSubmitSurveyResponseBtn;
    private Button mBackButton;
    
    private SurveysManager mSurveyManager;
    private WSIYourSayQuestion mSurvey;
    /**
     * Response highlighted in the list; it is what gets submitted and can differ from the survey's
     * stored answer.
     */
    private WSIYourSayResponse mSelectedSurveyResponse;
    
    /**
     * Set when onCreate receives saved state, and cleared in the next onStart so the restored
     * selection is not replaced by the stored answer.
     */
    private boolean mRestoredState;
    
    /**
     * Assigned only in updateControlsState, so it is stale until that has run for the current
     * survey.
     */
    private int mCurrentInteractionState;
    
    @Override
    protected int getScreenId() {
        return 1012;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A non-null bundle means the fragment is being recreated; the saved selection replaces
        // whatever onStart would otherwise preselect.
        if(null != savedInstanceState) {
            mSelectedSurveyResponse = savedInstanceState.getParcelable(KEY_SELECTED_RESPONSE);
            mRestoredState = true;
        }
    }
    
    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider).initDialogFragmentBuilders(getScreenId());
        // The progress dialog is registered under id 10031, the same id showSubmissionProgress and
        // hideProgressDialog pass to the navigator.
        mComponentsProvider.getNavigator().addDialogBuilder(createSubmissionProgressDialogBuilder(), 10031, getScreenId());
    }
    
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a selection the user made but did not submit survives recreation.
        outState.putParcelable(KEY_SELECTED_RESPONSE, mSelectedSurveyResponse);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        Bundle data = getArguments();
        String surveyGuid = data.getString("survey_guid");
        // Without a guid there is nothing to show, so the screen is popped straight away.
        if(null == surveyGuid) {
            closeSurveyDetailsFragment();
        } else {
            final List<? extends WSIYourSayQuestion> availableSurveys = mSurveyManager.getSurveys();
            if(null != availableSurveys && !availableSurveys.isEmpty()){
                // Reset before searching so a survey from an earlier start cannot stay selected;
                // the loop does not break, so if several surveys share the guid the last one is
                // used.
                mSurvey = null;
                for(WSIYourSayQuestion survey : availableSurveys) {
                    if(surveyGuid.equals(survey.getGuid())) {
                        mSurvey = survey;
                    }
                }
                
                if(null == mSurvey) {
                    showToast(R.string.survey_no_longer_exist_toast_msg);
                    closeSurveyDetailsFragment();
                } else if(!mSurvey.exists()) {
                    showToast(R.string.survey_no_longer_exist_toast_msg);
                    closeSurveyDetailsFragment();
                } else {
                    // Defaults to -1 when no location search result was placed in the arguments.
                    int locationSearchOutcome = data.getInt("location_search_outcome", -1);
                    // Only a fresh start with no location result preselects the stored answer;
                    // after a location search the current selection is kept so it is the one
                    // submitted below.
                    if(mRestoredState) {
                        mRestoredState = false;
                    } else {
                        if(-1 == locationSearchOutcome) {
                            mSelectedSurveyResponse = mSurvey.getAnswerForQuestion();
                        }
                    }
                    
                    mSurveyHeaderLabel.setText(mSurvey.toString());
                    // The teaser is wrapped in an underlined anchor, and the LinkMovementMethod
                    // set next is what makes that link respond to taps.
                    mSurveyTeaserLabel.setText(Html.fromHtml("<a href=" + mSurvey.getTeaserUrl() + "><u>" + mSurvey.getTeaserText() + "</u></a>"));
                    mSurveyTeaserLabel.setMovementMethod(LinkMovementMethod.getInstance());
                    
                    // Cleared first so that each onStart rebuilds the list instead of appending
                    // the responses again.
                    mSurveyResponsesAdapter.clear();
                    for(final WSIYourSayResponse response : mSurvey.getResponses()) {
                        mSurveyResponsesAdapter.add(response);
                    }
                    
                    // Runs only after mSurvey and the adapter contents are in place, because it
                    // reads the survey's open and answered flags.
                    updateControlsState();
                    
                    mSurveyManager.addSurveySubmissionListener(this);
                    mSurveyManager.addSurveysUpdateListener(this);
                    
                    // Outcome 1 carries a location: a type id of 1 maps to GPS and any other value
                    // to LOOK_UP, and the coordinates come from the stored LatLng.
                    if(1 == locationSearchOutcome) {
                        int locationTypeId = data.getInt("location_type");
                        WSIYourSayQuestion.LocationType locationType = 
                                (1 == locationTypeId
                                                    ? WSIYourSayQuestion.LocationType.GPS
                                                    : WSIYourSayQuestion.LocationType.LOOK_UP);
                       
                        final LatLng location = data.getParcelable("location_lat_lng");
                        mSurvey.submitAnswer(mSelectedSurveyResponse, locationType,  location.latitude, location.longitude);
                                                                                  
                        // The keys are removed after submitting so a later onStart does not submit
                        // the same answer again.
                        data.remove("location_search_outcome");
                        data.remove("location_type");
                        data.remove("location_lat_lng");
                    } else if(3 == locationSearchOutcome) {
                        mSurvey.submitAnswer(mSelectedSurveyResponse);
                        data.remove("location_search_outcome");
                    }
                }
            } else {
                showToast(R.string.survey_no_longer_exist_toast_msg);
                closeSurveyDetailsFragment();
            }
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        
        // Removing both listeners here pairs with the registration in onStart, so callbacks cannot
        // reach a stopped fragment.
        mSurveyManager.removeSurveySubmissionListener(this);
        mSurveyManager.removeSurveysUpdateListener(this);
        
        // Forces the manager's polling controller to poll each time the screen stops.
        mSurveyManager.getPollingController().forcePolling();
    }
    
    @Override
    public void onPreSurveyResponseSubmission() {
        // Called before a submission starts; the dialog is not cancelable, so it stays until a
        // success or failure callback dismisses it.
        showSubmissionProgress();
    }

    @Override
    public void onSurveyResponseSubmissionSucceeded() {
        hideProgressDialog(R.string.survey_submit_completed);
        // A successful resubmission closes the screen; a first submission stays and refreshes the
        // controls and the list so the result percentages appear.
        if(STATE_RESUBMIT_SURVEY == mCurrentInteractionState) {
            closeSurveyDetailsFragment();
        } else {
            updateControlsState();
            mSurveyResponsesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSurveyResponseSubmissionFailed() {
        // On failure only the dialog is dismissed and a toast shown; state and selection stay as
        // they were, so the user can retry.
        hideProgressDialog(R.string.survey_submit_failed);
    }
    
    @Override
    public void onPreSurveysUpdate() {
    }
    
    @Override
    public void onSurveysUpdateSucceeded(boolean loadedNewSurveys) {
        // A refresh can remove the survey being shown, in which case the user is told and the
        // screen closes.
        if ((null != mSurvey) && !mSurvey.exists()){
            showToast(R.string.survey_no_longer_exist_toast_msg);
            closeSurveyDetailsFragment();
        }
    }
    
    @Override
    public void onSurveysUpdateFailed() {
    }
    
    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        super.initializeContent(inflater, content);

        // onStart and onStop rely on this manager and the views found below, so this setup has to
        // run before them.
        mSurveyManager = mComponentsProvider.getSurveysManager();
        
        mSubmitSurveyResponseBtn = (Button) content.findViewById(R.id.survey_submit_response_btn);
        // The button's meaning depends on the interaction state: it submits in the not-submitted
        // and resubmit states, closes in the submitted and closed states, and does nothing for any
        // other value.
        mSubmitSurveyResponseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch(mCurrentInteractionState) {
                    case STATE_SURVEY_NOT_SUBMITTED:
                        submitResponse();
                        break;
                    case STATE_SURVEY_SUBMITTED:
                        closeSurveyDetailsFragment();
                        break;
                    case STATE_RESUBMIT_SURVEY:
                        submitResponse();
                        break;
                    case STATE_SURVEY_CLOSED:
                        closeSurveyDetailsFragment();
                        break;
                }
            }
        });
        
        mBackButton = (Button)content.findViewById(R.id.survey_details_screen_back_btn);
        mBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeSurveyDetailsFragment();
            }
            
        });
        
        mSurveyTeaserLabel = (TextView)content.findViewById(R.id.survey_details_more_info_href);
        mSurveyCloseDateLabel = (TextView)content.findViewById(R.id.survey_details_bottom_label);
        
        mSurveyResponsesListView = (ListView) content.findViewById(R.id.survey_responses_list_view);
        mSurveyResponsesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row makes it the selection; the list is redrawn to move the highlight
                // and the controls recomputed, so picking a different answer on an answered open
                // survey switches the button to resubmit.
                mSelectedSurveyResponse = mSurveyResponsesAdapter.getItem(position);
                mSurveyResponsesAdapter.notifyDataSetChanged();
                updateControlsState();
            }
            
        });
 
        View header = content.findViewById(R.id.survey_responses_list_header);
        mSurveyHeaderLabel = (TextView) header.findViewById(R.id.surveys_list_header);
        
        mScreenHeaderTxt = (TextView)content.findViewById(R.id.screen_title);
        
        ImageView surveyHeaderLogo = (ImageView) header.findViewById(R.id.surveys_list_header_logo);
        surveyHeaderLogo.setVisibility(View.VISIBLE);
        // The logo drawable comes from the station configuration held by the app object.
        surveyHeaderLogo.setImageResource(mWsiApp.getStationConfig().logo);
        
        mSurveyResponsesAdapter = new SurveyResponsesListViewAdapter(getActivity());
        
        mSurveyResponsesListView.setAdapter(mSurveyResponsesAdapter);
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_survey_details;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.SURVEY_DETAILS;
    }
    
    private void initializeCloseDateLabel() {
        // An open survey shows a closing or thank-you-closing prefix plus the close time, which is
        // taken as milliseconds for Date and formatted with a pattern from resources; a closed
        // survey shows a fixed label.
        if(mSurvey.isOpen()) {
            SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.survey_details_close_date_label_date_ptrn));
            mSurveyCloseDateLabel.setText(  getString(
                                                        mSurvey.isAnswered()
                                                                                        ? R.string.survey_thankyou_closing_label
                                                                                        : R.string.survey_closing_label)
                                                                                    + " "
                                                                                    + formatter.format(new Date(mSurvey.getCloseTime())));
        } else {
            mSurveyCloseDateLabel.setText(R.string.survey_thankyou_closed_label);
        }
    }
    
    private void submitResponse() {
        // A first submission that needs a location opens screen 1013 instead of submitting;
        // onStart later submits when the arguments hold a location search outcome. Resubmissions
        // and surveys without that requirement submit directly.
        if(!mSurvey.isAnswered() && mSurvey.isLocationRequired()) {
            //Survey not submitted and location required
            mComponentsProvider.getNavigator().navigateTo(1013);
        } else {
            mSurvey.submitAnswer(mSelectedSurveyResponse);
        }
    }

    private void updateControlsState() {
        // Enabled state and back button visibility are reset first, since the branches below
        // change them only in some cases.
        mSubmitSurveyResponseBtn.setEnabled(true);
        mBackButton.setVisibility(View.VISIBLE);
        initializeCloseDateLabel();
        if(mSurvey.isOpen()){
            if(mSurvey.isAnswered()) {
                mSurveyTeaserLabel.setVisibility(View.VISIBLE);
                mScreenHeaderTxt.setText(R.string.survey_results_title);
                mBackButton.setVisibility(View.GONE);
                // On an answered open survey a selection different from the stored answer means
                // resubmit; a null selection or the same one means done.
                if(null != mSelectedSurveyResponse && !mSelectedSurveyResponse.equals(mSurvey.getAnswerForQuestion())) {
                    mSubmitSurveyResponseBtn.setText(R.string.survey_resubmit_button);
                    mCurrentInteractionState = STATE_RESUBMIT_SURVEY;
                }else {
                    mCurrentInteractionState = STATE_SURVEY_SUBMITTED;
                    mSubmitSurveyResponseBtn.setText(R.string.button_done);
                }
            } else {
                mSurveyTeaserLabel.setVisibility(View.INVISIBLE);
                mSubmitSurveyResponseBtn.setText(mSurvey.isLocationRequired()? R.string.survey_continue_button: R.string.survey_submit_button);
                // Before the first submission the button stays disabled until a response is
                // selected.
                mSubmitSurveyResponseBtn.setEnabled(null != mSelectedSurveyResponse);
                mCurrentInteractionState = STATE_SURVEY_NOT_SUBMITTED;
                mScreenHeaderTxt.setText(R.string.android_survey_question_title);
            }
        } else {
            mSubmitSurveyResponseBtn.setText(R.string.button_done);
            mSurveyTeaserLabel.setVisibility(View.VISIBLE);
            // A closed survey shows results and only offers done, whatever is selected.
            mCurrentInteractionState = STATE_SURVEY_CLOSED;
            mScreenHeaderTxt.setText(R.string.survey_results_title);
        }
    }
    
    private void closeSurveyDetailsFragment() {
        // Every close path pops the navigator back stack rather than finishing the activity.
        mComponentsProvider.getNavigator().popBackStack();
    }
    
    private DialogFragmentBuilder createSubmissionProgressDialogBuilder() {
        // Built with the same dialog id 10031 used by the show and dismiss helpers; not cancelable
        // so the user cannot dismiss it mid-submission.
        ProgressDialogFragmentBuilder builder = DialogBuildersFactory.createProgressDialogFragmentBuilder(getActivity(),
                                                                            mComponentsProvider.getNavigator(),
                                                                            10031);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.survey_answer_submission_msg));
        return builder;
    }
    
    private void showSubmissionProgress() {
        mComponentsProvider.getNavigator().showDialog(10031);
    }
    
    private void hideProgressDialog(int toastMsg) {
        mComponentsProvider.getNavigator().dismissDialog(10031);
        showToast(toastMsg);
    }
    
    private void showToast(final int msgStrId) {
        // Centered short toast; each call takes a string resource id.
        Toast t = Toast.makeText(getActivity(), msgStrId, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
    
    /**
     * Row adapter that highlights the selection, swaps the indicator icon and, once the survey is
     * answered, draws a percentage bar for each response.
     */
    private class SurveyResponsesListViewAdapter extends ArrayAdapter<WSIYourSayResponse> {

        public SurveyResponsesListViewAdapter(Context context) {
            // Backed by its own empty list; the base class puts each response's toString into the
            // row text view.
            super(context, R.layout.survey_responses_list_item, R.id.survey_response_item_txt, new ArrayList<WSIYourSayResponse>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View surveyResponseView = super.getView(position, convertView, parent);
            WSIYourSayResponse surveyResponse = getItem(position);
            ImageView surveyResponseIndicator = (ImageView)surveyResponseView.findViewById(R.id.survey_response_item_indicator);
            // Rows start non-clickable so the list's item click handler gets taps; unselected rows
            // of a closed survey are made clickable below, so the row takes the tap and the
            // selection cannot change.
            surveyResponseView.setClickable(false);
            View surveyResponseViewBackground = surveyResponseView.findViewById(R.id.survey_response_item_root_view);
            boolean isSurveyAnswered = mSurvey.isAnswered();
            // The selected row gets a position-dependent selector, enabled only while the survey
            // is unanswered.
            if(surveyResponse.equals(mSelectedSurveyResponse)) {
                surveyResponseViewBackground.setBackgroundDrawable(getItemBackgroundSelector(position));
                surveyResponseViewBackground.setEnabled(!isSurveyAnswered);
                surveyResponseIndicator.setImageResource(R.drawable.answer_survey_ico);
            } else {
                surveyResponseViewBackground.setEnabled(false);
                if(mSurvey.isOpen()) {
                    surveyResponseIndicator.setImageResource(R.drawable.unanswered_survey_ico);
                } else {
                    surveyResponseIndicator.setImageResource(R.drawable.survey_lock);
                    surveyResponseView.setClickable(true);
                }
            }

            ImageView responseRetioIndicator = (ImageView) surveyResponseView.findViewById(R.id.survey_response_item_percent_indicator);
            TextView responseRationLabel = (TextView) surveyResponseView.findViewById(R.id.survey_response_item_percents);
            if(isSurveyAnswered) {
                TextView surveyResponseText = (TextView) surveyResponseView.findViewById(R.id.survey_response_item_txt);
                // Answered surveys show the response's getText in place of the default toString
                // text.
                surveyResponseText.setText(surveyResponse.getText());
                // Previews a changed answer: if 4 of 10 votes went to this row and the user now
                // selects it instead of the submitted answer, 4 + 1 = 5 is used, and the submitted
                // answer's row loses one vote in the same way.
                int addToRatio = 0;
                WSIYourSayResponse submittedResponse = mSurvey.getAnswerForQuestion();
                if(null != submittedResponse && !submittedResponse.equals(mSelectedSurveyResponse)) {
                    if(mSelectedSurveyResponse.equals(surveyResponse)) {
                        addToRatio++;
                    } else {
                        if(submittedResponse.equals(surveyResponse)) {
                            addToRatio--;
                        }
                    }
                }
                float surveyResponseRatio = ServiceUtils.getRatio(  surveyResponse.getTotatResponsesNumber() + addToRatio,
                                                                    mSurvey.getTotatResponsesNumber());
                responseRetioIndicator.setBackgroundResource(getDrawableForRatio(surveyResponseRatio, position));
                // Bar width is the parent's right edge scaled by the ratio, so a ratio of 0.5 with
                // the right edge at 720 gives a width of 360.
                responseRetioIndicator.setLayoutParams(new RelativeLayout.LayoutParams((int) (parent.getRight() * surveyResponseRatio), RelativeLayout.LayoutParams.MATCH_PARENT));
                responseRetioIndicator.setVisibility(View.VISIBLE);
                
                responseRationLabel.setText(ServiceUtils.formatFloatToPercents(surveyResponseRatio) + "%");
                responseRationLabel.setVisibility(View.VISIBLE);
            } else {
                // Bars and percentages are hidden until the survey has been answered.
                responseRetioIndicator.setVisibility(View.GONE);
                responseRationLabel.setVisibility(View.GONE);
            }
            
            return surveyResponseView;
        }
        
        private int getDrawableForRatio(float responseRatio, int position) {
            // Non-last rows always keep the middle background; the last row picks a full-width
            // background when the ratio is exactly 1 and a partial one otherwise.
            int drawable = R.drawable.survey_responses_list_middle_item_bg;
            int lastItem = getCount()-1;
            if(1 == responseRatio) {
                if(position == lastItem) {
                    drawable = R.drawable.survey_responses_list_last_item_bg;
                }
            } else {
                if(position == lastItem) {
                    drawable = R.drawable.survey_response_percents_row_part_last_item;
                }
            }
            
            return drawable;
        }
        
        private Drawable getItemBackgroundSelector(int position) {
            // The last row gets its own selector and every other row the middle one, so the
            // highlight matches the row's place in the list.
            int lastItem = getCount()-1;
            return (position == lastItem
                    ? getContext().getResources().getDrawable(R.drawable.survey_responses_list_last_item_selector)
                    : getContext().getResources().getDrawable(R.drawable.survey_responses_list_middle_item_selector));
        }
        
    }
}
