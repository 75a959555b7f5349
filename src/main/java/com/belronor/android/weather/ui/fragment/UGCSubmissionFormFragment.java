/*
 * Sends one photo or video, given in the arguments as a content URI and a MIME type, to the UGC
 * server together with the form's fields. initializeContent reads the base URL from the UGC tab
 * and starts a background load of the categories into the spinner; onStart then fills in the
 * thumbnail and clears the form for a new item. On submit, onClick checks the fields in order and
 * starts UploadTask, which streams the media as a POST body with a percentage progress dialog and
 * toasts the server's answer. The spinner adapter and mCategoryIds share positions: spinner
 * position p has the id at index p - 1.
 */
package com.belronor.android.weather.ui.fragment;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.ui.WSIAppUiSettings;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.widget.PercentageProgressDialog;
import com.belronor.android.framework.utils.ServerConnectivityUtils;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The form a photo or video is sent with to the UGC server (the URL of the UGC tab): title,
 * e-mail, description, a category from the server and the terms of service agreed to.
 */
public class UGCSubmissionFormFragment extends WeatherAppFragment implements View.OnClickListener {

    /**
     * Both arguments must be set: onStart and UploadTask read them without null checks, and the
     * type is matched by its "image/" prefix.
     */
    static final String ARG_MEDIA_URI = "ugc_media_uri";
    static final String ARG_MEDIA_TYPE = "ugc_media_type";
    /** Set by the UGC tab with each photo or video it hands on: the form opens empty for it. */
    static final String ARG_NEW_REPORT = "ugc_new_report";

    /**
     * Size of the read buffer used both to count the media's bytes and to send them.
     */
    private static final int UPLOAD_CHUNK = 8192;

    /**
     * Base URL read from the UGC tab; "categories" and "upload?..." are appended to it directly,
     * with no separator added.
     */
    private String mUgcUrl;

    private EditText mTitle;
    private EditText mEmail;
    private EditText mDescription;
    private Spinner mCategories;
    private CheckBox mTerms;

    /** The ids of the categories after the first, "none", spinner item. */
    private final List<String> mCategoryIds = new ArrayList<String>();

    /** The spinner's items, kept with the form so that the chosen category stays chosen when its view is made again. */
    private ArrayAdapter<String> mCategoryNames;

    @Override
    protected int getScreenId() {
        return 1004;
    }

    @Override
    protected void initDialogBuilders() {
        // Registers the shared error dialogs of the main screen under this screen's id.
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider).initDialogFragmentBuilders(
                getScreenId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ugc_submission;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.UGC_FORM;
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        // Tab 11's URL parameter; it is read again each time the view is made.
        mUgcUrl = mComponentsProvider.getSettingsManager().getSettings(WSIAppUiSettings.class).getTabs().getTabById(11)
                .getParameter(getString(R.string.tab_params_url_key));
        mTitle = (EditText) content.findViewById(R.id.ugc_title_field);
        mEmail = (EditText) content.findViewById(R.id.ugc_email_field);
        mDescription = (EditText) content.findViewById(R.id.ugc_description_field);
        mCategories = (Spinner) content.findViewById(R.id.ugc_category_spinner);
        mTerms = (CheckBox) content.findViewById(R.id.ugc_terms_checkbox);
        content.findViewById(R.id.ugc_terms_of_service_lable).setOnClickListener(this);
        content.findViewById(R.id.ugc_submit).setOnClickListener(this);
        content.findViewById(R.id.ugc_cancel_submission).setOnClickListener(this);
        // The adapter outlives the view, so the categories are loaded only once per fragment
        // instance and a re-made spinner keeps its items.
        if (mCategoryNames == null) {
            mCategoryNames = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
            mCategoryNames.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Until the task ends, the only item is the loading text and mCategoryIds is empty, so
            // submitting fails the category check.
            showCategories(getString(R.string.ugc_loading_ugc_categories), new JSONArray());
            new CategoriesLoadTask().execute(mUgcUrl + "categories");
        }
        // Set on every call because the spinner is a new view each time.
        mCategories.setAdapter(mCategoryNames);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is removed so that later starts, such as coming back from the terms screen,
        // keep what the user typed; only the first start for a new item clears the form.
        if (getArguments().getBoolean(ARG_NEW_REPORT)) {
            getArguments().remove(ARG_NEW_REPORT);
            mTitle.setText("");
            mEmail.setText("");
            mDescription.setText("");
            mCategories.setSelection(0);
            mTerms.setChecked(false);
        }
        final ImageView thumbnail = (ImageView) getView().findViewById(R.id.ugc_media_thumbnail);
        // Only image types get a decoded thumbnail; videos and images that fail to decode show the
        // placeholder drawable.
        final Bitmap image = getArguments().getString(ARG_MEDIA_TYPE).startsWith("image/")
                ? loadThumbnail((Uri) getArguments().getParcelable(ARG_MEDIA_URI)) : null;
        if (image != null) {
            thumbnail.setImageBitmap(image);
        } else {
            thumbnail.setImageResource(R.drawable.ugc_no_thumbnail_available);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ugc_terms_of_service_lable:
            mComponentsProvider.getNavigator().navigateTo(1005);
            break;
        case R.id.ugc_cancel_submission:
            mComponentsProvider.getNavigator().popBackStack();
            break;
        case R.id.ugc_submit:
            // The first failing check wins: with an empty title and a bad e-mail, only the title
            // message is shown. A position below 1 means the placeholder item (0) or no selection
            // (-1). Zero means every check passed.
            final int problem = mTitle.getText().toString().trim().length() == 0 ? R.string.ugc_enter_title
                    : !Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString().trim()).matches()
                            ? R.string.ugc_enter_valid_email
                            : mCategories.getSelectedItemPosition() < 1 ? R.string.ugc_content_category_not_selected
                                    : !mTerms.isChecked() ? R.string.ugc_must_agree_terms : 0;
            if (problem != 0) {
                Toast.makeText(getActivity(), problem, Toast.LENGTH_LONG).show();
            } else {
                new UploadTask().execute();
            }
            break;
        }
    }

    /**
     * Rebuilds both lists in step: the given text first, then one name per category, with ids
     * added in the same order so that position p maps to mCategoryIds.get(p - 1).
     */
    private void showCategories(String firstItem, JSONArray categories) {
        mCategoryNames.clear();
        mCategoryNames.add(firstItem);
        mCategoryIds.clear();
        for (int i = 0; i < categories.length(); i++) {
            final JSONObject category = categories.optJSONObject(i);
            mCategoryIds.add(category.optString("id"));
            mCategoryNames.add(category.optString("name"));
        }
    }

    private Bitmap loadThumbnail(Uri media) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at 1/8 of the width and height, so a 4000x3000 photo becomes 500x375, 1/64 of
        // the pixels.
        options.inSampleSize = 8;
        try {
            final InputStream in = getActivity().getContentResolver().openInputStream(media);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            if (AppConfigInfo.DEBUG) Log.w(mTag, "loadThumbnail :: " + media, e);
            return null;
        }
    }

    private class CategoriesLoadTask extends AsyncTask<String, Void, JSONArray> {

        @Override
        protected JSONArray doInBackground(String... url) {
            try {
                // Only the first URL passed to execute is used.
                return new JSONArray(ServerConnectivityUtils.loadResourceAsString(url[0], "UTF-8"));
            } catch (Exception e) {
                if (AppConfigInfo.DEBUG) Log.w(mTag, "doInBackground :: categories not loaded", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONArray categories) {
            // On failure the first item says the load failed and no categories follow; on success
            // it is the "none" item. Either way position 0 never passes validation.
            showCategories(mWsiApp.getString(categories == null ? R.string.ugc_failed_to_load_ugc_categories
                    : R.string.ugc_none_category_name), categories == null ? new JSONArray() : categories);
        }
    }

    /**
     * Sends the media with the form's fields; the answer is {"status":"OK"|"ERROR","response":text}.
     */
    private class UploadTask extends AsyncTask<Void, Integer, JSONObject> {

        /**
         * These fields are set when the task is built in onClick, on the UI thread, while the
         * fragment is attached.
         */
        private final ProgressDialog mProgress = new PercentageProgressDialog(getActivity());

        private final ContentResolver mResolver = getActivity().getContentResolver();

        private final Uri mMedia = getArguments().getParcelable(ARG_MEDIA_URI);

        private final String mType = getArguments().getString(ARG_MEDIA_TYPE);

        /**
         * Built in onPreExecute because it reads the form's views, which must be done on the UI
         * thread.
         */
        private String mUrl;

        @Override
        protected void onPreExecute() {
            try {
                // The selected position minus one gives the category id; validation has already
                // made the position at least 1. The media's name is the last segment of its URI.
                mUrl = mUgcUrl + "upload?title=" + URLEncoder.encode(mTitle.getText().toString().trim(), "UTF-8")
                        + "&email=" + URLEncoder.encode(mEmail.getText().toString().trim(), "UTF-8")
                        + "&description=" + URLEncoder.encode(mDescription.getText().toString().trim(), "UTF-8")
                        + "&category=" + URLEncoder.encode(mCategoryIds.get(mCategories.getSelectedItemPosition() - 1), "UTF-8")
                        + "&name=" + URLEncoder.encode(mMedia.getLastPathSegment(), "UTF-8");
            } catch (IOException e) {
                // URLEncoder declares UnsupportedEncodingException, but every Java platform
                // supports UTF-8.
                throw new IllegalStateException(e);
            }
            mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgress.setMessage(getString(R.string.ugc_sending));
            // The dialog cannot be dismissed by the user, so the form stays blocked until
            // onPostExecute.
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            try {
                // The descriptor's length is negative when the provider does not know it; the
                // media is then read through once just to count its bytes.
                final AssetFileDescriptor file = mResolver.openAssetFileDescriptor(mMedia, "r");
                long length = file.getLength();
                file.close();
                final byte[] buffer = new byte[UPLOAD_CHUNK];
                if (length < 0) {
                    length = 0;
                    final InputStream count = mResolver.openInputStream(mMedia);
                    for (int n; (n = count.read(buffer)) > 0; ) {
                        length += n;
                    }
                    count.close();
                }
                final HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
                try {
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", mType);
                    // Fixed-length streaming needs the exact byte count before any body byte is
                    // written.
                    connection.setFixedLengthStreamingMode((int) length);
                    final OutputStream out = connection.getOutputStream();
                    final InputStream in = mResolver.openInputStream(mMedia);
                    try {
                        long sent = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            sent += n;
                            // Percent sent, truncated: with a length of 20000, the first 8192-byte
                            // chunk gives 40 and the last one, ending at 20000, gives 100.
                            publishProgress((int) (100L * sent / length));
                        }
                    } finally {
                        in.close();
                    }
                    out.close();
                    // -1 marks that every byte is written; onProgressUpdate then switches to the
                    // indeterminate "waiting for the server" state.
                    publishProgress(-1);
                    // With "\\A" as the delimiter, next() returns the whole response as one token.
                    final Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                    return new JSONObject(answer.next());
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | JSONException e) {
                if (AppConfigInfo.DEBUG) Log.w(mTag, "doInBackground :: upload failed", e);
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Non-negative values are percents; the only negative value sent is the -1
            // end-of-upload marker.
            if (progress[0] >= 0) {
                mProgress.setProgress(progress[0]);
            } else {
                mProgress.setIndeterminate(true);
                mProgress.setMessage(mWsiApp.getString(R.string.ugc_waiting_response_from_server));
            }
        }

        @Override
        protected void onPostExecute(JSONObject answer) {
            // The dialog is dismissed only while its window is still attached, so the call is not
            // made after its activity's window is gone.
            if (mProgress.getWindow().getDecorView().getWindowToken() != null) {
                mProgress.dismiss();
            }
            // Three outcomes: no answer asks the user to try again, status "OK" reports success,
            // and anything else shows the failure with the server's "response" text.
            final boolean sent = answer != null && "OK".equals(answer.optString("status"));
            Toast.makeText(mWsiApp, answer == null ? mWsiApp.getString(R.string.ugc_submit_fail_try_again) : sent
                    ? mWsiApp.getString(R.string.ugc_submit_success)
                    : mWsiApp.getString(R.string.ugc_submit_fail, answer.optString("response")), Toast.LENGTH_LONG).show();
            // The form is left only on success, and only while the fragment is still attached to
            // its activity.
            if (sent && isAdded()) {
                mComponentsProvider.getNavigator().popBackStack();
            }
        }
    }
}
