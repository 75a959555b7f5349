/*
 * Tests the UGC tab's photo report form: choosing a gallery photo, the terms page, cancelling, and
 * the refusals and upload of a submission. Before each test a temporary photo file is made, the
 * memory card is reported mounted and tab 11 is opened. openForm answers the app's ACTION_PICK
 * request with that file's URI, then waits for the category spinner to fill. Uploads are read from
 * StandInContent by index, counted before the form is sent.
 */
package com.belronor.android.weather.ui.fragment;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.belronor.android.host.StandInContent;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.AppStart;
import com.belronor.android.weather.ui.MasterActivity;
import com.welrario.android.weather.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UGCSubmissionFormFragmentTest {

    /**
     * Set by openUgcTab before each test; every helper looks its views up in this activity.
     */
    private MasterActivity mMaster;

    /**
     * The photo the gallery returns; the upload's bytes and name are checked against it.
     */
    private File mPhoto;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** The UGC tab, on a phone with a memory card, and a photo in its gallery. */
    @Before
    public void openUgcTab() throws Exception {
        // The tab needs a mounted memory card for the gallery button to be shown.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mPhoto = File.createTempFile("snow", ".jpg");
        mPhoto.deleteOnExit();
        // 20000 bytes are written, so the upload's bytes can be compared in full with
        // readAllBytes.
        Files.write(mPhoto.toPath(), new byte[20000]);
        mMaster = AppStart.start().get();
        AppStart.tab(mMaster, 11);
    }

    @Test
    public void aPhotoFromTheGalleryOpensTheFormWhoseTermsAreOneTapAway() throws Exception {
        openForm();
        // Five entries, the first meaning no choice; openForm waits for all five.
        assertEquals(Arrays.asList("No category", "Severe weather", "Snow and ice", "Sky and clouds", "Storm damage"),
                categories());
        title().setText("Snow in the park");

        click(R.id.ugc_terms_of_service_lable);
        assertTrue(shadowOf(webView(R.id.content_web_view)).getLastLoadDataWithBaseURL().data.contains("took it yourself"));
        click(R.id.back_button);
        // The title typed before reading the terms is still there after Back.
        assertEquals("Snow in the park", title().getText().toString());

        click(R.id.ugc_cancel_submission);
        assertTrue(mMaster.findViewById(R.id.ugc_select_photo_from_gallery_button).isShown());
        // Cancel returns to the photo choice, with tab 11 still selected.
        assertTrue(mMaster.findViewById(11).isSelected());
    }

    @Test
    public void theFormRefusesIncompleteReportsBeforeAnyUploadAndSendsACompleteOneFilledInBeforeReadingTheTermsThenOpensTheNextReportsFormEmpty() throws Exception {
        openForm();
        // Taken before any submit so the refused attempts can be shown to add no upload.
        final int uploads = StandInContent.uploads().size();
        // Each submit checks one rule, in the order the app tests them: title, email form,
        // category, then the terms box.
        submit(R.string.ugc_enter_title);
        title().setText("Snow in the park");
        ((EditText) mMaster.findViewById(R.id.ugc_email_field)).setText("me@example");
        submit(R.string.ugc_enter_valid_email);
        ((EditText) mMaster.findViewById(R.id.ugc_email_field)).setText("me@example.com");
        submit(R.string.ugc_content_category_not_selected);
        ((Spinner) mMaster.findViewById(R.id.ugc_category_spinner)).setSelection(2);
        // Index 2 is "Snow and ice", sent as the category "snow".
        submit(R.string.ugc_must_agree_terms);
        assertEquals(uploads, StandInContent.uploads().size());
        click(R.id.ugc_terms_of_service_lable);
        // Reading the terms in between checks that the filled in form survives the trip to the
        // terms page and back.
        click(R.id.back_button);

        ((CheckBox) mMaster.findViewById(R.id.ugc_terms_checkbox)).setChecked(true);
        mMaster.findViewById(R.id.ugc_submit).performClick();
        await(() -> mMaster.getString(R.string.ugc_submit_success).equals(ShadowToast.getTextOfLatestToast()));
        // The upload at the earlier count is this one; its parts are the form fields, the file's
        // bytes, then the content type.
        final Object[] upload = StandInContent.uploads().get(uploads);
        @SuppressWarnings("unchecked")
        final Map<String, String> fields = (Map<String, String>) upload[0];
        // The name field is the photo file's own name.
        assertEquals("Snow in the park|me@example.com|snow|" + mPhoto.getName(), fields.get("title") + "|"
                + fields.get("email") + "|" + fields.get("category") + "|" + fields.get("name"));
        assertArrayEquals(Files.readAllBytes(mPhoto.toPath()), (byte[]) upload[1]);
        assertEquals("image/jpeg", upload[2]);
        assertTrue(mMaster.findViewById(R.id.ugc_select_photo_from_gallery_button).isShown());

        openForm();
        // The form opened after a sent report starts empty: no title, email or description,
        // category 0 and terms unchecked.
        assertEquals("|||0|false", title().getText() + "|" + ((EditText) mMaster.findViewById(R.id.ugc_email_field)).getText()
                + "|" + ((EditText) mMaster.findViewById(R.id.ugc_description_field)).getText()
                + "|" + ((Spinner) mMaster.findViewById(R.id.ugc_category_spinner)).getSelectedItemPosition() + "|"
                + ((CheckBox) mMaster.findViewById(R.id.ugc_terms_checkbox)).isChecked());
    }

    /** Chooses the photo from the gallery, as the gallery app answers; waits for the form's categories. */
    private void openForm() throws InterruptedException {
        click(R.id.ugc_select_photo_from_gallery_button);
        final Intent pick = shadowOf(mMaster).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The app asks for an image from the external media store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Answers the pick as the gallery would, with the temporary file's URI.
        shadowOf(mMaster).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mPhoto)));
        AppStart.idle();
        // Waits for all five categories, which load after the form opens.
        await(() -> categories().size() == 5);
    }

    private List<String> categories() {
        final Spinner spinner = (Spinner) mMaster.findViewById(R.id.ugc_category_spinner);
        final List<String> names = new ArrayList<String>();
        // A missing spinner gives an empty list, so the await in openForm keeps waiting until the
        // form is shown.
        for (int i = 0; spinner != null && i < spinner.getCount(); i++) {
            names.add(String.valueOf(spinner.getItemAtPosition(i)));
        }
        return names;
    }

    private EditText title() {
        return (EditText) mMaster.findViewById(R.id.ugc_title_field);
    }

    private WebView webView(int id) {
        return (WebView) mMaster.findViewById(id);
    }

    private void submit(int refusal) {
        mMaster.findViewById(R.id.ugc_submit).performClick();
        // The latest toast must be the expected refusal, and the activity must still be running.
        assertEquals(mMaster.getString(refusal), ShadowToast.getTextOfLatestToast());
        assertFalse(mMaster.isFinishing());
    }

    private void click(int id) {
        mMaster.findViewById(id).performClick();
        // Idles after every click, so the screen's change has run before the next check.
        AppStart.idle();
    }
}
