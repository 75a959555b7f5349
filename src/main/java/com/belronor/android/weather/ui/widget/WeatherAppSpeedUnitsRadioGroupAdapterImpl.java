/*
 * Builds one horizontal radio button per SpeedUnit, labelled with a localized unit name and
 * checked when it equals the speed unit held in the measurement-unit settings. The framework base
 * class supplies the item list, getItem and mLayoutInflater; this class only creates each button
 * and maps units to strings.
 */
package com.belronor.android.weather.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.ui.widget.AbstractWSIRadioGroupAdapter;
import com.belronor.android.framework.map.settings.measurementunits.SpeedUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import java.util.List;

public class WeatherAppSpeedUnitsRadioGroupAdapterImpl extends AbstractWSIRadioGroupAdapter<SpeedUnit> {

    /**
     * Read on each getView call, so the checked state follows the stored speed unit at the moment
     * a button is built.
     */
    private final WSIMapMeasurementUnitsSettings mSettings;

    public WeatherAppSpeedUnitsRadioGroupAdapterImpl(WSIMapMeasurementUnitsSettings settings,
            Context context, List<SpeedUnit> items) {
        super(context, items);

        mSettings = settings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh button is inflated on every call with no parent; convertView is ignored.
        final RadioButton radioButton = (RadioButton) mLayoutInflater.inflate(R.layout.wsi_horizontal_radio_button, null);

        final SpeedUnit units = getItem(position);

        radioButton.setText(getDisplayName(units));
        // Enum identity comparison: for example, with KPH stored, only the KPH button is checked.
        radioButton.setChecked(mSettings.getCurrentSpeedUnits() == units);

        return radioButton;
    }

    @Override
    protected String getDisplayName(SpeedUnit unit) {
        String result = null;

        // Only MPH and KPH have strings. Any other unit falls to default and returns null, which
        // setText shows as empty text.
        switch (unit) {
        case MPH:
            result = getContext().getString(R.string.settings_speed_unit_mph);
            break;
        case KPH:
            result = getContext().getString(R.string.settings_speed_unit_kph);
            break;
        default:
            break;
        }

        return result;
    }
}
