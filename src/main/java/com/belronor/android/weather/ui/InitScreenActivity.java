package com.belronor.android.weather.ui;

import android.os.Bundle;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.weather.ui.navigation.InitScreenNavigator;

/**
 * The launcher: the init screens, the station selection in a build that serves several stations,
 * then the sign-in, lead to {@link MasterActivity}. Started for a result (the widget configuration
 * does so), they end with the result instead.
 */
public class InitScreenActivity extends WeatherAppFragmentActivity {

    private static final String ACTION_LAUNCH_INIT_SCREEN_FOR_RESULT =
            "wsi.intent.action.framework.app.LAUNCH_INIT_SCREEN_FOR_RESULT";

    @Override
    public int getScreenId() {
        return 1010;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.init_screen;
    }

    @Override
    protected Navigator createNavigator() {
        return new InitScreenNavigator(this);
    }

    @Override
    protected void initDialogBuilders() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            final boolean chooseStation = mWsiApp.getInitGuardian().hasStations();
            if (ACTION_LAUNCH_INIT_SCREEN_FOR_RESULT.equals(getIntent().getAction())) {
                mNavigator.navigateTo(chooseStation ? 1007 : 1009);
            } else {
                mNavigator.navigateTo(chooseStation ? 1006 : 1008);
            }
        }
    }
}
