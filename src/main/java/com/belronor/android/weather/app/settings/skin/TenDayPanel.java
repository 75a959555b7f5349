/*
 * Adds to the SimpleWeatherPanel base a single font for day text; it stays null until
 * setDayTextFont runs.
 */
package com.belronor.android.weather.app.settings.skin;

import com.belronor.android.framework.app.settings.skin.SimpleWeatherPanel;
import com.belronor.android.framework.app.settings.skin.TextFont;

public class TenDayPanel extends SimpleWeatherPanel {

    private TextFont dayTextFont;

    // Getters
    public TextFont getDayTextFont() {
        return dayTextFont;
    }

    // Setters

    public void setDayTextFont(TextFont dayTextFont) {
        this.dayTextFont = dayTextFont;
    }
}
