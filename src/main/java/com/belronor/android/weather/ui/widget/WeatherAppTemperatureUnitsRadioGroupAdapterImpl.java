/*
 * Builds one horizontal radio button per TemperatureUnit, labelled with a localized unit name and
 * checked when it equals the temperature unit held in the measurement-unit settings. The framework
 * base class supplies the item list, getItem and mLayoutInflater; this class only creates each
 * button and maps units to strings.
 */
package com.belronor.android.weather.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.ui.widget.AbstractWSIRadioGroupAdapter;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import java.util.List;

public class WeatherAppTemperatureUnitsRadioGroupAdapterImpl extends AbstractWSIRadioGroupAdapter<TemperatureUnit> {

    /**
     * Read on each getView call, so the checked state follows the stored temperature unit at the
     * moment a button is built.
     */
    private final WSIMapMeasurementUnitsSettings mSettings;

    public WeatherAppTemperatureUnitsRadioGroupAdapterImpl(WSIMapMeasurementUnitsSettings settings,
            Context context, List<TemperatureUnit> items) {
        super(context, items);

        mSettings = settings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh button is inflated on every call with no parent; convertView is ignored.
        final RadioButton radioButton = (RadioButton) mLayoutInflater.inflate(R.layout.wsi_horizontal_radio_button, null);

        final TemperatureUnit units = getItem(position);

        radioButton.setText(getDisplayName(units));
        // Enum identity comparison: for example, with C stored, only the C button is checked.
        radioButton.setChecked(mSettings.getCurrentTemperatureUnits() == units);

        return radioButton;
    }

    @Override
    protected String getDisplayName(TemperatureUnit unit) {
        String result = null;

        // Only F and C have strings. Any other unit falls to default and returns null, which
        // setText shows as empty text.
        switch (unit) {
        case F:
            result = getContext().getString(R.string.settings_temp_unit_f);
            break;
        case C:
            result = getContext().getString(R.string.settings_temp_unit_c);
            break;
        default:
            break;
        }

        return result;
    }
}
