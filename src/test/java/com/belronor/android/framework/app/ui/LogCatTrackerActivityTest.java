/*
 * Sets up LogCatTrackerActivity, writes one line through android.util.Log, and waits until the
 * activity's records list shows that line.
 */
package com.belronor.android.framework.app.ui;

import static com.belronor.android.weather.AppStart.await;

import android.util.Log;
import android.widget.ListView;

import com.belronor.android.framework.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class LogCatTrackerActivityTest {

    @Test
    public void listsTheLogLinesWrittenWhileShown() throws Exception {
        // ShadowLog copies each log call to this stream; it appends to the file named by the
        // LOGCAT_FILE environment variable and flushes every line, so that variable must be set
        // for the test to run.
        ShadowLog.stream = new PrintStream(new FileOutputStream(System.getenv("LOGCAT_FILE"), true), true);
        final ActivityController<LogCatTrackerActivity> tracker = Robolectric.buildActivity(LogCatTrackerActivity.class).setup();
        final ListView records = (ListView) tracker.get().findViewById(R.id.log_cat_records_list);
        Log.i("LogCatTrackerActivityTest", "a line to show");
        // await polls the condition, because the list can fill after the Log call has returned.
        await(() -> shown(records, "a line to show"));
        // The activity is paused, stopped and destroyed so it does not outlive the test.
        tracker.pause().stop().destroy();
    }

    /**
     * Scans every adapter item and matches on the end of the string, so any text placed before the
     * message is ignored; returns false for an empty list.
     */
    private static boolean shown(ListView records, String text) {
        for (int i = 0; i < records.getAdapter().getCount(); i++) {
            if (((String) records.getAdapter().getItem(i)).endsWith(text)) {
                return true;
            }
        }
        return false;
    }
}
