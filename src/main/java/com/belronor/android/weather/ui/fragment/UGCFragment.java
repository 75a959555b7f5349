/*
 * Lets the user start a report from a photo or video, either captured by a camera app or picked
 * from the gallery, and hands the chosen media to the submission form. Each button click builds an
 * intent and passes it to start(), which shows a toast if no installed app can handle it.
 * onActivityResult then picks the media URI, works out its MIME type and checks it against the
 * requested kind. If the check passes, it navigates to screen 1004 with the URI, the type and the
 * new-report flag. For a photo capture, mPhotoUri is created before the camera starts and is kept
 * in the saved state, so the result can still be matched after the fragment is recreated.
 */
package com.belronor.android.weather.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;

/**
 * Your reports: a photo or video taken with the camera or chosen from the gallery goes to the
 * submission form.
 */
public class UGCFragment extends WeatherAppFragment implements View.OnClickListener {

    /**
     * onActivityResult uses these codes to tell which action returned: codes 1 and 3 count as
     * photos and every other code counts as video.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_TAKE_VIDEO = 2;
    private static final int REQUEST_SELECT_PHOTO = 3;
    private static final int REQUEST_SELECT_VIDEO = 4;

    private static final String KEY_PHOTO_URI = "ugc_photo_uri";

    /** Where the camera puts the photo being taken. */
    private Uri mPhotoUri;

    @Override
    protected int getScreenId() {
        return 11;
    }

    @Override
    protected void initDialogBuilders() {
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider).initDialogFragmentBuilders(
                getScreenId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ugc;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.UGC;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // On a first start there is no saved state, so mPhotoUri stays null until a photo is
        // taken.
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The URI is stored even when it is null, which restores null.
        outState.putParcelable(KEY_PHOTO_URI, mPhotoUri);
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        // Any state other than mounted disables all four buttons and shows the notice panel, and
        // that includes a read-only mount.
        final boolean storageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        content.findViewById(R.id.ugc_external_storage_unavailable_panel).setVisibility(
                storageAvailable ? View.GONE : View.VISIBLE);
        for (int id : new int[] {R.id.ugc_take_new_photo_button, R.id.ugc_take_new_video_button,
                R.id.ugc_select_photo_from_gallery_button, R.id.ugc_select_video_from_gallery_button}) {
            content.findViewById(id).setOnClickListener(this);
            content.findViewById(id).setEnabled(storageAvailable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ugc_take_new_photo_button:
            // The empty insert creates a MediaStore entry, and EXTRA_OUTPUT tells the camera to
            // write into it. For this request the result intent is not used, and onActivityResult
            // reads mPhotoUri instead. If insert returns null, the result later ends in the
            // unsupported-URI toast.
            mPhotoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
            start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri),
                    REQUEST_TAKE_PHOTO, R.string.ugc_unable_to_capture_photo);
            break;
        case R.id.ugc_take_new_video_button:
            // No output URI is given here, so the captured video's URI comes back as the result
            // intent's data.
            start(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_TAKE_VIDEO, R.string.ugc_unable_to_capture_video);
            break;
        case R.id.ugc_select_photo_from_gallery_button:
            start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_SELECT_PHOTO,
                    R.string.ugc_unable_to_select_photo_from_galley);
            break;
        case R.id.ugc_select_video_from_gallery_button:
            start(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_SELECT_VIDEO,
                    R.string.ugc_unable_to_select_video_from_galley);
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result shows nothing and navigates nowhere.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        final boolean photo = requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_SELECT_PHOTO;
        // A taken photo uses the URI that was inserted before capture. Every other request uses
        // the returned intent's data, which is null when no intent came back.
        final Uri media = requestCode == REQUEST_TAKE_PHOTO ? mPhotoUri : data == null ? null : data.getData();
        String type = media == null ? null : getActivity().getContentResolver().getType(media);
        // The fallback applies only when the resolver reports no type. For example, a photo URI
        // with an unknown type becomes image/jpeg and then passes the image/ check below.
        if (media != null && type == null) {
            type = photo ? "image/jpeg" : "video/mp4";
        }
        if (media == null) {
            Toast.makeText(getActivity(), R.string.ugc_media_uri_unsupported, Toast.LENGTH_LONG).show();
        } else if (!type.startsWith(photo ? "image/" : "video/")) {
            Toast.makeText(getActivity(), R.string.ugc_media_format_unsupported, Toast.LENGTH_LONG).show();
        } else {
            // The capacity of 3 matches the three arguments put into the bundle.
            final Bundle args = new Bundle(3);
            args.putParcelable(UGCSubmissionFormFragment.ARG_MEDIA_URI, media);
            args.putString(UGCSubmissionFormFragment.ARG_MEDIA_TYPE, type);
            args.putBoolean(UGCSubmissionFormFragment.ARG_NEW_REPORT, true);
            mComponentsProvider.getNavigator().navigateTo(1004, args);
        }
    }

    /**
     * ActivityNotFoundException is thrown when no app resolves the intent; the message id passed
     * in names the action that failed.
     */
    private void start(Intent intent, int requestCode, int failureMessageId) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), failureMessageId, Toast.LENGTH_LONG).show();
        }
    }
}
