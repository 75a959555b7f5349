/*
 * Shows the user's saved stationary locations in a list and lets the user pick one, mark one as
 * home, rename it or delete it. When a location provider is enabled, the list also starts with a
 * current-location row. The intent extra "location_extorter" sets the mode. With 1013, a tap or a
 * search result is sent back to the caller as "location_type" and "location_lat_lng" extras.
 * Otherwise a tap sets the LocationManager's current location and finishes with RESULT_OK. The
 * rename and delete confirmations are alert dialog builders registered with the navigator under
 * ids 10028 and 10029. Their argument bundles are kept in fields and saved across recreation so
 * the rebuilt dialogs show the same location.
 */
package com.belronor.android.weather.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.location.LocationUtilities;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.WSIDialogFragment;
import com.belronor.android.framework.app.ui.navigation.DefaultNavigator;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.utils.UnitsConvertor;
import com.belronor.android.weather.app.WeatherApp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationActivity extends WeatherAppFragmentActivity {

    /**
     * Result code used by both selection paths in 1013 mode; onActivityResult also matches the
     * literal 1001 against the search screen's result.
     */
    public static final int SURVEY_LOCATION_SELECTED = 1001;

    private static final String TAG = LocationActivity.class.getSimpleName();
    /**
     * Request code for LocationSearchActivity, used only when it is started in 1013 mode, so that
     * its result can be relayed to this activity's caller.
     */
    private static final int SURVEY_LOCATION_SELECT_REQUEST_CODE = 1002;
    /**
     * Converted from -25 dip to pixels once, at class load; the negative value lifts the actions
     * popup up over its anchor icon.
     */
    private static final int LOCATION_POPUP_Y_OFFSET = UnitsConvertor.convertDipToPx(-25);

    /**
     * Key of the Location parcelable in the rename and delete argument bundles; both update
     * methods throw if the key is absent.
     */
    private static final String LOCATION_TAG = "location";

    private static final String KEY_LOCATION_RENAME_ARGS = "key_location_rename_args";
    private static final String KEY_LOCATION_DELETE_ARGS = "key_location_delete_args";

    /**
     * Holds -1 until initLocationScreenView reads the intent extra on each onStart; item clicks,
     * the search button and getView all branch on it.
     */
    private int mLocationExtorter = -1;

    @Override
    public int getScreenId() {
        return 1020;
    }

    /**
     * Sets the raw screen name on the shared LOCATIONS details only the first time, then returns
     * that instance for the analytics page-open event in onResume.
     */
    IApplicationScreenDetails getScreenDetails() {
        if (!ApplicationScreenDetails.LOCATIONS.isScreenRawNameSet()) {
            ApplicationScreenDetails.LOCATIONS.setScreenRawName("Locations");
        }

        return ApplicationScreenDetails.LOCATIONS;
    }

    private WeatherApp mWeatherApp;
    private LocationManager mLocationManager;

    private LayoutInflater mInflater;
    private ListView mLocationsListView;
    private EditText mLocationAliasEditText;

    /**
     * Last arguments passed to the rename dialog; initDialogBuilders rebuilds the dialog from
     * them, and onSaveInstanceState keeps them.
     */
    private Bundle mRenameLocationArgs;
    private Bundle mDeleteLocationArgs;

    private final TextWatcher mRenameLocationDialogTextWatcher = new TextWatcher() {
        // One Matcher is reused through reset() on every edit; the pattern matches strings made
        // only of whitespace.
        private Matcher matcher = Pattern.compile("^\\s*$").matcher("");

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // Looks up the rename dialog by its id on each edit; if the dialog is missing or not
            // an alert dialog, the change is only logged.
            final WSIDialogFragment dialog = mNavigator.getDialog(10028);
            if (dialog == null || !dialog.isAlertDialogFragment()) {
                Log.e(mTag, "Error while obtaining dialog (DIALOG_RENAME_LOCATION_DIALOG)");
                return;
            }

            final Button renameButton = dialog.asAlertDialogFragment().getButton(DialogInterface.BUTTON_POSITIVE);
            // OK is disabled only for non-empty, all-blank text: "   " disables it, while "a " and
            // "" both enable it.
            if (s.length() == 0) {
                renameButton.setEnabled(true);
            } else {
                matcher.reset(s);
                if (matcher.matches()) {
                    renameButton.setEnabled(false);
                } else {
                    renameButton.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null field is stored as well, so the restore step gets null back for a dialog that was
        // never opened.
        outState.putBundle(KEY_LOCATION_RENAME_ARGS, mRenameLocationArgs);
        outState.putBundle(KEY_LOCATION_DELETE_ARGS, mDeleteLocationArgs);
    }

    @Override
    protected void restoreStateOnCreate(Bundle savedInstanceState) {
        super.restoreStateOnCreate(savedInstanceState);

        // On first creation there is no saved state, and both argument fields stay null.
        if (savedInstanceState != null) {
            mRenameLocationArgs = savedInstanceState.getBundle(KEY_LOCATION_RENAME_ARGS);
            mDeleteLocationArgs = savedInstanceState.getBundle(KEY_LOCATION_DELETE_ARGS);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.locations_list_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Typing on the keyboard starts a local search, which goes through onSearchRequested or
        // startSearch below.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

        mInflater = LayoutInflater.from(this);

        mWeatherApp = (WeatherApp) getApplication();

        ImageView locationAdd = (ImageView) findViewById(R.id.locations_add);
        if(locationAdd != null) {
            locationAdd.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onSearchRequested();
                }
            });
        }

        View done = findViewById(R.id.locations_done);
        if(done != null) {
            done.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });
        }

        mLocationManager = mWeatherApp.getDataLayerAccessor().getLocationManager();

        mLocationsListView = (ListView) findViewById(R.id.locations_list);
        // Row 0 holding a null item is the current-location row that setListAdapter adds when a
        // provider is enabled.
        mLocationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Location location = (Location) mLocationsListView.getItemAtPosition(position);
                // In 1013 mode nothing in LocationManager changes. A current-location pick returns
                // type 1, and a saved location returns type 2 with its geo point in this
                // activity's own intent.
                if(1013 == mLocationExtorter) {
                    Intent i = getIntent();

                    if (location == null && position == 0) {
                        i.putExtra("location_type", 1);
                    } else {
                        i.putExtra("location_type", 2);
                        i.putExtra("location_lat_lng", location.getGeoPoint());
                    }
                    setResult(SURVEY_LOCATION_SELECTED, i);
                } else {
                    // In the default mode the pick becomes the manager's current location before
                    // RESULT_OK is returned.
                    if (location == null && position == 0) {
                        mLocationManager.setMobileLocationAsCurrent();
                    } else {
                        mLocationManager.setStationaryLocationAsCurrent(location);
                    }

                    setResult(RESULT_OK, getIntent());
                }
                // Both modes close the screen right after a pick.
                finish();
            }
        });
    }

    @Override
    protected Navigator createNavigator() {
        return new DefaultNavigator(this);
    }

    @Override
    protected void initDialogBuilders() {
        // The argument fields are null on a fresh start. The update methods then log and return,
        // so the builders have no message or OK button until a show method passes real arguments.
        mNavigator.addDialogBuilder(createRenameLocationDialogBuilder(mRenameLocationArgs), 10028, getScreenId());
        mNavigator.addDialogBuilder(createDeleteLocationDialogBuilder(mDeleteLocationArgs), 10029, getScreenId());
    }

    @Override
    protected void onStart() {
        super.onStart();

        mWeatherApp.getAnalyticsProvider().onStartSession(this);

        // Must run before the adapter is set, because getView reads mLocationExtorter to hide the
        // row icons.
        initLocationScreenView();

        // The list is rebuilt on every start, so locations added in LocationSearchActivity appear
        // when the user comes back.
        setListAdapter();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mWeatherApp.getAnalyticsProvider().onEndSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mWeatherApp.getAnalyticsProvider().onPageOpen(getScreenDetails());
    }

    @Override
    public boolean onSearchRequested() {
        Intent i = new Intent(this, LocationSearchActivity.class);
        // Only 1013 mode waits for a result; the default mode just opens the search screen.
        if(1013 == mLocationExtorter) {
            i.putExtra("location_extorter", mLocationExtorter);
            startActivityForResult(i, SURVEY_LOCATION_SELECT_REQUEST_CODE);
        } else {
            startActivity(i);
        }

        // Returns false after starting the search activity itself.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 1002 with result 1001 is handled. It copies the search screen's lat/lng
        // into this activity's intent as type 2 and finishes, so the caller gets the same shape as
        // from a list tap. Any other result leaves this screen open.
        switch(requestCode) {
        case SURVEY_LOCATION_SELECT_REQUEST_CODE:
            switch(resultCode) {
            case 1001:
                Intent i = getIntent();
                i.putExtra("location_type", 2);
                i.putExtra("location_lat_lng", (Parcelable) data.getParcelableExtra("location_lat_lng"));
                setResult(SURVEY_LOCATION_SELECTED, i);
                finish();
                break;
            }
            break;
        }

    }

    private void setListAdapter() {
        // When a provider is enabled, a null placeholder is put at index 0, ahead of the stored
        // locations; otherwise the manager's list is passed directly.
        boolean isMobileLocationUpdateEnabled = LocationUtilities.isAnyLocationProviderEnabled(this);
        List<Location> locations;
        if (isMobileLocationUpdateEnabled) {
            locations = new ArrayList<Location>();
            locations.add(null); // null represent MobileLocation
            locations.addAll(mLocationManager.getStationaryLocations());
        } else {
            locations = mLocationManager.getStationaryLocations();
        }

        mLocationsListView.setAdapter(new LocationAdapter(this, locations, isMobileLocationUpdateEnabled));
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        // Any other search launch opens LocationSearchActivity without the "location_extorter"
        // extra, so it never returns a result here.
        startActivity(new Intent(this, LocationSearchActivity.class));
    }

    private DialogFragmentBuilder createRenameLocationDialogBuilder(Bundle args) {
        final AlertDialogFragmentBuilder builder = DialogBuildersFactory.createAlertDialogFragmentBuilder(this, mNavigator, 10028);
        builder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onRenameLocationDialogShowed();
            }
        });
        builder.setTitle(R.string.location_enter_alias_for_location);
        builder.setCancelable(true);

        // The alias field is inflated once per builder, and the mLocationAliasEditText field
        // points at the newest one; the update method and the OK handler both read it.
        final View locationAliasLayout = mInflater.inflate(R.layout.location_aliasing_dialog_content, null);
        mLocationAliasEditText = (EditText) locationAliasLayout.findViewById(R.id.location_alias);
        builder.setCustomView(locationAliasLayout);

        builder.setNegativeButton(R.string.button_cancel, null);
        // Must come after mLocationAliasEditText is set, because the update writes the current
        // alias into that field.
        updateRenameLocationDialogData(builder, args);

        return builder;
    }

    private void onRenameLocationDialogShowed() {
        // The watcher is attached on show, when the dialog can be found through the navigator so
        // its OK button can be toggled.
        mLocationAliasEditText.addTextChangedListener(mRenameLocationDialogTextWatcher);
    }

    private DialogFragmentBuilder createDeleteLocationDialogBuilder(Bundle args) {
        final AlertDialogFragmentBuilder builder = DialogBuildersFactory.createAlertDialogFragmentBuilder(this, mNavigator, 10029);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.button_cancel, null);
        updateDeleteLocatioDialogData(builder, args);

        return builder;
    }

    private void initLocationScreenView() {
        // Reads the mode on every start; -1 when the extra is absent.
        mLocationExtorter = getIntent().getIntExtra("location_extorter", -1);

        // In 1013 mode the add icon becomes a search icon, done becomes cancel, and the tip is
        // hidden.
        if(1013 == mLocationExtorter) {
            ImageView locaionsAdd = (ImageView)findViewById(R.id.locations_add);
            locaionsAdd.setImageResource(R.drawable.survey_location_search_btn);

            TextView close = (TextView)findViewById(R.id.locations_done);
            close.setText(R.string.button_cancel);

            findViewById(R.id.locations_sceen_tip).setVisibility(View.GONE);
        }
    }

    private void showRenameLocationDialog(Bundle args) {
        // The arguments are stored before showing, so they survive recreation even if no builder
        // is found and nothing is shown.
        mRenameLocationArgs = args;

        final DialogFragmentBuilder builder = mNavigator.getBuilder(10028, getScreenId());
        // The builder registered in initDialogBuilders is refilled with the new location before
        // the dialog is shown.
        if (builder != null && builder.isAlertDialogFragmentBuilder()) {
            updateRenameLocationDialogData(builder.asAlertDialogFragmentBuilder(), args);
            mNavigator.showDialog(10028);
        }
    }

    private void showDeleteLocationDialog(Bundle args) {
        mDeleteLocationArgs = args;

        final DialogFragmentBuilder builder = mNavigator.getBuilder(10029, getScreenId());
        if (builder != null && builder.isAlertDialogFragmentBuilder()) {
            updateDeleteLocatioDialogData(builder.asAlertDialogFragmentBuilder(), args);
            mNavigator.showDialog(10029);
        }
    }

    private void updateDeleteLocatioDialogData(AlertDialogFragmentBuilder builder, Bundle args) {
        // A null bundle is only logged, which is the case for builders made at creation without
        // saved arguments; a bundle without a location throws.
        if (args == null) {
            Log.e(TAG, "Unexpected arguments bundle = " + args);
            return;
        }

        final Location location = (Location) args.get(LOCATION_TAG);
        if (location == null) {
            throw new IllegalArgumentException("Arguments bundle must contain parameter '" + LOCATION_TAG + "'; bundle = " + args.toString());
        }

        builder.setMessage(String.format(
                getString(R.string.delete_location_confirmation_pattern_mes),
                location.getShortDescription()));
        builder.setPositiveButton(R.string.button_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current location is read before deleting, so it can still be compared with
                // the deleted one afterwards.
                final Location curLocation = mLocationManager.getCurrentLocation();

                // The list is rebuilt only when the manager reports a deletion. If the deleted
                // location was current, the current location is cleared and RESULT_OK is set so
                // the caller sees the change.
                if (mLocationManager.deleteStationaryLocation(location)) {
                    setListAdapter();

                    if (location.equals(curLocation)) {
                        mLocationManager.setStationaryLocationAsCurrent(null);
                        setResult(RESULT_OK);
                    }
                }
            }
        });
    }

    private void updateRenameLocationDialogData(AlertDialogFragmentBuilder builder, Bundle args) {
        if (args == null) {
            Log.e(TAG, "Unexpected arguments bundle = " + args);
            return;
        }

        final Location location = (Location) args.get(LOCATION_TAG);
        if (location == null) {
            throw new IllegalArgumentException("Arguments bundle must contain parameter '" + LOCATION_TAG + "'; bundle = " + args.toString());
        }

        // Prefills the field with the existing alias so the user edits it rather than retyping it.
        mLocationAliasEditText.setText(location.getAlias());

        builder.setPositiveButton(R.string.button_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String newLocationAlias = mLocationAliasEditText.getText().toString();
                // An unchanged alias makes no manager call. invalidateViews redraws the rows
                // without a new adapter, because the same Location objects are shown.
                if (!newLocationAlias.equals(location.getAlias())) {
                    mLocationManager.setLocationAlias(location, newLocationAlias);
                    mLocationsListView.invalidateViews();
                }
            }
        });
    }

    /**
     * Draws one row per Location, where null is the current-location row. It decides per row
     * whether the star is on and whether the row offers a rename icon or a rename/delete popup.
     */
    private class LocationAdapter extends ArrayAdapter<Location> {

        private boolean includeDelAction;

        public LocationAdapter(Context context, List<Location> locations, boolean isCurrentLocationEnabled) {
            super(context, 0, locations);
            // Delete is offered only when enough rows exist. With a provider enabled, [current, A]
            // gives size 2 > 1, true. With providers disabled, [A, B] gives 2 > 2, false, and [A,
            // B, C] gives true.
            this.includeDelAction = locations.size() > (isCurrentLocationEnabled ? 1 : 2);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view = mInflater.inflate(R.layout.locations_list_item, null);

            final Location location = getItem(position);

            String text;
            boolean isHomeLocation;
            boolean isDelActionEnabled;

            if (location != null) {
                text = location.getShortDescription();

                // A mobile location is not flagged as home when the mobile location is set as home
                if (mLocationManager.isMobileLocationSetAsHome() && location.isMobileLocation()) {
                    isHomeLocation = false;
                } else {
                    isHomeLocation = mLocationManager.isHomeLocation(location);
                }
                // With exactly two rows, the home row loses delete. For example, in [current, A]
                // with A as home, A gets the rename icon instead.
                isDelActionEnabled = includeDelAction && ((2 != getCount()) || !isHomeLocation);
            } else {
                // The current-location row can never be deleted; its star follows whether the
                // mobile location is home.
                text = getString(R.string.locations_current_location_item);
                isDelActionEnabled = false;
                isHomeLocation = mLocationManager.isMobileLocationSetAsHome();
            }

            final ImageView homeLocationIndicatorView = (ImageView) view.findViewById(R.id.home_location_icon);
            setupHomeLocationIndicator(isHomeLocation, location, homeLocationIndicatorView);

            final TextView itemText = (TextView) view.findViewById(R.id.location_description);
            itemText.setText(text);

            final ImageView actionMore = (ImageView) view.findViewById(R.id.location_more_actions);
            setupLocationActions(isDelActionEnabled, location, actionMore);

            // In 1013 mode the star and action icons are hidden. The text is sized to the star
            // drawable's height plus twice its top padding, so rows keep the same height. This
            // reads the drawable that setupHomeLocationIndicator has just set.
            if(1013 == mLocationExtorter) {
                actionMore.setVisibility(View.GONE);
                homeLocationIndicatorView.setVisibility(View.GONE);
                itemText.setHeight(homeLocationIndicatorView.getDrawable().getIntrinsicHeight() +
                        homeLocationIndicatorView.getPaddingTop() * 2);
            }

            return view;
        }

        private void setupHomeLocationIndicator(boolean isHomeLocation, final Location location, ImageView homeLocationIndicatorView) {
            homeLocationIndicatorView.setImageResource(isHomeLocation ? R.drawable.btn_star_big_on : R.drawable.btn_star_big_off);
            homeLocationIndicatorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the star on the current-location row passes null. The list is
                    // redrawn only when the manager reports that home changed.
                    if (mLocationManager.setHomeLocation(location)) {
                        mLocationsListView.invalidateViews();
                    }
                }
            });
        }

        private void setupLocationActions(boolean isDelActionEnabled, final Location location, ImageView actionMore) {
            // A saved location without delete gets an edit icon that opens rename directly. A
            // deletable one gets a popup with rename and delete. The current-location row, which
            // never allows delete, gets a disabled icon.
            if (location != null && !isDelActionEnabled) {
                actionMore.setEnabled(true);
                actionMore.setImageResource(android.R.drawable.ic_menu_edit);
                actionMore.setOnClickListener(new LocationRenameClickListener(location));
            } else if(isDelActionEnabled) {
                actionMore.setEnabled(true);

                final ViewGroup popup = (ViewGroup) mInflater.inflate(R.layout.location_actions_popup, null);

                // Each row view builds its own popup, which is shown under the icon with the
                // class-level Y offset.
                final PopupWindow pw = new PopupWindow(getContext(), null, R.attr.locationPopupWindowStyle);
                pw.setContentView(popup);
                pw.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.setHeight(100);
                pw.setWidth(200);
                pw.setFocusable(true);
                pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                pw.setAnimationStyle(0);

                View v = popup.findViewById(R.id.location_popup_rename);
                v.setOnClickListener(new PopupLocationRenameClickListener(location, pw));

                v = popup.findViewById(R.id.location_popup_delete);
                v.setOnClickListener(new LocationDeleteClickListener(location, pw));

                actionMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.startLayoutAnimation();
                        pw.showAsDropDown(v, 0, LOCATION_POPUP_Y_OFFSET);
                    }
                });
            } else {
                actionMore.setEnabled(false);
            }
        }
    }

    protected class LocationRenameClickListener implements View.OnClickListener {
        private final Location location;

        protected LocationRenameClickListener(Location location) {
            this.location = location;
        }

        @Override
        public void onClick(View v) {
            // Wraps the row's location under the shared key so the rename builder can read it back
            // and it survives onSaveInstanceState.
            final Bundle b = new Bundle(1);
            b.putParcelable(LOCATION_TAG, location);
            showRenameLocationDialog(b);
        }
    }

    protected class PopupLocationRenameClickListener extends LocationRenameClickListener {

        private PopupWindow pw;

        protected PopupLocationRenameClickListener(Location location, PopupWindow pw) {
            super(location);
            this.pw = pw;
        }

        @Override
        public void onClick(View v) {
            // The popup is closed before the rename dialog opens, so it is not left showing behind
            // the dialog.
            pw.dismiss();
            super.onClick(v);
        }
    }

    protected final class LocationDeleteClickListener implements View.OnClickListener {

        private final Location location;
        private final PopupWindow pw;

        protected LocationDeleteClickListener(Location location, PopupWindow pw) {
            this.location = location;
            this.pw = pw;
        }

        @Override
        public void onClick(View v) {
            // Dismisses the popup, then stores the location bundle and opens the delete
            // confirmation, which does the actual deletion.
            pw.dismiss();
            final Bundle b = new Bundle(1);
            b.putParcelable(LOCATION_TAG, location);
            showDeleteLocationDialog(b);
        }
    }

}
