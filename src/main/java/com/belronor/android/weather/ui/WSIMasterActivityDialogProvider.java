package com.belronor.android.weather.ui;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.weather.utils.WeatherAppComponentsProvider;

/**
 * The dialogs the main screen shows over any of its screens; each screen registers them under
 * its own id: 10010 the weather data could not be had, 10011 the current location could not be
 * found.
 */
public class WSIMasterActivityDialogProvider {

    private final WSIApp mWsiApp;

    private final WeatherAppComponentsProvider mComponentsProvider;

    private WSIMasterActivityDialogProvider(WSIApp wsiApp, WeatherAppComponentsProvider componentsProvider) {
        mWsiApp = wsiApp;
        mComponentsProvider = componentsProvider;
    }

    /**
     * @param componentsProvider the activity whose navigator gets the dialogs
     */
    public static WSIMasterActivityDialogProvider getInstance(WSIApp wsiApp,
            WeatherAppComponentsProvider componentsProvider) {
        return new WSIMasterActivityDialogProvider(wsiApp, componentsProvider);
    }

    public void initDialogFragmentBuilders(int screenId) {
        final Navigator navigator = mComponentsProvider.getNavigator();
        navigator.addDialogBuilder(createMessageDialogBuilder(navigator, 10010, R.string.failed_get_weather_info_mes),
                10010, screenId);
        navigator.addDialogBuilder(createMessageDialogBuilder(navigator, 10011, R.string.current_location_not_found_mes),
                10011, screenId);
    }

    private DialogFragmentBuilder createMessageDialogBuilder(Navigator navigator, int dialogId, int messageId) {
        final AlertDialogFragmentBuilder builder =
                DialogBuildersFactory.createAlertDialogFragmentBuilder(mWsiApp, navigator, dialogId);
        builder.setMessage(messageId);
        builder.setPositiveButton(R.string.button_ok, null);
        return builder;
    }
}
