/*
 * Adds the weather app's own controls and dialogs to the base map fragment: a legend toggle, a
 * looping toggle, past/future time-mode toggles, the tile timestamp, a weather bar, a landscape
 * settings button, a map-layers prompt and a surveys notification. onAttach takes both
 * collaborators from the host activity. initDialogBuilders registers the dialogs, and
 * onInitMapView and doCreateView wire the controls. doStartFragment registers for raster-layer and
 * survey updates, and doStopFragment removes those registrations. Any raster-settings change runs
 * updateMapControls, which rereads the current layer. The toggles write the data and time display
 * modes back into the shared WSIMapRasterLayerOverlaySettings, and the legend's checked state is
 * kept in default shared preferences.
 */
package com.belronor.android.weather.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.maplayerprompts.WSIAppMapLayersPromptsSettings;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.survey.SurveysManager;
import com.belronor.android.framework.app.survey.SurveysUpdateListener;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapterHolder;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.fragment.WSIAppMapAuxiliaryFragment;
import com.belronor.android.framework.app.ui.fragment.WeatherFragmentAppearanceListener;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.map.WSIMapRasterLayerDataDisplayMode;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.map.settings.rasterlayer.Layer;
import com.belronor.android.framework.map.settings.rasterlayer.LayerDataDisplayMode;
import com.belronor.android.framework.map.settings.rasterlayer.LayerTimeDisplayMode;
import com.belronor.android.framework.map.settings.rasterlayer.RasterLayerSettings;
import com.belronor.android.framework.map.settings.rasterlayer.RasterLayers;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;
import com.belronor.android.weather.ui.SettingsScreen;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;
import com.belronor.android.weather.ui.adapter.weatherbar.MapWeatherBarAdapter;
import com.belronor.android.weather.ui.dialogs.survey.ActiveSurveysNotificationDialogView;
import com.belronor.android.weather.utils.WeatherAppComponentsProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves the map weather bar adapter as a WeatherViewAdapterHolder, and listens for survey updates
 * so it can show the survey notification when new surveys arrive. The host activity must implement
 * both WeatherAppComponentsProvider and WeatherFragmentAppearanceListener, because onAttach casts
 * it to each.
 */
public class WeatherAppMapAuxiliaryFragment extends WSIAppMapAuxiliaryFragment implements
        WeatherViewAdapterHolder, SurveysUpdateListener {
    /**
     * Message codes for mUiHandler. The show code is sent after a successful survey update, and
     * the hide code 5000 ms after the survey dialog appears. doStopFragment purges both.
     */
    private static final int MSG_SHOW_ACTIVE_SURVEYS_NOTIFICATION_DIALOG = 256;
    private static final int MSG_HIDE_ACTIVE_SURVEYS_NOTIFICATION_DIALOG = 512;

    /**
     * Values stored under the legend preference key. A missing entry reads as MAP_LEGEND_SHOW, so
     * the legend starts out visible.
     */
    private static final int MAP_LEGEND_HIDE = 0;
    private static final int MAP_LEGEND_SHOW = 1;

    private ImageView mLegendImage;
    private ToggleButton mLegendButton;
    private ToggleButton mLoopingToggle;
    private ToggleButton mPastDisplayModeToggle;
    private ToggleButton mFutureDisplayModeToggle;

    private WeatherFragmentAppearanceListener mAppearanceListener;

    private WeatherAppComponentsProvider mComponentsProvider;

    private View mLandscapeSettings;
    /**
     * Orientation the views were last laid out for. layoutForScreenOrientation only changes views
     * when a new orientation differs from this one.
     */
    private int mPreviousOrientation;

    private TextView mCurrentTileTimeText;

    private View mMapControlsHolder;

    private View mWeatherBar;

    private WeatherViewAdapter mWeatherViewAdapter;

    /**
     * Last weather passed to onWeatherDataUpdated. It is protected, so subclasses can read it.
     */
    protected WeatherInfo mWeatherData;

    /**
     * The survey dialog is built non-cancelable. This listener arms a timer that closes it 5000 ms
     * after it appears, through the handler's hide message.
     */
    private final DialogInterface.OnShowListener mActiveSurveysDialogOnShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            mUiHandler.sendEmptyMessageDelayed(MSG_HIDE_ACTIVE_SURVEYS_NOTIFICATION_DIALOG, 5000);
        }
    };

    /**
     * Accept button: each prompt ID is tried first as a raster layer, then as a geo overlay ID,
     * then as the identifier of a category on an available overlay. IDs that match nothing are
     * skipped. When several IDs are raster layers, e.g. "a" then "b", each call replaces the
     * current layer, so "b" ends up current.
     */
    private final View.OnClickListener mMapLayersPromptDialogOnPositiveBtnClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WSIAppMapLayersPromptsSettings settings = mComponentsProvider.getSettingsManager().getSettings(
                    WSIAppMapLayersPromptsSettings.class);
            List<String> listOfLayerIDs = settings.getMapLayersPromptLayersIdList();
            WSIMapRasterLayerOverlaySettings rasterLayerSettings = mComponentsProvider.getSettingsManager().
                    getSettings(WSIMapRasterLayerOverlaySettings.class);
            WSIMapGeoDataOverlaySettings geoOverlaySettings = mComponentsProvider.getSettingsManager().
                    getSettings(WSIMapGeoDataOverlaySettings.class);

            RasterLayers layers = rasterLayerSettings.getMapLayers();
            List<GeoOverlay> geoOverlays = geoOverlaySettings.getGeoOverlays().
                    getAvailableGeoOverlays();
            for (String layerID : listOfLayerIDs) {
                Layer layer = layers.get(layerID);
                if (layer != null) {
                    rasterLayerSettings.setCurrentMapLayer(layer);
                } else {
                    GeoOverlay geoOverlay = geoOverlaySettings.getGeoOverlay(layerID);
                    if (geoOverlay != null) {
                        geoOverlaySettings.setGeoOverlayEnabled(geoOverlay, true, null);
                    } else {
                        // the ID may name a category of one of the available overlays
                        boolean categoryIdentified = false;
                        // Stops at the first matching category across all overlays. The inner
                        // break leaves the category loop, and the flag ends the outer loop on its
                        // next pass.
                        for (GeoOverlay overlay : geoOverlays) {
                            if (categoryIdentified) {
                                break;
                            }
                            // Overlays with no categories are passed over.
                            if (overlay.getCategories() != null) {
                                for (GeoOverlayCategory category : overlay.getCategories()) {
                                    if (category.getOverlayIdentifier().equals(layerID)) {
                                        geoOverlaySettings.setGeoOverlayEnabled(overlay, true, category);
                                        categoryIdentified = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Recorded once after every ID has been tried, however many of them matched.
            settings.onMapLayersPromptDialogWasShown();
        }

    };
    /**
     * Ignore button: only records that the prompt was shown, and changes no layers.
     */
    private final View.OnClickListener mMapLayersPromptDialogOnNegativeBtnClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mComponentsProvider.getSettingsManager().getSettings(WSIAppMapLayersPromptsSettings.class).
                    onMapLayersPromptDialogWasShown();
        }
    };
    /**
     * Back press records the prompt as shown, just like the ignore button, so leaving the dialog
     * this way counts as an answer.
     */
    private DialogFragmentBuilder.BackButtonListener mMapLayersPromptDialogOnBackBtnClickListener
            = new DialogFragmentBuilder.BackButtonListener() {
        @Override
        public boolean onBackButton() {
            mComponentsProvider.getSettingsManager().getSettings(WSIAppMapLayersPromptsSettings.class).
                    onMapLayersPromptDialogWasShown();
            return false;
        }
    };

    /**
     * A Handler built with the no-argument constructor is bound to the looper of the thread that
     * creates the fragment, so both dialog messages are handled there.
     */
    private Handler mUiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_ACTIVE_SURVEYS_NOTIFICATION_DIALOG:
                    showActiveSurveysNotificationDialog();
                    break;
                case MSG_HIDE_ACTIVE_SURVEYS_NOTIFICATION_DIALOG:
                    // Dismisses by the same id the survey dialog is registered and shown under.
                    mComponentsProvider.getNavigator().dismissDialog(10032);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement these interfaces.
        mComponentsProvider = (WeatherAppComponentsProvider) activity;

        mAppearanceListener = (WeatherFragmentAppearanceListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared here, yet doStartFragment and doStopFragment call it with no null check, so
        // those two must run while the fragment is attached.
        mAppearanceListener = null;
    }

    @Override
    protected void onFirstTimeAppeared() {
        super.onFirstTimeAppeared();

        WSIAppSurveySettings settings = mComponentsProvider.getSettingsManager()
                .getSettings(WSIAppSurveySettings.class);
        // The layer prompt depends only on its own settings, not on whether the surveys feature is
        // on.
        if (mComponentsProvider.getSettingsManager().getSettings(WSIAppMapLayersPromptsSettings.class)
                .showMapLayersPromptDialog()) {
            mComponentsProvider.getNavigator().showDialog(10033);
        }

        // The survey notice needs all four conditions: the feature is on, alerts are on, a map
        // view exists, and at least one survey is unviewed. With zero unviewed surveys nothing is
        // shown.
        if (settings.isSurveysFeatureEnabled()) {
            if (settings.showSurveysNotificationAlert()) {
                if (mMapView != null) {
                    SurveysManager surveyManager = mComponentsProvider.getSurveysManager();
                    if (surveyManager.getCountOfUnviewedSurveys() > 0) {
                        showActiveSurveysNotificationDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // save initial orientation to detect changes in onConfigurationChanged
        mPreviousOrientation = getResources().getConfiguration().orientation;
    }

    @Override
    protected void initDialogBuilders() {
        super.initDialogBuilders();

        // The survey builder is registered only when the feature is on.
        // showActiveSurveysNotificationDialog registers a new one each time it runs anyway.
        if (mComponentsProvider.getSettingsManager().getSettings(WSIAppSurveySettings.class)
                .isSurveysFeatureEnabled()) {
            mComponentsProvider.getNavigator().addDialogBuilder(
                    createActiveSurveysNotificationDialog(), 10032,
                    getScreenId());
        }

        // The prompt builder is always registered under 10033 for this screen, so
        // onFirstTimeAppeared can show it by that id.
        mComponentsProvider.getNavigator().addDialogBuilder(
                createMapLayersPromptDialogBuilder(mComponentsProvider.getNavigator()),
                10033, getScreenId());

        // Initializing other dialogs
        WSIMasterActivityDialogProvider
                .getInstance(mWsiApp, mComponentsProvider)
                .initDialogFragmentBuilders(getScreenId());
    }

    @Override
    protected void onInitMapView() {
        // Each init helper below looks up views in mMapFragmentContent, which must already be set
        // when this runs.
        super.onInitMapView();

        initLocationBar();
        initLegendToggle();
        initLoopingToggle();
        initPastFutureButtons();

        mCurrentTileTimeText = (TextView) mMapFragmentContent
                .findViewById(R.id.current_time_lable);

        mMapControlsHolder = mMapFragmentContent
                .findViewById(R.id.map_controls_holder);
    }

    @Override
    protected int getZoomControllsViewGroupId() {
        return R.id.zoom_controls;
    }

    private void initLocationBar() {
        // Looked up in the activity rather than the fragment content, so the location bar belongs
        // to the activity layout. A tap asks for a new map location update.
        View v = getActivity().findViewById(R.id.location_bar);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mComponentsProvider.getLocationManager().initiateWSIMapLocationUpdate();
            }
        });
    }

    private void initLegendToggle() {
        mLegendImage = (ImageView) mMapFragmentContent.findViewById(R.id.legend_image);
        mLegendButton = (ToggleButton) mMapFragmentContent.findViewById(R.id.legend_button);
        // The checked state drives the image directly. INVISIBLE keeps the image's layout space
        // while it is hidden.
        mLegendButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLegendImage.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // ToggleButton toggles its state before calling its click listener, so this event fires
        // only on user taps, never on setChecked from code.
        mLegendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mComponentsProvider.getAnalyticsProvider().onEvent("Legend toggled");
            }
        });
    }

    /**
     * Shows the legend button only when the current layer exists and asks for a legend, then
     * restores the saved checked state. The image name depends on the measurement-units settings
     * and is resolved to a drawable, with -1 meaning not found.
     */
    private void updateLegendToggle() {
        Layer layer = mComponentsProvider.getSettingsManager()
                .getSettings(WSIMapRasterLayerOverlaySettings.class)
                .getCurrentLayer();

        if (layer != null && layer.isShowLegend()) {
            mLegendButton.setVisibility(View.VISIBLE);
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(getActivity().getApplicationContext());

            int legendVisibility = prefs.getInt(
                    getResources().getString(R.string.map_legend_toggle_prefs_key),
                    MAP_LEGEND_SHOW);

            int legendImageResId = ResourceUtils.getDrawableResourceId(
                    layer.getLegendImageName(mComponentsProvider.getSettingsManager().
                            getSettings(WSIMapMeasurementUnitsSettings.class)), mWsiApp, -1);
            // When no drawable is found, resource 0 clears the image.
            if (legendImageResId != -1) {
                mLegendImage.setImageResource(legendImageResId);
            } else {
                mLegendImage.setImageResource(0);
            }

            // A stored value other than 0 or 1 matches neither case, and leaves the button and
            // image as they were.
            switch (legendVisibility) {
                case MAP_LEGEND_HIDE:
                    mLegendButton.setChecked(false);
                    mLegendImage.setVisibility(View.INVISIBLE);
                    break;
                case MAP_LEGEND_SHOW:
                    mLegendButton.setChecked(true);
                    mLegendImage.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            mLegendButton.setVisibility(View.INVISIBLE);
            mLegendImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Saves the current checked state. commit writes synchronously. It is called from
     * doStopFragment, so the next updateLegendToggle restores it.
     */
    private void saveLegendToggleState() {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();

        editor.putInt(
                getResources().getString(R.string.map_legend_toggle_prefs_key),
                mLegendButton.isChecked() ? MAP_LEGEND_SHOW : MAP_LEGEND_HIDE);
        editor.commit();
    }

    @Override
    public IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.MAP;
    }

    @Override
    public void onRasterLayerSettingsChanged(RasterLayerSettings rasterLayerSettings) {
        super.onRasterLayerSettingsChanged(rasterLayerSettings);

        // A raster-settings change refreshes all four control groups from the new current layer.
        updateMapControls();
    }

    @Override
    protected void generateContentLayoutParams() {
        super.generateContentLayoutParams();
        // Places the map content below the top control bar in the RelativeLayout.
        mLayoutParams.addRule(RelativeLayout.BELOW, R.id.top_controll_bar);
    }

    @Override
    protected void doStartFragment() {
        super.doStartFragment();
        mMapFragmentContent.setVisibility(View.VISIBLE);
        mAppearanceListener.onWeatherFragmentAppeared(this);

        // Reapplies the layout in case the orientation changed while the fragment was stopped.
        layoutForScreenOrientation(getResources().getConfiguration().orientation);

        if (mComponentsProvider.getSettingsManager().getSettings(WSIAppSurveySettings.class)
                .isSurveysFeatureEnabled()) {
            mComponentsProvider.getSurveysManager().addSurveysUpdateListener(this);
        }

        // Registered here and removed in doStopFragment, so layer changes update the controls only
        // while the fragment is started.
        mComponentsProvider.getSettingsManager().getSettings(WSIMapRasterLayerOverlaySettings.class).
                addOnRasterLayerSettingsChangedListener(this);
    }

    @Override
    protected void doStopFragment() {
        super.doStopFragment();
        // Drops any pending show or hide, so the survey dialog is neither shown nor dismissed
        // after stop.
        mUiHandler.removeMessages(MSG_SHOW_ACTIVE_SURVEYS_NOTIFICATION_DIALOG);
        mUiHandler.removeMessages(MSG_HIDE_ACTIVE_SURVEYS_NOTIFICATION_DIALOG);

        mAppearanceListener.onWeatherFragmentDisappeared(this);
        mMapFragmentContent.setVisibility(View.GONE);

        // Unchecking fires the looping listener, which writes STATIC to the settings if the toggle
        // was checked.
        mLoopingToggle.setChecked(false);

        saveLegendToggleState();

        if (mComponentsProvider.getSettingsManager().getSettings(WSIAppSurveySettings.class)
                .isSurveysFeatureEnabled()) {
            mComponentsProvider.getSurveysManager().removeSurveysUpdateListener(this);
        }

        mComponentsProvider.getSettingsManager().getSettings(WSIMapRasterLayerOverlaySettings.class).
                removeOnRasterLayerSettingsChangedListener(this);
    }

    /**
     * All four helpers read the current layer from the raster overlay settings.
     */
    private void updateMapControls() {
        updateLegendToggle();
        updateLoopingButton();
        updatePastFutureButtons();
        updateMapControlsHolder();
    }

    private void initLoopingToggle() {
        mLoopingToggle = (ToggleButton) mMapFragmentContent.findViewById(R.id.looping_button);
        // Checked means LOOPING and unchecked means STATIC. It also fires on setChecked from code,
        // such as from updateLoopingButton and doStopFragment, when the state actually changes.
        mLoopingToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WSIMapRasterLayerOverlaySettings settings = mComponentsProvider.getSettingsManager()
                        .getSettings(WSIMapRasterLayerOverlaySettings.class);
                if (isChecked) {
                    settings.setCurrentLayerDataDisplayMode(LayerDataDisplayMode.LOOPING);
                } else {
                    settings.setCurrentLayerDataDisplayMode(LayerDataDisplayMode.STATIC);
                }
            }
        });
    }

    private void initPastFutureButtons() {
        mPastDisplayModeToggle = ((ToggleButton) mMapFragmentContent.findViewById(R.id.layer_display_mode_past));
        mFutureDisplayModeToggle = ((ToggleButton) mMapFragmentContent.findViewById(R.id.layer_display_mode_future));
        // The mediator makes the two toggles act as a radio pair and writes the chosen time mode.
        final LayerDisplayModeBtnsMediator toggleBtnsMediator
                = new LayerDisplayModeBtnsMediator(mPastDisplayModeToggle, mFutureDisplayModeToggle);

        mPastDisplayModeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    toggleBtnsMediator.pastDisplayModeToggleChecked();
                } else {
                    toggleBtnsMediator.pastDisplayModeToggleUnchecked();
                }
            }
        });

        mFutureDisplayModeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    toggleBtnsMediator.futureDisplayModeToggleChecked();
                } else {
                    toggleBtnsMediator.futureDisplayModeToggleUnchecked();
                }
            }
        });

        // If there is no layer or it lacks future support, PAST is forced and the buttons are
        // hidden. Otherwise they keep their layout visibility until updatePastFutureButtons runs.
        WSIMapRasterLayerOverlaySettings settings = mComponentsProvider.getSettingsManager()
                .getSettings(WSIMapRasterLayerOverlaySettings.class);
        Layer layer = settings.getCurrentLayer();
        if (layer == null || !LayerTimeDisplayMode.FUTURE.supported(layer, settings)) {
            settings.setCurrentLayerTimeDisplayMode(LayerTimeDisplayMode.PAST);
            hidePastFutureButtons();
        }
    }

    private void hidePastFutureButtons() {
        mPastDisplayModeToggle.setVisibility(View.GONE);
        mFutureDisplayModeToggle.setVisibility(View.GONE);

    }

    private void showPastFutureButtons() {
        // Looks the same two toggles up by id instead of using the fields.
        mMapFragmentContent.findViewById(R.id.layer_display_mode_past).setVisibility(View.VISIBLE);
        mMapFragmentContent.findViewById(R.id.layer_display_mode_future).setVisibility(View.VISIBLE);
    }

    private void updateLoopingButton() {
        // Mirrors the base class's current data display mode. A change in checked state triggers
        // the looping listener, which writes the matching mode back to the settings.
        mLoopingToggle.setChecked(WSIMapRasterLayerDataDisplayMode.LOOPING == mCurrentLayerDataDisplayMode);
        Layer layer = mComponentsProvider.getSettingsManager()
                .getSettings(WSIMapRasterLayerOverlaySettings.class)
                .getCurrentLayer();
        // Shown only when the current layer enables looping. INVISIBLE keeps its place in the
        // layout.
        if (layer != null && layer.isShowLoop()) {
            mLoopingToggle.setVisibility(View.VISIBLE);
        } else {
            mLoopingToggle.setVisibility(View.INVISIBLE);
        }
    }

    private void updatePastFutureButtons() {
        WSIMapRasterLayerOverlaySettings settings = mComponentsProvider.getSettingsManager()
                .getSettings(WSIMapRasterLayerOverlaySettings.class);
        Layer layer = settings.getCurrentLayer();
        // Future support shows both buttons and checks the one for the current mode. Any other
        // mode leaves both toggles as they are.
        if (layer != null && LayerTimeDisplayMode.FUTURE.supported(layer, settings)) {
            showPastFutureButtons();
            switch (settings.getCurrentLayerTimeDisplayMode()) {
                case PAST:
                    mPastDisplayModeToggle.setChecked(true);
                    break;
                case FUTURE:
                    mFutureDisplayModeToggle.setChecked(true);
                    break;

                default:
                    break;
            }
        } else {
            // Checking past first, through the mediator, writes PAST to the settings if past was
            // unchecked. The buttons are hidden afterwards.
            mPastDisplayModeToggle.setChecked(true);
            hidePastFutureButtons();
        }
    }

    /**
     * The whole controls holder is hidden when no raster layer is current.
     */
    private void updateMapControlsHolder() {
        WSIMapRasterLayerOverlaySettings rasterLayerSettings
                = mComponentsProvider.getSettingsManager().getSettings(WSIMapRasterLayerOverlaySettings.class);
        Layer currentMapLayer = rasterLayerSettings.getCurrentLayer();
        if (currentMapLayer == null) {
            mMapControlsHolder.setVisibility(View.INVISIBLE);
        } else {
            mMapControlsHolder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActiveRasterLayerTilesFrameChanged(int frameIndex, int framesCount, long frameTime) {
        super.onActiveRasterLayerTilesFrameChanged(frameIndex, framesCount, frameTime);

        // A frame time of 0 shows the no-time text instead of a date.
        if (0L != frameTime) {
            // Builds a new formatter on each frame change, choosing between the two pattern
            // resources for the activity.
            final SimpleDateFormat formatter = new SimpleDateFormat(DateTimeHelper.chooseFormat(
                    R.string.map_tile_timestamp_pattern,
                    R.string.map_tile_timestamp_pattern_h24,
                    getActivity()));

            // frameTime is milliseconds since the epoch, as java.util.Date expects.
            mCurrentTileTimeText.setText(formatter.format(new Date(frameTime)));
        } else {
            mCurrentTileTimeText.setText(R.string.no_current_time_text);
        }
    }

    @Override
    public void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode dataDisplayMode) {
        super.onActiveRasterLayerDataDisplayModeChanged(dataDisplayMode);

        updateLoopingButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only before the content exists, and makes the activity's payload stub visible
        // before the superclass builds the view.
        if (mMapFragmentContent == null) {
            getActivity().findViewById(R.id.map_payload_stub).setVisibility(View.VISIBLE);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.doCreateView(inflater, container, savedInstanceState);

        // Initialize landscape orientation settings button
        initLandscapeSettings(mMapFragmentContent);

        return v;
    }

    @Override
    protected void onPreMapViewInit() {
        // A detached fragment keeps its content hidden.
        if (isDetached()) {
            mMapFragmentContent.setVisibility(View.GONE);
        }

        // The weather bar adapter is set before super.onPreMapViewInit() is called
        mWeatherViewAdapter = initWeatherViewAdapter();

        super.onPreMapViewInit();
    }

    @Override
    protected int getMapFragmentContentViewId() {
        return R.id.map_fragment_content;
    }

    private void initLandscapeSettings(View content) {

        mLandscapeSettings = content.findViewById(R.id.settings_button);

        mLandscapeSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), SettingsScreen.class));
            }
        });
    }

    private WeatherViewAdapter initWeatherViewAdapter() {
        // Also stored in a field, because layoutForScreenOrientation shows or hides this bar.
        mWeatherBar = mMapFragmentContent.findViewById(R.id.weather_bar);

        WeatherAppSkinSettings settings = mComponentsProvider.getSettingsManager().
                getSettings(WeatherAppSkinSettings.class);
        Navigator navigator = mComponentsProvider.getNavigator();
        // The adapter is bound to the weather bar view, styled by the skin settings, and given the
        // navigator.
        MapWeatherBarAdapter weatherBarAdapter = new MapWeatherBarAdapter(
                mWeatherBar,
                settings.getCurrentConditionSkin(),
                settings.getCurrentConditionTitleSkin(),
                settings.getWeatherPanelSkin(),
                settings.getTempLimitMinSkin(),
                settings.getTempLimitMaxSkin(),
                settings.getDayOfWeekTextSkin(),
                10,
                navigator);
        return weatherBarAdapter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an actual change from mPreviousOrientation alters the views.
        layoutForScreenOrientation(newConfig.orientation);
    }

    @Override
    public WeatherViewAdapter getWeatherViewAdapter() {
        return mWeatherViewAdapter;
    }

    @Override
    public void onWeatherDataUpdated(WeatherInfo currentWeather) {
        if (AppConfigInfo.DEBUG) {
            Log.d(getClass().getSimpleName(), "onWeatherDataUpdated");
        }

        mWeatherData = currentWeather;

        // Uses the adapter created in onPreMapViewInit, so it needs that step to have run first.
        getWeatherViewAdapter().update(currentWeather, mComponentsProvider.getSettingsManager());
    }

    private void layoutForScreenOrientation(int screenOrientation) {
        // Example: the fragment is created in portrait, which onCreate records, then rotated to
        // landscape. The weather bar is hidden, the settings button is shown, and landscape is
        // recorded, so a second landscape call does nothing. If it first starts in the orientation
        // onCreate saw, the views keep their layout visibility.
        if (mPreviousOrientation != screenOrientation) {
            switch (screenOrientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    if (AppConfigInfo.DEBUG) {
                        Log.d(getClass().getSimpleName(), "onConfigurationChanged: ORIENTATION_PORTRAIT");
                    }
                    // switching to portrait
                    mWeatherBar.setVisibility(View.VISIBLE);
                    mLandscapeSettings.setVisibility(View.GONE);
                    break;

                case Configuration.ORIENTATION_LANDSCAPE:
                    if (AppConfigInfo.DEBUG) {
                        Log.d(getClass().getSimpleName(), "onConfigurationChanged: ORIENTATION_LANDSCAPE");
                    }
                    mWeatherBar.setVisibility(View.GONE);
                    mLandscapeSettings.setVisibility(View.VISIBLE);
                    break;

                default:
                    // Other orientation values change no views but are still recorded below.
                    break;
            }
            mPreviousOrientation = screenOrientation;
        }
    }

    /**
     * A non-cancelable alert whose custom view shows the surveys. The show listener arms the
     * auto-dismiss.
     */
    private DialogFragmentBuilder createActiveSurveysNotificationDialog() {
        AlertDialogFragmentBuilder builder = DialogBuildersFactory.createAlertDialogFragmentBuilder(
                getActivity(), mComponentsProvider.getNavigator(), 10032);
        builder.setCancelable(false);

        builder.setCustomView(new ActiveSurveysNotificationDialogView(getActivity(),
                mComponentsProvider.getSurveysManager(),
                mComponentsProvider.getSettingsManager().getSettings(WSIAppSurveySettings.class),
                mComponentsProvider.getNavigator(),
                10032, 1));

        builder.setOnShowListener(mActiveSurveysDialogOnShowListener);
        return builder;
    }

    private void showActiveSurveysNotificationDialog() {
        // a fresh view: it shows the count of unviewed surveys as it is now
        mComponentsProvider.getNavigator().addDialogBuilder(createActiveSurveysNotificationDialog(), 10032, getScreenId());
        mComponentsProvider.getNavigator().showDialog(10032);
    }

    @Override
    public void onPreSurveysUpdate() {

    }

    @Override
    public void onSurveysUpdateSucceeded(boolean gotNewSurveys) {
        WSIAppSurveySettings settings = mComponentsProvider.getSettingsManager()
                .getSettings(WSIAppSurveySettings.class);
        // Needs alerts enabled, the fragment resumed and new surveys all at once. The dialog is
        // shown through the handler message rather than directly.
        if (settings.showSurveysNotificationAlert() && isResumed() && gotNewSurveys) {
            mUiHandler.sendEmptyMessage(MSG_SHOW_ACTIVE_SURVEYS_NOTIFICATION_DIALOG);
        }
    }

    @Override
    public void onSurveysUpdateFailed() {

    }

    /**
     * The title, message and both button texts come from the prompt settings. This builder uses
     * mWsiApp as its context, while the survey dialog uses the activity.
     */
    private DialogFragmentBuilder createMapLayersPromptDialogBuilder(Navigator navigator) {
        AlertDialogFragmentBuilder builder = DialogBuildersFactory.createAlertDialogFragmentBuilder(
                mWsiApp, navigator, 10033);
        WSIAppMapLayersPromptsSettings settings = mComponentsProvider.getSettingsManager().getSettings(
                WSIAppMapLayersPromptsSettings.class);
        builder.setMessage(settings.getMapLayersPromptMessage());
        builder.setTitle(settings.getMapLayersPromptTitle());

        builder.setPositiveButton(settings.getMapLayersPromptAcceptButtonText(),
                mMapLayersPromptDialogOnPositiveBtnClickListener);
        builder.setNegativeButton(settings.getMapLayersPromptIgnoreButtonText(),
                mMapLayersPromptDialogOnNegativeBtnClickListener);
        builder.setBackButtonListener(mMapLayersPromptDialogOnBackBtnClickListener);
        return builder;
    }

    /**
     * Keeps the past and future toggles mutually exclusive. setChecked notifies only on a real
     * change, so the cross-calls stop after one round. Example: tapping the checked past toggle
     * unchecks it, which checks future, which unchecks past again as a no-op and writes FUTURE.
     */
    private class LayerDisplayModeBtnsMediator {
        private WSIMapRasterLayerOverlaySettings settings;

        private ToggleButton pastDisplayModeToggleBtn;
        private ToggleButton futureDisplayModeToggleBtn;

        public LayerDisplayModeBtnsMediator(ToggleButton pastDisplayModeToggleBtn,
                                            ToggleButton futureDisplayModeToggleBtn) {
            // Taken once at construction and reused for every later time-mode write.
            settings = mComponentsProvider.getSettingsManager()
                    .getSettings(WSIMapRasterLayerOverlaySettings.class);
            this.pastDisplayModeToggleBtn = pastDisplayModeToggleBtn;
            this.futureDisplayModeToggleBtn = futureDisplayModeToggleBtn;
        }

        public void pastDisplayModeToggleChecked() {
            enablePastDisplayMode();
        }

        public void pastDisplayModeToggleUnchecked() {
            // Unchecking one toggle checks the other, so one of them always stays checked.
            futureDisplayModeToggleBtn.setChecked(true);
        }

        public void futureDisplayModeToggleChecked() {
            enableFutureDisplayMode();
        }

        public void futureDisplayModeToggleUnchecked() {
            mPastDisplayModeToggle.setChecked(true);
        }

        private void enableFutureDisplayMode() {
            // The other toggle is unchecked before the mode is written, and its listener then
            // finds this one already checked.
            pastDisplayModeToggleBtn.setChecked(false);
            settings.setCurrentLayerTimeDisplayMode(LayerTimeDisplayMode.FUTURE);
        }

        private void enablePastDisplayMode() {
            futureDisplayModeToggleBtn.setChecked(false);
            settings.setCurrentLayerTimeDisplayMode(LayerTimeDisplayMode.PAST);
        }
    }
}
