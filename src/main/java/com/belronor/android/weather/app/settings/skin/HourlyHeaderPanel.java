/*
 * Adds to the WeatherTextPanel base one font for the date shown in the hourly header; it stays
 * null until setDateTextFont is called.
 */
package com.belronor.android.weather.app.settings.skin;

import com.belronor.android.framework.app.settings.skin.TextFont;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;

public class HourlyHeaderPanel extends WeatherTextPanel {

    private TextFont dateTextFont;

    // Getters
    public TextFont getDateTextFont() {
        return dateTextFont;
    }

    // Setters

    public void setDateTextFont(TextFont dateTextFont) {
        this.dateTextFont = dateTextFont;
    }
}
