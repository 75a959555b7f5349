/*
 * Screen 1001, which shows the details of one weather alert. Its overrides give WeatherAppFragment
 * the screen id, the layout, the view that takes the background, portrait orientation and the
 * screen details. initDialogBuilders registers the shared dialogs under this screen's id. onStart
 * fills the already-created view from the WeatherAlert parcelable, so the fragment must be given
 * that argument before it starts.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.weather.WeatherAlert;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.weather.ui.WSIMasterActivityDialogProvider;
import com.belronor.android.weather.utils.WeatherAppUtilConstants;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the alert handed as the "alert_details_alert" argument: its headline, times and bulletin.
 */
public class AlertDetailsFragment extends WeatherAppFragment {

    @Override
    protected int getScreenId() {
        return 1001;
    }

    @Override
    protected void initDialogBuilders() {
        // Registers the shared weather-data and location dialogs under screen id 1001, so they can
        // be shown over this screen.
        WSIMasterActivityDialogProvider.getInstance(mWsiApp, mComponentsProvider)
                .initDialogFragmentBuilders(getScreenId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_alert_details;
    }

    @Override
    protected int getViewForBackground() {
        return R.id.detailed_alert_scroll_view;
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.ALERT_DETAILS;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The alert is used without a null check, so the argument is required.
        final WeatherAlert alert = getArguments().getParcelable("alert_details_alert");
        final View content = getView();
        // The severity string selects both drawables by name. A severity "high" would look up
        // "alert_page_high" for the icon and "alert_title_background_high" for the title.
        final String severity = alert.getType().getStrSeverity();
        ((ImageView) content.findViewById(R.id.detailed_alert_page_icon)).setImageDrawable(
                ResourceUtils.getResourceDrawable("alert_page_" + severity, getActivity()));
        final TextView title = (TextView) content.findViewById(R.id.detailed_alert_title_text);
        title.setText(alert.getHeadline());
        title.setBackgroundDrawable(ResourceUtils.getResourceDrawable("alert_title_background_" + severity,
                getActivity()));
        // alert times are instants, shown in the device's time zone as in the alerts list
        final SimpleDateFormat formatter = new SimpleDateFormat(DateTimeHelper.chooseFormat(
                R.string.alerts_actual_time_pattern, R.string.alerts_actual_time_pattern_h24, getActivity()));
        ((TextView) content.findViewById(R.id.detailed_alert_validity_text)).setText(MessageFormat.format(
                getString(R.string.alert_validity_positioned_text), format(alert.getStartTime(), formatter),
                format(alert.getEndTime(), formatter)));
        ((TextView) content.findViewById(R.id.detailed_alert_bulletin)).setText(
                getString(R.string.alert_bulletin_service_prefix) + alert.getText());
    }

    /**
     * A missing start or end time is shown as NO_DATA, so an alert with no end time still gets a
     * complete validity line.
     */
    private static String format(Date time, SimpleDateFormat formatter) {
        return time == null ? WeatherAppUtilConstants.NO_DATA : formatter.format(time);
    }
}
