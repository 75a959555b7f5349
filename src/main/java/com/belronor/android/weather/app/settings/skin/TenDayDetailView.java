/*
 * Holds skin values for the ten-day detail view as a standalone bean with no base class: seven int
 * values for background, frame, outline and four separators, and five fonts for the header date,
 * table labels and values, and detail labels and values. Setters store arguments as given with no
 * range check, and getters return them unchanged.
 */
package com.belronor.android.weather.app.settings.skin;

import com.belronor.android.framework.app.settings.skin.TextFont;

public class TenDayDetailView {

    /**
     * Each int here keeps 0 until its setter runs, since no constructor sets a default.
     */
    private int backgroundColor;
    private int alternativeBackgroundColor; // background frame
    private int outlineColor;
    /**
     * The four separator values pair up as top and bottom for the header and for the middle
     * section; each is read and written on its own, so setting one never changes its partner.
     */
    private int headerTopSeparator;
    private int headerBottomSeparator;
    private int middleTopSeparator;
    private int middleBottomSeparator;

    /**
     * Each font field stays null until set, so a getter called before its setter returns null.
     */
    private TextFont tenDayDateTextFont; // on the header
    private TextFont labelsTextFont; // font of labels in table
    private TextFont valuesTextFont; // font of values in table
    /**
     * Detail labels and detail values get their own fonts, apart from the table label and value
     * fonts above, so the two sections can be styled independently.
     */
    private TextFont detailValuesTextFont; // font of detail values
    private TextFont detailLabelsTextFont;

    // Getters
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getAlternativeBackgroundColor() {
        return alternativeBackgroundColor;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public int getHeaderTopSeparator() {
        return headerTopSeparator;
    }

    public int getHeaderBottomSeparator() {
        return headerBottomSeparator;
    }

    public int getMiddleTopSeparator() {
        return middleTopSeparator;
    }

    public int getMiddleBottomSeparator() {
        return middleBottomSeparator;
    }

    public TextFont getTenDayDateTextFont() {
        return tenDayDateTextFont;
    }

    public TextFont getLabelsTextFont() {
        return labelsTextFont;
    }

    public TextFont getValuesTextFont() {
        return valuesTextFont;
    }

    public TextFont getDetailValuesTextFont() {
        return detailValuesTextFont;
    }

    public TextFont getDetailLabelsTextFont() {
        return detailLabelsTextFont;
    }

    // Setters

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setAlternativeBackgroundColor(int alternativeBackgroundColor) {
        this.alternativeBackgroundColor = alternativeBackgroundColor;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setHeaderTopSeparator(int headerTopSeparator) {
        this.headerTopSeparator = headerTopSeparator;
    }

    public void setHeaderBottomSeparator(int headerBottomSeparator) {
        this.headerBottomSeparator = headerBottomSeparator;
    }

    public void setMiddleTopSeparator(int middleTopSeparator) {
        this.middleTopSeparator = middleTopSeparator;
    }

    public void setMiddleBottomSeparator(int middleBottomSeparator) {
        this.middleBottomSeparator = middleBottomSeparator;
    }

    public void setTenDayDateTextFont(TextFont tenDayDateTextFont) {
        this.tenDayDateTextFont = tenDayDateTextFont;
    }

    public void setLabelsTextFont(TextFont labelsTextFont) {
        this.labelsTextFont = labelsTextFont;
    }

    public void setValuesTextFont(TextFont valuesTextFont) {
        this.valuesTextFont = valuesTextFont;
    }

    public void setDetailValuesTextFont(TextFont detailValuesTextFont) {
        this.detailValuesTextFont = detailValuesTextFont;
    }

    public void setDetailLabelsTextFont(TextFont detailLabelsTextFont) {
        this.detailLabelsTextFont = detailLabelsTextFont;
    }
}
