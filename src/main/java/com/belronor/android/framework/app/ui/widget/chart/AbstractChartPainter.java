package com.belronor.android.framework.app.ui.widget.chart;

import android.graphics.Canvas;
import android.view.View;

import com.belronor.android.framework.app.settings.WSIAppSettingsManager;

/**
 * Base implementation provide some basic information and method to painters
 * which will place on the ChartView
 * 
 * 
 */
public abstract class AbstractChartPainter {

    /*
     * Painter working area parameters
     */

    protected int topOffset;
    protected int leftOffset;
    protected int rightOffset;
    protected int bottomOffset;

    // Uses to scale range
    protected int precisionMultiplier;

    // min Y value to draw, usualy correspond with bootom
    protected int minValue;

    // max Y value to draw, usualy correspond with top
    protected int maxValue;

    /**
     * Total extra span added to the range. Half of it is subtracted below minValue. Example: range
     * 0 to 9 with offset 2 spans 11 units and starts at -1.
     */
    protected int nonAbsoluteRangeOffset = 0;

    /*
     * Painter drawed data parameters
     */

    protected WSIAppSettingsManager mSettingsManager;

    protected View container;

    protected int width;
    protected int height;

    public AbstractChartPainter(final View container, int width, int height) {
        this.container = container;
        this.width = width;
        this.height = height;
    }

    /**
     * Set configuration settings manager
     * 
     * @param manager
     *            settings manager
     */
    public void setSettingsManager(WSIAppSettingsManager manager) {
        mSettingsManager = manager;
    }

    /**
     * Set precision multiplier. It uses to scale range values. E.g. range 1 to
     * 9 with multiplier 3 will grow in 3 times (3 to 27).
     * 
     * @param multiplier
     *            precision multiplier
     */
    public void setPrecisionMultiplier(int multiplier) {
        precisionMultiplier = multiplier;
    }

    /**
     * Set painter paddings offset inside it working area
     * 
     * @param left
     *            - left padding
     * @param top
     *            - top padding
     * @param right
     *            - right padding
     * @param bottom
     *            - bottom padding
     */
    public void setOffset(int left, int top, int right, int bottom) {
        leftOffset = left;
        topOffset = top;
        rightOffset = right;
        bottomOffset = bottom;
    }

    /**
     * Set min/max range of data values to draw. MinValue usualy correspond with
     * painter bottom, maxValue with top
     * 
     * @param minValue
     *            bottom value
     * @param maxValue
     *            top value
     */
    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    
    /**
     * Set range offset. It is offset for non absolute value which is split
     * between both sides, e.g. range 0-9 with offset 2 will be -1-10
     * @param offset
     */
    public void setNonAbsoluteRangeOffset(final int offset) {
        nonAbsoluteRangeOffset = offset;
    }

    /**
     * The method receive notification that container (@see ChartView) change
     * it's sizes
     * 
     * @param w
     *            updated width
     * @param h
     *            updated height
     */
    protected void onSizeChanged(int w, int h) {
        // Dimensions are updated before subclasses recompute anything that derives from them.
        width = w;
        height = h;
    }

    /**
     * The method receive notification that the painter can draw it data at the
     * canvas
     * 
     * @param canvas
     *            canvas on which painter can draw data
     */
    protected abstract void draw(final Canvas canvas);

}
