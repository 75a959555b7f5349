/*
 * Drives LocationActivity's list against the application's LocationManager. Once the manager is
 * initialized, two locations are added. The test then marks Chicago as home through its row's
 * star, renames Boston to "Office" and deletes New York, the last two through each row's popup and
 * its confirmation dialog. After each step it checks the row descriptions, and at the end the
 * "locations" string in the default shared preferences. Rows are read by asking the adapter for
 * new views, so each read shows the adapter's current data rather than what the ListView has laid
 * out.
 */
package com.belronor.android.weather.ui;

import static com.belronor.android.weather.AppStart.await;
import static com.belronor.android.weather.AppStart.awaitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.ui.dialogs.WSIDialogFragment;
import com.belronor.android.host.StandInServer;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    private final LocationManager mManager = mApp.getDataLayerAccessor().getLocationManager();

    /**
     * Set once the activity is set up; row() and rows() read it, so they can only be used after
     * that point.
     */
    private ListView mList;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void listSetsHomeRenamesAndDeletesLocationsAndKeepsThem() throws Exception {
        // AppStart.await polls for up to 30 s while running the main looper; locations are added
        // only once the manager is ready.
        await(mManager::isInitialized);
        final Location chicago = new Location("USIL0225", "Chicago", 41.88, -87.63, "Illinois", "IL", "United States",
                "Cook", "60601");
        mManager.addLocation(chicago);
        mManager.addLocation(new Location("USMA0046", "Boston", 42.36, -71.06, "Massachusetts", "MA", "United States",
                "Suffolk", "02108"));
        final LocationActivity locations = Robolectric.buildActivity(LocationActivity.class).setup().get();
        mList = (ListView) locations.findViewById(R.id.locations_list);
        // The expected rows show the list starting with a current-location row and New York. The
        // added locations follow in the order added, giving positions 0 current, 1 New York, 2
        // Chicago, 3 Boston.
        assertEquals("Current location|New York, NY|Chicago, IL|Boston, MA", rows());

        // Clicking the star on a new row view for position 2 makes Chicago the home location. A
        // second new row view then shows btn_star_big_on, checked through the resource id the
        // drawable was created from.
        row(2).findViewById(R.id.home_location_icon).performClick();
        assertTrue(mManager.isHomeLocation(chicago));
        assertEquals(R.drawable.btn_star_big_on, shadowOf(((ImageView) row(2).findViewById(R.id.home_location_icon))
                .getDrawable()).getCreatedFromResId());

        // Position 3 is Boston. Its rename action opens dialog 10028, and the alias typed into
        // location_alias is confirmed with the positive button. The idle then runs the posted work
        // before the rows are read again.
        final WSIDialogFragment rename = popupAction(3, R.id.location_popup_rename, locations, 10028);
        ((EditText) rename.getDialog().findViewById(R.id.location_alias)).setText("Office");
        rename.asAlertDialogFragment().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Current location|New York, NY|Chicago, IL|Office", rows());

        // Position 1 is New York, removed through dialog 10029; the renamed row keeps its alias
        // afterwards.
        final WSIDialogFragment delete = popupAction(1, R.id.location_popup_delete, locations, 10029);
        delete.asAlertDialogFragment().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Current location|Chicago, IL|Office", rows());

        // The default "" makes a missing key fail the first check. The alias is searched for with
        // its quotes, and New York's id USNY0996 must be gone from the saved value.
        final String kept = PreferenceManager.getDefaultSharedPreferences(mApp).getString("locations", "");
        assertTrue(kept.contains("\"Office\""));
        assertFalse(kept.contains("USNY0996"));
    }

    /** Taps a row's more-actions button, then the action in the popup; the dialog it opens. */
    private WSIDialogFragment popupAction(int position, int action, LocationActivity locations, int dialogId)
            throws InterruptedException {
        row(position).findViewById(R.id.location_more_actions).performClick();
        // The shadow returns the popup window shown most recently, the one opened by the
        // more-actions tap.
        shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        // awaitDialog waits until the navigator holds the fragment with a built dialog. The
        // fragment itself is returned because callers need asAlertDialogFragment for its buttons.
        awaitDialog(locations, dialogId);
        return locations.getNavigator().getDialog(dialogId);
    }

    private View row(int position) {
        // A null convertView makes the adapter build a new row each call, so clicks on it reach
        // the listeners the adapter sets.
        return mList.getAdapter().getView(position, null, mList);
    }

    private String rows() {
        final StringBuilder texts = new StringBuilder();
        for (int i = 0; i < mList.getAdapter().getCount(); i++) {
            // "|" goes before every description but the first, e.g. "Current location|Chicago,
            // IL|Office".
            texts.append(i > 0 ? "|" : "").append(((TextView) row(i).findViewById(R.id.location_description)).getText());
        }
        return texts.toString();
    }
}
