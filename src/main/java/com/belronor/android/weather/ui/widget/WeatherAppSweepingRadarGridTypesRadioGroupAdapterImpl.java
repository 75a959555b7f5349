/*
 * Builds one horizontal radio button per SweepingRadarGrid, labelled with a localized grid name
 * and checked when it equals the grid held in the raster-layer overlay settings. The framework
 * base class supplies the item list, getItem and mLayoutInflater; this class only creates each
 * button and maps grid types to strings.
 */
package com.belronor.android.weather.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.ui.widget.AbstractWSIRadioGroupAdapter;
import com.belronor.android.framework.map.settings.rasterlayer.SweepingRadarGrid;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;

import java.util.List;

public class WeatherAppSweepingRadarGridTypesRadioGroupAdapterImpl extends
        AbstractWSIRadioGroupAdapter<SweepingRadarGrid> {

    /**
     * Read on each getView call, so the checked state follows the stored grid at the moment a
     * button is built, not when the adapter was created.
     */
    private final WSIMapRasterLayerOverlaySettings mSettings;

    public WeatherAppSweepingRadarGridTypesRadioGroupAdapterImpl(
            final WSIMapRasterLayerOverlaySettings settings, final Context context,
            final List<SweepingRadarGrid> items) {
        super(context, items);

        mSettings = settings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh button is inflated on every call with no parent; convertView is ignored.
        final RadioButton radioButton = (RadioButton) mLayoutInflater.inflate(
                R.layout.wsi_horizontal_radio_button, null);

        final SweepingRadarGrid gridType = getItem(position);

        radioButton.setText(getDisplayName(gridType));
        // Enum identity comparison: a button is checked only when its grid type is the stored
        // sweeping radar grid.
        radioButton.setChecked(mSettings.getCurrentSweepingRadarGrid() == gridType);

        return radioButton;
    }

    @Override
    protected String getDisplayName(SweepingRadarGrid unit) {
        String result = null;

        // NONE is a selectable grid with its own label, separate from the null that default
        // returns. Only DIAGONAL, CIRCLE and NONE have strings; any other value returns null,
        // which setText shows as empty text.
        switch (unit) {
        case DIAGONAL:
            result = getContext().getString(R.string.sweeping_radar_grid_type_diagonal);
            break;
        case CIRCLE:
            result = getContext().getString(R.string.sweeping_radar_grid_type_circular);
            break;
        case NONE:
            result = getContext().getString(R.string.sweeping_radar_grid_type_none);
            break;
        default:
            break;
        }

        return result;
    }
}
