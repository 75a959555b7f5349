package com.belronor.android.weather.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.belronor.android.framework.app.ui.navigation.DefaultNavigator;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.ui.WeatherAppFragmentActivity;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UGCSubmissionFormFragmentTest {

    /** hosts the form as the main screen does (which comes with the program's start) */
    public static class Host extends WeatherAppFragmentActivity {
        @Override
        public int getScreenId() {
            return 1003;
        }

        @Override
        protected int getContentViewLayoutId() {
            return R.layout.wsi_empty_layout;
        }

        @Override
        protected Navigator createNavigator() {
            return new DefaultNavigator(this);
        }

        @Override
        protected void initDialogBuilders() {
        }
    }

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void incompleteReportsAreRefusedBeforeAnyUpload() throws Exception {
        final File photo = File.createTempFile("ugc", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[20000]);
        final Host host = Robolectric.buildActivity(Host.class).setup().get();
        final UGCSubmissionFormFragment form = new UGCSubmissionFormFragment();
        final Bundle media = new Bundle(2);
        media.putParcelable(UGCSubmissionFormFragment.ARG_MEDIA_URI, Uri.fromFile(photo));
        media.putString(UGCSubmissionFormFragment.ARG_MEDIA_TYPE, "image/jpeg");
        form.setArguments(media);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commit();
        await(() -> host.findViewById(R.id.ugc_category_spinner) != null);
        final Spinner categories = (Spinner) host.findViewById(R.id.ugc_category_spinner);
        await(() -> categories.getCount() == 5);

        submit(host, R.string.ugc_enter_title);
        ((EditText) host.findViewById(R.id.ugc_title_field)).setText("Snow in the park");
        ((EditText) host.findViewById(R.id.ugc_email_field)).setText("me@example");
        submit(host, R.string.ugc_enter_valid_email);
        ((EditText) host.findViewById(R.id.ugc_email_field)).setText("me@example.com");
        submit(host, R.string.ugc_content_category_not_selected);
        categories.setSelection(2);
        submit(host, R.string.ugc_must_agree_terms);
        assertNull(ShadowDialog.getLatestDialog());

        ((CheckBox) host.findViewById(R.id.ugc_terms_checkbox)).setChecked(true);
        host.findViewById(R.id.ugc_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> host.getString(R.string.ugc_submit_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void submit(Host host, int refusal) {
        host.findViewById(R.id.ugc_submit).performClick();
        assertEquals(host.getString(refusal), ShadowToast.getTextOfLatestToast());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
