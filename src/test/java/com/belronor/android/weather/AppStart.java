package com.belronor.android.weather;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.sponsor.WSIAppSponsorImageSettings;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.dialogs.WSIDialogFragment;
import com.belronor.android.weather.ui.MasterActivity;
import com.welrario.android.weather.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the program as a phone does, against the stand-in server: the launcher the manifest names, from its
 * MAIN/LAUNCHER intent; a new user registers and signs in through the sign-in dialog; the launcher starts the main
 * screen, whose splash shows for its time. Also what screen tests need around it: waiting, the texts shown, a PNG.
 * The test class starts the stand-in server before the application is created ({@code @BeforeClass}
 * {@code StandInServer.start()}): the application looks its default locations up as it starts. It runs with
 * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)}: only then does Robolectric's window manager mark the windows
 * visible, as a phone's does (the location bar shows the location once its window is).
 */
public final class AppStart {

    /**
     * The password every user registered here gets; sign-up and sign-in both type it.
     */
    public static final String PASSWORD = "rain-or-shine";

    private static int sUsers;

    private AppStart() {
    }

    /**
     * @return the main screen, signed in, on the map after the splash
     */
    public static ActivityController<MasterActivity> start() throws Exception {
        // Sign-in comes first: the splash only shows on the main screen that the launcher starts
        // once signed in.
        final ActivityController<MasterActivity> master = signIn();
        passSplash();
        return master;
    }

    /**
     * @return the main screen as the launcher starts it once the new user signed in: showing the splash
     */
    public static ActivityController<MasterActivity> signIn() throws Exception {
        final WSIApp app = (WSIApp) RuntimeEnvironment.getApplication();
        // The activity the manifest marks MAIN/LAUNCHER. With none, this is null and getComponent
        // throws.
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() creates, starts and resumes the launcher, so its init screens begin signing in.
        final Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        signInThrough((WSIAppFragmentActivity) launcher);
        // The main screen is built from the very intent the launcher started, so its extras reach
        // it.
        return Robolectric.buildActivity(MasterActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    /**
     * A new user registers and signs in through the init screens' sign-in dialog, as a user would (once a user
     * signed in, the init screens sign in with the credentials kept); returns once the init screens are done.
     */
    public static void signInThrough(WSIAppFragmentActivity initScreens) throws InterruptedException {
        // A user already signed in: the init screens sign in with the kept credentials and show no
        // dialog, so only wait.
        if (!TextUtils.isEmpty(((WSIApp) initScreens.getApplication()).getSecurity().getUserName())) {
            await(initScreens::isFinishing);
            return;
        }
        final Dialog signIn = awaitDialog(initScreens, 10007);
        final String user = "user" + (++sUsers) + "@example.com";
        // Each click idles the main looper, so the form it shows is in place before the fields are
        // typed.
        click(signIn, R.id.auth_log_in_register_button);
        type(signIn, R.id.auth_reg_user_form_user_email_field, user);
        type(signIn, R.id.auth_reg_user_form_create_password_field, PASSWORD);
        type(signIn, R.id.auth_reg_user_form_confirm_password_field, PASSWORD);
        click(signIn, R.id.auth_reg_user_button);
        final ViewFlipper views = (ViewFlipper) signIn.findViewById(R.id.auth_view_flipper);
        // The reply comes from a background thread. The flipper shows its third view (index 2)
        // after it, and that view holds the back button tapped next.
        await(() -> views.getDisplayedChild() == 2);
        click(signIn, R.id.auth_msg_back_btn);
        type(signIn, R.id.auth_log_in_userid_field, user);
        type(signIn, R.id.auth_log_in_password_field, PASSWORD);
        click(signIn, R.id.auth_log_in_button);
        // The init screens finish once signed in. The caller then takes the activity they started.
        await(initScreens::isFinishing);
    }

    /**
     * Lets the splash's display time pass.
     */
    public static void passSplash() {
        final WSIAppSponsorImageSettings sponsor = ((WSIApp) RuntimeEnvironment.getApplication())
                .getDataLayerAccessor().getSettingsManager().getSettings(WSIAppSponsorImageSettings.class);
        // Idle first, so the splash is shown and its timer posted before the clock moves; idleFor
        // then runs all that falls due, e.g. 3000 ms of display time.
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(sponsor.getSponsorImageDisplayTime()));
    }

    /**
     * @return the shown dialog of that id, once the activity shows it
     */
    public static Dialog awaitDialog(WSIAppFragmentActivity activity, int dialogId) throws InterruptedException {
        // The fragment can exist before its Dialog is created, so both must be there.
        await(() -> activity.getNavigator().getDialog(dialogId) != null
                && activity.getNavigator().getDialog(dialogId).getDialog() != null);
        final WSIDialogFragment dialog = activity.getNavigator().getDialog(dialogId);
        return dialog.getDialog();
    }

    /**
     * Taps the navigation bar's item (a tab of the configuration, 7 the settings).
     */
    public static void tab(MasterActivity master, int item) {
        // The search stays inside the navigation bar, so a view elsewhere in the window with the
        // same id is never tapped.
        final View tab = ((ViewGroup) master.findViewById(R.id.navigation_bar_content_holder)).findViewById(item);
        assertNotNull("no tab " + item + " in the configuration", tab);
        tab.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits (30 s at most) for what the background threads and the main looper do; the main looper's clock goes on
     * with the real time.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time and moves the looper 20 ms, so its clock keeps
        // pace. The condition is checked before the limit, so at most about 1500 rounds run before
        // "timed out".
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * @return the texts shown in the view, in the order of the views
     */
    public static List<String> texts(View view) {
        final List<String> texts = new ArrayList<String>();
        addTexts(view, texts);
        return texts;
    }

    private static void addTexts(View view, List<String> texts) {
        // A view that is invisible or gone adds nothing, nor do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // An empty field shows its hint, so the hint is what counts. Texts are trimmed, and
            // blank ones are dropped.
            final CharSequence text = view instanceof EditText && ((EditText) view).getText().length() == 0
                    ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        // Depth first: a group's own text comes before its children's, in child order.
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's window (480x800) into target/screens/NAME.png.
     */
    public static File shot(Activity activity, String name) throws IOException {
        final View root = activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Measure and layout to exactly the bitmap's size; otherwise the decor view draws at
        // whatever size it had.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(bitmap));
        final File file = new File("target/screens", name + ".png");
        // The path is relative to the working directory. An existing directory is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality 100 does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void click(Dialog dialog, int id) {
        // Throws NullPointerException if the dialog's current view has no such id. The idle runs
        // what the click posted.
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
