/*
 * Builds one horizontal radio button per WSIMapType, labelled with a localized name and checked
 * when it equals the map view type held by the skin settings. The framework base class supplies
 * the item list, getItem and mLayoutInflater; this class only builds each button and maps each
 * type to its string.
 */
package com.belronor.android.weather.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.ui.widget.AbstractWSIRadioGroupAdapter;
import com.belronor.android.framework.map.WSIMapType;
import com.belronor.android.framework.map.settings.skin.WSIMapSkinSettings;

import java.util.List;

public class WeatherAppMapTypesRadioGroupAdapterImpl extends AbstractWSIRadioGroupAdapter<WSIMapType> {

    /**
     * Read on each getView call, so the checked state follows the settings at the moment a button
     * is built, not when the adapter was created.
     */
    private final WSIMapSkinSettings mSettings;

    public WeatherAppMapTypesRadioGroupAdapterImpl(WSIMapSkinSettings settings,
            Context context, List<WSIMapType> items) {
        super(context, items);

        mSettings = settings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh button is inflated on every call with no parent; convertView is ignored.
        final RadioButton radioButton = (RadioButton) mLayoutInflater.inflate(R.layout.wsi_horizontal_radio_button, null);

        WSIMapType mapType = getItem(position);

        radioButton.setText(getDisplayName(mapType));
        // Enum identity comparison: a button is checked only when its type is the stored map view
        // type.
        radioButton.setChecked(mSettings.getMapViewType() == mapType);

        return radioButton;
    }

    @Override
    protected String getDisplayName(WSIMapType mapType) {
        String result = null;

        // Only HYBRID, NORMAL and TERRAIN have strings. Any other type falls to default and
        // returns null, which setText shows as empty text.
        switch (mapType) {
        case HYBRID:
            result = getContext().getString(R.string.android_MapTypeHybrid_B2B);
            break;
        case NORMAL:
            result = getContext().getString(R.string.android_MapTypeNormal_B2B);
            break;
        case TERRAIN:
            result = getContext().getString(R.string.android_MapTypeTerrain_B2B);
            break;
        default:
            break;
        }

        return result;
    }
}
