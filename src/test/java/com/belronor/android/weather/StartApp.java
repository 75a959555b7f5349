package com.belronor.android.weather;

import static com.belronor.android.weather.AppStart.tab;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.ui.MasterActivity;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The start command: {@code mvn -q test -Dtest=StartApp -Dscreen=ID} starts the program as a phone does (AppStart),
 * goes to the screen asked for as a user's taps do, waits for its data, prints its texts in order and writes
 * target/screens/ID.png. ID: a tab of the configuration (1 map, 2 10-day, 3 hourly, 4 alerts, 5 videos, 6 help,
 * 9 web page, 10 news, 11 UGC, 16 surveys), 7 settings, 1000 day details (10-day, first day), 1001 alert details
 * (alerts, first alert), 1002 news story (news, first story), 1012 survey details (surveys, first survey),
 * 1020 locations (the location button); the map without -Dscreen. The normal test run leaves it out (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The server must run before the application is created, as the application looks its default
     * locations up while starting.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void showScreen() throws Exception {
        // With no -Dscreen, "1" is used: the map tab.
        final String screen = System.getProperty("screen", "1");
        final MasterActivity master = AppStart.start().get();

        // A screen that is not a number throws NumberFormatException.
        final Activity shown = goTo(master, Integer.parseInt(screen));
        // Data arrive at no fixed time, so wait until the texts stop changing.
        awaitSteadyTexts(shown);

        System.out.println("screen " + screen + " (" + shown.getClass().getSimpleName() + "):");
        for (String text : AppStart.texts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // Dialogs are windows of their own, outside the activity's decor view. Only those still
        // showing over this activity are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getOwnerActivity() == shown) {
                System.out.println("dialog:");
                for (String text : AppStart.texts(dialog.getWindow().getDecorView())) {
                    System.out.println("  " + text);
                }
            }
        }
        // The PNG is named after the screen as given.
        System.out.println("PNG: " + AppStart.shot(shown, screen).getPath());
    }

    /**
     * @return the activity showing the screen, reached by the taps a user makes
     */
    private static Activity goTo(MasterActivity master, int screen) throws Exception {
        switch (screen) {
            case 1000:
                tab(master, 2);
                tap(master, R.id.weather_bar_day0);
                return master;
            case 1001:
                tab(master, 4);
                tapFirstRow(master, R.id.alert_list);
                return master;
            case 1002:
                tab(master, 10);
                tapFirstRow(master, R.id.rss_list);
                return master;
            case 1012:
                tab(master, 16);
                tapFirstRow(master, R.id.unanswered_surveys_list);
                return master;
            // Locations and settings open another activity; every other screen is a fragment
            // inside the main screen.
            case 1020:
                tap(master, R.id.location_button);
                return started(master);
            case 7:
                tab(master, 7);
                return started(master);
            // Any other number is taken as a navigation item id. tab() fails the test if the
            // configuration has no such item.
            default:
                tab(master, screen);
                return master;
        }
    }

    /** Taps the view shown of that id, once there is one. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        final View root = activity.getWindow().getDecorView();
        // Only a shown view counts; the screen may still be loading.
        AppStart.await(() -> shownView(root, id) != null);
        shownView(root, id).performClick();
        AppStart.idle();
    }

    /** Taps the first row of the list shown of that id, once it has one. */
    private static void tapFirstRow(Activity activity, int id) throws InterruptedException {
        final View root = activity.getWindow().getDecorView();
        AppStart.await(() -> shownView(root, id) != null
                && ((ListView) shownView(root, id)).getCount() > ((ListView) shownView(root, id)).getHeaderViewsCount());
        final ListView list = (ListView) shownView(root, id);
        final int row = list.getHeaderViewsCount();
        // getChildAt counts the row views laid out, so it is this position's view only while the
        // list shows its top.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        AppStart.idle();
    }

    /** @return the activity the tap started, as Android starts it */
    private static Activity started(Activity from) {
        final Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Turned into AssertionError so the test fails without a checked exception.
            throw new AssertionError(e);
        }
    }

    private static View shownView(View view, int id) {
        // isShown also requires every ancestor to be visible. A hidden view with the id is passed
        // over, and the first shown one, depth first, wins.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the screen's data: until its texts stay the same for two seconds (30 s at most). */
    private static void awaitSteadyTexts(Activity activity) throws InterruptedException {
        final View root = activity.getWindow().getDecorView();
        // One-element arrays let the lambda change them.
        final List<?>[] last = {null};
        final long[] since = {System.currentTimeMillis()};
        AppStart.await(() -> {
            final List<String> texts = AppStart.texts(root);
            // Compared by content. The first call always counts as a change, since last is null.
            if (!texts.equals(last[0])) {
                last[0] = texts;
                since[0] = System.currentTimeMillis();
            }
            // The texts must stay unchanged for over 2000 ms. Texts that never settle end in
            // await's "timed out" after 30 s.
            return System.currentTimeMillis() - since[0] > 2000;
        });
    }
}
