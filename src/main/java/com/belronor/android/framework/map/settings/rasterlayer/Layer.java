package com.belronor.android.framework.map.settings.rasterlayer;

import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.LocalizedStrings;

/**
 * A raster layer of the map (radar, temperature...), as the map layers configuration defines it.
 */
public class Layer {

    /** Legend units: the legend image name gets the temperature unit suffix ("_f", "_c"). */
    public static final String LEGEND_UNITS_TEMPERATURE = "temperature";

    /** Legend units: the legend image name gets the speed unit suffix ("_mph", "_kph"). */
    public static final String LEGEND_UNITS_SPEED = "speed";

    private final LayerID mLayerID;

    private final LocalizedStrings mNames = new LocalizedStrings();

    private final LocalizedStrings mWarningTexts = new LocalizedStrings();

    private final ConfigParameters mDataProviderParameters = new ConfigParameters();

    private int mLogoNameResource;

    private String mLegendName;

    private String mLegendUnits;

    private boolean mShowLoop;

    private boolean mSweepingRadarEnabled;

    public Layer(String layerIdentifier) {
        mLayerID = new LayerID(layerIdentifier);
    }

    public LayerID getLayerID() {
        return mLayerID;
    }

    public String getName() {
        return mNames.get();
    }

    public void putLocalizedName(String locale, String name) {
        mNames.put(locale, name);
    }

    public String getWarningText() {
        return mWarningTexts.get();
    }

    public void putLocalizedWarningText(String locale, String warningText) {
        mWarningTexts.put(locale, warningText);
    }

    public ConfigParameters getDataProviderParameters() {
        return mDataProviderParameters;
    }

    /**
     * @return the drawable of the layer's logo, or 0 (no logo: not a local layer)
     */
    public int getLogoNameResource() {
        return mLogoNameResource;
    }

    public void setLogoNameResource(int logoNameResource) {
        mLogoNameResource = logoNameResource;
    }

    public boolean isShowLegend() {
        return mLegendName != null;
    }

    public void setLegend(String legendName, String legendUnits) {
        mLegendName = legendName;
        mLegendUnits = legendUnits;
    }

    /**
     * @return the drawable name of the legend for the current units, or null if there is no legend
     */
    public String getLegendImageName(WSIMapMeasurementUnitsSettings unitsSettings) {
        if (LEGEND_UNITS_TEMPERATURE.equals(mLegendUnits)) {
            return mLegendName + "_" + unitsSettings.getCurrentTemperatureUnits().name().toLowerCase();
        }
        if (LEGEND_UNITS_SPEED.equals(mLegendUnits)) {
            return mLegendName + "_" + unitsSettings.getCurrentSpeedUnits().name().toLowerCase();
        }
        return mLegendName;
    }

    public boolean isShowLoop() {
        return mShowLoop;
    }

    public void setShowLoop(boolean showLoop) {
        mShowLoop = showLoop;
    }

    public boolean isSweepingRadarEnabled() {
        return mSweepingRadarEnabled;
    }

    public void setSweepingRadarEnabled(boolean sweepingRadarEnabled) {
        mSweepingRadarEnabled = sweepingRadarEnabled;
    }

    /**
     * @return the name, as lists of layers show it
     */
    @Override
    public String toString() {
        return getName();
    }
}
