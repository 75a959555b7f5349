/*
 * Subclass with no behaviour of its own: its constructor forwards the Android context and
 * WSIMapSettingsManager unchanged to WSIMapMeasurementUnitsSettingsImpl.
 */
package com.belronor.android.framework.map;

import android.content.Context;

import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

public class WSIAppMapMeasurementUnitsSettingsImpl extends WSIMapMeasurementUnitsSettingsImpl {

    public WSIAppMapMeasurementUnitsSettingsImpl(Context context,
            WSIMapSettingsManager settingsManager) {
        super(context, settingsManager);
    }

}
