/*
 * Holds skin values for hourly rows on top of the SimpleWeatherPanel base: fonts for condition,
 * precipitation, wind and temperature text, plus a SimpleTextView style for the hour label.
 * Setters keep the reference they are given with no validation, so later changes to a shared
 * TextFont show through here.
 */
package com.belronor.android.weather.app.settings.skin;

import com.belronor.android.framework.app.settings.skin.SimpleTextView;
import com.belronor.android.framework.app.settings.skin.SimpleWeatherPanel;
import com.belronor.android.framework.app.settings.skin.TextFont;

public class HourlyContentPanel extends SimpleWeatherPanel {

    private TextFont conditionTextFont;
    private TextFont precipitationTextFont;
    private TextFont windTextFont;
    private TextFont tempTextFont;
    /**
     * Unlike the other fields this holds a whole text-view style rather than only a font; it stays
     * null until setHourText is called.
     */
    private SimpleTextView hourText;

    // Getters
    public TextFont getConditionTextFont() {
        return conditionTextFont;
    }

    public TextFont getPrecipitationTextFont() {
        return precipitationTextFont;
    }

    public TextFont getWindTextFont() {
        return windTextFont;
    }

    public TextFont getTempTextFont() {
        return tempTextFont;
    }

    public SimpleTextView getHourText() {
        return hourText;
    }

    // Setters

    public void setConditionTextFont(TextFont conditionTextFont) {
        this.conditionTextFont = conditionTextFont;
    }

    public void setPrecipitationTextFont(TextFont precipitationTextFont) {
        this.precipitationTextFont = precipitationTextFont;
    }

    public void setWindTextFont(TextFont windTextFont) {
        this.windTextFont = windTextFont;
    }

    public void setTempTextFont(TextFont tempTextFont) {
        this.tempTextFont = tempTextFont;
    }

    public void setHourText(SimpleTextView hourText) {
        this.hourText = hourText;
    }

}
