/*
 * Builds one horizontal radio button per WeatherAlertNotificationMode, labelled with a localized
 * name and checked when it matches the mode held in the notification settings. The framework base
 * class supplies the item list, getItem and mLayoutInflater; this class only creates each button
 * and maps modes to strings.
 */
package com.belronor.android.weather.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.settings.notification.WeatherAlertNotificationMode;
import com.belronor.android.framework.app.ui.widget.AbstractWSIRadioGroupAdapter;

import java.util.List;

public class WeatherAppNotificationModesRadioGroupAdapterImpl extends
        AbstractWSIRadioGroupAdapter<WeatherAlertNotificationMode> {

    /**
     * Read on each getView call, so the checked state reflects the stored mode at the moment a
     * button is built, not when the adapter was created.
     */
    private final WSIAppNotificationSettings mSettings;

    public WeatherAppNotificationModesRadioGroupAdapterImpl(WSIAppNotificationSettings settings,
            Context context, List<WeatherAlertNotificationMode> items) {
        super(context, items);

        mSettings = settings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh button is inflated on every call with no parent; convertView is ignored.
        final RadioButton radioButton = (RadioButton) mLayoutInflater.inflate(
                R.layout.wsi_horizontal_radio_button, null);

        final WeatherAlertNotificationMode mode = getItem(position);

        radioButton.setText(getDisplayName(mode));
        // Enum identity comparison: a button is checked only when its mode is the stored alert
        // notification mode.
        radioButton.setChecked(mSettings.getWeatherAlertNotificationMode() == mode);

        return radioButton;
    }

    @Override
    protected String getDisplayName(WeatherAlertNotificationMode mode) {
        String result = null;

        // Only ALL and CRITICAL have strings. Any other mode falls to default and returns null,
        // which setText shows as empty text.
        switch (mode) {
        case ALL:
            result = getContext().getString(R.string.status_bar_alerts_all);
            break;
        case CRITICAL:
            result = getContext().getString(R.string.status_bar_alerts_critical);
            break;
        default:
            break;
        }

        return result;
    }
}
