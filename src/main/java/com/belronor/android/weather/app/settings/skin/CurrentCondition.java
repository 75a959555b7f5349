/*
 * Holds skin values for the current-condition text panel, adding to the WeatherTextPanel base an
 * extra background color and separate fonts for table values and table labels; each field is
 * stored and read through plain setters and getters with no checks.
 */
package com.belronor.android.weather.app.settings.skin;

import com.belronor.android.framework.app.settings.skin.TextFont;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;

public class CurrentCondition extends WeatherTextPanel {

    /**
     * Stays 0 until its setter runs, since int fields default to zero.
     */
    private int alternativeBackgroundColor; // background frame

    private TextFont valuesTextFont; // font of values in table
    private TextFont labelsTextFont; // font of labels in table


    // Getters
    public int getAlternativeBackgroundColor() {
        return alternativeBackgroundColor;
    }

    public TextFont getValuesTextFont() {
        return valuesTextFont;
    }

    public TextFont getLabelsTextFont() {
        return labelsTextFont;
    }

    // Setters

    public void setAlternativeBackgroundColor(int alternativeBackgroundColor) {
        this.alternativeBackgroundColor = alternativeBackgroundColor;
    }

    public void setValuesTextFont(TextFont valuesTextFont) {
        this.valuesTextFont = valuesTextFont;
    }

    public void setLabelsTextFont(TextFont labelsTextFont) {
        this.labelsTextFont = labelsTextFont;
    }
}
