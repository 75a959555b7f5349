/*
 * Keeps an alert tab indicator in step with weather alerts: each update shows an icon picked from
 * the first alert's type, or hides the indicator when there is no alert or no matching drawable.
 */
package com.belronor.android.weather.ui;

import android.content.Context;

import com.belronor.android.framework.app.weather.AlertType;
import com.belronor.android.framework.app.weather.WeatherAlert;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.weather.ui.widget.ScrollableNavigationBar;

import java.util.List;

public class AlertNotificationVisualizationManager {

    private ScrollableNavigationBar.TabIndicator alertTabIndicator;

    private AlertType curAlertType;


    public AlertNotificationVisualizationManager(ScrollableNavigationBar.TabIndicator alertTabIndicator) {
        this.alertTabIndicator = alertTabIndicator;
    }

    public void onAlertInfoUpdated(List<WeatherAlert> alerts, Context context) {
        if (alerts != null && !alerts.isEmpty()) {
            // Only the first alert's type picks the icon; list order decides which alert that is.
            curAlertType = alerts.get(0).getType();
            setAlertIcon(curAlertType, context);
        } else {
            alertTabIndicator.hideIndicator();
        }
    }

    private void setAlertIcon(AlertType severity, Context context) {
        final int alertImageRes = ResourceUtils.getDrawableResourceId("alert_" + severity.getStrSeverity(), context, 0);
        // The lookup name is "alert_" plus the severity string; a result of 0 means no such
        // drawable, so the indicator is hidden.
        if (alertImageRes != 0) {
            alertTabIndicator.setIndicator(alertImageRes);
        } else {
            alertTabIndicator.hideIndicator();
        }
    }
}
