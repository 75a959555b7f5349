package com.belronor.android.weather.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.skin.WSIAppSkinSettings;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.WSIDialogFragment;
import com.belronor.android.framework.app.ui.dialogs.WarningDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.widget.WSIRadioGroup;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroup;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroupsHolder;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.framework.map.settings.location.WSIMapLocationBasedOverlaySettings;
import com.belronor.android.framework.map.settings.rasterlayer.Layer;
import com.belronor.android.framework.map.settings.rasterlayer.SweepingRadarGrid;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;
import com.belronor.android.framework.utils.ServiceUtils;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;
import com.belronor.android.weather.ui.widget.WeatherAppSweepingRadarGridTypesRadioGroupAdapterImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Each list section gets a fixed height computed from its row count, header and dividers. Every
 * list click updates the settings object at once, with no separate save step.
 */
public class MapSettingsFragment extends WeatherAppFragment {
    // //////////////////////////////////////////////////////////
    // Constants
    // //////////////////////////////////////////////////////////

    protected static final String TAG = MapSettingsFragment.class.getSimpleName();

    /**
     * Prefix of the analytics event sent when an overlay is enabled. It is joined with the overlay
     * name, and for category-based overlays also with ANALITYCS_EVENT_SEPARATOR and the category's
     * geo feature id.
     */
    protected static final String ANALITYCS_EVENT_PREFIX_OVERLAY = "Overlay:";
    protected static final String ANALITYCS_EVENT_SEPARATOR = ":";

    /**
     * Color for ListView items (sub items of main Settings item) for the case when sub item do not
     * has appropriate TesseraId configured in App configuration file
     */
    private static final int NO_TESSERA_ID_TEXT_COLOR = Color.RED;

    /**
     * Id under which initDialogBuilders registers the layer warning dialog builder. The same id is
     * used to fetch the builder, show the dialog and fetch it again in the button and checkbox
     * listeners.
     */
    private static final int DIALOG_SETTINGS_LAYER_WARNING = 10017;

    // //////////////////////////////////////////////////////////
    // Fields
    // //////////////////////////////////////////////////////////


    private WeatherAppSweepingRadarGridTypesRadioGroupAdapterImpl mSweepingRadarGridTypesRadioGroupAdapter = null;

    // //////////////////////////////////////////////////////////
    // Listeners
    // //////////////////////////////////////////////////////////

    private final RadioGroup.OnCheckedChangeListener mSweepingRadarGridTypesSwitchListener = new SweepingRadarGridTypesSwitchListener();

    // //////////////////////////////////////////////////////////
    // Private class
    // //////////////////////////////////////////////////////////

    private class LayersListAdapter extends ArrayAdapter<Layer> {
        /**
         * Default text colors captured from the first bound row, so that recycled rows tinted for
         * a local layer or for the debug marker can be reset.
         */
        private ColorStateList normalLayerColor;
        /**
         * Text color for layers that have a logo resource. The constructor always overwrites this
         * initial value.
         */
        private int localLayerColor = Color.BLUE;
        private WSIMapRasterLayerOverlaySettings settings;

        /**
         * Binds each layer into a row of the given layout, writing its text into the view with
         * textViewResourceId. The settings are kept to test whether a layer can be identified.
         */
        public LayersListAdapter(Context context, int resource, int textViewResourceId,
                                 ArrayList<Layer> layers, int localLayerColor,
                                 WSIMapRasterLayerOverlaySettings settings) {
            super(context, resource, textViewResourceId, layers);
            this.localLayerColor = localLayerColor;
            this.settings = settings;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);

            Layer layer = getItem(position);

            TextView t = (TextView) v.findViewById(android.R.id.text1);
            if (normalLayerColor == null) {
                normalLayerColor = t.getTextColors();
            }
            ImageView logo = (ImageView) v.findViewById(R.id.select_layer_logo);

            // A positive logo resource id marks a local layer, whose row is tinted with
            // localLayerColor and shows the logo. Otherwise the logo is hidden and the captured
            // default colors are restored, which undoes any tint left on a recycled row.
            if (layer.getLogoNameResource() > 0) {
                t.setTextColor(localLayerColor);
                logo.setImageResource(layer.getLogoNameResource());
                logo.setVisibility(View.VISIBLE);
            } else {
                logo.setVisibility(View.GONE);
                t.setTextColor(normalLayerColor);
            }
            // Runs after the branch above, so when the debug flag is on the red marker wins over
            // both the local and the default color.
            if (!settings.isLayerIdentifiable(layer) && AppConfigInfo.DEBUG_LAYERS_AND_OVERLAYS_SETTINGS) {
                t.setTextColor(NO_TESSERA_ID_TEXT_COLOR);
            }

            return v;
        }

    }

    /**
     * Rows are checkable, and each bind reads the enabled state from the settings, so the check
     * mark follows the stored state even on recycled rows.
     */
    private class GeoOverlaysListAdapter extends ArrayAdapter<GeoOverlay> {
        private ColorStateList normalLayerColor;
        private WSIMapGeoDataOverlaySettings settings;

        public GeoOverlaysListAdapter(Context context, int resource, ArrayList<GeoOverlay> overlays,
                                      WSIMapGeoDataOverlaySettings settings) {
            super(context, resource, overlays);
            this.settings = settings;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GeoOverlay overlay = getItem(position);
            CheckedTextView v = (CheckedTextView) super.getView(position, convertView, parent);
            v.setChecked(settings.isOverlayEnabled(overlay.getOverlayIdentifier()));
            if (normalLayerColor == null) {
                normalLayerColor = v.getTextColors();
            }
            // Both branches set a color, so a row recycled from a red, unidentifiable overlay
            // returns to the default color.
            if (!settings.isGeoOverlayIdentifiable(overlay) && AppConfigInfo.DEBUG_LAYERS_AND_OVERLAYS_SETTINGS) {
                v.setTextColor(NO_TESSERA_ID_TEXT_COLOR);
            } else {
                v.setTextColor(normalLayerColor);
            }

            return v;
        }

    }
    
    /**
     * Lists the categories of one category-based overlay. A row is checked when its category is
     * the one the settings report as enabled for that overlay.
     */
    private class GeoOverlayCategoriesListAdapter extends ArrayAdapter<GeoOverlayCategory> {
        private ColorStateList normalLayerColor;
        private WSIMapGeoDataOverlaySettings settings;
        private GeoOverlay geoOverlay;

        public GeoOverlayCategoriesListAdapter(Context context, int resource, List<GeoOverlayCategory> layers,
                                               WSIMapGeoDataOverlaySettings settings, GeoOverlay geoOverlay) {
            super(context, resource, layers);
            this.settings = settings;
            this.geoOverlay = geoOverlay;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GeoOverlayCategory category = getItem(position);
            TextView v = (TextView) super.getView(position, convertView, parent);
            
            // Uses reference comparison, so a row is checked only when the settings return the
            // same instance as the list entry.
            if (category == settings.getEnabledGeoOverlayCategory(geoOverlay)) {
                ((CheckedTextView)v).setChecked(true);
            }
            
            if (normalLayerColor == null) {
                normalLayerColor = v.getTextColors();
            }
            if (!settings.isGeoOverlayCategoryIdentifiable(category) && AppConfigInfo.DEBUG_LAYERS_AND_OVERLAYS_SETTINGS) {
                v.setTextColor(NO_TESSERA_ID_TEXT_COLOR);
            } else {
                v.setTextColor(normalLayerColor);
            }

            return v;
        }

    }

    // //////////////////////////////////////////////////////////
    // Overridden methods
    // //////////////////////////////////////////////////////////

    @Override
    protected int getScreenId() {
        // Also used as the screen key when the warning dialog builder is registered and fetched.
        return 1021;
    }

    /**
     * Override to setup dialog builders
     */
    @Override
    protected void initDialogBuilders() {
        // Registers the warning dialog builder from the current message fields. These hold null
        // until a warning has been prepared or restored from saved state, and
        // showSettingsLayerWarningDialog later refills the same builder with the chosen layer's
        // text.
        mComponentsProvider.getNavigator().addDialogBuilder(
                createLayerWarningDialogBuilder(mMessage, mMessageMD5, mShowLayerWarningKey),
                DIALOG_SETTINGS_LAYER_WARNING, getScreenId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_map_settings;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return null;
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        // The layer list calls updateSweepingRadarGridSettings, which only sets the visibility of
        // the sweeping radar views. The radio group itself is bound last.
        super.initializeContent(inflater, content);
        initMapLayerSettings(inflater, content);
        initMapOverlaySettings(inflater, content);
        initCompassSwitch(content);
        initCopyright(content);
        initSweepingRadarGridTypesSwitch(content);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the warning dialog's message, digest and preference key, so that after re-creation
        // the builder and the OK listener work with the same values.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_DIALOG_VALIDATION_MESSAGE, mMessage);
        outState.putString(KEY_DIALOG_VALIDATION_MESSAGE_MD5, mMessageMD5);
        outState.putString(KEY_DIALOG_VALIDATION_SHOW_LAYER_WARNING, mShowLayerWarningKey);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A null bundle means a fresh start, and the fields keep their current values.
        if (savedInstanceState != null) {
            mMessage = savedInstanceState.getString(KEY_DIALOG_VALIDATION_MESSAGE);
            mMessageMD5 = savedInstanceState.getString(KEY_DIALOG_VALIDATION_MESSAGE_MD5);
            mShowLayerWarningKey = savedInstanceState.getString(KEY_DIALOG_VALIDATION_SHOW_LAYER_WARNING);
        }
    }


    private static final String KEY_DIALOG_VALIDATION_MESSAGE = "key_dialog_validation_message";
    private static final String KEY_DIALOG_VALIDATION_MESSAGE_MD5 = "key_dialog_validation_message_md5";
    private static final String KEY_DIALOG_VALIDATION_SHOW_LAYER_WARNING = "key_dialog_validation_show_layer_warning";
    private String mMessage;
    private String mMessageMD5;
    private String mShowLayerWarningKey;
    /**
     * Toggles the dialog's check box row on each click. Its final state is read only when the OK
     * button is pressed.
     */
    private final View.OnClickListener mLayerWarningDialogCheckBoxClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final WSIDialogFragment dialog = mComponentsProvider.getNavigator().getDialog(DIALOG_SETTINGS_LAYER_WARNING);
            if (!dialog.isWarningDialogFragment()) {
                Log.e(mTag, "Error while obtaining dialog (DIALOG_SETTINGS_LAYER_WARNING)");
                return;
            }
            CheckedTextView checkedTextView = dialog.asWarningDialogFragment().getCheckedTextView();
            checkedTextView.toggle();
        }
    };

    /**
     * Creates the cancelable warning dialog builder with its icon, title and check box listener.
     * Message and OK button are then set through updateLayerSettingsWarningDialog, which also
     * records the three fields.
     */
    private DialogFragmentBuilder createLayerWarningDialogBuilder(String message, String messageMD5, String showLayerWarningKey) {
        WarningDialogFragmentBuilder builder = DialogBuildersFactory.createWarningDialogFragmentBuilder(mWsiApp, mComponentsProvider.getNavigator(), DIALOG_SETTINGS_LAYER_WARNING);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setCancelable(true);
        builder.setTitle(R.string.settings_warning_title);
        builder.setCheckBoxListener(mLayerWarningDialogCheckBoxClickListener);
        updateLayerSettingsWarningDialog(builder, message, messageMD5, showLayerWarningKey);
        return builder;
    }

    // //////////////////////////////////////////////////////////
    // Private methods
    // //////////////////////////////////////////////////////////

    private void initCopyright(View content) {
        View copyright = content.findViewById(R.id.settings_map_copyright);
        copyright.setVisibility(mWsiApp.getDataLayerAccessor().getSettingsManager()
                .getSettings(WSIAppSkinSettings.class).isDisplayCopyright() ? View.VISIBLE : View.GONE);
    }

    private void initCompassSwitch(View content) {
        View compassSwitcherContainer = content.findViewById(R.id.settings_map_show_compas_container);
        compassSwitcherContainer.setBackgroundColor(getResources().getColor(R.color.white));
        final CheckedTextView compassSwitcher = (CheckedTextView) compassSwitcherContainer
                .findViewById(R.id.settings_map_show_compass);
        // Starts from the stored compass setting.
        compassSwitcher.setChecked(mComponentsProvider.getSettingsManager()
                .getSettings(WSIMapLocationBasedOverlaySettings.class).isCompassEnabled());
        compassSwitcher.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The view is toggled first and its new state read back, so the stored setting
                // matches what the user sees.
                compassSwitcher.toggle();
                final boolean compassEnabled = compassSwitcher.isChecked();
                mComponentsProvider.getSettingsManager()
                        .getSettings(WSIMapLocationBasedOverlaySettings.class)
                        .setCompassEnabled(compassEnabled);
                final LocationManager lm = mComponentsProvider.getLocationManager();
                // Enabling the compass also makes the mobile location current if it is not
                // already. Disabling leaves the current location unchanged.
                if (compassEnabled && !lm.isMobileLocationSetAsCurrent()) {
                    lm.setMobileLocationAsCurrent();
                }
            }
        });
    }

    private void initMapOverlaySettings(LayoutInflater inflater, View content) {
        final WSIMapGeoDataOverlaySettings settings = mComponentsProvider.getSettingsManager()
                .getSettings(WSIMapGeoDataOverlaySettings.class);
        LinearLayout mapOverlaysSectionsHolder = (LinearLayout) content.findViewById(R.id.settings_map_geo_overlays_sections_holder);

        // The first pass adds one section per group holding its plain overlays and collects the
        // category-based overlays. The second pass appends one section per collected overlay, so
        // every category section lies below all group sections, in the order the groups yielded
        // them.
        GeoOverlaysGroupsHolder geoOverlayHolder = settings.getGeoOverlays();
        List<GeoOverlay> categoryBasedOverlays = new LinkedList<GeoOverlay>();
        for (GeoOverlaysGroup group : geoOverlayHolder) {
            initOverlaysSection(inflater, mapOverlaysSectionsHolder, group, categoryBasedOverlays);
        }

        for (GeoOverlay geoOverlay : categoryBasedOverlays) {
            initCategoryBasedOverlay(inflater, mapOverlaysSectionsHolder, geoOverlay);
        }
    }

    private void initOverlaysSection(LayoutInflater inflater, ViewGroup holder, GeoOverlaysGroup geoOverlayGroup, final List<GeoOverlay> categoryBasedOverlayHolder) {
        // Inflated with no parent, so the list has no layout params until it is added to the
        // holder below.
        final ListView mapOverlaysList = (ListView) inflater.inflate(R.layout.geo_overlays_settings_section_view, null);
        mapOverlaysList.setBackgroundColor(getResources().getColor(R.color.white));
        View header = inflater.inflate(R.layout.settings_sublist_header, null);
        TextView headerText = (TextView) header.findViewById(R.id.settings_sublist_header_text);
        headerText.setText(geoOverlayGroup.getGroupTitle());
        final int headerHeight = Math.round(getResources().getDimension(R.dimen.settings_screen_item_title_height));
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight);
        header.setLayoutParams(params);
        // The header is added as not selectable, so clicks on it do not reach the item listener.
        mapOverlaysList.addHeaderView(header, null, false);
        // Adding the list to the holder gives it layout params. This must happen before
        // getLayoutParams below, where the height is set.
        holder.addView(mapOverlaysList);
        final WSIMapGeoDataOverlaySettings settings = mComponentsProvider.getSettingsManager()
                .getSettings(WSIMapGeoDataOverlaySettings.class);

        ArrayList<GeoOverlay> overlayList = new ArrayList<GeoOverlay>();

        // Category-based overlays go into the caller's list instead of this section. All other
        // overlays become checkable rows here.
        for (GeoOverlay overlay : geoOverlayGroup.getGeoOverlays().values()) {
            if (overlay.isCategoryBased()) {
                categoryBasedOverlayHolder.add(overlay);
            } else {
                overlayList.add(overlay);
            }
        }

        final GeoOverlaysListAdapter adapter = new GeoOverlaysListAdapter(
                getActivity(), R.layout.checkable_list_item, overlayList, settings);
        mapOverlaysList.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams = mapOverlaysList.getLayoutParams();
        final int size = overlayList.size();
        // Height covers every row, one more divider than rows, and the header. With 48 px rows, 3
        // overlays, 1 px dividers and a 40 px header, it is 144 + 4 + 40 = 188 px.
        layoutParams.height = Math.round(getResources().getDimension(R.dimen.settings_screen_item_height))
                * size + (size + 1) * mapOverlaysList.getDividerHeight() + headerHeight;
        mapOverlaysList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final GeoOverlay overlay = (GeoOverlay) mapOverlaysList
                        .getItemAtPosition(position);
                // The row's current check mark is inverted to get the requested state before
                // anything changes.
                final boolean overlayEnabled = !((CheckedTextView) view).isChecked();

                // With the debug flag on, an unidentifiable overlay cannot be switched on and only
                // a toast is shown. Switching it off is still allowed, because overlayEnabled is
                // then false.
                if (!settings.isGeoOverlayIdentifiable(overlay) && overlayEnabled && AppConfigInfo.DEBUG_LAYERS_AND_OVERLAYS_SETTINGS) {
                    Toast t = Toast
                            .makeText(
                                    getActivity(),
                                    "Overlay cannot be identified and as a consequence can't be rendered over the map, please check overlays configuration",
                                    Toast.LENGTH_LONG);
                    t.show();
                } else {
                    final CheckedTextView currentCheckedTextView = (CheckedTextView) mapOverlaysList.getChildAt(position);
                    currentCheckedTextView.setChecked(overlayEnabled);
                    // Plain overlays carry no category, hence null.
                    settings.setGeoOverlayEnabled(overlay, overlayEnabled, null);

                    // Only enabling is reported, as the prefix plus the overlay name. For an
                    // overlay named Roads the event is "Overlay:Roads".
                    if (overlayEnabled) {
                        mComponentsProvider.getAnalyticsProvider().onEvent(ANALITYCS_EVENT_PREFIX_OVERLAY + overlay.getName());
                    }
                }
            }
        });
    }
    
    /**
     * Builds a single-choice section for one category-based overlay, titled with the overlay name
     * and listing its categories.
     */
    private void initCategoryBasedOverlay(LayoutInflater inflater, ViewGroup holder, final GeoOverlay cbOverlay) {
        final ListView mapCategoryBasedOverlaysList = (ListView) inflater.inflate(R.layout.geo_overlays_settings_section_view, null);
        mapCategoryBasedOverlaysList.setBackgroundColor(getResources().getColor(R.color.white));
        View header = inflater.inflate(R.layout.settings_sublist_header, null);
        TextView headerText = (TextView) header.findViewById(R.id.settings_sublist_header_text);
        headerText.setText(cbOverlay.getName());
        final int headerHeight = Math.round(getResources().getDimension(R.dimen.settings_screen_item_title_height));
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight);
        header.setLayoutParams(params);
        mapCategoryBasedOverlaysList.addHeaderView(header, null, false);
        holder.addView(mapCategoryBasedOverlaysList);
        
        final WSIMapGeoDataOverlaySettings settings = mComponentsProvider.getSettingsManager()
                .getSettings(WSIMapGeoDataOverlaySettings.class);
        
        final List<GeoOverlayCategory> categories = cbOverlay.getCategories();
        final GeoOverlayCategoriesListAdapter adapter = new GeoOverlayCategoriesListAdapter(
                getActivity(), R.layout.category_based_geo_overlay_list_item, categories, settings , cbOverlay );
        mapCategoryBasedOverlaysList.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams = mapCategoryBasedOverlaysList.getLayoutParams();
        // Same height rule as the plain overlay sections, counted over the categories.
        final int size = categories.size();
        layoutParams.height = Math.round(getResources().getDimension(R.dimen.settings_screen_item_height))
                * size + (size + 1) * mapCategoryBasedOverlaysList.getDividerHeight() + headerHeight;
        // Adapter positions exclude the header while list positions include it, so this count
        // converts between the two.
        final int headerCount = mapCategoryBasedOverlaysList.getHeaderViewsCount();
        mapCategoryBasedOverlaysList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final GeoOverlayCategory category = (GeoOverlayCategory) mapCategoryBasedOverlaysList
                        .getItemAtPosition(position);

                if (!settings.isGeoOverlayCategoryIdentifiable(category) && AppConfigInfo.DEBUG_LAYERS_AND_OVERLAYS_SETTINGS) {
                    Toast t = Toast
                            .makeText(
                                    getActivity(),
                                    "GeoOverlay category cannot be identified and as a consequence can't be rendered over the map, please check overlays configuration",
                                    Toast.LENGTH_LONG);
                    t.show();
                } else {
                    ((CheckedTextView) mapCategoryBasedOverlaysList.getChildAt(headerCount + adapter.getPosition(settings.getEnabledGeoOverlayCategory(cbOverlay)))).setChecked(false);;
                    ((CheckedTextView) mapCategoryBasedOverlaysList.getChildAt(position)).setChecked(true);
                    // A click always enables the overlay, with the clicked category.
                    settings.setGeoOverlayEnabled(cbOverlay, true, category);

                    // Reported as prefix, overlay name, separator and geo feature id. An overlay
                    // named Storms with id 5 gives "Overlay:Storms:5".
                    mComponentsProvider.getAnalyticsProvider().onEvent(ANALITYCS_EVENT_PREFIX_OVERLAY + cbOverlay.getName() + ANALITYCS_EVENT_SEPARATOR + category.getGeoFeatureId());                }
            }
        });
    }

    private void initMapLayerSettings(LayoutInflater inflater, final View content) {
        // Unlike the overlay sections, this list comes from the fragment layout, so it already has
        // layout params when its height is set.
        final ListView mapLayersList = (ListView) content
                .findViewById(R.id.settings_map_layer);
        mapLayersList.setBackgroundColor(getResources().getColor(R.color.white));

        View header = inflater.inflate(
                R.layout.settings_sublist_header, null);
        TextView headerText = (TextView) header
                .findViewById(R.id.settings_sublist_header_text);
        headerText.setText(R.string.settings_map_layers);
        final int headerHeight = Math.round(getResources()
                .getDimension(R.dimen.settings_screen_item_title_height));
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, headerHeight);
        header.setLayoutParams(params);
        mapLayersList.addHeaderView(header, null, false);

        final WSIMapRasterLayerOverlaySettings settings = mComponentsProvider
                .getSettingsManager().getSettings(WSIMapRasterLayerOverlaySettings.class);

        // Identifiable layers come first and unidentifiable ones after them. Rows of both kinds
        // can be selected.
        final Collection<Layer> items = settings.getMapLayers().values();

        Collection<Layer> unidentifiableItems = settings.getUnidentifiableMapLayers();

        ArrayList<Layer> layers = new ArrayList<Layer>(
                items.size() + unidentifiableItems.size() + 1);
        layers.addAll(items);
        layers.addAll(unidentifiableItems);

        int localLayerColor = mComponentsProvider.getSettingsManager()
                .getSettings(WeatherAppSkinSettings.class).getLocalLayerColor();
        final LayersListAdapter layersAdapter = new LayersListAdapter(
                getActivity(), R.layout.layer_selection_item_layout,
                android.R.id.text1, layers, localLayerColor, settings);
        mapLayersList.setAdapter(layersAdapter);
        ViewGroup.LayoutParams layoutParams = mapLayersList.getLayoutParams();
        final int size = layers.size();

        layoutParams.height = Math.round(getResources()
                .getDimension(R.dimen.settings_screen_item_height))
                * size
                + (size + 1) * mapLayersList.getDividerHeight() + headerHeight;
        final Layer currentLayer = settings.getCurrentMapLayer();
        // With no current layer, the first entry is checked.
        final int layerPosition = currentLayer == null ? 0 : layersAdapter.getPosition(currentLayer);

        // Sets the visibility of the sweeping radar views for the layer already selected, before
        // any click.
        updateSweepingRadarGridSettings(content);

        // List positions count the header, so with one header the layer at adapter index 2 is
        // checked at position 3.
        mapLayersList.setItemChecked(
                mapLayersList.getHeaderViewsCount() + layerPosition, true);
        mapLayersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Layer layer = (Layer) mapLayersList.getItemAtPosition(position);

                // Unlike the overlay lists, this toast only informs, and the layer is still
                // selected below.
                if (!settings.isLayerIdentifiable(layer) && AppConfigInfo.DEBUG) {
                    Toast t = Toast
                            .makeText(
                                    getActivity(),
                                    "Layer cannot be identified and as a consequence can't be rendered over the map, please check layer configuration",
                                    Toast.LENGTH_LONG);
                    t.show();
                }
                // Any warning is shown before the layer becomes current. The selection goes ahead
                // whatever the user does in the dialog.
                MapSettingsFragment.this.showLayerWarningDialogIfNecessary(layer);

                settings.setCurrentMapLayer(layer);
                // Re-evaluates the sweeping radar views for the newly current layer.
                updateSweepingRadarGridSettings(content);

                mComponentsProvider.getAnalyticsProvider().onLayerSelection(layer.getName());
            }
        });
    }

    private void updateSweepingRadarGridSettings(final View content) {
        final WSIMapRasterLayerOverlaySettings settings = mComponentsProvider
                .getSettingsManager().getSettings(WSIMapRasterLayerOverlaySettings.class);

        final Layer currentLayer = settings.getCurrentLayer();

        // The section header and the radio group are shown only for a current layer with sweeping
        // radar enabled. A null layer hides both.
        if (currentLayer != null && currentLayer.isSweepingRadarEnabled()) {
            content.findViewById(R.id.settings_sweeping_radar_grid_type_settings_header)
                    .setVisibility(View.VISIBLE);
            content.findViewById(R.id.settings_map_sweeping_radar_grid_switch)
                    .setVisibility(View.VISIBLE);
        } else {
            content.findViewById(R.id.settings_sweeping_radar_grid_type_settings_header)
                    .setVisibility(View.GONE);
            content.findViewById(R.id.settings_map_sweeping_radar_grid_switch)
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Shows the warning unless the user already confirmed the same text. The key is a prefix
     * string plus the layer identifier, and the preference holds the digest of the acknowledged
     * message, so changed text yields a new digest and the dialog appears again.
     */
    private void showLayerWarningDialogIfNecessary(Layer layer) {
        // A null layer, or a missing or empty warning text, leaves nothing to show.
        if (layer == null) {
            return;
        }
        String message = layer.getWarningText();
        if (message == null || "".equals(message)) {
            return;
        }
        // String.getBytes uses the platform default charset, so the digest depends on that
        // charset.
        String messageMD5 = ServiceUtils.getMd5Sum(message.getBytes());
        String showLayerWarningKey = getString(R.string.show_layer_warning_prefix) + layer.getLayerID().getLayerIdentifier();
        String showWarningMd5 = PreferenceManager.getDefaultSharedPreferences(mWsiApp).getString(showLayerWarningKey, null);
        // A null digest never matches a stored one, so the dialog is shown.
        if (messageMD5 == null || !messageMD5.equals(showWarningMd5)) {
            showSettingsLayerWarningDialog(message, messageMD5, showLayerWarningKey);
        }
    }

    private void showSettingsLayerWarningDialog(String message, String messageMD5, String showLayerWarningKey) {
        // Reuses the builder registered in initDialogBuilders. If it is absent or is not a warning
        // builder, nothing is shown.
        final DialogFragmentBuilder builder = mComponentsProvider.getNavigator().getBuilder(DIALOG_SETTINGS_LAYER_WARNING, getScreenId());
        if (builder == null || !builder.isWarningDialogFragmentBuilder()) {
            return;
        }

        updateLayerSettingsWarningDialog(builder.asWarningDialogFragmentBuilder(), message, messageMD5, showLayerWarningKey);
        mComponentsProvider.getNavigator().showDialog(DIALOG_SETTINGS_LAYER_WARNING);
    }

    /**
     * Keeps message, digest and key in fields because the OK listener and onSaveInstanceState read
     * them later. The builder then gets the new text, and the OK listener is set again on each
     * call.
     */
    private void updateLayerSettingsWarningDialog(WarningDialogFragmentBuilder builder, String message, String messageMD5, String showLayerWarningKey) {
        mMessage = message;
        mMessageMD5 = messageMD5;
        mShowLayerWarningKey = showLayerWarningKey;
        builder.setMessage(message);
        builder.setPositiveButton(R.string.button_ok, mLayerSettingsWarningDialogOnPositiveBtnClickListener);
    }

    /**
     * On OK, stores the digest under the layer's key if the dialog's check box is checked, and
     * removes the key otherwise. An unchecked box therefore lets the warning appear on the next
     * selection.
     */
    private final View.OnClickListener mLayerSettingsWarningDialogOnPositiveBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final WSIDialogFragment dialog = mComponentsProvider.getNavigator().getDialog(DIALOG_SETTINGS_LAYER_WARNING);
            if (dialog == null || !dialog.isWarningDialogFragment()) {
                Log.e(mTag, "Error while obtaining dialog (DIALOG_SETTINGS_LAYER_WARNING)");
                return;
            }
            final CheckedTextView checkedTextView = dialog.asWarningDialogFragment().getCheckedTextView();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mWsiApp);
            putPreference(preferences, mShowLayerWarningKey, checkedTextView.isChecked() ? mMessageMD5 : null);
        }
    };

    /**
     * A null value removes the key instead of writing it. commit writes the change synchronously.
     */
    private void putPreference(SharedPreferences preferences, String key, String value) {
        if (value != null) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().remove(key).commit();
        }
    }
    
    private void initSweepingRadarGridTypesSwitch(View content) {
        
        final WSIRadioGroup radioGroup = (WSIRadioGroup) content.findViewById(R.id.settings_map_sweeping_radar_grid_switch);
        
        // The listener picks the grid through the adapter's getItem, using the index reported for
        // the checked view. The order of this list therefore decides which grid type each radio
        // button selects.
        final List<SweepingRadarGrid>sweepingRadarGridTypes = new ArrayList<SweepingRadarGrid>();
        sweepingRadarGridTypes.add(SweepingRadarGrid.NONE);
        sweepingRadarGridTypes.add(SweepingRadarGrid.CIRCLE);
        sweepingRadarGridTypes.add(SweepingRadarGrid.DIAGONAL);
        
        mSweepingRadarGridTypesRadioGroupAdapter = new WeatherAppSweepingRadarGridTypesRadioGroupAdapterImpl(
                mComponentsProvider.getSettingsManager().getSettings(WSIMapRasterLayerOverlaySettings.class), 
                content.getContext(), 
                sweepingRadarGridTypes);
        
        radioGroup.setAdapter(mSweepingRadarGridTypesRadioGroupAdapter);
        radioGroup.setOnCheckedChangeListener(mSweepingRadarGridTypesSwitchListener);
               
    }
    
    /**
     * Saves the chosen grid type straight into the raster layer settings on every check change.
     */
    private class SweepingRadarGridTypesSwitchListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            final WSIMapRasterLayerOverlaySettings settings = mComponentsProvider.getSettingsManager()
                    .getSettings(WSIMapRasterLayerOverlaySettings.class);
            settings.setCurrentSweepingRadarGrid(
                    mSweepingRadarGridTypesRadioGroupAdapter.getItem(((WSIRadioGroup)group).getViewIndex(checkedId)));
            
        }
    }
}
