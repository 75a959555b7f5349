/*
 * Types queries into LocationSearchActivity and reads its results list. It tries a city name, a
 * zip code, a name that matches nothing (empty list and a "No location found" toast), an empty box
 * (no search starts), and a "city, state" query whose single result is picked. Picking finishes
 * the activity, makes San Diego the second stationary location and saves its id under "locations"
 * in the default shared preferences. A new LocationActivity then lists it in row 2.
 */
package com.belronor.android.weather.ui;

import static com.belronor.android.weather.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.host.StandInServer;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchActivityTest {

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();

    private final LocationManager mManager = mApp.getDataLayerAccessor().getLocationManager();

    /**
     * Set before the first search() call, which reads it.
     */
    private LocationSearchActivity mSearch;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void typedCityZipOrCityStateIsFoundAndThePickedOneSavedAndListed() throws Exception {
        await(mManager::isInitialized);
        mSearch = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();

        // Results are compared as the List.toString of the adapter's items, so each item's
        // toString is what is matched.
        assertEquals("[New York, NY]", search("new york"));
        assertEquals("[Chicago, IL]", search("60601"));
        assertEquals("[]", search("Atlantis"));
        // Only the latest toast is read, the one from the Atlantis search.
        assertEquals("No location found", ShadowToast.getTextOfLatestToast());

        ((EditText) mSearch.findViewById(R.id.location_search_box)).setText("");
        mSearch.findViewById(R.id.location_search_button).performClick();
        // Checked right after the click: with an empty box, progress dialog 10006 never appears.
        assertNull(mSearch.getNavigator().getDialog(10006));

        assertEquals("[San Diego, CA]", search("San Diego, CA"));
        final ListView results = (ListView) mSearch.findViewById(R.id.new_location_list);
        // A null view and id 0 are passed; only position 0, the first result, matters to the pick.
        results.performItemClick(null, 0, 0);
        assertTrue(mSearch.isFinishing());
        // Index 1: the picked location comes right after the one stationary location already
        // there.
        assertEquals("USCA0982", mManager.getStationaryLocations().get(1).getId());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(mApp).getString("locations", "").contains("USCA0982"));

        final LocationActivity locations = Robolectric.buildActivity(LocationActivity.class).setup().get();
        final ListAdapter rows = ((ListView) locations.findViewById(R.id.locations_list)).getAdapter();
        // Row 2 follows the current-location row and New York; the adapter item's toString gives
        // its description.
        assertEquals("San Diego, CA", rows.getItem(2).toString());
    }

    /** Types the text, taps search, waits out the progress dialog; the results listed. */
    private String search(String text) throws InterruptedException {
        ((EditText) mSearch.findViewById(R.id.location_search_box)).setText(text);
        mSearch.findViewById(R.id.location_search_button).performClick();
        // Dialog 10006 is present as soon as the click returns, so the search runs in the
        // background. The await polls until the dialog is removed, which marks the results as
        // ready.
        assertNotNull(mSearch.getNavigator().getDialog(10006));
        await(() -> mSearch.getNavigator().getDialog(10006) == null);

        final ListAdapter results = ((ListView) mSearch.findViewById(R.id.new_location_list)).getAdapter();
        final List<Object> found = new ArrayList<Object>();
        for (int i = 0; i < results.getCount(); i++) {
            found.add(results.getItem(i));
        }
        // Collected as plain objects so that toString gives "[a, b]", or "[]" when nothing was
        // found.
        return found.toString();
    }
}
